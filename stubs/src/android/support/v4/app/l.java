// Stands in for the support library's fragment manager: wraps the activity's framework one.
package android.support.v4.app;

import android.app.FragmentManager;

public class l {
	public final FragmentManager manager;

	l(FragmentManager manager) {
		this.manager = manager;
	}
}
