/*
 * Shows an advert page in a WebView inside a dialog, with JavaScript and DOM storage on, caching
 * off, and a JSObject bridge exposed to the page as "kaopu". onCreate must run before
 * loadAdvertUrl, because it builds mWebView and the bridge. loadAdvertUrl records the URL, starts
 * loading and opens a progress dialog, which AdvertChromeClient closes when loading reaches 100.
 * While the dialog is attached, the floating view is hidden and is shown again on detach only if
 * it was visible before.
 */
package com.zalrezo.pay.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.pay.ResourceLoader.ReflectResource;
import com.zalrezo.pay.base.BaseViewDialog;
import com.zalrezo.pay.manager.DialogManager;
import com.zalrezo.pay.manager.FloatViewManager;
import com.zalrezo.pay.model.JSObject;
import com.zalrezo.pay.util.CLog;

public final class AdvertWebDialog extends BaseViewDialog implements View.OnClickListener {
	private View contentView;
	private TextView returnButton;
	private TextView tvTitle;
	private WebView mWebView;

	private AlertDialog progressDialog;

	private JSObject jsBridge;

	/**
	 * Set from the constructor; when non-empty it replaces the default title taken from resources
	 * in onCreate.
	 */
	private String title;
	/**
	 * Stays null until loadAdvertUrl gets a non-empty URL; its host is what AdvertWebViewClient
	 * compares each navigation against.
	 */
	private String advertUrl;

	public AdvertWebDialog(Context context, String title) {
		super(context);
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.contentView = ReflectResource.getInstance(mContext).getLayoutView("pay_advert_web_layout");
		this.setContentView(this.contentView);
		this.returnButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"kaopu_pay_return");
		this.tvTitle = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "kaopu_pay_title");
		this.mWebView = (WebView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "kaopu_advert_wb");
		this.tvTitle.setText(ReflectResource.getInstance(mContext).getString("kaopu_advert_title"));
		mWebView.setWebViewClient(new AdvertWebViewClient());
		mWebView.setWebChromeClient(new AdvertChromeClient());
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		mWebView.requestFocus();
		mWebView.requestFocusFromTouch();
		jsBridge = new JSObject(mContext);
		// The bridge is registered before any page loads, so the first page gets it;
		// AdvertWebViewClient later adds or removes it on each navigation.
		mWebView.addJavascriptInterface(jsBridge, "kaopu");

		if (!TextUtils.isEmpty(title))
			this.tvTitle.setText(title);

		returnButton.setOnClickListener(this);
	}

	public void loadAdvertUrl(String url) {
		// A null or empty URL is ignored, so no load starts and no progress dialog opens.
		if (!TextUtils.isEmpty(url)) {
			advertUrl = url;
			mWebView.loadUrl(url);
			progressDialog = DialogManager.getInstance().showProgressDialog("", mContext);
			progressDialog.setCancelable(true);
			// Cancelling the progress dialog, for example with back, closes the whole advert
			// dialog rather than only the spinner.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					DialogManager.getInstance().closeAdvertWebDialog();
				}
			});
		}
	}

	public final class AdvertWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the advert's own host reach the app bridge.
			if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(advertUrl).getHost()))
				mWebView.addJavascriptInterface(jsBridge, "kaopu");
			else
				mWebView.removeJavascriptInterface("kaopu");
			mWebView.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels that load instead of continuing.
			handler.cancel();
		}
	}

	public final class AdvertChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress can report 100 more than once; nulling progressDialog first means
			// closeProgressDialog runs only on the first report for each loadAdvertUrl call.
			if (newProgress == 100) {
				if (progressDialog != null) {
					progressDialog = null;
					DialogManager.getInstance().closeProgressDialog();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == this.returnButton.getId()) {
			DialogManager.getInstance().closeAdvertWebDialog();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		// The Home key clears the progress dialog; every key event is then passed on unchanged.
		case KeyEvent.KEYCODE_HOME:
			progressDialog = null;
			DialogManager.getInstance().closeProgressDialog();
			break;

		default:
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public View getContentView() {
		return null;
	}

	private boolean shouldCloseOnDetach = false;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		CLog.d("web", "onAttached:" + FloatViewManager.getInstance().isShowing());
		// Records whether the floating view was visible before this dialog hid it, so
		// onDetachedFromWindow brings it back only in that case.
		shouldCloseOnDetach = FloatViewManager.getInstance().isShowing();
		FloatViewManager.getInstance().hide();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		CLog.d("web", "onDetached");
		if (shouldCloseOnDetach) {
			FloatViewManager.getInstance().show(mContext);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The progress dialog is closed here as well, because back may arrive while a page is
		// still loading.
		progressDialog = null;
		DialogManager.getInstance().closeProgressDialog();
		DialogManager.getInstance().closeAdvertWebDialog();

	}
}
