/*
 * Builds the database at schema version 1. When the database does not exist yet, onCreate makes
 * the Province and weather tables and loads each one from an asset file, one row per line, binding
 * the tab-separated fields to the insert's placeholders in order. onUpgrade is empty, and
 * subclasses supply the database name.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app's database; on first use it makes the Province and weather tables and fills them
 * from the tab-separated assets provinces.tsv and weather.tsv.
 */
abstract class SqliteHelper extends SQLiteOpenHelper {

    private final Context context;

    SqliteHelper(final Context context, final String name) {

        // With version fixed at 1, onCreate runs only when the database file does not exist yet.
        super(context, name, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {

        // Province ids come from the asset file, while weather rows get their id from
        // AUTOINCREMENT.
        db.execSQL("CREATE TABLE Province (id INTEGER PRIMARY KEY, name TEXT, longitude TEXT, latitude TEXT)");
        db.execSQL("CREATE TABLE weather (id INTEGER PRIMARY KEY AUTOINCREMENT, wID INTEGER,"
                + " description TEXT, icon TEXT, description2 TEXT, img_icon TEXT)");
        // SQLiteOpenHelper runs onCreate in one transaction, so a failed fill leaves no tables.
        fill(db, "provinces.tsv", "INSERT INTO Province VALUES (?, ?, ?, ?)");
        fill(db, "weather.tsv",
                "INSERT INTO weather (wID, description, icon, description2, img_icon) VALUES (?, ?, ?, ?, ?)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

    private void fill(final SQLiteDatabase db, final String asset, final String sql) {

        // One compiled statement serves every line, and its bindings are not cleared between
        // lines. A line with fewer fields than placeholders therefore leaves the remaining
        // parameters at the previous line's values, or null on the first line.
        final SQLiteStatement statement = db.compileStatement(sql);
        try {
            final BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(asset), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so "1\tA\t\t" yields two fields. More fields
                // than placeholders makes bindString throw.
                final String[] fields = line.split("\t");
                for (int i = 0; i < fields.length; i++) {
                    statement.bindString(i + 1, fields[i]);
                }
                statement.executeInsert();
            }
            reader.close();
        } catch (final IOException e) {
            // onCreate cannot throw a checked exception, so a missing or unreadable asset is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        } finally {
            statement.close();
        }
    }
}
