/*
 * Finishes the sub-activity it was built with when the attached view is clicked, closing that
 * screen.
 */
package vn.welnorex.app.openweathermap;

import android.view.View;

final class BaseSubActivityCloseListener implements View.OnClickListener {
	final BaseSubActivity activity;

	BaseSubActivityCloseListener(BaseSubActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
