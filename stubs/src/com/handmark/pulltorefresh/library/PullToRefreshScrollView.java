// Stands in for the pull-to-refresh library's scroll view: a ScrollView that holds the children
// given in layouts.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase {
	private OnRefreshListener listener;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, new ScrollView(context));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public ScrollView getRefreshableView() {
		return (ScrollView) view;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ScrollView) view).addView(child, params);
	}

	@Override
	boolean top() {
		return view.getScrollY() == 0;
	}

	@Override
	void pull() {
		listener.onRefresh(this);
	}
}
