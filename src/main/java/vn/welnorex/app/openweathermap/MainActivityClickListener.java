package vn.welnorex.app.openweathermap;

import android.view.View;

/**
 * Opens the activity's options popup at the clicked view.
 */
final class MainActivityClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainActivityClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MainActivity.showOptionsMenu(activity, view);
	}
}
