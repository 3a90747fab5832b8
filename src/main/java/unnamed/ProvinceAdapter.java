/*
 * Shows each Province of a list as a row holding only its name. getView inflates province_item
 * when no recycled row is supplied and otherwise reuses the row along with the ProvinceViewHolder
 * stored in its tag; the item id is just the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.newapp.entertech.thoi_tiet.R;

import java.util.ArrayList;

public final class ProvinceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList items;

    public ProvinceAdapter(Context mContext, ArrayList items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items must hold Province objects; the row for position 2 shows the name of the third
        // one.
        Province province = (Province) getItem(position);
        View rowView;
        ProvinceViewHolder viewHolder;
        // reuse views
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.province_item, null);
            // configure view holder
            viewHolder = new ProvinceViewHolder(rowView);
        } else {
            rowView = convertView;
            viewHolder = (ProvinceViewHolder) rowView.getTag();
        }

        // The name is written on every bind because a reused row still shows the province it
        // displayed before.
        viewHolder.nameView.setText(province.getName());

        return rowView;
    }
}
