/*
 * Keeps the user's chosen places as one space-separated string of ids under the preference
 * "key_location" and turns it into Province objects. Each public method rereads the preference, so
 * nothing is cached between calls.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class SavedPlacesStore {
    private Context context;

    private WeatherDatabase store;

    public SavedPlacesStore(Context context) {
        this.context = context;
        store = new WeatherDatabase(this.context);
    }

    private static String normalizeSpaces(String str) {
        // Collapses each whitespace run to one space and trims the ends, so "  3   -1 12 " becomes
        // "3 -1 12".
        return str.replaceAll("\\s+", " ").replaceAll("(^\\s+|\\s+$)", "");
    }

    private String readSavedPlaces() {
        String field = PrefsHelper.getString(context, "key_location", "");
        field = normalizeSpaces(field);
        return field;
    }

    public ArrayList getPlaces() {
        ArrayList<Province> list = new ArrayList<Province>();
        // An empty preference splits into a single empty string, which is skipped, giving an empty
        // list.
        String[] idarr = readSavedPlaces().split(" ");
        for (int i = 0; i < idarr.length; i++) {
            // "-1" marks the device's own location, always listed first
            if (idarr[i].trim().equals("-1")) {
                // Because it is inserted at index 0, the saved location comes first wherever "-1"
                // sits: "3 -1 12" gives the saved location, then 3, then 12.
                Province savedLocation = Province.loadSavedLocation(context);
                list.add(0, savedLocation);
            } else if (!idarr[i].trim().equals("")) {
                Province province = store.getProvinceById(idarr[i]);
                list.add(province);
            }

        }
        return list;
    }

    public boolean contains(Province place) {
        boolean contains = false;
        if (!readSavedPlaces().equals("")) {
            String[] idarr = readSavedPlaces().split(" ");
            for (int i = 0; i < idarr.length; i++) {
                String id = String.valueOf(place.getId());
                if (idarr[i].equals(id)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    public void addPlace(Province place) {
        if (!contains(place)) {
            String saved = readSavedPlaces();
            // Normalizing drops the leading space when nothing is saved yet, so adding id 5 to an
            // empty preference stores "5".
            String normalize = normalizeSpaces(saved + " " + place.getId());
            PrefsHelper.saveString(context, "key_location", normalize);
        }
    }

    public void removePlace(Province place) {
        String id = String.valueOf(place.getId());
        // Whole ids are replaced, so removing id "1" leaves "12" and "-1" as they are.
        String normalize = normalizeSpaces((" " + readSavedPlaces() + " ").replace(" " + id + " ", " "));
        PrefsHelper.saveString(context, "key_location", normalize);
    }
}
