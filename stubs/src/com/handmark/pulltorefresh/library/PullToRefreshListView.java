// Stands in for the pull-to-refresh library's list view: wraps a ListView; reaching its last item
// calls OnLastItemVisibleListener.onLastItemVisible().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	private final ListView list;
	private OnRefreshListener2 refresh;
	private OnLastItemVisibleListener last;
	private int state;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, new ListView(context));
		list = (ListView) view;
		list.setOnScrollListener(this);
	}

	public void setAdapter(ListAdapter adapter) {
		list.setAdapter(adapter);
	}

	public void setOnRefreshListener(OnRefreshListener2 listener) {
		refresh = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		last = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	@Override
	boolean top() {
		return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	void pull() {
		refresh.onPullDownToRefresh();
	}

	// A fling still running reports at its end instead.
	@Override
	void up() {
		if (state != SCROLL_STATE_FLING) {
			end();
		}
	}

	private void end() {
		int n = list.getCount();
		if (n > 0 && list.getLastVisiblePosition() == n - 1) {
			last.onLastItemVisible();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView v, int s) {
		if (s == SCROLL_STATE_IDLE && state == SCROLL_STATE_FLING) {
			end();
		}
		state = s;
	}

	@Override
	public void onScroll(AbsListView v, int first, int count, int total) {
	}
}
