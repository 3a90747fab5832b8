/*
 * Screen for managing saved places. It sets the result to OK at the start, so the caller sees OK
 * on exit unless something changes it later, and it creates a GPSTracker. The switch shows on or
 * off depending on whether the store already contains a Province after resetId. The saved-list
 * adapter is rebuilt in onResume, so places added in AddLocationActivity appear on return.
 */
package vn.welnorex.app.openweathermap;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.newapp.entertech.thoi_tiet.R;

import unnamed.Province;
import unnamed.ProvinceAdapter;
import unnamed.SavedPlacesStore;

import vn.welnorex.app.gps.GPSTracker;

public class EditLocationActivity extends BaseSubActivity {
	ImageView switchButton;
	private ListView savedList;
	private LinearLayout addProvinceLayout;
	GPSTracker gpsTracker;
	SavedPlacesStore locationStore;
	
	

	@Override
	protected final void initViews() {
		setContentView(R.layout.activity_editlocation);
		super.initViews();
		titleText.setText("Sửa địa điểm");
		setResult(RESULT_OK);
		this.locationStore=new SavedPlacesStore(context);
		this.gpsTracker=new GPSTracker(this);
		switchButton = (ImageView) findViewById(R.id.imgSwich);
		savedList = (ListView) findViewById(R.id.lstProvince);
		addProvinceLayout = (LinearLayout) findViewById(R.id.linearLayoutAddProvince);
		addProvinceLayout.setOnClickListener(new OpenAddLocationListener(this));
		Province province = new Province();
		// The store lookup uses this id-reset Province, so the switch shows whether that entry was
		// saved when the screen opened.
		province.resetId();
		
		if (this.locationStore.contains(province)) {
			switchButton.setImageResource(R.drawable.switch_on);

		} else  {
			switchButton.setImageResource(R.drawable.switch_off);
		}
		switchButton.setOnClickListener(new SwitchToggleClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		savedList.setAdapter(new ProvinceAdapter(context, locationStore.getPlaces()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gpsTracker.stopUpdates();
	}

	
}
