/*
 * Main screen. Three bottom radio buttons switch one content area between fragments, and each
 * fragment is found again later by its tag. onCreate colours the tabs, selects the first tab on a
 * fresh start and requests the global configuration. The reply comes back through finishCallBack,
 * which saves it to GlobalConfigStore only when the result code is "0". On each tab switch, the
 * fragment for that tab is added or re-attached, and every other fragment is detached.
 */
package com.valrevan.ebao.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.valrevan.app.globalconf.GlobalConfKeys;
import cn.valrevan.app.globalconf.GlobalConfRequests;
import cn.valrevan.app.globalconf.GlobalConfService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.ConvenienPeopleFragment;
import com.valrevan.ebao.fragment.HallFragment;
import com.valrevan.ebao.fragment.MineFragment;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.GlobalConfigStore;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

/**
 * 首页：底部栏切换首页、便民、我的，启动时请求全局配置
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Position in this array must equal the child position of the matching button in rg_home_tab,
     * because onCheckedChanged uses the button's index to pick the tag.
     */
    private static final String[] TAGS = {"hall", "convenient", "mine"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_home_tab);
        // Android uses the first state set that matches, so checked buttons get the first colour.
        // The empty set matches any state, so every other button gets the second colour.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xff009eef, 0xff666666});
        for (int i = 0; i < group.getChildCount(); i++) {
            ((RadioButton) group.getChildAt(i)).setTextColor(colors);
        }
        group.setOnCheckedChangeListener(this);
        // Only on a fresh start. After a restore, the fragment manager brings back the fragments
        // it already added under these tags.
        if (savedInstanceState == null) {
            group.check(R.id.rb_home_hall);
        }
        // The result is not returned here. It arrives later through finishCallBack with the method
        // key GLOBAL_CONF_ACTION.
        GlobalConfService.getInstance().getGlobalConf(GlobalConfRequests.buildGlobalConfRequest());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the checked button's position among the group's children. For example,
        // checking the second button gives 1, which selects the tag "convenient" and a
        // ConvenienPeopleFragment.
        int index = group.indexOfChild(group.findViewById(checkedId));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // detach/attach让切回的tab重新走onCreateView和onResume，刷新登录状态
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i != index) {
                if (fragment != null) {
                    ft.detach(fragment);
                }
            } else if (fragment == null) {
                // A fragment is created only the first time its tab is chosen. After that it is
                // found by its tag and re-attached.
                ft.add(R.id.fl_home_content, i == 0 ? new HallFragment()
                        : i == 1 ? new ConvenienPeopleFragment() : new MineFragment(), TAGS[i]);
            } else {
                ft.attach(fragment);
            }
        }
        // Committing synchronously means the fragment just added can be found by findFragmentByTag
        // on the very next tab switch.
        ft.commitNow();
    }

    @Override
    public void finishCallBack(String method, String code, Object data, String... params) {
        // Any other method key, or any code other than "0", is ignored, and the stored
        // configuration stays as it was.
        if (GlobalConfKeys.GLOBAL_CONF_ACTION.equals(method) && "0".equals(code)) {
            GlobalConfigStore.setGlobalConf((GlobalConfDTO) data);
        }
    }
}
