/*
 * Shows a settings screen with the combined size of two cache directories and lets the user clear
 * them after confirming in a dialog. onCreate sets the layout, then initView finds the views and
 * initData fills in the size. The cache row is clickable only while a size is shown.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.CacheUtils;
import com.valrevan.ebao.util.ClearCacheDialog;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView cache_value;
    private RelativeLayout clear_cache_lay;
    private DbUserSwitch push;
    private DaoManager dbHelper;
    private String pmiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        setTitle(R.string.mine_setting);
        // initView must run first because initData writes to the views it finds.
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        dbHelper = DaoManager.getInstance(mContext);
        clear_cache_lay = (RelativeLayout) findViewById(R.id.clear_cache_lay);
        cache_value = (TextView) findViewById(R.id.cache_value);
        clear_cache_lay.setOnClickListener(this);

    }

    private void initData() {
        try {
            // Sums the app's cache root and the system cache directory; if this throws, the label
            // keeps its layout text.
            String cache = CacheUtils.getTotalCacheSize(new File(AndroidApplication.getInstance().getCacheRootPath()),
                    new File(getCacheDir().getAbsolutePath()));
            cache_value.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A blank label means there is nothing to clear, so the row is made unclickable.
        if (!cache_value.getText().toString().trim().equals("")) {
            clear_cache_lay.setClickable(true);
        } else {
            clear_cache_lay.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_lay:
                final ClearCacheDialog dialog = new ClearCacheDialog(SettingActivity.this);
                dialog.show();
                dialog.setClicklistener(new ClearCacheDialog.OnDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        // Clears both locations measured in initData, then blanks the label and
                        // disables the row to match.
                        CacheUtils.clearCache(new File(AndroidApplication.getInstance().getCacheRootPath()));
                        CacheUtils.clearAppCache(SettingActivity.this);
                        try {
                            cache_value.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        clear_cache_lay.setClickable(false);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
