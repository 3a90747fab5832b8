/*
 * Builds one WeatherFragment page per place of a caller-supplied list, passing each its position.
 * getCount and getItem read the caller's list itself, not a copy.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class WeatherPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    private SavedPlacesStore store;
    private ArrayList<Province> places;

    public WeatherPagerAdapter(FragmentManager fm, Context context, ArrayList items) {
        super(fm);
        this.context = context;
        store = new SavedPlacesStore(context);
        places = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the page at position 0 calls MainActivity.fetchWeather when its current weather
        // arrives.
        return new WeatherFragment(places.get(position), position);
    }

    @Override
    public int getCount() {
        return places.size();
    }
}
