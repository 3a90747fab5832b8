/*
 * Hosts the news and video lists as two tabs, each running its own activity inside a TabHost.
 * onCreate stores its progress bar in a static field before adding tabs, because the tab
 * activities read it during their own onCreate. A LocalActivityManager is created, given create
 * and resume, and passed to setup, which the TabHost needs before intent-based tabs can be added.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.newapp.entertech.thoi_tiet.R;

public class TabHostActivity extends Activity {
	
	public static ProgressBar progressBar;
	
	protected FrameLayout tabContent;
	
	protected TabWidget tabWidget;
	
	protected TabHost tabHost;

	/**
	 * Each tab gets an inflated tabs_bg view showing its name as the indicator and an intent for
	 * the given activity class as content; the name also serves as the tab tag.
	 */
	private void addTab(String tabName, Class previewClass) {
		View view = LayoutInflater.from(this.tabHost.getContext()).inflate(R.layout.tabs_bg,
				null);
		TextView textTabs = (TextView) view.findViewById(R.id.tabsText);
		textTabs.setTextSize(14);
		textTabs.setText(tabName);
		Intent previewIntent = new Intent().setClass(this, previewClass);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabName).setIndicator(view).setContent(previewIntent);
		tabHost.addTab(tabSpec);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabhost);

		progressBar = (ProgressBar) findViewById(R.id.pgbLoading);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		LocalActivityManager mActivityManager =new LocalActivityManager(this, false);
		mActivityManager.dispatchCreate(getIntent().getExtras());
		mActivityManager.dispatchResume();
		tabHost.setup(mActivityManager);
		tabHost.clearAllTabs();
		this.addTab("Tin tức", NewActivity.class);
		this.addTab("Video", VideoListActivity.class);		
	}
}
