/*
 * Reads and writes single string and boolean values in one private SharedPreferences file named
 * Thoitiet, shared by all callers; LocationCallback saves the your_location entry here and
 * Province reads it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    public static void saveString(
        final Context context, final String key, final String value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(
            "Thoitiet", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes synchronously before returning, so a following getString sees the value.
        editor.commit();
    }

    public static void saveBoolean(
        final Context context, final String key, final boolean value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(
            "Thoitiet", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(final Context context,
        final String key, final String defaultValue) {

        return context.getSharedPreferences("Thoitiet",
            Context.MODE_PRIVATE).getString(key, defaultValue);
    }

}
