/*
 * Parses a forecast response into a list of CurrentWeather objects, one per forecast time element
 * with none skipped, and reports through the ResultListener with 0 on start, 3 with the list on
 * success and 1 with null on empty input or any failure. Each entry gets a local HH:mm time
 * derived from its from attribute, a day or night icon flag, whole-degree current, min and max
 * temperatures and a weather number.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class ForecastCallback extends ApiCallback {

    private final ResultListener listener;

    ForecastCallback(final ResultListener listener) {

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

            listener.onResult(1, null);
        } else {
            try {
                final Document doc = Jsoup.parse(response);
                String time = "";
                String icon = "";
                int temperature = 0;
                int temperatureMin = 0;
                int temperatureMax = 0;
                int weatherNumber = 0;
                final Elements elements = doc.select("weatherdata forecast time");
                final List<CurrentWeather> weathers = new ArrayList<CurrentWeather>();
                for (int i = 0; i < elements.size(); i++) {

                    final Element element = elements.get(i);
                    time = element.attr("from");
                    // Keeps the clock part after T, for example 06:00:00; a value without T throws
                    // ArrayIndexOutOfBoundsException, which the catch turns into code 1 for the
                    // whole response.
                    time = time.split("T")[1];
                    // Shifts the UTC clock time to GMT+7, so 06:00:00 becomes 13:00; if it cannot
                    // be parsed the result is an empty string and the entry is still added.
                    time = TimeFormatter.convertToLocalTime(time);
                    icon = element.select("symbol").first().attr("var");
                    if (icon.indexOf("d") == -1) {
                        icon = "n";
                    } else {
                        icon = "d";
                    }

                    // Truncating cast, so 29.9 becomes 29; a missing temperature child makes
                    // first() return null and fails the whole parse.
                    temperature = (int) Float.parseFloat(element.select("temperature").first().attr("value"));
                    temperatureMin = (int) Float.parseFloat(element.select("temperature").first().attr("min"));
                    temperatureMax = (int) Float.parseFloat(element.select("temperature").first().attr("max"));
                    weatherNumber = (int) Float.parseFloat(element.select("symbol").first().attr("number"));

                    final CurrentWeather currentWeather = new CurrentWeather();
                    currentWeather.setIcon(icon);
                    currentWeather.setTemperatureMax(temperatureMax);
                    currentWeather.setTemperatureMin(temperatureMin);
                    currentWeather.setWeatherNumber(weatherNumber);
                    currentWeather.setTime(time);
                    currentWeather.setTemperature(temperature);
                    weathers.add(currentWeather);
                }

                listener.onResult(3, weathers);
            } catch (Exception e) {

                e.printStackTrace();
                listener.onResult(1, null);
            }
        }
    }
}
