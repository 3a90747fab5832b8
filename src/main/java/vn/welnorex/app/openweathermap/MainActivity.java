/*
 * Main weather screen. It overrides initSlidingMenu to set its layout, run the base setup, then
 * fill a pager with one page per saved place and show the first place's name. It opens
 * TabHostActivity when launched with tab 1. In onResume it sends the user to AddLocationActivity
 * with request code 1 when no place is saved, and onActivityResult rebuilds both pagers when that
 * request returns OK.
 */
package vn.welnorex.app.openweathermap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.newapp.entertech.thoi_tiet.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.CurrentWeather;
import unnamed.FontHelper;
import unnamed.Province;
import unnamed.SavedPlacesStore;
import unnamed.WeatherPagerAdapter;

import vn.welnorex.app.base.BaseActivity;

public class MainActivity extends BaseActivity {
	static ImageView backgroundImage2;
	public static CirclePageIndicator indicator;
	TextView provinceNameText;
	RelativeLayout rootLayout;
	ArrayList locations;
	private ViewPager pager2;
	private SavedPlacesStore locationStore;
	private ImageView optionButton;
	private InterstitialAd interstitial;
	Context activityContext = this;

	/**
	 * Starts a BackgroundLoaderTask with the current weather's icon and weather number, and does
	 * nothing when either the province or its current weather is null. It is synchronized on the
	 * class, so concurrent callers start their tasks one at a time.
	 */
	public static synchronized void fetchWeather(Province province, Context context) {
		if (province == null) {
			return;
		}
		CurrentWeather currentWeather = province.getCurrentWeather();
		if (currentWeather == null) {
			return;
		}
		String weatherIcon = currentWeather.getIcon();
		int weatherNumber = currentWeather.getWeatherNumber();
		BackgroundLoaderTask task = new BackgroundLoaderTask(weatherIcon, weatherNumber, context);
		task.execute();
	}

	/**
	 * Static so a click listener can open the popup for a given activity; item clicks go to
	 * OptionsMenuItemClickListener.
	 */
	static void showOptionsMenu(MainActivity activity, View view) {
		PopupMenu popupMenu = new PopupMenu(activity, view);
		popupMenu.getMenuInflater().inflate(R.menu.actions, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new OptionsMenuItemClickListener(activity));
		popupMenu.show();
	}

	/**
	 * Reads the places from the store again on every call, so it can be rerun after places change;
	 * the public static indicator always refers to the latest instance.
	 */
	private void setupLocationPager() {
		this.locations = this.locationStore.getPlaces();
		this.pager2 = (ViewPager) findViewById(R.id.pager);
		this.pager2.removeAllViews();
		this.pager2.setAdapter(new WeatherPagerAdapter(getSupportFragmentManager(), this.activityContext, this.locations));
		this.indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		this.indicator.setViewPager(this.pager2);
		this.indicator.setOnPageChangeListener(new MainPageChangeListener(this));
		// With no saved places, the name label keeps its previous text.
		if (!this.locations.isEmpty()) {
			Province province = (Province) this.locations.get(0);
			this.provinceNameText.setText(province.getName());
		}

	}

	@Override
	protected final void initSlidingMenu() {
		setContentView(R.layout.activity_main);
		super.initSlidingMenu();
		locationStore = new SavedPlacesStore(activityContext);
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
		provinceNameText = (TextView) findViewById(R.id.tvProvinceName);
		optionButton = (ImageView) findViewById(R.id.imgOption);
		optionButton.setOnClickListener(new MainActivityClickListener(this));
		backgroundImage2 = (ImageView) findViewById(R.id.imgBackground);
		FontHelper.applyFont(provinceNameText, FontHelper.fontBold, activityContext);
		setupLocationPager();
		// A launch intent with tab=1 opens TabHostActivity at once; any other value, or a missing
		// key (which getInt reads as 0), stays on this screen.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			int openTab = extras.getInt("tab");
			if (openTab == 1) {
				Intent it = new Intent(activityContext, TabHostActivity.class);
				startActivity(it);
			}
		}
		/*
		 * Load interstitial
		 */
		this.interstitial = new InterstitialAd(this);
		String AD_ID = this.getResources().getString(R.string.admod_subid);
		this.interstitial.setAdUnitId(AD_ID);

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		interstitial.loadAd(adRequest);

		AdHelper ah = new AdHelper();
		ah.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the add-location request (code 1) returning RESULT_OK refreshes the place pager and
		// the base pager.
		if (resultCode == RESULT_OK && requestCode == 1) {
			setupLocationPager();
			initViewPager();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.interstitial.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This check runs on every resume, so until a place is saved the user is sent to
		// AddLocationActivity each time they return here.
		if (locationStore.getPlaces().isEmpty()) {
			Toast.makeText(activityContext, "Bạn chưa chọn địa điểm nào", 2000).show();
			Intent intent = new Intent(this.activityContext, AddLocationActivity.class);
			startActivityForResult(intent, 1);
		}
	}
}
