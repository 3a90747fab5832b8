/*
 * Holds one news entry read from a JSONObject: each of id, title, short_des, thumbnail, created
 * and modified is copied only when present and not JSON null, so absent fields stay 0 or null.
 * Implements Serializable.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsItem implements Serializable {

    private int    id;
    private String title, shortDescription, thumbnail, created, modified;

    public NewsItem() {

    }

    /**
     * @param jsonObject
     */
    public NewsItem(final JSONObject jsonObject) throws JSONException {

        super();
        // The id is read as a string and parsed; a non-numeric value throws NumberFormatException,
        // which is not a JSONException and so is not covered by the throws clause.
        if (!jsonObject.isNull("id")) {
            this.id = Integer.parseInt(jsonObject.getString("id"));
        }
        if (!jsonObject.isNull("title")) {
            this.title = jsonObject.getString("title");
        }
        if (!jsonObject.isNull("short_des")) {
            this.shortDescription = jsonObject.getString("short_des");
        }
        if (!jsonObject.isNull("thumbnail")) {
            this.thumbnail = jsonObject.getString("thumbnail");
        }
        if (!jsonObject.isNull("created")) {
            this.created = jsonObject.getString("created");
        }
        if (!jsonObject.isNull("modified")) {
            this.modified = jsonObject.getString("modified");
        }
    }

    /**
     * @return the id
     */
    public final int getId() {

        return this.id;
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
     * @return the created
     */
    public final String getCreated() {

        return this.created;
    }

    @Override
    public final String toString() {

        // Fields are labelled with their JSON key names, such as short_des.
        return "TinTuc [id=" + this.id + ", title=" + this.title
                + ", short_des=" + this.shortDescription + ", thumbnail="
                + this.thumbnail + ", created=" + this.created
                + ", modified=" + this.modified + "]";
    }

}
