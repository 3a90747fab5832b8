/*
 * Reads provinces and weather descriptions from a local SQLite database through SqliteHelper; each
 * of the three queries catches any exception and returns a fallback instead of failing.
 * getAllProvinces lists Province rows by descending id, leaving out those SavedPlacesStore already
 * contains.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class WeatherDatabase extends SqliteHelper {

    private Context context;

    public WeatherDatabase(final Context context) {

        super(context, "trangthai-thoitiet-ios");
        this.context = context;
    }

    public final Province getProvinceById(final String id) {

        try {

            final String query = "SELECT * FROM Province WHERE id = ?";
            final SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            final Cursor cursor = sqLiteDatabase.rawQuery(query, new String[] { id });
            // If no row matches, reading the cursor throws, and the catch returns an empty
            // Province whose id is 0; the cursor is closed either way.
            cursor.moveToFirst();
            try {
                return new Province(cursor);
            } finally {
                cursor.close();
            }
        } catch (final Exception e) {

            return new Province();
        }
    }

    public final WeatherRecord getWeatherById(final int id) {

        try {

            final String query = "SELECT * FROM weather WHERE `wID` =" + id;
            final SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            final Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            try {
                // No matching row returns null, while an exception returns an empty WeatherRecord,
                // so callers must handle both.
                if(cursor.moveToFirst()) {
                    
                    return new WeatherRecord(cursor);
                } else {
                    
                    return null;
                }
            } finally {
                cursor.close();
            }
        } catch (final Exception e) {

            return new WeatherRecord();
        }
    }

    public final ArrayList<Province> getAllProvinces() {

        try {
            final SavedPlacesStore savedPlaces = new SavedPlacesStore(this.context);
            final SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            String query = "SELECT * FROM Province ORDER BY id DESC";
            final ArrayList<Province> resultList = new ArrayList<Province>();
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            Province province;
            while (cursor.moveToNext()) {

                // Province(cursor) reads columns by position, so the Province table must hold id,
                // name, longitude and latitude as its first four columns in that order.
                province = new Province(cursor);
                // Filtering happens row by row in memory against SavedPlacesStore, not in the SQL.
                if (!savedPlaces.contains(province)) {
                    resultList.add(province);
                }
            }
            cursor.close();
            sqLiteDatabase.close();
            return resultList;
        } catch (Exception e) {

            return new ArrayList<Province>();
        }
    }
}
