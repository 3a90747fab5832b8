/*
 * Clears the search box; the text change triggers SearchTextWatcher, which rebuilds the list
 * adapter.
 */
package vn.welnorex.app.openweathermap;

import android.view.View;

final class ClearSearchListener implements View.OnClickListener {
	final AddLocationActivity activity;

	ClearSearchListener(AddLocationActivity addactivity) {
		activity = addactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchEdit.setText("");

	}

}
