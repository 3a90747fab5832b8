// Stands in for the sliding menu library's SlidingMenu: a side menu laid over the activity's
// content, with its shadow beside it; toggle() shows or hides it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {
	private final FrameLayout menu;
	private final View shadow;
	// Settings the callers pass; the stand-in keeps them but does not slide.
	private int mode, touchModeAbove;
	private boolean i, j;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
		setWeightSum(1);
		menu = new FrameLayout(context);
		addView(menu, new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.8f));
		shadow = new View(context);
		addView(shadow, new LayoutParams((int) (10 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
	}

	public void setMode(int value) {
		mode = value;
	}

	public void setTouchModeAbove(int value) {
		touchModeAbove = value;
	}

	public void j() {
		j = true;
	}

	public void setShadowDrawable(int shadowRes) {
		shadow.setBackgroundResource(shadowRes);
	}

	public void i() {
		i = true;
	}

	public void setFadeDegree(float value) {
		fadeDegree = value;
	}

	// Lays the menu over the activity's content view.
	public void attachToActivity(Activity activity, int style) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		LayoutInflater.from(getContext()).inflate(layoutRes, menu);
	}

	public void toggle() {
		setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
