// Stands in for the pull-to-refresh library's list view: wraps a ListView; reaching its last item
// calls i.a().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase implements AbsListView.OnScrollListener {
	private final ListView list;
	private f refresh;
	private i last;
	private int state;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, new ListView(context));
		list = (ListView) view;
		list.setOnScrollListener(this);
	}

	public void a(ListAdapter adapter) {
		list.setAdapter(adapter);
	}

	public void a(f listener) {
		refresh = listener;
	}

	public void a(i listener) {
		last = listener;
	}

	public void a(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	@Override
	boolean top() {
		return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	void pull() {
		refresh.b();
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
			last.a();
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
