/*
 * News list tab. It loads pages through WeatherApi.loadNewsPage from page 1 and appends each page
 * to an items list behind a NewsAdapter. Results arrive in onResult with a state code: 0 shows the
 * tab host's progress bar, 1 hides it and ends any refresh, and 3 appends the items, ends the
 * refresh and advances page. onPullDownToRefresh() empties the list and restarts at page 1, while
 * onLastItemVisible() loads the next page only when the progress bar is hidden, so a new request
 * does not overlap a pending one.
 * Tapping an item opens WebViewActivity with that NewsItem.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.newapp.entertech.thoi_tiet.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.NewsAdapter;
import unnamed.NewsItem;
import unnamed.ResultListener;
import unnamed.WeatherApi;

public class NewActivity extends Activity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2, PullToRefreshBase.OnLastItemVisibleListener, ResultListener {
	
	private Context context = this;
	private ArrayList items = new ArrayList();
	private NewsAdapter adapter;
	private int page = 1;
	private PullToRefreshListView listView;
	private WeakReference<ProgressBar> progressBarRef;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// The progress bar belongs to TabHostActivity, so this tab must be created inside it,
		// after that static field is assigned.
		progressBarRef = new WeakReference<ProgressBar>(TabHostActivity.progressBar);
		adapter = new NewsAdapter(items, context);
		listView = (PullToRefreshListView) findViewById(R.id.lstNews);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnItemClickListener(this);
		WeatherApi.loadNewsPage(page, context, this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		NewsItem item = (NewsItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("key_tintuc", item);
		this.startActivity(intent);
	}

	@Override
	public void onResult(int state, Object result) {
		switch (state) {
		case 0:
			this.progressBarRef.get().setVisibility(View.VISIBLE);
			break;

		case 1:
			this.progressBarRef.get().setVisibility(View.INVISIBLE);
			if (this.listView.isRefreshing()) {
				this.listView.onRefreshComplete();
			}
			break;

		case 3:
			this.progressBarRef.get().setVisibility(View.INVISIBLE);
			ArrayList newitems = (ArrayList) result;
			items.addAll(newitems);
			adapter.notifyDataSetChanged();
			if (this.listView.isRefreshing()) {
				this.listView.onRefreshComplete();
			}
			// page advances only on state 3, so state 1 leaves it unchanged and the next
			// onLastItemVisible() asks for the same page again.
			++page;
			break;
		}
	}

	@Override
	public void onPullDownToRefresh() {
		this.items.clear();
		this.adapter.notifyDataSetChanged();
		this.page = 1;
		WeatherApi.loadNewsPage(page, context, this);
	}

	@Override
	public void onLastItemVisible() {
		int viewState = this.progressBarRef.get().getVisibility();
		if (viewState == View.INVISIBLE || viewState == View.GONE) {
			WeatherApi.loadNewsPage(page, context, this);
		}
	}
}
