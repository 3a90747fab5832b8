/*
 * Screen for picking a province to save. initViews sets the layout before calling the base
 * initViews, which needs those views, then loads every province from WeatherDatabase into a list.
 * SearchTextWatcher filters that list as the user types, ClearSearchListener empties the search
 * box, and AddLocationItemClickListener handles a tap on a row.
 */
package vn.welnorex.app.openweathermap;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.newapp.entertech.thoi_tiet.R;

import java.util.ArrayList;

import unnamed.ProvinceAdapter;
import unnamed.SavedPlacesStore;
import unnamed.WeatherDatabase;

public class AddLocationActivity extends BaseSubActivity {
	ArrayList locations;
	EditText searchEdit;
	ListView provinceList;
	private WeatherDatabase locationDb;
	ProvinceAdapter adapter;
	SavedPlacesStore locationStore;
	private ImageView searchIcon, deleteIcon;

	@Override
	protected final void initViews() {
		setContentView(R.layout.activity_addlocation);
		super.initViews();
		titleText.setText("Thêm thành phố");
		locationStore = new SavedPlacesStore(context);
		locationDb = new WeatherDatabase(context);
		// locations keeps the full, unfiltered list; the watcher builds a new adapter from it on
		// each change and never shrinks this list.
		locations = locationDb.getAllProvinces();
		adapter = new ProvinceAdapter(context, locations);

		searchIcon = (ImageView) findViewById(R.id.imgSearch);
		deleteIcon = (ImageView) findViewById(R.id.imgDelete);
		provinceList = (ListView) findViewById(R.id.lstProvince);
		provinceList.setAdapter(adapter);
		searchEdit = (EditText) findViewById(R.id.edtSearch);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		deleteIcon.setOnClickListener(new ClearSearchListener(this));
		provinceList.setOnItemClickListener(new AddLocationItemClickListener(this));
	}
}
