package unnamed;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A place with name and coordinates kept as strings; id -1 marks the current-location entry, and 0
 * marks an empty fallback. Serializable so that a fragment's arguments can keep it; the current
 * weather is fetched again and not kept.
 */
public final class Province implements Serializable {

    private int            id;
    private String         name, longitude, latitude;
    private transient CurrentWeather currentWeather;

    public Province() {

    }

    /**
     * @param cursor
     */
    public Province(final Cursor cursor) {

        super();
        this.id = cursor.getInt(0);
        this.name = cursor.getString(1);
        this.longitude = cursor.getString(2);
        this.latitude = cursor.getString(3);
    }

    /**
     * Rebuilds the location stored by LocationCallback; a missing or malformed preference returns
     * an empty Province whose id is 0, not -1.
     */
    public static Province loadSavedLocation(final Context context) {

        try {
            final String locationString = PrefsHelper.getString(context, "your_location", "");
            final JSONObject object = new JSONObject(locationString);
            final String name = object.getString("name");
            final String lat = object.getString("lat");
            final String lng = object.getString("lng");
            final Province province = new Province();
            province.id = -1;
            province.name = name;
            province.latitude = lat;
            province.longitude = lng;
            return province;
        } catch (final Exception e) {

            return new Province();
        }
    }

    /**
     * @return the currentWeather
     */
    public final CurrentWeather getCurrentWeather() {

        return this.currentWeather;
    }

    /**
     * @param currentWeather
     *            the currentWeather to set
     */
    public final void setCurrentWeather(final CurrentWeather currentWeather) {

        this.currentWeather = currentWeather;
    }

    /**
     * @return the id
     */
    public final int getId() {

        return this.id;
    }

    /**
     * Sets the id to -1, the marker used for the current location.
     */
    public final void resetId() {

        this.id = -1;
    }

    /**
     * @return the name
     */
    public final String getName() {

        return this.name;
    }

    /**
     * @return the longitude
     */
    public final String getLongitude() {

        return this.longitude;
    }

    /**
     * @return the latitude
     */
    public final String getLatitude() {

        return this.latitude;
    }

    @Override
    public final String toString() {

        return "Province [id=" + this.id + ", name=" + this.name
                + ", longitude=" + this.longitude + ", latitude="
                + this.latitude + "]";
    }

}
