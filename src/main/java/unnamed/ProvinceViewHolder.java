/*
 * Caches the name view of a province row and tags the row with itself for ProvinceAdapter's reuse.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.newapp.entertech.thoi_tiet.R;

final class ProvinceViewHolder {
    TextView nameView;

    public ProvinceViewHolder(View v) {
        nameView = (TextView) v.findViewById(R.id.tvName);

        v.setTag(this);
    }
}
