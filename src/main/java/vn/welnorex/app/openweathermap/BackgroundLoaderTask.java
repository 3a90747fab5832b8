/*
 * Loads a weather background image off the UI thread and fades it into the main screen's
 * background view. The constructor fixes the part of day, a condition code and a context.
 * doInBackground maps these to an asset path and loads the bitmap. onPostExecute then runs on the
 * UI thread and shows the result. The execute parameters are never read, and when no code range
 * matches nothing is shown.
 */
package vn.welnorex.app.openweathermap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.newapp.entertech.thoi_tiet.R;

import unnamed.AssetBitmaps;

final class BackgroundLoaderTask extends AsyncTask {

	/**
	 * Only "d" selects day images; any other string takes the night branch, and a null value
	 * throws on the equals call.
	 */
	private final String partOfDay;
	private final int weatherConditionCode;
	private final Context context;

	BackgroundLoaderTask(String partOfDay, int weatherConditionCode, Context context) {
		super();
		this.partOfDay = partOfDay;
		this.weatherConditionCode = weatherConditionCode;
		this.context = context;
	}

	// Picks a background image from the condition code, for day ("d") or night.
	@Override
	protected final Object doInBackground(Object... params) {
		// Stays null for codes outside every listed range, such as 250, 400, 599 or 900, and
		// onPostExecute then leaves the current background in place.
		Bitmap bm = null;
		if (partOfDay.equals("d")) {
			// Ranges are inclusive and checked in order. For example, code 802 in the day branch
			// skips the first five ranges and matches 801..803, giving the cloudy day image. Code
			// 800 only reaches its own check at the end.
			if (weatherConditionCode >= 200 && weatherConditionCode<= 232) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_thunder_storm.jpg");
			} else if (weatherConditionCode>= 300 && weatherConditionCode<= 321) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_fog_day.jpg");
			} else if (weatherConditionCode>= 500 && weatherConditionCode<= 555) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_rainy_day.jpg");
			} else if (weatherConditionCode>= 600 && weatherConditionCode<= 621) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_snow_day.jpg");
			} else if (weatherConditionCode>= 700 && weatherConditionCode<= 741) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_fog_day.jpg");
			} else if (weatherConditionCode>= 801 && weatherConditionCode<= 803) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_cloudy_day.jpg");
			} else if (weatherConditionCode == 804) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_overcast.jpg");
			} else if (weatherConditionCode == 800) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_fine_day.jpg");
			}
		} else {
			// Mirrors the day branch range for range, with night images. The thunderstorm and
			// overcast images are shared by both branches.
			if (weatherConditionCode >= 200 && weatherConditionCode <= 232) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_thunder_storm.jpg");
			} else if (weatherConditionCode >= 300 && weatherConditionCode <= 321) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_fog_night.jpg");
			} else if (weatherConditionCode >= 500 && weatherConditionCode <= 555) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_rainy_night.jpg");
			} else if (weatherConditionCode >= 600 && weatherConditionCode <= 621) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_snow_night.jpg");
			} else if (weatherConditionCode >= 700 && weatherConditionCode <= 741) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_fog_night.jpg");
			} else if (weatherConditionCode >= 801 && weatherConditionCode <= 803) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_cloudy_night.jpg");
			} else if (weatherConditionCode == 804) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_overcast.jpg");
			} else if (weatherConditionCode == 800) {
				bm = AssetBitmaps.loadFromAssets(context, "background/bg_fine_night.jpg");
			}
		}
		return bm;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The cast succeeds even when the result is null, because doInBackground returns either a
		// Bitmap or null.
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		if (bitmap != null) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
			// Fixes the fade at one second, replacing whatever duration the fadein resource sets.
			animation.setDuration(1000);
			// backgroundImage2 is a static field of MainActivity, so it must be set before this
			// runs.
			MainActivity.backgroundImage2.startAnimation(animation);
			// Starting the animation and setting the bitmap in the same UI pass makes the new
			// image itself fade in.
			MainActivity.backgroundImage2.setImageBitmap(bitmap);
		}
	}
}
