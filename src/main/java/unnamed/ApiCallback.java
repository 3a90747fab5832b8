package unnamed;

import android.content.Context;

/**
 * Base of the HttpClient callbacks: onStart runs on the UI thread when a request is made, and
 * onResponse with the result, or null when the request or its parsing failed.
 */
public class ApiCallback {

    public void onStart(final Context context) {

    }

    public void onResponse(final String url, final Object result, final ApiRequest request) {

    }
}
