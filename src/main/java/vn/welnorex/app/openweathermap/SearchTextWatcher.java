/*
 * Filters the add-location list as the user types. onTextChanged scans the full province list kept
 * in the activity and keeps each province whose accent-stripped name contains the lower-cased,
 * trimmed search text. It then swaps in a new ProvinceAdapter holding only the matches.
 */
package vn.welnorex.app.openweathermap;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import unnamed.AccentRemover;
import unnamed.Province;
import unnamed.ProvinceAdapter;

final class SearchTextWatcher implements TextWatcher {
	final AddLocationActivity activity;

	SearchTextWatcher(AddLocationActivity addactivity) {
		activity = addactivity;
	}

	@Override
	public final void onTextChanged(CharSequence text, int start,
			int before, int count) {
		String search = activity.searchEdit.getText().toString();
		int txtsearchlen = search.length();
		AccentRemover removeAccent = new AccentRemover();
		ArrayList newlocations = new ArrayList();

		for (int i = 0; i < activity.locations.size(); i++) {
			Province currentLocation = (Province) activity.locations.get(i);
			// Names shorter than the raw search text are skipped early; for example, 5 typed
			// characters rule out a 4-letter name before any accent removal.
			if (txtsearchlen <= currentLocation.getName().length()) {
				String currentname = removeAccent.removeAccents(currentLocation.getName());
				String input = search.toLowerCase().trim();
				if (currentname.contains(input)) {
					newlocations.add(currentLocation);
				}
			}

		}

		activity.provinceList.setAdapter(new ProvinceAdapter(activity.context, newlocations));

	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
	}

}
