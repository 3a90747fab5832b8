/*
 * Click handler for the drawer button that calls toggle() on the owning BaseActivity's shared menu
 * field.
 */
package vn.welnorex.app.base;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final BaseActivity activity;

	MenuClickListener(BaseActivity abaseactivity) {
		activity = abaseactivity;
	}


	@Override
	public final void onClick(View view) {
		activity.menu.toggle();
	}
}
