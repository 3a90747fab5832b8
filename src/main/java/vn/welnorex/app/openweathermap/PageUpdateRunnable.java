package vn.welnorex.app.openweathermap;

import unnamed.Province;

/**
 * Loads the background for one province's weather in the owning activity.
 */
final class PageUpdateRunnable implements Runnable {
	private final Province item;
	final MainPageChangeListener owner;

	PageUpdateRunnable(MainPageChangeListener owner, Province location) {
		super();
		this.owner = owner;
		this.item = location;
	}

	@Override
	public final void run() {
		MainActivity.fetchWeather(item, owner.activity.activityContext);
	}
}
