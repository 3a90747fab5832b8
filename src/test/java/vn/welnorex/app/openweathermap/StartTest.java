/*
 * Robolectric tests of the start that need no network: the splash timer and the back key, a first
 * run with no saved places, the tab extra, the ad calls read back from log lines tagged Ads, and
 * the video screen's layout. Time moves only when the tests idle the main looper, so none of them
 * waits in real time.
 */
package vn.welnorex.app.openweathermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SavedPlacesStore;
import unnamed.WeatherDatabase;

/** The app's start, its first run, the tab extra, the ads and the video screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMainScreenAfterTwoSeconds() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Idling 1.9 s and then 0.2 s straddles the two-second delay: nothing has been started
		// just before it, and MainActivity has been started just after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnTheSplashOpensNoMainScreen() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Back pressed before the delay must cancel the pending start; 3 s is well past the delay.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstRunAsksForAPlace() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no saved places, the main screen shows this toast and asks for a place with a
		// result request.
		assertEquals("Bạn chưa chọn địa điểm nào", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(AddLocationActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(1, request.requestCode);
	}

	@Test
	public void tabExtraOpensTheNewsTabsAtOnce() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		List<String> started = new ArrayList<String>();
		// Every started intent is drained, because the main screen may start other activities
		// before TabHostActivity.
		for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null;) {
			started.add(next.getComponent().getClassName());
		}
		assertTrue(started.toString(), started.contains(TabHostActivity.class.getName()));
	}

	@Test
	public void bannersAndTheInterstitialGoToTheAdStandIn() {
		// Saving place 1 first keeps the main screen off the first-run path.
		new SavedPlacesStore(RuntimeEnvironment.getApplication()).addPlace(
				new WeatherDatabase(RuntimeEnvironment.getApplication()).getProvinceById("1"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back on the main screen shows the interstitial, so its log line must be the last one.
		main.onBackPressed();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			calls.add(item.msg);
		}
		assertTrue(calls.toString(), calls.contains("banner request"));
		assertTrue(calls.contains("interstitial load " + main.getString(com.newapp.entertech.thoi_tiet.R.string.admod_subid)));
		assertEquals("interstitial show", calls.get(calls.size() - 1));
	}

	@Test
	public void videoScreenOpensWithItsLayout() {
		VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class).setup().get();
		// The first child of the content frame must be the VideoView, so the check fails if the
		// screen sets no layout or a different one.
		assertTrue(((android.view.ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0) instanceof VideoView);
	}
}
