/*
 * Turns a response holding a formatted_address into a short place name for a known Location and
 * stores it with that Location's coordinates under the your_location preference, then adds a
 * Province with id -1 to SavedPlacesStore. It reports to no listener; a null or empty response
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class LocationCallback extends ApiCallback {

    private final Location location;
    private final Context  context;

    LocationCallback(final Location location, final Context context) {

        this.location = location;
        this.context = context;
    }

    @Override
    public final void onStart(final Context context) {

        super.onStart(context);
    }

    @Override
    public final void onResponse(final String url, final Object result, final ApiRequest request) {

        final String response = (String) result;
        super.onResponse(url, response, request);
        if ((response != null) && !response.equals("")) {
            try {
                Document doc = Jsoup.parse(response);
                // Only the first formatted_address is used; with no match, get(0) throws, and the
                // catch below leaves the saved location as it was.
                String result_add = doc.select("result formatted_address").get(0).text();
                final String[] address = result_add.split(",");

                // Shorten the address to its third- and second-to-last parts
                if (result_add == null) {
                    result_add = "Unknown";
                } else {
                    // For an address split into A, B, C, D the first test picks C and the second
                    // overwrites it with B - C; with two parts the first part is kept, and with
                    // one part the full text stays.
                    if (address.length - 2 >= 0) {
                        result_add = address[address.length - 2].trim();
                    }
                    if (address.length - 3 >= 0) {
                        result_add = address[address.length - 3].trim() + " - " + address[address.length - 2].trim();
                    }
                }
                final JSONObject object = new JSONObject();
                object.put("name", result_add);
                object.put("lat", String.valueOf(this.location.getLatitude()));
                object.put("lng", String.valueOf(this.location.getLongitude()));
                // Saved as JSON with name, lat and lng strings, the form
                // Province.loadSavedLocation reads back.
                PrefsHelper.saveString(this.context, "your_location", object.toString());
                final SavedPlacesStore savedPlaces = new SavedPlacesStore(this.context);
                // This Province has only id -1 set; its name and coordinates stay null, those
                // values living in the preference written above.
                final Province province = new Province();
                province.resetId();
                savedPlaces.addPlace(province);
            } catch (final JSONException | IndexOutOfBoundsException e) {

                e.printStackTrace();

            }
        }
    }
}
