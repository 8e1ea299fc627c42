/*
 * Shows a web page that explains an institution's functions. On start it configures the WebView
 * and asks QueryService for the institution document list. finishCallBack takes the first
 * document's id, builds the detail page address from it and the intent's doc_ot_type_id, and loads
 * that page. The WebViewClient switches between the page and an error panel through the loadErr
 * flag, and tapping the panel repeats both the query and the last page load. The back key walks
 * the WebView history before leaving.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.docssother.DocSsOtherDTO;

/**
 * 访问网页的WebviewActivity
 */
public class OrganizationBrowserActivity extends BaseActivity {

	public static String BROWSER_URL = "browser_url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
	setTitle("机构职能说明");
		mContext = this;
		webview = (WebView) findViewById(R.id.webview);
		imgErr = (LinearLayout) findViewById(R.id.layout_err);

		((TextView) findViewById(R.id.tv_err)).setText(Html.fromHtml(getResources().getString(R.string.no_net)));

		imgErr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The retry re-sends the document query and also reloads the last built address,
				// if there is one.
				loadData("0","0");
				if (!TextUtils.isEmpty(url)) {
					webview.loadUrl(url);
				}
				return;
			}
		});

		initView();
		
		// The query is sent first, and an offline state then replaces the page with the error
		// panel straight away.
		loadData("0","0");

		// 处理html 无网情况
		if (!NetworkUtil.isNetworkConnected()) {
			loadErr = true;
			webview.setVisibility(View.GONE);
			imgErr.setVisibility(View.VISIBLE);
		}

	}

	protected void getIntentExtra() {
		url = getIntent().getExtras().getString(BROWSER_URL);
	}

	protected void initView() {

		// The cache mode is chosen once at start; offline, it prefers stored copies so that pages
		// visited before can still open.
		if (NetworkUtil.isNetworkConnected()) {
			webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control决定是否从网络上取数据。
		} else {
			webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网，则从本地获取，即离线加载
		}
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setDatabaseEnabled(true);
		webview.getSettings().setAppCacheEnabled(true);

		webview.setWebChromeClient(new MyWebChromeClient());
		intWebClient();

		webview.getSettings().setJavaScriptEnabled(true); // 启用JavaScript
	}

	protected void intWebClient() {
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each new load clears the previous error and hides both views until the load
				// ends.
				loadErr = false;
				if (imgErr.getVisibility() == View.VISIBLE) {
					webview.setVisibility(View.GONE);
					imgErr.setVisibility(View.GONE);
				}

				showProgressDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// loadErr carries a failure reported by onReceivedError during the same load, so
				// the page is shown only when none occurred.
				if (!loadErr) {
					imgErr.setVisibility(View.GONE);
					webview.setVisibility(View.VISIBLE);
					btnRight.setVisibility(View.VISIBLE); // 成功加载出正常网页才显示。
				}
				super.onPageFinished(view, url);
				dismissProgressDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				loadErr = true;
				webview.setVisibility(View.GONE);
				imgErr.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE); // 加载失败则不显示。
			}
		});

	}

	public static void clearCache() {
		if (null != webview) {
			webview.clearCache(true);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and leaves the screen only when there is none.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	 protected String url; 
	 private QueryService commonSiAccount;
	 private void loadData(String onlySearchShowed, String extra) {
			commonSiAccount = QueryService.getInstance();
			commonSiAccount.register(this);
			// Document type 1 selects institution documents; onlySearchShowed goes into the
			// request and extra is passed to queryCommonExplain unchanged.
			String mFlag="1";//默认机构
			commonSiAccount.queryCommonExplain(
					RequestBuilder.buildDocTypePageRequest(mFlag+"",onlySearchShowed, AppConfig.maxCacheSize + ""),extra);

		}

		@Override
		public void finishCallBack(String action, String code, Object data, String... params) {

			if ("getCommonExplain".equals(action)) {
				if ("0".equals(code)) {
					DocSsOtherDTO mDocSsOtherDTO = (DocSsOtherDTO) data;
					// Only the first document in the reply is used; an empty list loads nothing.
					if (mDocSsOtherDTO.getList().isEmpty()) {
						return;
					}
					// doc_ot_type_id defaults to 0 when the intent does not carry it.
					url="https://service.example:9441/ebao123/docssother/detail.htm?"+DOC_SSID+"="+StringUtil.nullToEmpty(((DocSsOtherDTO.DocSsOther) mDocSsOtherDTO.getList().get(0)).getDoc_ss_id())+"&doc_ot_type_id="+getIntent().getIntExtra("doc_ot_type_id", 0);
						if(!TextUtils.isEmpty(url)){
							webview.loadUrl(url);
						}
				}
			}
		}
		
		public static final String  DOC_SSID="docSsId";
		
		
		boolean loadErr = false;
		/**
		 * Static, so that clearCache can reach the current screen's WebView without an instance.
		 */
		private static WebView webview;
		private Context mContext;

		private LinearLayout imgErr;
}
