// Stands in for the pull-to-refresh library's list refresh listener: b() runs on a pull down.
package com.handmark.pulltorefresh.library;

public interface f {
	void b();
}
