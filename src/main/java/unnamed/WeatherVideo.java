/*
 * Holds one video entry read from a JSONObject; each of id, title, thumbnail, url, created and
 * modified is set only when the key is present and not JSON null, so absent ones stay 0 or null.
 * The no-argument constructor leaves every field at those defaults.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherVideo {

    private int    id;
    private String title, thumbnail, url, created, modified;

    public WeatherVideo() {

    }

    /**
     * @param jsonObject
     */
    public WeatherVideo(final JSONObject jsonObject) throws JSONException {

        super();
        if (!jsonObject.isNull("id")) {
            // The id is read as a string and parsed; a non-numeric value throws
            // NumberFormatException, which the throws clause does not declare.
            this.id = Integer.parseInt(jsonObject.getString("id"));
        }
        if (!jsonObject.isNull("title")) {
            this.title = jsonObject.getString("title");
        }
        if (!jsonObject.isNull("thumbnail")) {
            this.thumbnail = jsonObject.getString("thumbnail");
        }
        if (!jsonObject.isNull("url")) {
            this.url = jsonObject.getString("url");
        }
        if (!jsonObject.isNull("created")) {
            this.created = jsonObject.getString("created");
        }
        if (!jsonObject.isNull("modified")) {
            this.modified = jsonObject.getString("modified");
        }
    }

    /**
     * @return the title
     */
    public final String getTitle() {

        return this.title;
    }

    /**
     * @return the thumbnail
     */
    public final String getThumbnail() {

        return this.thumbnail;
    }

    /**
     * @return the url
     */
    public final String getUrl() {

        return this.url;
    }

    /**
     * @return the created
     */
    public final String getCreated() {

        return this.created;
    }

    @Override
    public final String toString() {

        return "WeatherVideo [id=" + this.id + ", title=" + this.title
                + ", thumbnail=" + this.thumbnail + ", url=" + this.url
                + ", created=" + this.created + ", modified="
                + this.modified + "]";
    }

}
