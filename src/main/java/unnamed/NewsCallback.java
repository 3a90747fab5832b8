/*
 * Turns a JSON response into a list of NewsItem objects read from its News array and reports
 * through the ResultListener: 0 on start, 3 with the list on success, 1 with null when the
 * response is null or anything fails.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsCallback extends ApiCallback {

    private final ResultListener listener;

    NewsCallback(final ResultListener listener) {
        
        this.listener = listener;
    }

    @Override
    public final void onStart(final Context context) {

        super.onStart(context);
        this.listener.onResult(0, null);
    }

    @Override
    public final void onResponse(String url, Object result, final ApiRequest request) {

        JSONObject response = (JSONObject) result;
        super.onResponse(url, response, request);
        if (response == null) {
            listener.onResult(1, null);
        } else {
            try {
                // A missing News key throws JSONException and gives code 1; an empty array gives
                // an empty list with code 3.
                JSONArray jsonTinTuc = response.getJSONArray("News");
                final List<NewsItem> newsItems = new ArrayList<NewsItem>();
                for (int i = 0; i < jsonTinTuc.length(); i++) {

                    final JSONObject jsonObject = jsonTinTuc.getJSONObject(i);
                    final NewsItem newsItem = new NewsItem(jsonObject);
                    newsItems.add(newsItem);
                }
                listener.onResult(3, newsItems);
            } catch (Exception e) {

                e.printStackTrace();
                listener.onResult(1, null);
            }
        }
    }

}
