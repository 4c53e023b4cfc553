/*
 * WebView client that keeps link navigation inside the same WebView and shows the shared loading
 * dialog from page start until page finish.
 */
package com.quanonix.ticket.app.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;

// show loading
class WebViewCustomClient extends WebViewClient {
	final WebViewActivity activity;
	WebViewCustomClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true handles the navigation in this WebView instead
		// of passing it to another app.
		view.loadUrl(url);
		return true;
	}
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Paired with the dismissal in onPageFinished for each page load.
		DialogManager.getInstance().showLoading(activity, null, true);
		super.onPageStarted(view, url, favicon);
	}
	public void onPageFinished(WebView view, String url) {
		DialogManager.getInstance().dismissLoading();
		super.onPageFinished(view, url);
	}
}
