/*
 * Reacts to page selection in the main pager. The province at the selected index becomes the title
 * text and is handed to PageUpdateRunnable to load its weather.
 */
package vn.welnorex.app.openweathermap;

import android.support.v4.view.ViewPager;

import unnamed.Province;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int i, float v, int i2) {}

	@Override
	public final void onPageSelected(int i) {
		// The page index is used directly as a list index, so the pages must stay in the same
		// order as activity.locations.
		Province province = (Province) activity.locations.get(i);
		activity.provinceNameText.setText(province.getName());
		Runnable r = new PageUpdateRunnable(this, province);
		activity.runOnUiThread(r);
	}

	@Override
	public final void onPageScrollStateChanged(int i) {}
}
