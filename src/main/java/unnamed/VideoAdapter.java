/*
 * Binds a list of WeatherVideo objects to rows with a thumbnail, title and creation date. Rows
 * passed back for reuse keep their VideoViewHolder in the view tag; new rows are inflated from
 * video_item, and the holder constructor attaches itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.newapp.entertech.thoi_tiet.R;

import java.util.ArrayList;

public final class VideoAdapter extends BaseAdapter {
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Shared by all rows; each bind derives a per-row loader from it.
     */
    private HttpClient client;

    public VideoAdapter(ArrayList items, Context mContext) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items must hold WeatherVideo objects, as VideoListCallback delivers them.
        WeatherVideo video = (WeatherVideo) getItem(position);
        View rowView;
        VideoViewHolder viewHolder;
        // reuse views
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.video_item, null);
            // configure view holder
            viewHolder = new VideoViewHolder(rowView);
        } else {
            rowView = convertView;
            viewHolder = (VideoViewHolder) rowView.getTag();
        }


        // The thumbnail is requested on every bind, so a reused row is pointed at the current
        // video's image; the cropToFit and cacheResult flags travel with each request.
        HttpClient loader = client.with(rowView);
        RequestOptions options = new RequestOptions();
        options.cropToFit = true;
        options.cacheResult = true;
        loader.load(viewHolder.thumbnail).display(video.getThumbnail(), options);

        viewHolder.titleView.setText(video.getTitle());
        viewHolder.dateView.setText(video.getCreated());

        return rowView;
    }
}
