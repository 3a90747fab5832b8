/*
 * Holds one row of the weather table, read from a cursor by column position: id, wt_id, two
 * descriptions and two icon strings in columns 0 to 5. The no-argument form leaves all fields 0 or
 * null and is what WeatherDatabase returns when a read fails.
 */
package unnamed;

import android.database.Cursor;

public final class WeatherRecord {

    private int id, wt_id;
    private String description,wt_icon,description2,wt_img_icon;

    public WeatherRecord() {

    }
    public WeatherRecord(final Cursor cursor) {

        super();
        this.id = cursor.getInt(0);
        this.wt_id = cursor.getInt(1);
        this.description = cursor.getString(2);
        this.wt_icon = cursor.getString(3);
        this.description2 = cursor.getString(4);
        this.wt_img_icon = cursor.getString(5);
    }
    public final String getDescription() {

        return this.description;
    }

    @Override
    public final String toString() {

        return "Weather [id=" + this.id + ", wID=" + this.wt_id + ", description=" + this.description + ", icon=" + this.wt_icon
                + ", description2=" + this.description2 + ", icon2=" + this.wt_img_icon + "]";
    }

}
