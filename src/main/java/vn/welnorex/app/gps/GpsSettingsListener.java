/*
 * Positive-button handler for the GPS dialog; it opens the system location settings screen,
 * launching it through the context stored in the GPSTracker.
 */
package vn.welnorex.app.gps;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class GpsSettingsListener implements DialogInterface.OnClickListener{
	
	final GPSTracker tracker;

	GpsSettingsListener(GPSTracker gpstracker) {
		tracker = gpstracker;
	}
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		tracker.context.startActivity(intent);
	}
}
