// Stands in for the support library's FragmentActivity: an Activity whose d() wraps the
// framework's own FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	private l fragments;

	public l d() {
		if (fragments == null) {
			fragments = new l(getFragmentManager());
		}
		return fragments;
	}
}
