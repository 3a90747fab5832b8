/*
 * Video list tab that works like the news tab. It pages through WeatherApi.loadVideoPage from page
 * 1, appends each result list to items behind a VideoAdapter, and advances page only after a state
 * 3 result. State 0 shows the tab host's progress bar, and state 1 hides it and ends any refresh.
 * onPullDownToRefresh() clears the list and restarts at page 1, while onLastItemVisible() asks for
 * the next page only when the progress bar is hidden, so requests do not overlap. It reuses the
 * activity_new layout and its lstNews list.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import unnamed.ResultListener;
import unnamed.VideoAdapter;
import unnamed.WeatherApi;
import unnamed.WeatherVideo;

public class VideoListActivity extends Activity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2, PullToRefreshBase.OnLastItemVisibleListener, ResultListener {
	private Context context = this;
	private ArrayList items = new ArrayList();
	private VideoAdapter adapter;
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
		// Read from TabHostActivity's static field, so this activity works only when hosted there.
		progressBarRef = new WeakReference<ProgressBar>(TabHostActivity.progressBar);
		adapter = new VideoAdapter(items, context);
		listView = (PullToRefreshListView) findViewById(R.id.lstNews);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnItemClickListener(this);
		WeatherApi.loadVideoPage(page, context, this);
	}

	@Override
	public void onItemClick(AdapterView adapterview, View itemview, int position, long id) {
		WeatherVideo item = (WeatherVideo) adapterview.getItemAtPosition(position);
		// The URL is trimmed so that surrounding spaces do not end up in the Uri; setDataAndType
		// is used because setting the type alone would clear the data, and the video/mp4 type lets
		// the system offer video players.
		Uri videoUri = Uri.parse(item.getUrl().trim());
		Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
		intent.setDataAndType(videoUri, "video/mp4");
		startActivity(intent);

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
			++page;
			break;
		}
	}

	@Override
	public void onPullDownToRefresh() {
		this.items.clear();
		this.adapter.notifyDataSetChanged();
		this.page = 1;
		WeatherApi.loadVideoPage(page, context, this);
	}

	@Override
	public void onLastItemVisible() {
		int viewState = this.progressBarRef.get().getVisibility();
		if (viewState == View.INVISIBLE || viewState == View.GONE) {
			WeatherApi.loadVideoPage(page, context, this);
		}
	}
}
