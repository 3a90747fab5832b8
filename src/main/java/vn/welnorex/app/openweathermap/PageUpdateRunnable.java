package vn.welnorex.app.openweathermap;

import unnamed.Province;

/**
 * Shows one province's details in the owning activity's page view.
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
		MainActivity.showDetails(item, owner.activity.pageView);
	}
}
