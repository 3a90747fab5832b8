/*
 * Helpers that act on screens from the tests: drag sends one touch gesture, text reads a TextView
 * below a view, and pages collects an activity's fragments of one class.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What the tests do to screens as a person would: drag a finger, read a text, find the pages. */
final class Screens {

	static void drag(View view, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// Down at the start point, then a move and an up at the end point, 50 ms apart and
			// sharing one downTime, so the view sees them as a single gesture.
			MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], i == 0 ? x0 : x1, i == 0 ? y0 : y1, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static <T extends Fragment> List<T> pages(Activity activity, Class<T> type) {
		List<T> pages = new ArrayList<T>();
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				pages.add(type.cast(fragment));
			}
		}
		return pages;
	}
}
