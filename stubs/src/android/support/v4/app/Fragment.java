// Stands in for the support library's Fragment, on the framework's Fragment: a(..) makes the
// view, c() is the host activity.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
	public View a(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		return a(inflater, container);
	}

	public Activity c() {
		return getActivity();
	}
}
