package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * One HourlyWeatherFragment per saved place, read once when the adapter is built.
 */
public final class SavedPlacesPagerAdapter extends android.support.v4.app.q {
    private Context context;

    private SavedPlacesStore store;
    private ArrayList<Province> places;

    public SavedPlacesPagerAdapter(android.support.v4.app.l fm, Context context) {
        super(fm);
        this.context = context;

        store = new SavedPlacesStore(context);
        // Places saved later are not seen until a new adapter is built.
        places = store.getPlaces();
    }

    @Override
    public Fragment a(int position) {
        return new HourlyWeatherFragment(places.get(position));
    }

    @Override
    public int b() {
        return places.size();
    }
}
