package vn.welnorex.app.openweathermap;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.newapp.entertech.thoi_tiet.R;

/**
 * Handles the options popup: the edit screen opens as request 1, so MainActivity rebuilds its
 * pagers when it returns OK, and the news item opens the news and video tabs.
 */
final class OptionsMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

	final MainActivity activity;

	OptionsMenuItemClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_edit_location:
			activity.startActivityForResult(new Intent(activity, EditLocationActivity.class), 1);
			return true;
		case R.id.action_news:
			activity.startActivity(new Intent(activity, TabHostActivity.class));
			return true;
		default:
			return false;
		}
	}
}
