/*
 * Opens the add-location screen when the view is clicked. It uses startActivity, so no result
 * comes back to the edit-location screen.
 */
package vn.welnorex.app.openweathermap;

import android.content.Intent;
import android.view.View;

final class OpenAddLocationListener implements View.OnClickListener {

	final EditLocationActivity activity;

	OpenAddLocationListener(EditLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, AddLocationActivity.class);
		activity.startActivity(intent);
	}
}
