// Stands in for the pull-to-refresh library's refresh listener: a(view) runs on a pull down.
package com.handmark.pulltorefresh.library;

public interface h {
	void a(PullToRefreshBase refreshView);
}
