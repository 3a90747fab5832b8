package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import unnamed.Province;

/**
 * Moves a tapped province out of the pick list and into the saved locations.
 */
final class AddLocationItemClickListener implements AdapterView.OnItemClickListener {

	final AddLocationActivity activity;

	AddLocationItemClickListener(AddLocationActivity addLocationActivity) {
		activity = addLocationActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
		Province province = (Province) adapterView.getItemAtPosition(i);
		Toast.makeText(activity.context, "Đã thêm "+province.getName()+" vào danh sách của Bạn", Toast.LENGTH_LONG).show();

		// The tapped province itself leaves the full list, since after a search the shown list
		// holds only the matches and its positions differ from the full list's.
		activity.locations.remove(province);
		activity.adapter.notifyDataSetChanged();
		activity.locationStore.addPlace(province);
		// RESULT_OK tells the calling screen that saved locations changed.
		activity.setResult(Activity.RESULT_OK);
	}
}
