/*
 * Reads a device location from the system LocationManager as soon as it is constructed and caches
 * the latitude and longitude. It checks which providers are on, tries the network provider first,
 * and falls back to GPS only when the network step produced no location. Both providers are
 * registered with this object as listener, but its callbacks are empty, so results come only from
 * getLastKnownLocation; stopUpdates ends that registration. canGetLocation reports whether any
 * provider was enabled and could be asked, and showSettingsAlert offers a dialog that opens the
 * system location settings.
 */
package vn.welnorex.app.gps;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public class GPSTracker extends Service implements LocationListener {
	final Context context;

	boolean isGpsEnabled = false;
	boolean isNetworkEnabled = false;
	boolean providerAvailable = false;
	Location lastLocation;
	double latitude;
	double longitude;
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	/**
	 * One minute in milliseconds, the minimum interval between updates; the 10 above is the
	 * minimum distance in metres.
	 */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
	protected LocationManager locationManager;

	public GPSTracker(Context context) {
		this.context = context;
		getLocation();
	}

	public final Location getLocation() {

		try {
			locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

			isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

			isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// When both providers are off, providerAvailable stays false and lastLocation keeps
			// whatever an earlier call left, which is null on the first call.
			if (isGpsEnabled || isNetworkEnabled) {
				providerAvailable = true;
				if (isNetworkEnabled) {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
							MIN_TIME_BW_UPDATES,
							MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

					if (locationManager != null) {
						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
						}
					}
				}

				// GPS is queried only when the network step left no location, for example when
				// network is off or its last-known location is null.
				if (isGpsEnabled && lastLocation == null) {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
							MIN_TIME_BW_UPDATES,
							MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

					if (locationManager != null) {
						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.GPS_PROVIDER);

						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
						}
					}
				}

			}

		} catch (Exception e) {
			// Any failure, such as a SecurityException when location permission is missing, is
			// printed, canGetLocation then reports false, and the method still returns the cached
			// lastLocation.
			e.printStackTrace();
			providerAvailable = false;
		}
		return lastLocation;
	}

	public final boolean canGetLocation() {
		return providerAvailable;
	}

	public final void stopUpdates() {
		locationManager.removeUpdates(this);
	}

	public final void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("GPS is settings");
		alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
		alertDialog.setPositiveButton("Settings", new GpsSettingsListener(this));
		alertDialog.setNegativeButton("Cancel", new GpsCancelListener(this));
		alertDialog.show();
	}
	@Override
	public void onLocationChanged(Location location) {		
	}

	@Override
	public void onProviderDisabled(String provider) {	
	}

	@Override
	public void onProviderEnabled(String provider) {	
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
