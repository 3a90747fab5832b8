/*
 * Builds one HourlyWeatherFragment page per saved place. The list is read from SavedPlacesStore
 * once, in the constructor, so places added or removed afterwards change neither the page count
 * nor the order.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class SavedPlacesPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    private SavedPlacesStore store;
    private ArrayList<Province> places;

    public SavedPlacesPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

        store = new SavedPlacesStore(context);
        places = store.getPlaces();
    }

    @Override
    public Fragment getItem(int position) {
        // When "-1" is saved, page 0 is the device's own location.
        return new HourlyWeatherFragment(places.get(position));
    }

    @Override
    public int getCount() {
        return places.size();
    }
}
