/*
 * Shows a document page inside BrowserActivity, with an optional share button. getIntentExtra
 * reads the extras, sets mContext, and builds url from the first id extra that matches. initView
 * obtains the share API using that mContext, so getIntentExtra has to run before it. The share
 * button opens a board of six platforms, and shareBoardlistener builds each share from
 * share_content, url and image; TENCENT is authorized first and shared from umAuthListener.
 * umShareListener reports each share result with a toast, and onActivityResult passes results on
 * to the share API.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.jiamusi.R;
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

public class SiDicHtmlActivity extends BrowserActivity implements View.OnClickListener {
    public static final String DOC_SSID = "docSsId";  //知识库信息ID
    public static final String INDOID = "infoId";  //知识库信息ID
    public static final String DOC_SPLITID = "docSplitId";  //结算单详细信息ID
    /**
     * Extra key whose value is sent as the docId query parameter of the action 13400 path.
     */
    public static final String DOC_ID = "docId";
    public static final String SHARE_CONTENT = "share_content";  //分享内容
    public static final String SHARE_IMAGE = "share_image";  //分享图片
    public static final String ISSHARE = "isShare";  //是否需要分享 默认为需要分享
    public static final String JUMP_FLAG = "jump_flag";  //跳转来源标记
    /**
     * Value of JUMP_FLAG that selects the last url branch, which adds DOC_OT_TYPE_ID.
     */
    public static final String TREATMENT_QUERY = "treatment_query";

    /**
     * Read with getIntExtra, defaulting to 0 when absent, and used only in the TREATMENT_QUERY
     * url.
     */
    public static final String DOC_OT_TYPE_ID = "doc_ot_type_id";

    private Context mContext;
    private String share_content;
    /**
     * Stays null until initView, and both onActivityResult and the TENCENT authorization use it.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * The launcher icon is used when SHARE_IMAGE is missing or empty; otherwise the image comes
     * from that string.
     */
    private UMImage image;
    private boolean isShare;
    private String jump_flag; //字符串判断是从那里跳转到此处

    @Override
    protected void getIntentExtra() {
        mContext = this;
        Intent intent = getIntent();
        share_content = intent.getStringExtra(SHARE_CONTENT); //分享的内容
        jump_flag = intent.getStringExtra(JUMP_FLAG); //判断从那个页面跳转过来
        isShare = intent.getBooleanExtra(ISSHARE, true); //默认分享
        //分享的图片
        if (TextUtils.isEmpty(intent.getStringExtra(SHARE_IMAGE))) {
            image = new UMImage(mContext, R.drawable.ic_launcher);
        } else {
            image = new UMImage(mContext, intent.getStringExtra(SHARE_IMAGE));
        }
        //知识库信息ID
        if (intent.getStringExtra(DOC_SSID) != null && !intent.getStringExtra(DOC_SSID).equals("") && jump_flag == null) {
            // Branches are tried in order: DOC_SSID counts here only when JUMP_FLAG is absent,
            // then INDOID, DOC_ID and DOC_SPLITID, each only if non-empty. Each value is appended
            // as a query parameter, for example docSsId=A. If nothing matches, url keeps its
            // inherited value.
            url = "https://portal.example:9441/app/docss/detail.htm?" + DOC_SSID + "=" + intent.getStringExtra(DOC_SSID);
            //知识库信息ID
        } else if (intent.getStringExtra(INDOID) != null && !intent.getStringExtra(INDOID).equals("")) {
            url = "https://portal.example:9441/app/docssinfo/detail.htm?" + INDOID + "=" + intent.getStringExtra(INDOID);
        } else if (intent.getStringExtra(DOC_ID) != null && !intent.getStringExtra(DOC_ID).equals("")) {
            url = "https://portal.example:9441/app/port.htm?action=13400&" + DOC_ID + "=" + intent.getStringExtra(DOC_ID);
            //结算单详细信息ID
        } else if (intent.getStringExtra(DOC_SPLITID) != null && !intent.getStringExtra(DOC_SPLITID).equals("")) {
            url = "https://portal.example:9441/app/clmana/docdetail.htm?" + DOC_SPLITID + "=" + intent.getStringExtra(DOC_SPLITID);
        } else if (jump_flag != null && jump_flag.equals(TREATMENT_QUERY)) {
            // Reached when no other id is present and JUMP_FLAG equals TREATMENT_QUERY; both
            // docSsId and the type id are appended.
            url = "https://portal.example:9441/app/docssother/detail.htm?" + DOC_SSID + "=" + intent.getStringExtra(DOC_SSID) + "&" + DOC_OT_TYPE_ID + "=" + intent.getIntExtra(DOC_OT_TYPE_ID, 0);
        }
    }

    @Override
    protected void initView() {
        mShareAPI = UMShareAPI.get(mContext);
        super.initView();
        setTitle("详情");
        new CustomProgressDialog(SiDicHtmlActivity.this, " ").setCancelable(true);
        // The share button is shown unless the caller passed ISSHARE as false.
        if (isShare){
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setImageResource(R.drawable.web_detial_share_selector);
            btnRight.setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightBtn:
                // The board only lists the platforms; what is sent for each is decided in
                // shareBoardlistener.
                new ShareAction(SiDicHtmlActivity.this)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT)
                        .setShareboardclickCallback(shareBoardlistener)
                        .open();
                break;
        }
    }

    /**
     * Builds the share for the platform picked on the board; each share path uses umShareListener
     * for its result.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            //腾讯微博需先授权再分享
            if (share_media.equals(SHARE_MEDIA.TENCENT)) {
                // TENCENT is shared only after authorization succeeds, in
                // umAuthListener.onComplete.
                mShareAPI.doOauthVerify(SiDicHtmlActivity.this, share_media, umAuthListener);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                // Shares plain text made by joining share_content and url with no separator, plus
                // the image.
                new ShareAction(SiDicHtmlActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withText(share_content + url)
                        .withMedia(image)
                        .share();
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                // A link card where share_content serves as both title and description.
                UMWeb web = new UMWeb(url);
                web.setTitle(share_content);//标题
                web.setDescription(share_content);//描述
                web.setThumb(image);
                new ShareAction(SiDicHtmlActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(web)
                        .share();
            } else {
                // For QQ, QZONE and WEIXIN the card title comes from the share_title string
                // resource and share_content becomes the description.
                UMWeb web = new UMWeb(url);
                web.setTitle(getString(R.string.share_title));//标题
                web.setDescription(share_content);//描述
                web.setThumb(image);
                new ShareAction(SiDicHtmlActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the normal handling, so activity results also reach the share API's
        // callbacks.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used only for the TENCENT authorization; onStart does nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // The platform argument is ignored and the share always targets TENCENT, with the same
        // text-plus-image form as the SINA path.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //三方授权后再分享
            new ShareAction(SiDicHtmlActivity.this).setPlatform(SHARE_MEDIA.TENCENT).setCallback(umShareListener)
                    .withText(share_content + url)
                    .withMedia(image).share();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors and cancels only show a toast; nothing is shared.
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Shared by every share action; each callback maps the platform to a toast, and onStart does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Success toasts name the platform; a platform outside the six listed shows nothing.
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(SiDicHtmlActivity.this, "新浪 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ空间 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信朋友圈 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(SiDicHtmlActivity.this, "腾讯微博 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Failure is reported per platform; the Throwable is not shown.
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(SiDicHtmlActivity.this, "新浪 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ空间 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信朋友圈 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(SiDicHtmlActivity.this, "腾讯微博 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel toasts follow the same platform order as success and failure.
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(SiDicHtmlActivity.this, "新浪 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ空间 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信朋友圈 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(SiDicHtmlActivity.this, "腾讯微博 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
