// Stands in for the pull-to-refresh library's base view: a drag down while the inner view is at
// its top starts a refresh, which lasts until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase extends FrameLayout {
	// A pull down runs onRefresh(view).
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	// A list's refresh listener: a pull down runs onPullDownToRefresh().
	public interface OnRefreshListener2 {
		void onPullDownToRefresh();
	}

	// Runs when the list's last item shows.
	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	final View view;
	private final int slop;
	private boolean refreshing, pulling;
	private float x0, y0;

	PullToRefreshBase(Context context, AttributeSet attrs, View view) {
		super(context, attrs);
		this.view = view;
		super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	abstract boolean top();

	abstract void pull();

	// An upward drag has ended.
	void up() {
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		float dy = e.getY() - y0;
		if (action == MotionEvent.ACTION_DOWN) {
			x0 = e.getX();
			y0 = e.getY();
			pulling = false;
		} else if (action == MotionEvent.ACTION_MOVE && !refreshing && dy > slop && dy > Math.abs(e.getX() - x0) && top()) {
			pulling = true;
		}
		boolean handled = super.dispatchTouchEvent(e);
		if (action == MotionEvent.ACTION_UP) {
			if (pulling) {
				refreshing = true;
				pull();
			} else if (dy < -slop) {
				up();
			}
		}
		return handled;
	}

	// A pull takes the rest of the gesture from the inner view.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return true;
	}
}
