/*
 * Runs each WeatherApi fetch end to end: current weather, daily and hourly forecasts, news and
 * video pages, and reverse geocoding. It then passes hand-written XML or JSON answers straight to
 * each callback's onResponse to pin down the parsing rules. A single ResultListener appends every
 * result code to states and keeps the last result object. awaitResult blocks until code 1 or 3
 * arrives; the tests read 0 as the start, 3 as success and 1 as failure. states is cleared before
 * the listener is reused for another fetch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.welnorex.app.openweathermap.StartApp;
import vn.welnorex.app.openweathermap.WithStandIn;

/** The parsers of every fetched answer, through HttpClient and the stand-in services. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest extends WithStandIn {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> states = new ArrayList<Integer>();
    private Object result;
    /**
     * Codes are appended rather than overwritten, so a test can check the whole sequence, such as
     * [0, 3] for a start followed by a success.
     */
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onResult(int resultCode, Object object) {
            states.add(resultCode);
            result = object;
        }
    };

    private void awaitResult() throws InterruptedException {
        // Waits for either end code. Clearing states beforehand stops a previous fetch's 3 from
        // ending the wait early.
        StartApp.await(() -> states.contains(1) || states.contains(3));
    }

    @Test
    public void currentWeather() throws Exception {
        WeatherApi.fetchCurrentWeatherWithRetry("105.85", "21.03", context, listener);
        awaitResult();
        // A single 0 before the 3 shows the listener heard one start and one result.
        assertEquals(Arrays.asList(0, 3), states);
        CurrentWeather hanoi = (CurrentWeather) result;
        assertTrue(hanoi.getTemperatureMin() <= hanoi.getTemperature() && hanoi.getTemperature() <= hanoi.getTemperatureMax());
        assertTrue(hanoi.getIcon().equals("d") || hanoi.getIcon().equals("n"));
        states.clear();
        WeatherApi.fetchCurrentWeatherWithRetry("106.63", "10.82", context, listener);
        awaitResult();
        // Two sets of coordinates must give different parsed weather.
        assertFalse(hanoi.toString().equals(result.toString()));

        // m/s to km/h, rounded; values truncated; an icon without "d" is night
        CurrentWeatherCallback callback = new CurrentWeatherCallback(listener);
        // Speed 5.5 m/s times 3.6 is 19.8, which rounds to 20. Temperature 21.9 truncates to 21,
        // and min -0.7 truncates toward zero to 0. Icon "10n" has no "d", so it is night.
        callback.onResponse("u", "<current><temperature value=\"21.9\" min=\"-0.7\" max=\"30\"/><humidity value=\"80\"/>"
                + "<wind><speed value=\"5.5\"/></wind><weather number=\"500\" icon=\"10n\"/></current>", null);
        CurrentWeather parsed = (CurrentWeather) result;
        assertEquals(20, parsed.getWindSpeed());
        assertEquals(21, parsed.getTemperature());
        assertEquals(0, parsed.getTemperatureMin());
        assertEquals("n", parsed.getIcon());
        assertEquals(500, parsed.getWeatherNumber());
        // An answer without a temperature element ends in code 1. states was not cleared, so only
        // the last entry is checked.
        callback.onResponse("u", "<current><weather number=\"500\"/></current>", null);
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
        // a request the service can't read answers an error status
        states.clear();
        // A longitude that is not a number gets an error status from the service and is reported
        // as 1.
        WeatherApi.fetchCurrentWeatherWithRetry("east", "21.03", context, listener);
        awaitResult();
        assertEquals(Arrays.asList(0, 1), states);
    }

    @Test
    public void dailyForecastSkipsToday() throws Exception {
        WeatherApi.fetchForecastWithRetry("105.85", "21.03", context, listener);
        awaitResult();
        List<CurrentWeather> days = (List<CurrentWeather>) result;
        assertEquals(6, days.size());
        // Consecutive entries are one calendar day apart, read as ISO dates.
        assertEquals(java.time.LocalDate.parse(days.get(0).getTime()).plusDays(1).toString(), days.get(1).getTime());
        assertTrue(days.get(0).getTemperatureMin() <= days.get(0).getTemperatureMax());

        // Day attributes that are not dates make the whole parse fail with 1 rather than return a
        // partial list.
        new DailyForecastCallback(listener).onResponse("u", "<weatherdata><forecast><time day=\"a\"/><time day=\"b\"/></forecast></weatherdata>", null);
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
    }

    @Test
    public void hourlyForecastInLocalTime() throws Exception {
        WeatherApi.fetchHourlyForecast("105.85", "21.03", context, listener);
        awaitResult();
        assertEquals(Arrays.asList(0, 3), states);
        List<CurrentWeather> hours = (List<CurrentWeather>) result;
        assertEquals(8, hours.size());
        assertTrue(hours.get(0).getTime().matches("\\d\\d:00"));

        ForecastCallback callback = new ForecastCallback(listener);
        // The from time 18:00 in UTC plus 7 hours gives 01:00. var "01n" gives night, and 24.6
        // truncates to 24.
        callback.onResponse("u", "<weatherdata><forecast><time from=\"2000-01-01T18:00:00\"><symbol number=\"800\" var=\"01n\"/>"
                + "<temperature value=\"24.6\" min=\"23\" max=\"25\"/></time></forecast></weatherdata>", null);
        CurrentWeather hour = ((List<CurrentWeather>) result).get(0);
        assertEquals("01:00", hour.getTime());
        assertEquals("n", hour.getIcon());
        assertEquals(24, hour.getTemperature());
        // A time element with no symbol or temperature makes the parse fail.
        callback.onResponse("u", "<weatherdata><forecast><time from=\"2000-01-01T18:00:00\"/></forecast></weatherdata>", null);
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
    }

    @Test
    public void newsAndVideoPages() throws Exception {
        WeatherApi.loadNewsPage(1, context, listener);
        awaitResult();
        List<NewsItem> news = (List<NewsItem>) result;
        assertEquals(10, news.size());
        assertEquals("Hà Nội nắng nóng gay gắt, nhiệt độ lên tới 38 độ C", news.get(0).getTitle());
        assertEquals("http://app.example/xosoplus/thumb/news/1.png", news.get(0).getThumbnail());
        states.clear();
        WeatherApi.loadVideoPage(3, context, listener);
        awaitResult();
        List<WeatherVideo> videos = (List<WeatherVideo>) result;
        assertEquals(5, videos.size());
        assertEquals("http://app.example/xosoplus/videos/21.mp4", videos.get(0).getUrl());
        states.clear();
        WeatherApi.loadVideoPage(4, context, listener);
        awaitResult();
        // An empty page still ends in success with an empty list, unlike a page that lacks its
        // array.
        assertEquals(Arrays.asList(0, 3), states);
        assertTrue(((List) result).isEmpty());

        // a page without its array, or with a bad entry, is a failure, never a part list
        new NewsCallback(listener).onResponse("u", new JSONObject("{\"Video\":[]}"), null);
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
        new VideoListCallback(listener).onResponse("u", new JSONObject("{\"WeatherVideo\":[{\"id\":\"x\"}]}"), null);
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
        // Null is what HttpClient delivers when the request or the parse failed.
        new NewsCallback(listener).onResponse("u", null, null);
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
    }

    @Test
    public void geocodedNameIsSavedAsTheCurrentLocation() throws Exception {
        Location location = new Location("network");
        location.setLatitude(16.05);
        location.setLongitude(108.2);
        // fetchLocationName takes no listener, so the test polls the saved places until the result
        // appears.
        WeatherApi.fetchLocationName(location, context);
        SavedPlacesStore store = new SavedPlacesStore(context);
        StartApp.await(() -> !store.getPlaces().isEmpty());
        Province current = (Province) store.getPlaces().get(0);
        // Id -1 marks the current location, which is listed first.
        assertEquals(-1, current.getId());
        // The failure message shows the name that was actually saved.
        assertTrue(current.getName(), current.getName().matches("Quận \\d+ - Đà Nẵng"));
        assertEquals("16.05", current.getLatitude());

        // three parts or fewer keep what there is
        PrefsHelper.saveString(context, "your_location", "");
        // With only two comma-separated parts, the name becomes the first part, "Huế".
        new LocationCallback(location, context).onResponse("u",
                "<GeocodeResponse><result><formatted_address>Huế, Việt Nam</formatted_address></result></GeocodeResponse>", null);
        assertEquals("Huế", Province.loadSavedLocation(context).getName());
        // no result for the coordinates: nothing is saved, and nothing is thrown
        new LocationCallback(location, context).onResponse("u", "<GeocodeResponse><status>ZERO_RESULTS</status></GeocodeResponse>", null);
        assertEquals("Huế", Province.loadSavedLocation(context).getName());
    }
}
