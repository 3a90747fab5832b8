/*
 * Base for screens with a sliding side menu. onCreate hides the window title, opens a
 * WeatherDatabase and calls initSlidingMenu. initSlidingMenu builds the SlidingMenu, looks up the
 * background and drawer views, wires the drawer button, and ends by calling initViewPager, which
 * fills a pager with a SavedPlacesPagerAdapter. A subclass that overrides initSlidingMenu must set
 * its content view before calling super, because the view lookups search the current layout.
 */
package vn.welnorex.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.newapp.entertech.thoi_tiet.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.SavedPlacesPagerAdapter;
import unnamed.WeatherDatabase;

public class BaseActivity extends FragmentActivity {
	protected Context context = this;
	protected SlidingMenu menu;
	protected WeatherDatabase locationDb;
	protected ImageView backgroundImage,drawerButton;
	protected ViewPager pager;
	protected CirclePageIndicator pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set, so it comes ahead of
		// initSlidingMenu, where subclasses set their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		locationDb = new WeatherDatabase(context);

		initSlidingMenu();
		
	}

	protected void initSlidingMenu() {
		// new SlidingMenu instances
		menu = new SlidingMenu(context);
		menu.setMode(1);
		menu.setTouchModeAbove(0);
		menu.j();
		// set shadow drawable
		menu.setShadowDrawable(R.drawable.shadow);
		menu.i();
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, 1);
		// set the menu layout
		menu.setMenu(R.layout.layout_menu);
		// initialize elements

		// background image
		backgroundImage = (ImageView) findViewById(R.id.imgBackground);

		// Toggle Menu Icon Click
		drawerButton = (ImageView) findViewById(R.id.imgDrawer);
		drawerButton.setOnClickListener(new MenuClickListener(this));

		initViewPager();
	}

	protected final void initViewPager() {
		pager = (ViewPager) findViewById(R.id.mSliddingPager);
		pager.removeAllViews();
		pager.setAdapter(new SavedPlacesPagerAdapter(getSupportFragmentManager(), context));
		pageIndicator = (CirclePageIndicator) findViewById(R.id.mSliddingIndicator);
		pageIndicator.setViewPager(pager);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
