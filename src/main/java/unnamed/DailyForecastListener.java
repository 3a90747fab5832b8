/*
 * Fills the five-day strip of a WeatherFragment when a daily forecast result arrives. The fragment
 * creates one instance as its resultListener and hands it to the forecast request, both on first
 * load and on pull-to-refresh, so onResult writes straight into the fragment's package-private
 * views. Status 3 fills the texts and icons and ends the pull-to-refresh animation, status 1 only
 * ends the animation, and any other status changes nothing.
 */
package unnamed;

import java.util.ArrayList;

import vn.welnorex.app.base.UnitSymbols;

final class DailyForecastListener implements ResultListener {
    /**
     * The fragment whose avgTempView1..5, dayIcon1..5 and pullRefresh this listener writes; those
     * fields are set only once its onCreateView has run.
     */
    final WeatherFragment fragment;

    DailyForecastListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For status 3, data must be a list of CurrentWeather with at least five entries: entry 0 goes
     * to the first column and entry 4 to the fifth, and a shorter list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onResult(int status, Object data) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (status) {
            // 3: forecast loaded
            case 3: {
                // Ending the refresh indicator first means it is ended even if filling the columns
                // below throws.
                fragment.pullRefresh.onRefreshComplete();

                ArrayList<CurrentWeather> list = (ArrayList<CurrentWeather>) data;

                CurrentWeather day1 = list.get(0);
                // Each column reads minimum, degree symbol, slash, maximum, degree symbol, so a
                // minimum of 24 and a maximum of 31 give "24", UnitSymbols.degree, "/31",
                // UnitSymbols.degree.
                fragment.avgTempView1.setText(new StringBuilder().append(String.valueOf(day1.getTemperatureMin())).append(UnitSymbols.degree)
                        .append("/").append(day1.getTemperatureMax()).append(UnitSymbols.degree)
                        .toString());
                // The drawable name joins "icon_", the weather number and the icon value, so
                // number 500 and icon "d" look up "icon_500d"; getIdentifier returns 0 when no
                // drawable has that name.
                String iconName3 = "icon_" + day1.getWeatherNumber() + day1.getIcon();
                int id3 = fragment.getActivity().getResources().getIdentifier(iconName3, "drawable", fragment.getActivity().getPackageName());
                fragment.dayIcon1.setImageResource(id3);

                CurrentWeather day2 = list.get(1);
                fragment.avgTempView2.setText(new StringBuilder().append(String.valueOf(day2.getTemperatureMin())).append(UnitSymbols.degree)
                        .append("/").append(day2.getTemperatureMax()).append(UnitSymbols.degree)
                        .toString());
                String iconName = "icon_" + day2.getWeatherNumber() + day2.getIcon();
                int id = fragment.getActivity().getResources().getIdentifier(iconName, "drawable", fragment.getActivity().getPackageName());
                fragment.dayIcon2.setImageResource(id);

                CurrentWeather day3 = list.get(2);
                fragment.avgTempView3.setText(new StringBuilder().append(String.valueOf(day3.getTemperatureMin())).append(UnitSymbols.degree)
                        .append("/").append(day3.getTemperatureMax()).append(UnitSymbols.degree)
                        .toString());
                String iconName0 = "icon_" + day3.getWeatherNumber() + day3.getIcon();
                int id0 = fragment.getActivity().getResources().getIdentifier(iconName0, "drawable", fragment.getActivity().getPackageName());
                fragment.dayIcon3.setImageResource(id0);

                CurrentWeather day4 = list.get(3);
                fragment.avgTempView4.setText(new StringBuilder().append(String.valueOf(day4.getTemperatureMin())).append(UnitSymbols.degree)
                        .append("/").append(day4.getTemperatureMax()).append(UnitSymbols.degree)
                        .toString());
                String iconName1 = "icon_" + day4.getWeatherNumber() + day4.getIcon();
                int id1 = fragment.getActivity().getResources().getIdentifier(iconName1, "drawable", fragment.getActivity().getPackageName());
                fragment.dayIcon4.setImageResource(id1);

                CurrentWeather day5 = list.get(4);
                fragment.avgTempView5.setText(new StringBuilder().append(String.valueOf(day5.getTemperatureMin())).append(UnitSymbols.degree)
                        .append("/").append(day5.getTemperatureMax()).append(UnitSymbols.degree)
                        .toString());
                String iconName2 = "icon_" + day5.getWeatherNumber() + day5.getIcon();
                int id2 = fragment.getActivity().getResources().getIdentifier(iconName2, "drawable", fragment.getActivity().getPackageName());
                fragment.dayIcon5.setImageResource(id2);
                break;
            }

            // 1: request failed
            case 1:
                // On failure the columns keep whatever values they showed before.
                fragment.pullRefresh.onRefreshComplete();
                break;

            default:
                break;
        }
    }
}
