/*
 * Builds the WebView and its fullscreen dialog inside runOnUiThread, so callers on any thread can
 * open a page; the URL loads after the dialog shows.
 */
package com.jaltalin.base;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a page in a WebView that fills a dialog; Back closes it.
 */
public class scWebwiew {
	public static void scOpenWebwiew(final Activity activity, final String url) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView webView = new WebView(activity);
				webView.getSettings().setJavaScriptEnabled(true);
				// A plain WebViewClient keeps followed links inside this WebView rather than
				// opening a browser.
				webView.setWebViewClient(new WebViewClient());
				Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
				dialog.setContentView(webView);
				dialog.show();
				webView.loadUrl(url);
			}
		});
	}
}
