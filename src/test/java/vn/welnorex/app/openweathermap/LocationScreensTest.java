/*
 * Drives the add-location and edit-location screens through Robolectric. The first test builds
 * AddLocationActivity from the intent MainActivity started for a result during setup, then checks
 * search filtering, saving a tapped place and handing RESULT_OK back so the main screen rebuilds
 * its pages. The second turns both location providers off and checks that the edit screen's switch
 * offers the location settings through a dialog. The third grants permission and a last known
 * network fix, then checks that switching on saves the geocoded current location first, switching
 * off removes it, and destroying the screen leaves no location listeners.
 */
package vn.welnorex.app.openweathermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.newapp.entertech.thoi_tiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Province;
import unnamed.SavedPlacesStore;
import unnamed.WeatherDatabase;
import unnamed.WeatherFragment;

/** The add-location and edit-location screens. */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest extends WithStandIn {

	@Test
	public void addLocationSearchesSavesTheTappedPlaceAndReturns() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Picks up the activity that MainActivity started for a result during setup and reuses its
		// intent, so the result can be fed back later.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		AddLocationActivity add = Robolectric.buildActivity(AddLocationActivity.class, request.intent).setup().get();
		ListView list = add.findViewById(R.id.lstProvince);
		EditText search = add.findViewById(R.id.edtSearch);
		// With nothing saved, all 63 provinces are listed, with id 63 first.
		assertEquals(63, list.getAdapter().getCount());
		Province first = (Province) list.getAdapter().getItem(0);
		assertEquals(63, first.getId());

		search.setText("xyz");
		assertEquals(0, list.getAdapter().getCount());
		// The list refilters as the text changes, and matching ignores case and accent marks.
		search.setText("HA NOI");
		assertEquals(1, list.getAdapter().getCount());
		add.findViewById(R.id.imgDelete).performClick();
		assertEquals("", search.getText().toString());
		assertEquals(63, list.getAdapter().getCount());

		search.setText("ha noi");
		Province hanoi = (Province) list.getAdapter().getItem(0);
		assertEquals("Hà Nội", hanoi.getName());
		list.performItemClick(null, 0, 0);
		assertEquals("Đã thêm Hà Nội vào danh sách của Bạn", ShadowToast.getTextOfLatestToast());
		assertTrue(new SavedPlacesStore(add).contains(hanoi));
		// 63 minus the tapped place leaves 62, and the other places stay in the list.
		assertEquals(62, add.locations.size());
		assertFalse(add.locations.contains(hanoi));
		assertTrue(add.locations.contains(first));
		// The result is set as soon as a place is tapped, before the screen closes.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		add.findViewById(R.id.imgBack).performClick();
		assertTrue(add.isFinishing());
		// Feeding RESULT_OK back makes the main screen show one WeatherFragment page for its one
		// saved place.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(1, Screens.pages(main, WeatherFragment.class).size());
		// Waits until both the header name and the page's status text have loaded.
		StartApp.await(() -> main.provinceNameText.getText().toString().equals("Hà Nội")
				&& Screens.text(Screens.pages(main, WeatherFragment.class).get(0).getView(), R.id.tvStatus).length() > 0);
	}

	@Test
	public void editLocationListsPlacesAndOffersGpsSettingsWithNoProvider() {
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		WeatherDatabase database = new WeatherDatabase(RuntimeEnvironment.getApplication());
		// Saves a single place, id 4, before the screen opens.
		new SavedPlacesStore(RuntimeEnvironment.getApplication()).addPlace(database.getProvinceById("4"));
		EditLocationActivity edit = Robolectric.buildActivity(EditLocationActivity.class).setup().get();
		ListView saved = edit.findViewById(R.id.lstProvince);
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals("Đà Nẵng", ((Province) saved.getAdapter().getItem(0)).getName());
		// The edit screen sets RESULT_OK at creation, before any change is made.
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

		edit.findViewById(R.id.linearLayoutAddProvince).performClick();
		assertEquals(AddLocationActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

		ImageView toggle = edit.findViewById(R.id.imgSwich);
		// The switch starts off because no provider is enabled.
		assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main looper before the next started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(edit).getNextStartedActivity().getAction());
		toggle.performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancelling the dialog leaves the switch off.
		assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void switchSavesTheGeocodedCurrentLocationFirstAndRemovesIt() throws Exception {
		// Grants permission and enables the network provider with a last known fix at Hanoi
		// coordinates, so switching on can go ahead without a dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(21.03);
		fix.setLongitude(105.85);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		SavedPlacesStore store = new SavedPlacesStore(RuntimeEnvironment.getApplication());
		store.addPlace(new WeatherDatabase(RuntimeEnvironment.getApplication()).getProvinceById("4"));

		ActivityController<EditLocationActivity> screen = Robolectric.buildActivity(EditLocationActivity.class).setup();
		ImageView toggle = screen.get().findViewById(R.id.imgSwich);
		toggle.performClick();
		// The drawable changes at once, while the geocoded place is saved later, so the test polls
		// until the store holds two places.
		assertEquals(R.drawable.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		StartApp.await(() -> store.getPlaces().size() == 2);
		// The current location is listed first with id -1, although it was saved after place 4.
		Province current = (Province) store.getPlaces().get(0);
		assertEquals(-1, current.getId());
		assertTrue(current.getName(), current.getName().matches("Quận \\d+ - Hà Nội"));

		toggle.performClick();
		assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		// Switching off removes only the current location, leaving place 4.
		assertEquals(1, store.getPlaces().size());
		assertEquals(4, ((Province) store.getPlaces().get(0)).getId());
		// leaving the screen ends its location updates
		screen.pause().stop().destroy();
		// Pausing, stopping and destroying the screen leaves no registered location update
		// listeners.
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}
}
