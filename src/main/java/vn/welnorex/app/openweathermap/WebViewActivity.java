/*
 * Shows one news article. It reads the NewsItem passed under key_tintuc, uses its title as the
 * window title and loads an ad banner. It then opens the detail page for the item's id in a
 * WebView with JavaScript enabled and a single-column layout.
 */
package vn.welnorex.app.openweathermap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.newapp.entertech.thoi_tiet.R;

import unnamed.NewsItem;

public class WebViewActivity extends Activity {
	private WebView webView;

	ProgressBar progressBar;

	private NewsItem newsItem;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The extra must be the NewsItem that NewActivity.onItemClick put there, since the
			// cast fails for any other type.
			this.newsItem = (NewsItem) bundle.get("key_tintuc");
		}
		this.setTitle(newsItem.getTitle());
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.loadUrl("http://weather.example/xosoplus/news/getNewsDetail?id=" + newsItem.getId());
	}
}
