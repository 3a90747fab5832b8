package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Holds one weather reading: temperatures in whole degrees, wind in km/h, and an icon that is only
 * "d" or "n".
 */
public final class CurrentWeather {

    private String time, icon;
    private int    temperature, temperatureMin, temperatureMax,
            humidity, windSpeed, weatherNumber;

    public CurrentWeather() {

    }

    /**
     * Parses the "current" XML block; an absent attribute is an empty string, which makes
     * Float.parseFloat throw NumberFormatException.
     */
    public CurrentWeather(final String response) {

        super();

        final Document doc = Jsoup.parse(response);
        // current weather
        this.weatherNumber =
                (int) Float.parseFloat(doc.select("current weather").attr("number"));

        // current wind speed, converted from m/s to km/h
        float f;
        f = Float.parseFloat(doc.select("current wind speed").attr("value"));
        // A zero wind speed skips the conversion, and windSpeed stays 0.
        if (f != 0.0f) {
            // m/s times 3.6 gives km/h, then rounded: 5.5 m/s becomes 19.8, which rounds to 20.
            f = f * 3.6f;
            this.windSpeed = Math.round(f);
        }

        // current humidity
        this.humidity = (int) Float.parseFloat(doc.select("current humidity").attr("value"));

        // current temperature
        this.temperature =
                (int) Float.parseFloat(doc.select("current temperature").attr("value"));

        // current min temperature
        this.temperatureMin =
                (int) Float.parseFloat(doc.select("current temperature").attr("min"));

        // current max temperature
        this.temperatureMax =
                (int) Float.parseFloat(doc.select("current temperature").attr("max"));

        // Update icon
        String icon = doc.select("current weather").attr("icon");
        // Any icon code containing "d" becomes "d"; everything else, including an empty code,
        // becomes "n".
        if (icon.indexOf("d") == -1) {
            icon = "n";
        } else {
            icon = "d";
        }
        this.icon = icon;
    }

    /**
     * @return the time
     */
    public final String getTime() {

        return this.time;
    }

    /**
     * @param time
     *            the time to set
     */
    public final void setTime(final String time) {

        this.time = time;
    }

    /**
     * @param temperatureMin
     *            the temperatureMin to set
     */
    public final void setTemperatureMin(final int temperatureMin) {

        this.temperatureMin = temperatureMin;
    }

    /**
     * @return the icon
     */
    public final String getIcon() {

        return this.icon;
    }

    /**
     * @param icon
     *            the icon to set
     */
    public final void setIcon(final String icon) {

        this.icon = icon;
    }

    /**
     * @param temperatureMax
     *            the temperatureMax to set
     */
    public final void setTemperatureMax(final int temperatureMax) {

        this.temperatureMax = temperatureMax;
    }

    /**
     * @return the temperatureMin
     */
    public final int getTemperatureMin() {

        return this.temperatureMin;
    }

    /**
     * @param temperature
     *            the temperature to set
     */
    public final void setTemperature(final int temperature) {

        this.temperature = temperature;
    }

    /**
     * @return the temperatureMax
     */
    public final int getTemperatureMax() {

        return this.temperatureMax;
    }

    /**
     * @param weatherNumber
     *            the weatherNumber to set
     */
    public final void setWeatherNumber(final int weatherNumber) {

        this.weatherNumber = weatherNumber;
    }

    /**
     * @return the temperature
     */
    public final int getTemperature() {

        return this.temperature;
    }

    /**
     * @return the humidity
     */
    public final int getHumidity() {

        return this.humidity;
    }

    /**
     * @return the windSpeed
     */
    public final int getWindSpeed() {

        return this.windSpeed;
    }

    /**
     * @return the weatherNumber
     */
    public final int getWeatherNumber() {

        return this.weatherNumber;
    }

    @Override
    public final String toString() {

        return "CurrentWeather [time=" + time + ", temperature="
                + temperature + ", temperature_min=" + temperatureMin
                + ", temperature_max=" + temperatureMax + ", humidity="
                + humidity + ", wind_speed=" + windSpeed
                + ", weather_number=" + weatherNumber + ", endOfIcon="
                + icon + "]";
    }

}
