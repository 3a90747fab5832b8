/*
 * Static entry points that fill URL templates with coordinates or a page number and start a GET
 * through a fresh HttpClient, each with its own callback; all but the reverse-geocode call report
 * to the caller's ResultListener. Current weather, daily and hourly forecasts are requested as XML
 * text, news and video pages as JSON, and the reverse-geocode reply goes to a LocationCallback.
 * The two WithRetry methods repeat the call when starting it throws.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public final class WeatherApi {
    /**
     * "[lat]" and "[lon]" are replaced with the caller's strings as given, with no formatting or
     * encoding.
     */
    private static String currentWeatherUrl = "http://api.openweathermap.org/data/2.5/weather?lat=[lat]&lon=[lon]&units=metric&mode=xml&APPID=YOUR_OPENWEATHERMAP_APP_ID";
    private static String forecastUrl = "http://api.openweathermap.org/data/2.5/forecast/daily?lat=[lat]&lon=[lon]&mode=xml&units=metric&cnt=7&APPID=YOUR_OPENWEATHERMAP_APP_ID";
    private static String hourlyForecastUrl = "http://api.openweathermap.org/data/2.5/forecast?lat=[lat]&lon=[lon]&mode=xml&units=metric&APPID=YOUR_OPENWEATHERMAP_APP_ID";
    /**
     * This template uses "[lng]" rather than "[lon]".
     */
    private static String geocodeUrl = "http://maps.googleapis.com/maps/api/geocode/xml?latlng=[lat],[lng]&sensor=false";
    private static String newsUrl = "http://app.example/xosoplus/news/getNews?page=";
    private static String videoUrl = "http://app.example/xosoplus/WeatherVideos/getVideo?page=";
    /**
     * Shared by both retry methods to spread their first wait over 2000 to 2999 ms.
     */
    private static final Random random = new Random();

    /**
     * The page number is appended as-is, so page 2 ends the URL in "page=2".
     */
    public static void loadVideoPage(int page, Context context, ResultListener resultListener) {
        HttpClient httpClient = new HttpClient(context);
        VideoListCallback callback = new VideoListCallback(resultListener);
        httpClient.get(videoUrl + page, JSONObject.class, callback);
    }

    public static void fetchLocationName(Location location, Context context) {
        HttpClient httpClient = new HttpClient(context);
        LocationCallback callback = new LocationCallback(location, context);

        // Two decimals under Locale.US keep a dot as separator in any device locale; a latitude of
        // 21.0285 becomes "21.03".
        String latitude = String.format(Locale.US, "%.2f", location.getLatitude());
        String longitude = String.format(Locale.US, "%.2f", location.getLongitude());
        String url = geocodeUrl.replace("[lat]", latitude).replace("[lng]", longitude);

        httpClient.get(url, String.class, callback);
    }

    /**
     * Takes longitude before latitude, as the other coordinate methods do.
     */
    public static void fetchHourlyForecast(String longitude, String latitude, Context context, ResultListener resultListener) {
        HttpClient httpClient = new HttpClient(context);
        ForecastCallback callback = new ForecastCallback(resultListener);
        String url = hourlyForecastUrl.replace("[lat]", latitude).replace("[lon]", longitude);

        httpClient.get(url, String.class, callback);
    }

    public static void loadNewsPage(int page, Context context, ResultListener resultListener) {
        HttpClient httpClient = new HttpClient(context);
        NewsCallback callback = new NewsCallback(resultListener);
        httpClient.get(newsUrl + page, JSONObject.class, callback);
    }


    // up to 5 attempts, doubling the wait after each failure
    public static void fetchForecastWithRetry(String longitude, String latitude, Context context, ResultListener resultListener) {
        HttpClient httpClient = new HttpClient(context);
        DailyForecastCallback callback = new DailyForecastCallback(resultListener);

        String url = forecastUrl.replace("[lat]", latitude).replace("[lon]", longitude);
        long forecastTimeout = 2000 + random.nextInt(1000);
        for (int i = 1; i <= 5; i++) {
            try {
                httpClient.get(url, String.class, callback);
                break;
            } catch (Exception e) {
                if (i == 5) {
                    break;
                }

                try {
                    Thread.sleep(forecastTimeout);
                    forecastTimeout *= 2;
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    // up to 5 attempts, doubling the wait after each failure
    public static void fetchCurrentWeatherWithRetry(String longitude, String latitude, Context context, ResultListener resultListener) {
        HttpClient httpClient = new HttpClient(context);
        CurrentWeatherCallback callback = new CurrentWeatherCallback(resultListener);
        String url = currentWeatherUrl.replace("[lat]", latitude).replace("[lon]", longitude);
        long currentWeatherTimeout = 2000 + random.nextInt(1000);
        for (int i = 1; i <= 5; i++) {
            try {
                httpClient.get(url, String.class, callback);
                break;
            } catch (Exception e) {
                if (i == 5) {
                    break;
                }
                try {
                    Thread.sleep(currentWeatherTimeout);
                    currentWeatherTimeout *= 2;
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
}
