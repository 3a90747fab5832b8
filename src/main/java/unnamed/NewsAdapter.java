/*
 * Binds a list of NewsItem objects to rows showing a thumbnail, title and creation date. getView
 * reuses a recycled row when one is given, taking its NewsViewHolder from the view tag, and
 * otherwise inflates a new row whose holder tags itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.newapp.entertech.thoi_tiet.R;

import java.util.ArrayList;

public final class NewsAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One HttpClient, built from the adapter's context, serves every row.
     */
    private HttpClient client;

    public NewsAdapter(ArrayList items, Context mContext) {
        this.context = mContext;
        this.items = items;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        client = new HttpClient(context);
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

    /**
     * items must hold NewsItem objects; anything else fails the cast.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItem item = (NewsItem) getItem(position);
        View rowView;
        NewsViewHolder viewHolder;
        // reuse views
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.new_item, null);
            // configure view holder
            viewHolder = new NewsViewHolder(rowView);
        } else {
            rowView = convertView;
            viewHolder = (NewsViewHolder) rowView.getTag();
        }


        // A loader is derived on each bind from the shared client and this row, so a reused row is
        // pointed at the current item's thumbnail, requested with cropToFit and cacheResult set.
        HttpClient loader = client.with(rowView);
        RequestOptions options = new RequestOptions();
        options.cropToFit = true;
        options.cacheResult = true;
        loader.load(viewHolder.thumbnail).display(item.getThumbnail(), options);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.dateView.setText(item.getCreated());

        return rowView;
    }
}
