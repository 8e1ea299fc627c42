/*
 * Shows the app's about page: a title with the version name, links to the introduction, help,
 * feedback, terms and privacy pages, and a share entry that spreads the app's download page
 * through the social share library. A web share object is built once in onCreate from
 * download_url, a title, a description and the launcher icon, and most share calls send it. From
 * API 11 up, the share row opens the library's share board, and its picks go to
 * shareBoardlistener. Below API 11 it shows a bottom popup menu whose rows come back into onClick.
 * Every share result reaches umShareListener, which shows a toast per platform, and the window is
 * dimmed while the popup is up and restored when it closes.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The six popup rows and the inflated view are set only by initPopupWindow and stay null until
     * it runs.
     */
    private RelativeLayout share_sina_lay, share_tencentwb_lay, share_space_lay, share_qq_lay, share_wechat_lay, share_friends_lay;
    private View view;
    private PopupWindow share_pop;
    /**
     * Created in initView from the launcher icon; used as the thumbnail of umWeb and as extra
     * media in several share calls.
     */
    private UMImage image;
    private TextView tex_app_name;
    /**
     * Link card sent by most shares, holding download_url, title, description and thumbnail; built
     * once in onCreate and reused by every share.
     */
    private UMWeb umWeb;
    /**
     * Assigned in initView; used for the Tencent authorization and to pass activity results back
     * to the share library.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * The initializer value is replaced in onCreate before umWeb is built, so every share sees the
     * value set there.
     */
    private String download_url = "http://mobile.example:8081/app/apk/download.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        download_url = "https://mobile.example:9441/app/apk/download.html";
        tvTitle.setText(R.string.mine_about);
        initView();
        // initView must run first: it creates image, and setThumb below would otherwise get null.
        umWeb = new UMWeb(download_url);
        umWeb.setTitle(getString(R.string.share_title)); //标题
        umWeb.setDescription(getString(R.string.share_content)); //描述
        umWeb.setThumb(image);  //本地缩略图

        // Below API 11 the popup is built once here, so the else branch of the share case in
        // onClick finds share_pop already set.
        if (Build.VERSION.SDK_INT < 11) {
            initPopupWindow();
        }

    }

    private void initView() {
        mShareAPI = UMShareAPI.get(AboutActivity.this);
        image = new UMImage(AboutActivity.this, R.drawable.ic_launcher);
        findViewById(R.id.layout_introduce).setOnClickListener(this);
        findViewById(R.id.layout_help).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.layout_share).setOnClickListener(this);
        findViewById(R.id.tv_term_of_service).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        tex_app_name = (TextView) findViewById(R.id.tex_app_name);
        // Joins a fixed app name with the version name from AppInfoUtils, giving text like the
        // name followed by "  v" and the version.
        tex_app_name.setText("佳木斯医保123  v" + AppInfoUtils.getVersionName(this));
        new CustomProgressDialog(AboutActivity.this, " ").setCancelable(true);
    }

    /**
     * Builds the share menu popup; its six platform rows and the cancel button all use this
     * activity as listener, so onClick handles both the page's own rows and the popup's.
     */
    private void initPopupWindow() {

        // 找到Popupwindow对应的View，再在这个View里找到各个分享按钮
        view = getLayoutInflater().inflate(R.layout.share_menu, null);
        share_sina_lay = (RelativeLayout) view.findViewById(R.id.share_sina_lay);
        share_tencentwb_lay = (RelativeLayout) view.findViewById(R.id.share_tencentwb_lay);
        share_space_lay = (RelativeLayout) view.findViewById(R.id.share_space_lay);
        share_qq_lay = (RelativeLayout) view.findViewById(R.id.share_qq_lay);
        share_wechat_lay = (RelativeLayout) view.findViewById(R.id.share_wechat_lay);
        share_friends_lay = (RelativeLayout) view.findViewById(R.id.share_friends_lay);
        Button btn_share_cancel = (Button) view.findViewById(R.id.btn_share_cancel);

        share_sina_lay.setOnClickListener(this);
        share_tencentwb_lay.setOnClickListener(this);
        share_space_lay.setOnClickListener(this);
        share_qq_lay.setOnClickListener(this);
        share_wechat_lay.setOnClickListener(this);
        share_friends_lay.setOnClickListener(this);
        btn_share_cancel.setOnClickListener(this);

        // 单击弹出窗以外处 关闭弹出窗
        share_pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Outside touch, focus and a non-null background are set together; PopupWindow handles
        // outside touches and the back key only when it has a background.
        share_pop.setOutsideTouchable(true);
        share_pop.setFocusable(true);
        share_pop.setBackgroundDrawable(new BitmapDrawable());
        // Starts the window fully opaque; the dim is applied only when the popup is shown.
        backgroundAlpha(1f);
        // Restores full opacity after any dismissal, whether by the cancel button, an outside
        // touch or back, undoing the 0.6 dim applied when the popup opens.
        share_pop.setOnDismissListener(new poponDismissListener());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.layout_introduce:
                startActivity(new Intent(this, IntroduceActivity.class));
                break;
            case R.id.layout_help:
                // Help, terms and privacy all open HelpActivity with a title extra and a
                // BrowserActivity.BROWSER_URL extra, and differ only in the page address and the
                // title string.
                Intent intent = new Intent(AboutActivity.this, HelpActivity.class);
                intent.putExtra("title", getString(R.string.help_center));
                intent.putExtra(BrowserActivity.BROWSER_URL, "https://mobile.example:9441/app/helpInfo.html");
                startActivity(intent);
                break;
            case R.id.layout_feedback:
                startActivityForUser(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.layout_share:
                // The two checks cover every level: "< 11" in onCreate builds share_pop for the
                // else branch below, and ">= 11" here opens the share board from API 11 on.
                if (Build.VERSION.SDK_INT >= 11) {
                    initPopupWindow();
                    // The board lists six platforms; a tap on one goes to shareBoardlistener, not
                    // to the popup rows.
                    new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT)
                            .setShareboardclickCallback(shareBoardlistener).open();
                } else {
                    // Anchored at the bottom of the decor view, with the width from MATCH_PARENT;
                    // the window is dimmed to 0.6 right after it is shown.
                    share_pop.showAtLocation(AboutActivity.this.getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.6f); //设置屏幕透明度
                }
                break;
            case R.id.tv_term_of_service: {
                Intent ini = new Intent(AboutActivity.this, HelpActivity.class);
                ini.putExtra(BrowserActivity.BROWSER_URL, "https://mobile.example:9441/app/serviceInfo.html");
                ini.putExtra("title", getString(R.string.term_of_service));
                startActivity(ini);
            }
            break;
            case R.id.tv_privacy_policy: {
                Intent ini = new Intent(AboutActivity.this, HelpActivity.class);
                ini.putExtra(BrowserActivity.BROWSER_URL, "https://mobile.example:9441/app/intimityInfo.html");
                ini.putExtra("title", getString(R.string.privacy_policy));
                startActivity(ini);
            }
            break;
            // Each popup row builds a one-off ShareAction for its platform. Sina sends the share
            // text and umWeb; the other five also call withMedia a second time with image.
            case R.id.share_sina_lay:
                new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                        .withText(getString(R.string.share_content)).withMedia(umWeb).share();
                break;
            case R.id.share_tencentwb_lay:
                new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.TENCENT).setCallback(umShareListener)
                        .withText(getString(R.string.share_content)).withMedia(umWeb).withMedia(image).share();
                break;
            case R.id.share_space_lay:
                new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withText(getString(R.string.share_content)).withMedia(umWeb).withMedia(image).share();
                break;
            case R.id.share_qq_lay:
                new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withText(getString(R.string.share_content)).withMedia(umWeb).withMedia(image).share();
                break;
            case R.id.share_wechat_lay:
                new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText(getString(R.string.share_content)).withMedia(umWeb).withMedia(image).share();
                break;
            case R.id.share_friends_lay:
                new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withText(getString(R.string.share_content)).withMedia(umWeb).withMedia(image).share();
                break;
            case R.id.btn_share_cancel:
                // Dismissing triggers poponDismissListener, which brings the window alpha back to
                // 1.
                share_pop.dismiss();
                break;
        }
    }

    /**
     * 设置窗口背景透明度
     * @param bgAlpha  透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by every ShareAction in this activity. Each callback picks a toast by platform, so a
     * platform outside the six listed gets no message, and onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(AboutActivity.this, "新浪 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(AboutActivity.this, "QQ 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(AboutActivity.this, "QQ空间 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(AboutActivity.this, "微信 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(AboutActivity.this, "微信朋友圈 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(AboutActivity.this, "腾讯微博 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(AboutActivity.this, "新浪 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(AboutActivity.this, "QQ 分享失败啦", Toast.LENGTH_SHORT).show();
                // Only QQ failures also log the throwable.
                Log.e("tttt", t.toString());
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(AboutActivity.this, "QQ空间 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(AboutActivity.this, "微信 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(AboutActivity.this, "微信朋友圈 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(AboutActivity.this, "腾讯微博 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(AboutActivity.this, "新浪 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(AboutActivity.this, "QQ 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(AboutActivity.this, "QQ空间 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(AboutActivity.this, "微信 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(AboutActivity.this, "微信朋友圈 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(AboutActivity.this, "腾讯微博 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles the share board picks. Tencent first goes through authorization, and the share is
     * sent later from umAuthListener.onComplete. Sina sends the share text with download_url
     * appended plus the icon image, without umWeb. WEIXIN_CIRCLE and every other platform send
     * umWeb alone, through two identical branches.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            if (share_media.equals(SHARE_MEDIA.TENCENT)) {
                mShareAPI.doOauthVerify(AboutActivity.this, share_media, umAuthListener);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                new ShareAction(AboutActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withText(getString(R.string.share_content) + download_url)
                        .withMedia(image).share();
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                new ShareAction(AboutActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(umWeb).share();
            } else {
                new ShareAction(AboutActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(umWeb).share();
            }
        }
    };

    /**
     * Runs after the Tencent authorization; onComplete shares to TENCENT whatever platform it is
     * given, with the same text-plus-link and image content as the Sina board branch.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            new ShareAction(AboutActivity.this).setPlatform(SHARE_MEDIA.TENCENT).setCallback(umShareListener)
                    .withText(getString(R.string.share_content) + download_url)
                    .withMedia(image).share();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failure and cancel only show a toast; no share is attempted.
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share library so that authorization and share flows that return
        // through an activity result can finish and call the listeners above.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used only as the popup's dismiss listener, so every way of closing the popup restores the
     * window opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
