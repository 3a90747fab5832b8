/*
 * Tests the news and video tabs against StandInServer, which WithStandIn installs as the JVM's
 * HTTP proxy for the whole class. Each test opens a tab through openTab and then drives it with
 * reachTheEnd and pullAtTheTop, which send synthetic drags through Screens. StartApp.await and
 * settle run the main looper while the fetches answer on other threads. The checks cover row
 * texts, appended pages, a refresh back to one page, what a row click starts, paging during a
 * failed or overlapping load, and thumbnails in recycled rows.
 */
package vn.welnorex.app.openweathermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.newapp.entertech.thoi_tiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NewsItem;

/**
 * The news and video tabs. Robolectric can't start the tab activities inside TabHostActivity, so
 * each is started as the host would, once TabHostActivity has set its progress bar.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest extends WithStandIn {

	/**
	 * Returns the tab once its list shows the first page and the host's shared progress bar is
	 * back to INVISIBLE. await gives up after 10 s without failing, so a slow first page shows up
	 * as a failed assertion later rather than a hang.
	 */
	private static <T extends Activity> T openTab(Class<T> tab) throws Exception {
		Robolectric.buildActivity(TabHostActivity.class).setup();
		T activity = Robolectric.buildActivity(tab).setup().get();
		ListView rows = rows(activity);
		// The server answers in pages of ten, so a count of 10 means the first fetch has been
		// shown.
		StartApp.await(() -> rows.getCount() == 10);
		assertEquals(View.INVISIBLE, TabHostActivity.progressBar.getVisibility());
		return activity;
	}

	/**
	 * The PullToRefreshListView wraps the real ListView as its first child; counts, positions and
	 * clicks all go through that inner list.
	 */
	private static ListView rows(Activity tab) {
		return (ListView) ((PullToRefreshListView) tab.findViewById(R.id.lstNews)).getChildAt(0);
	}

	/** Scrolls to the last row and drags up once more, as a person reaching the end does. */
	private static void reachTheEnd(Activity tab, int expected) throws Exception {
		ListView rows = rows(tab);
		// Selecting the last index scrolls the last row into view, and settle lets the layout
		// catch up before the drag.
		rows.setSelection(rows.getCount() - 1);
		StartApp.settle(100);
		// A finger moving from y 300 up to y 100 pulls past the end of the list, which asks for
		// the next page.
		Screens.drag(tab.findViewById(R.id.lstNews), 100, 300, 100, 100);
		// expected is the count after one more page: 20 after the first, and 25 in the video test,
		// where the third page holds only five items.
		StartApp.await(() -> rows.getCount() == expected);
		assertEquals(expected, rows.getCount());
	}

	/**
	 * Returns once the refresh has ended; callers then check that the list is back to one page.
	 */
	private static void pullAtTheTop(Activity tab) throws Exception {
		PullToRefreshListView pull = tab.findViewById(R.id.lstNews);
		rows(tab).setSelection(0);
		StartApp.settle(100);
		Screens.drag(pull, 100, 100, 100, 300);
		// Asserting right after the drag shows that the gesture itself started the refresh.
		assertTrue(pull.isRefreshing());
		StartApp.await(() -> !pull.isRefreshing());
	}

	@Test
	public void newsTabPagesRefreshesAndOpensAnArticle() throws Exception {
		NewActivity news = openTab(NewActivity.class);
		ListView rows = rows(news);
		// A null convertView makes the adapter build a fresh row for item 0, so its texts can be
		// read without scrolling.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Hà Nội nắng nóng gay gắt, nhiệt độ lên tới 38 độ C", Screens.text(row, R.id.tvTitle));
		assertEquals("2016-05-29 08:00", Screens.text(row, R.id.tvDate));
		ImageView thumbnail = row.findViewById(R.id.imgThum);
		// The thumbnail arrives asynchronously from the server's PNG route, so the test polls
		// until it is set.
		StartApp.await(() -> thumbnail.getDrawable() != null);

		reachTheEnd(news, 20);
		// Row 10 is the first item of page 2, and its id of 11 shows that page was appended after
		// page 1 rather than replacing it.
		assertEquals(11, ((NewsItem) rows.getItemAtPosition(10)).getId());
		pullAtTheTop(news);
		// The refresh drops the appended page, so the count falls from 20 back to 10.
		assertEquals(10, rows.getCount());

		// Position 2 is the third item, and its id of 3 must reach the detail URL checked below.
		rows.performItemClick(null, 2, 2);
		Intent article = shadowOf(news).getNextStartedActivity();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, article).setup().get();
		WebView page = web.findViewById(R.id.webView);
		assertEquals("http://weather.example/xosoplus/news/getNewsDetail?id=3", shadowOf(page).getLastLoadedUrl());
		ProgressBar loading = web.findViewById(R.id.progressBar1);
		// Robolectric's WebView loads nothing, so the test calls the activity's WebViewClient
		// callbacks itself to drive the loading bar.
		shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void videoTabPagesAndHandsAVideoToAPlayer() throws Exception {
		VideoListActivity videos = openTab(VideoListActivity.class);
		ListView rows = rows(videos);
		assertEquals("Bản tin thời tiết sáng 29/05/2016", Screens.text(rows.getAdapter().getView(0, null, rows), R.id.tvTitle));
		reachTheEnd(videos, 20);
		// A second pull at the end adds only five rows, which is the last and partial page.
		reachTheEnd(videos, 25);
		pullAtTheTop(videos);
		assertEquals(10, rows.getCount());

		// A video row is handed to an outside player as an ACTION_VIEW intent with the mp4 type,
		// not to an in-app screen.
		rows.performItemClick(null, 0, 0);
		Intent player = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		assertEquals("video/mp4", player.getType());
		assertEquals("http://app.example/xosoplus/videos/1.mp4", player.getDataString());
	}

	@Test
	public void aPageAdvancesOnlyOnSuccessAndNeverWhileOneLoads() throws Exception {
		NewActivity news = openTab(NewActivity.class);
		ListView rows = rows(news);
		// The callback is called directly, so that a second call can arrive while the first load
		// is still running.
		news.onLastItemVisible();
		assertEquals(View.VISIBLE, TabHostActivity.progressBar.getVisibility());
		// This call arrives during the first load; the count staying at 20 after settle shows it
		// did not fetch another page.
		news.onLastItemVisible();
		StartApp.await(() -> rows.getCount() == 20);
		StartApp.settle(300);
		assertEquals(20, rows.getCount());

		// With the server stopped, the proxy connection fails, and the progress bar returning to
		// INVISIBLE shows that the failed load has ended.
		server.stop();
		try {
			news.onLastItemVisible();
			StartApp.await(() -> TabHostActivity.progressBar.getVisibility() == View.INVISIBLE);
			assertEquals(20, rows.getCount());
		} finally {
			// serve starts on a new free port and points the proxy at it, so the later call and
			// later tests reach the new server.
			server = StartApp.serve();
		}
		news.onLastItemVisible();
		StartApp.await(() -> rows.getCount() == 25);
		// Id 21 at row 20 means the failed call did not use up page 3.
		assertEquals(21, ((NewsItem) rows.getItemAtPosition(20)).getId());
	}

	@Test
	public void aRecycledRowShowsItsOwnItemsThumbnail() throws Exception {
		NewActivity news = openTab(NewActivity.class);
		ListView rows = rows(news);
		View row = rows.getAdapter().getView(3, null, rows);
		// This binds item 4 into the row built for item 3, as the list does when it recycles a
		// row, so the load started for item 3 must not land in it.
		rows.getAdapter().getView(4, row, rows);
		View fresh = rows.getAdapter().getView(4, null, rows);
		ImageView recycled = row.findViewById(R.id.imgThum);
		ImageView own = fresh.findViewById(R.id.imgThum);
		StartApp.await(() -> recycled.getDrawable() != null && own.getDrawable() != null);
		// settle gives any late bitmap for item 3 time to arrive before the two views are
		// compared.
		StartApp.settle(300);
		assertTrue(((BitmapDrawable) recycled.getDrawable()).getBitmap().sameAs(((BitmapDrawable) own.getDrawable()).getBitmap()));
	}
}
