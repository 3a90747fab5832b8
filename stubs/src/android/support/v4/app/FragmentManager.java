// Stands in for the support library's fragment manager: wraps the activity's framework one.
package android.support.v4.app;

public class FragmentManager {
	public final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}
}
