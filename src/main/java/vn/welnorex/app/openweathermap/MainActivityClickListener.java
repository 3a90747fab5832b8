package vn.welnorex.app.openweathermap;

import android.view.View;

/**
 * Hands every click to the activity's shared click handler.
 */
final class MainActivityClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainActivityClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onViewClick(view);
	}
}
