/*
 * Parses a multi-day forecast response into a list of CurrentWeather objects, one per forecast
 * time element after the first, and reports through the ResultListener: 0 on start, 3 with the
 * list on success, 1 with null on empty input or any parse failure. Each entry carries the day
 * attribute as its time, a day or night icon flag, whole-degree min and max temperatures and a
 * weather number; temperature, humidity and wind speed stay 0.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class DailyForecastCallback extends ApiCallback {

    private final ResultListener listener;

    DailyForecastCallback(final ResultListener listener) {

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
                int temperatureMin = 0;
                int temperatureMax = 0;
                int weatherNumber = 0;
                final Elements elements = doc.select("weatherdata forecast time");
                final List<CurrentWeather> weathers = new ArrayList<CurrentWeather>();
                for (int i = 0; i < elements.size(); i++) {

                    // The first entry is skipped
                    if (i == 0) {
                        // Index 0 is skipped, so a response with a single time element yields an
                        // empty list, which is still reported with code 3.
                        continue;
                    }
                    final Element element = elements.get(i);
                    time = element.attr("day");
                    // first() returns null when an element has no symbol child, and the resulting
                    // NullPointerException ends the whole parse in the catch below; no partial
                    // list is reported.
                    icon = element.select("symbol").first().attr("var");
                    // Collapses the symbol code to a day or night flag: a var such as 01n gives n,
                    // one containing d gives d.
                    if (icon.indexOf("d") == -1) {
                        icon = "n";
                    } else {
                        icon = "d";
                    }

                    // The cast truncates toward zero: a min of 24.7 becomes 24 and -0.5 becomes 0.
                    temperatureMin = (int) Float.parseFloat(element.select("temperature").first().attr("min"));
                    temperatureMax = (int) Float.parseFloat(element.select("temperature").first().attr("max"));
                    weatherNumber = (int) Float.parseFloat(element.select("symbol").first().attr("number"));

                    final CurrentWeather currentWeather = new CurrentWeather();
                    currentWeather.setIcon(icon);
                    currentWeather.setTemperatureMax(temperatureMax);
                    currentWeather.setTemperatureMin(temperatureMin);
                    currentWeather.setWeatherNumber(weatherNumber);
                    currentWeather.setTime(time);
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
