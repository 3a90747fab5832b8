/*
 * Negative-button handler for the GPS dialog; it only cancels the dialog and never uses the stored
 * tracker.
 */
package vn.welnorex.app.gps;

import android.content.DialogInterface;

final class GpsCancelListener implements DialogInterface.OnClickListener {

	final GPSTracker tracker;

	GpsCancelListener(GPSTracker gpstracker) {
		tracker = gpstracker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
