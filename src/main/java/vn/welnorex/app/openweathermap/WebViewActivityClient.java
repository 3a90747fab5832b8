/*
 * Keeps link navigation inside the WebView and shows the activity's progress bar while a page
 * loads. The bar becomes visible when a page starts and is hidden when it finishes.
 */
package vn.welnorex.app.openweathermap;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewActivityClient extends WebViewClient {

	final WebViewActivity activity;

	WebViewActivityClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps clicked links in this view instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
