/*
 * Drives MainActivity with two places (province ids 1 and 4) saved through SavedPlacesStore before
 * each test, with StandInServer as the HTTP proxy. Setup waits until both WeatherFragment pages
 * show their status and fifth-day texts and the static backgroundImage2 holds a bitmap. The
 * server's answers depend on the current time, so expected values are not fixed. Instead they are
 * rebuilt from the sources the screen itself uses: each Province's fetched CurrentWeather,
 * WeatherDatabase descriptions, and BackgroundLoaderTask run on the test thread.
 */
package vn.welnorex.app.openweathermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.newapp.entertech.thoi_tiet.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AssetBitmaps;
import unnamed.CurrentWeather;
import unnamed.HourlyWeatherFragment;
import unnamed.Province;
import unnamed.SavedPlacesStore;
import unnamed.TimeFormatter;
import unnamed.WeatherDatabase;
import unnamed.WeatherFragment;

/** The main screen with two saved places: weather pages, swipes, the side menu and the options. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest extends WithStandIn {

	private final Context context = RuntimeEnvironment.getApplication();
	private final WeatherDatabase database = new WeatherDatabase(context);
	/**
	 * screen is kept so that a test can recreate the activity; main and pages keep pointing at the
	 * old instance until they are reassigned.
	 */
	private ActivityController<MainActivity> screen;
	private MainActivity main;
	private List<WeatherFragment> pages;

	/**
	 * Places are saved before setup, so MainActivity builds one page per saved place instead of
	 * asking for one.
	 */
	@Before
	public void openWithTwoPlaces() throws Exception {
		SavedPlacesStore store = new SavedPlacesStore(context);
		store.addPlace(database.getProvinceById("1"));
		store.addPlace(database.getProvinceById("4"));
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		pages = Screens.pages(main, WeatherFragment.class);
		// pages is read once here, so tests that rebuild the pages must look them up again.
		StartApp.await(() -> loaded(pages.get(0)) && loaded(pages.get(1)) && background() != null);
	}

	/**
	 * A page counts as loaded once both its status text and its fifth-day text are non-empty.
	 */
	private static boolean loaded(WeatherFragment page) {
		return Screens.text(page.getView(), R.id.tvStatus).length() > 0
				&& Screens.text(page.getView(), R.id.tvNhietDoTrungBinh5).length() > 0;
	}

	private static Bitmap background() {
		// backgroundImage2 is static on MainActivity; a null drawable means no background has been
		// set yet.
		BitmapDrawable drawable = (BitmapDrawable) MainActivity.backgroundImage2.getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	private Bitmap backgroundOf(Province place) {
		CurrentWeather weather = place.getCurrentWeather();
		// Runs the loader synchronously to get the bitmap the screen should have chosen from this
		// place's icon and condition number.
		return (Bitmap) new BackgroundLoaderTask(weather.getIcon(), weather.getWeatherNumber(), context).doInBackground();
	}

	@Test
	public void weatherPageShowsCurrentWeatherAndFiveDays() throws Exception {
		assertEquals(2, pages.size());
		View page = pages.get(0).getView();
		// locations holds the Province objects in saved order, so index 0 is place 1, the place
		// shown on page 0.
		Province hanoi = (Province) main.locations.get(0);
		CurrentWeather weather = hanoi.getCurrentWeather();
		// Each expected text is built from the same CurrentWeather the page received, so the check
		// holds whatever reading the server gives.
		assertEquals(String.valueOf(weather.getTemperature()), Screens.text(page, R.id.tvTemperature));
		assertEquals(weather.getTemperatureMin() + "°/" + weather.getTemperatureMax() + "°", Screens.text(page, R.id.tvNhietDoTrungBinh));
		assertEquals(weather.getHumidity() + " %", Screens.text(page, R.id.tvDoAm));
		assertEquals(weather.getWindSpeed() + " km/h", Screens.text(page, R.id.tvTocDoGio));
		assertEquals(database.getWeatherById(weather.getWeatherNumber()).getDescription(), Screens.text(page, R.id.tvStatus));
		// The resource name joins "icon_", the condition number and getIcon's value, and
		// getCreatedFromResId shows that the ImageView used exactly that drawable.
		int icon = context.getResources().getIdentifier("icon_" + weather.getWeatherNumber() + weather.getIcon(), "drawable",
				context.getPackageName());
		assertEquals(icon, shadowOf(((ImageView) page.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		assertEquals(TimeFormatter.getShortDayName(5), Screens.text(page, R.id.tvDay5));
		// The daily values change with the date, so only their min°/max° shape is checked.
		assertTrue(Screens.text(page, R.id.tvNhietDoTrungBinh1).matches("-?\\d+°/-?\\d+°"));
		assertTrue(((ImageView) page.findViewById(R.id.imgIcon1)).getDrawable() != null);
		// the first page's place sets the background
		assertTrue(background().sameAs(backgroundOf(hanoi)));

		// Clearing the fifth-day text first keeps loaded() false until the refresh refills it, so
		// the last check proves that the pull fetched again.
		PullToRefreshScrollView pull = page.findViewById(R.id.pull_refresh_scrollview);
		((android.widget.TextView) page.findViewById(R.id.tvNhietDoTrungBinh5)).setText("");
		pullAtTheTop(pull);
		StartApp.await(() -> !pull.isRefreshing());
		assertTrue(loaded(pages.get(0)));
	}

	/** The page scrolls down once loaded: back at its top, as a person scrolls up, then a pull. */
	private static void pullAtTheTop(PullToRefreshScrollView pull) {
		// Scrolled back to 0 first, because the drag that follows, 200 px down, only starts a
		// refresh from the top.
		pull.getRefreshableView().scrollTo(0, 0);
		Screens.drag(pull, 100, 100, 100, 300);
		assertTrue(pull.isRefreshing());
	}

	@Test
	public void recreatedScreenKeepsItsPagesAndOldPagesIgnoreLateResults() throws Exception {
		// The old fragments and their weather are kept so that late results can be sent to them
		// after recreate.
		WeatherFragment old = pages.get(0);
		HourlyWeatherFragment oldHourly = Screens.pages(main, HourlyWeatherFragment.class).get(0);
		CurrentWeather weather = ((Province) main.locations.get(0)).getCurrentWeather();
		// After recreate, the restored pages must be looked up again and there must still be two.
		main = screen.recreate().get();
		List<WeatherFragment> restored = Screens.pages(main, WeatherFragment.class);
		assertEquals(2, restored.size());
		StartApp.await(() -> loaded(restored.get(0)) && loaded(restored.get(1)));
		// The second hourly page still naming the second place shows that the order survived
		// recreation.
		assertEquals("Đà Nẵng", Screens.text(Screens.pages(main, HourlyWeatherFragment.class).get(1).getView(), R.id.tvProvinceName));

		// These calls go to fragments of the destroyed activity; the test passes only if they
		// return without throwing.
		old.onResult(3, weather);
		oldHourly.onResult(3, new java.util.ArrayList<CurrentWeather>());
	}

	@Test
	public void failedFetchEndsTheRefreshWithoutACrash() throws Exception {
		// With the server stopped, every fetch fails, and the pull must still end with
		// isRefreshing false.
		server.stop();
		try {
			PullToRefreshScrollView pull = pages.get(0).getView().findViewById(R.id.pull_refresh_scrollview);
			pullAtTheTop(pull);
			StartApp.await(() -> !pull.isRefreshing());
			assertFalse(pull.isRefreshing());
		} finally {
			// The new server is stored in the static field, which the class's @AfterClass stop
			// uses.
			server = StartApp.serve();
		}
	}

	@Test
	public void swipeShowsTheNextPlaceWithItsBackground() throws Exception {
		assertEquals("Hà Nội", main.provinceNameText.getText().toString());
		// Clearing the background first means the await below passes only once the swipe has
		// loaded a new background.
		MainActivity.backgroundImage2.setImageDrawable(null);
		// A 200 px drag to the left on the pager moves to the second page.
		Screens.drag(main.findViewById(R.id.pager), 300, 200, 100, 200);
		assertEquals("Đà Nẵng", main.provinceNameText.getText().toString());
		assertTrue(pages.get(1).getView().isShown());
		assertFalse(pages.get(0).getView().isShown());
		StartApp.await(() -> background() != null);
		assertTrue(background().sameAs(backgroundOf((Province) main.locations.get(1))));
	}

	@Test
	public void backgroundFollowsCodeAndDayOrNight() {
		// Each row gives the day or night code, the condition number and the expected asset; for
		// example, 500 picks the rainy image by day or night, while night 804 gives bg_overcast
		// with no day or night suffix.
		String[][] cases = { { "d", "500", "bg_rainy_day" }, { "n", "500", "bg_rainy_night" }, { "n", "211", "bg_thunder_storm" },
				{ "d", "741", "bg_fog_day" }, { "n", "802", "bg_cloudy_night" }, { "n", "804", "bg_overcast" },
				{ "d", "800", "bg_fine_day" }, { "n", "800", "bg_fine_night" }, { "n", "612", "bg_snow_night" } };
		for (String[] c : cases) {
			Bitmap chosen = (Bitmap) new BackgroundLoaderTask(c[0], Integer.parseInt(c[1]), context).doInBackground();
			// Each case is compared with the asset file loaded directly; c[2] labels the case that
			// fails.
			assertTrue(c[2], chosen.sameAs(AssetBitmaps.loadFromAssets(context, "background/" + c[2] + ".jpg")));
		}
		// Code 900 falls in none of the groups, so the loader gives null instead of a default
		// image.
		assertNull(new BackgroundLoaderTask("d", 900, context).doInBackground());
	}

	@Test
	public void drawerShowsEachPlacesHourlyForecastInLocalTime() throws Exception {
		// The side pager is hidden until the drawer button is clicked, and a second click hides it
		// again.
		View menuPager = main.findViewById(R.id.mSliddingPager);
		assertFalse(menuPager.isShown());
		main.findViewById(R.id.imgDrawer).performClick();
		assertTrue(menuPager.isShown());

		List<HourlyWeatherFragment> hourly = Screens.pages(main, HourlyWeatherFragment.class);
		assertEquals(2, hourly.size());
		View first = hourly.get(0).getView();
		assertEquals("Hà Nội", Screens.text(first, R.id.tvProvinceName));
		assertTrue(Screens.text(first, R.id.tvTime).matches("\\d\\d:\\d\\d"));
		ListView hours = first.findViewById(R.id.lstCurrentWeatherHourly);
		StartApp.await(() -> hours.getAdapter() != null);
		// Eight rows, one for each 3-hour entry the server sends.
		assertEquals(8, hours.getAdapter().getCount());
		View row = hours.getAdapter().getView(0, null, hours);
		// 3-hourly from 00:00 UTC shows at 01:00, 04:00, ... in GMT+7
		assertEquals(1, Integer.parseInt(Screens.text(row, R.id.tvHour).substring(0, 2)) % 3);
		assertTrue(Screens.text(row, R.id.tvTemperature).matches("-?\\d+°"));
		assertTrue(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable() != null);
		assertEquals("Đà Nẵng", Screens.text(hourly.get(1).getView(), R.id.tvProvinceName));

		main.findViewById(R.id.imgDrawer).performClick();
		assertFalse(menuPager.isShown());
	}

	@Test
	public void optionsOpenTheEditScreenWhoseReturnRebuildsThePagesAndTheTabs() throws Exception {
		// The options button opens a two-item PopupMenu, and the test calls its listener directly
		// instead of touching the popup.
		main.findViewById(R.id.imgOption).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals(2, popup.getMenu().size());
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_edit_location));
		ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(EditLocationActivity.class.getName(), edit.intent.getComponent().getClassName());
		assertEquals(1, edit.requestCode);

		// A third place (id 2) is saved as the edit screen would save it, and then RESULT_OK is
		// delivered for the edit request.
		new SavedPlacesStore(context).addPlace(database.getProvinceById("2"));
		shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null);
		List<WeatherFragment> rebuilt = Screens.pages(main, WeatherFragment.class);
		// Both kinds of page, weather and hourly, must be rebuilt to three, one for each saved
		// place.
		assertEquals(3, rebuilt.size());
		assertEquals(3, Screens.pages(main, HourlyWeatherFragment.class).size());
		StartApp.await(() -> loaded(rebuilt.get(2)));

		// The same popup's news item opens TabHostActivity.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_news));
		assertEquals(TabHostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
