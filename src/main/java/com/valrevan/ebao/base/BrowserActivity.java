/*
 * Generic in-app web page screen: it reads a URL from the BROWSER_URL extra, sets up a WebView
 * with JavaScript and storage, and switches between the page and an error panel based on load
 * callbacks. A loadErr flag links onReceivedError to onPageFinished, so a failed load keeps the
 * error panel visible. Back presses walk the WebView history before the screen closes.
 */
package com.valrevan.ebao.base;

import android.annotation.SuppressLint;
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

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.NetworkUtil;

/*
 * 通用的页面加载activity
 */
public class BrowserActivity extends BaseActivity {
	/**
	 * Static so clearCache can reach it without an instance; it holds the WebView of the most
	 * recently created screen.
	 */
	private static WebView webview;
	/**
	 * Set by onReceivedError and reset at each page start; onPageFinished still runs after an
	 * error, and this flag stops it from showing the page again.
	 */
	boolean loadErr=false;
	private LinearLayout imgErr;
	public static String BROWSER_URL="browser_url";
	protected String url;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		webview = (WebView) findViewById(R.id.webview);
		imgErr=(LinearLayout)findViewById(R.id.layout_err);
		TextView tv_err=(TextView)findViewById(R.id.tv_err);
		tv_err.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
		imgErr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tapping the error panel reloads the current page; onPageStarted then hides the
				// panel.
				webview.reload();
			}
		});
		// The URL has to be read before initView, which loads it.
		getIntentExtra();
		initView();
	}

	protected void getIntentExtra() {
		if (getIntent().getExtras() != null) {
			url = getIntent().getExtras().getString(BROWSER_URL);
		}
	}

	protected void initView() {
		if (NetworkUtil.isNetworkConnected()) {
			// Offline, cached content is used whenever present, even if stale, and the network is
			// tried only when nothing is cached.
			webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// 加载本地缓存
			webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setDatabaseEnabled(true);
		webview.getSettings().setAppCacheEnabled(true);
		webview.setWebChromeClient(new MyWebChromeClient());
		// Both clients are installed before loadUrl, so the first page's callbacks are handled.
		intWebClient();
		webview.getSettings().setJavaScriptEnabled(true);// 可用JS

		// Without a URL extra nothing is loaded and the WebView stays empty.
		if (!TextUtils.isEmpty(url)) {
			webview.loadUrl(url);
		}

	}

	protected void intWebClient() {
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadErr=false;
				// Coming from an error state, both views are hidden while loading; onPageFinished
				// shows the WebView again if this load succeeds.
				if(imgErr.getVisibility()==View.VISIBLE){
					webview.setVisibility(View.GONE);
					imgErr.setVisibility(View.GONE);
				}
				showProgressDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The top bar title is taken from the loaded page's own title.
				tvTitle.setText(webview.getTitle());
				if(!loadErr){
					imgErr.setVisibility(View.GONE);
					webview.setVisibility(View.VISIBLE);
					// The right top bar button is shown only after a successful load and is hidden
					// again on error.
					btnRight.setVisibility(View.VISIBLE);
				}
				super.onPageFinished(view, url);
				dismissProgressDialog();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				loadErr=true;
				webview.setVisibility(View.GONE);
				imgErr.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
			}
		});
	}

	public static void clearCache() {
		if (webview != null) {
			webview.clearCache(true);
		}
	}

	@Override
	public void onBackPressed() {
			// Each back press steps one page back in the WebView history; the activity closes only
			// when no earlier page remains.
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				super.onBackPressed();
			}

	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

}
