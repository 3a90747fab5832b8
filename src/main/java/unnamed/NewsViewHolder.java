/*
 * Looks up the thumbnail, date and title views of one news row once and stores itself as the row's
 * tag, where NewsAdapter finds it on reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.newapp.entertech.thoi_tiet.R;

final class NewsViewHolder {
    ImageView thumbnail;
    TextView dateView;
    TextView titleView;

    public NewsViewHolder(View v) {
        thumbnail = (ImageView) v.findViewById(R.id.imgThum);
        dateView = (TextView) v.findViewById(R.id.tvDate);
        titleView = (TextView) v.findViewById(R.id.tvTitle);

        v.setTag(this);
    }

}
