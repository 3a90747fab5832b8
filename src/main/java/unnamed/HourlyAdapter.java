/*
 * Supplies one list row per CurrentWeather in the given list, showing its time, its temperature
 * followed by the degree symbol, and an icon found by name among the app's drawables. getView
 * inflates a new row only when no recycled view is passed in; otherwise it reuses that view and
 * the HourlyViewHolder stored as its tag, so the three child views are looked up once per inflated
 * row rather than on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.newapp.entertech.thoi_tiet.R;

import java.util.ArrayList;

import vn.welnorex.app.base.UnitSymbols;

/**
 * Backs the hourly forecast rows: time, temperature and the weather icon.
 */
public final class HourlyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The list passed to the constructor is kept by reference, and getCount and getView read it on
     * every call.
     */
    private ArrayList<CurrentWeather> items;

    public HourlyAdapter(ArrayList<CurrentWeather> items, Context mContext) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrentWeather weather = items.get(position);
        View rowView;
        HourlyViewHolder viewHolder;
        // reuse views
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.hourly_item, null);
            viewHolder = new HourlyViewHolder(rowView);
        } else {
            rowView = convertView;
            // This tag was set by the HourlyViewHolder constructor when this row was first
            // inflated.
            viewHolder = (HourlyViewHolder) rowView.getTag();
        }

        viewHolder.timeView.setText(weather.getTime());
        viewHolder.temperatureView.setText(weather.getTemperature() + UnitSymbols.degree);
        // Same naming rule as the weather page's icons; a missing drawable yields id 0.
        String iconName = "icon_" + weather.getWeatherNumber() + weather.getIcon();
        // getIdentifier resolves the drawable at run time, so weather number 800 with icon "n"
        // looks up "icon_800n".
        viewHolder.iconView.setImageResource(context.getResources().getIdentifier(iconName, "drawable", context.getPackageName()));

        return rowView;
    }

    /**
     * Looks up the row's three views once and attaches itself as the row's tag in its constructor,
     * which is what the reuse branch of getView reads back.
     */
    private static final class HourlyViewHolder {
        final TextView timeView;
        final TextView temperatureView;
        final ImageView iconView;

        HourlyViewHolder(View v) {
            timeView = (TextView) v.findViewById(R.id.tvHour);
            temperatureView = (TextView) v.findViewById(R.id.tvTemperature);
            iconView = (ImageView) v.findViewById(R.id.imgIcon);

            v.setTag(this);
        }
    }
}
