/*
 * Turns a current-weather response into a CurrentWeather and reports through the ResultListener:
 * code 0 when the request starts, 3 with the parsed object on success, and 1 with null when the
 * response is null, empty or fails to parse.
 */
package unnamed;

import android.content.Context;

final class CurrentWeatherCallback extends ApiCallback {

    private final ResultListener listener;

    CurrentWeatherCallback(final ResultListener listener) {

        this.listener = listener;
    }

    @Override
    public final void onStart(final Context context) {

        super.onStart(context);
        this.listener.onResult(0, null);
    }

    @Override
    public final void onResponse(final String url, final Object result, final ApiRequest request) {

        final String response = (String) result;
        super.onResponse(url, response, request);
        if ((response == null) || response.equals("")) {

            this.listener.onResult(1, null);
        } else {
            try {

                // The constructor parses every field up front, so a missing or non-numeric
                // attribute throws here and becomes code 1 rather than a half-filled object.
                final CurrentWeather currentWeather = new CurrentWeather(response);
                this.listener.onResult(3, currentWeather);
            } catch (final Exception e) {

                e.printStackTrace();
                this.listener.onResult(1, null);
            }
        }
    }
}
