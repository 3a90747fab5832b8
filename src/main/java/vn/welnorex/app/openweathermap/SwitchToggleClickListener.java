/*
 * Toggles whether the current device location is among the saved locations. A Province with its id
 * reset stands for that location. If the store holds it, it is removed and the switch is shown
 * off; otherwise the GPS position is read and its place name is fetched.
 */
package vn.welnorex.app.openweathermap;

import android.view.View;

import com.newapp.entertech.thoi_tiet.R;

import unnamed.Province;
import unnamed.WeatherApi;

final class SwitchToggleClickListener implements View.OnClickListener {

	final EditLocationActivity activity;

	SwitchToggleClickListener(EditLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Province currentLocation = new Province();
		currentLocation.resetId();
		if (activity.locationStore.contains(currentLocation)) {
			activity.locationStore.removePlace(currentLocation);
			activity.switchButton.setImageResource(R.drawable.switch_off);
		} else {
			// With no location provider on, the GPS settings dialog is offered and the switch image
			// is left unchanged.
			if (activity.gpsTracker.canGetLocation()) {
				activity.switchButton.setImageResource(R.drawable.switch_on);
				// This method does not touch the store; the switch already shows on before the
				// name lookup finishes.
				WeatherApi.fetchLocationName(activity.gpsTracker.getLocation(), activity.context);
			} else {
				activity.gpsTracker.showSettingsAlert();
			}
		}

	}
}
