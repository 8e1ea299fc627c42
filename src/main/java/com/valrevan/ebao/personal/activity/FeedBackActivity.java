/*
 * Collects free-text feedback and sends it, with device and account details, to the server through
 * ApiRequester. onCreate builds the views first, then initData copies the user ids, app version,
 * model, screen size, OS version, carrier and network type into fields. A text watcher keeps the
 * character counter and the submit button's enabled state in step with the input. A click sends
 * the trimmed text plus those fields as a submitAdvice request and registers this activity so
 * finishCallBack receives the result state.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.util.CommonUtils;

/**
 *  意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

	private TextView feedback_edittext_num;
	private EditText feedback_edittext;
	private Button submitBtn;
	private Context mContext;
	private ApiRequester commonSiAbout;
	private String content;
	private String pMiId;
	private String userId;
	private String app_ver;
	private String phone_model;
	private String phone_screen;
	private String phone_sys_ver;
	private String phone_os_type_id;
	private String phone_no_type;
	private String connect_type;//联网类型：1wifi  0移动网络，没有联网时为null

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_feedback);
	    mContext = this;
	    initView();
	    initData();
    }

	private void initData() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// 获取手机分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String width = dm.widthPixels + "";
		String height = dm.heightPixels + "";
		// Width comes first, so a 1080 by 1920 display is sent as "1080x1920".
		phone_screen = width+"x"+height;
		// Both ids come from the stored user DTO and are sent with every submission.
		pMiId = UserInfoStore.getInstance().getUserDTO().getMiId();
		userId = UserInfoStore.getInstance().getUserDTO().getId();
		app_ver = getString(R.string.app_version);
		phone_model = android.os.Build.MODEL;
		phone_sys_ver = android.os.Build.VERSION.RELEASE;
		phone_os_type_id = "1";
		phone_no_type = CommonUtils.getCarrierName(mContext);
		// With no active network this step is skipped and connect_type stays null in the request.
		if (netInfo != null) {
			connect_type = netInfo.getType() + "";
		}

	}

	private void initView() {
		tvTitle.setText(R.string.mine_feekback);
		feedback_edittext_num = (TextView) findViewById(R.id.feedback_edittext_num);
		feedback_edittext = (EditText) findViewById(R.id.feedback_edittext);
		submitBtn = (Button) findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(this);
		feedback_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// Runs after each edit: it refreshes the counter view, then decides again whether
				// submit is allowed.
				CommonUtils.updateCharCounter(mContext, editable, feedback_edittext_num);
				btnStateChange();
			}
		});
    }
	
	private void btnStateChange(){
		// Whitespace-only input counts as empty, so "   " trims to "" and disables the button.
		if(TextUtils.isEmpty(feedback_edittext.getText().toString().trim())){
			submitBtn.setEnabled(false);
		}else{
			submitBtn.setEnabled(true);
		}
	}

	@Override
    public void onClick(View view) {
		// The 200 limit applies to the untrimmed text, while the content sent is trimmed; for
		// example 199 letters plus 3 trailing spaces (202 characters) gets the over-limit toast.
		if(feedback_edittext.getText().toString().length()<=200){
			content=feedback_edittext.getText().toString().trim();
			commonSiAbout = ApiRequester.getInstance();
			// Registering this activity lets the requester deliver the response to finishCallBack.
			commonSiAbout.register(this);
			commonSiAbout.submitAdvice(RequestBuilder.buildSubmitAdvice(userId, pMiId, content, app_ver, phone_model, phone_screen, phone_sys_ver, phone_os_type_id, phone_no_type,connect_type));
		}else{
			ToastUtil2.show(this, "内容已超过最大限制");
		}
    }
	
	@Override
	public void finishCallBack(String tag,String state,Object result, String... params){
		// Only the submitAdvice tag is handled. State "0" shows thanks and closes the screen,
		// "20002" asks the user to retry, and any other state is ignored.
		if("submitAdvice".equals(tag)){
			if("0".equals(state)){
				ToastUtil2.show(this, "提交成功，感谢您的反馈");
				finish();
			}else if("20002".equals(state)){
				ToastUtil2.show(this, "提交失败，请稍候再试");
			}
		}
	}
}
