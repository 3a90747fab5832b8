/*
 * Turns a video page reply into a list of WeatherVideo objects for a ResultListener. onStart
 * reports status 0, a null reply reports 1, and a parsed list is delivered with 3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class VideoListCallback extends ApiCallback {
    private final ResultListener listener;

    VideoListCallback(ResultListener resultListener) {
        listener = resultListener;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);

        // 0: loading
        listener.onResult(0, null);
    }

    @Override
    public void onResponse(String url, Object rawData, ApiRequest request) {
        JSONObject response = (JSONObject) rawData;

        // The base class sees the response before any outcome is reported, a null one included.
        super.onResponse(url, response, request);

        if (response == null) {
            // 1: error
            listener.onResult(1, null);
        } else {
            try {
                JSONArray data = response.getJSONArray("WeatherVideo");
                ArrayList<WeatherVideo> videos = new ArrayList<WeatherVideo>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jObj = data.getJSONObject(i);
                    WeatherVideo video = new WeatherVideo(jObj);
                    videos.add(video);
                }

                // 3: success
                listener.onResult(3, videos);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onResult(1, null);
            }
        }
    }
}
