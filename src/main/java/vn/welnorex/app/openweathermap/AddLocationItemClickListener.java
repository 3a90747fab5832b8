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

		// Removal uses the tapped position, so the list must be the adapter's backing list;
		// notifying right after keeps them in step.
		activity.locations.remove(i);
		activity.adapter.notifyDataSetChanged();
		activity.locationStore.save(province);
		// RESULT_OK tells the calling screen that saved locations changed.
		activity.setResult(Activity.RESULT_OK);
	}
}
