package vn.welnorex.app.openweathermap;

import android.content.Intent;

/**
 * Closes the splash screen and goes on to the main screen unless back was pressed.
 */
final class SplashFinishRunnable implements Runnable {

	final SplashScreenActivity activity;

	SplashFinishRunnable(SplashScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// finish() only schedules the close, so startActivity still works afterwards.
		activity.finish();
		if (!activity.backPressed) {
			Intent intentToMainActivity = new Intent(activity, MainActivity.class);
			activity.startActivity(intentToMainActivity);
		}
	}
}
