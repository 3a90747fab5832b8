// Stands in for the pull-to-refresh library's last-item listener: a() runs when the list's end shows.
package com.handmark.pulltorefresh.library;

public interface i {
	void a();
}
