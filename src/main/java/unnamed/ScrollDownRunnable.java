/*
 * Scrolls a WeatherFragment's scroll view to its bottom; the fragment posts it after showing
 * current weather.
 */
package unnamed;

import android.widget.ScrollView;

final class ScrollDownRunnable implements Runnable {
public void run() {
        fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }

final WeatherFragment fragment;

ScrollDownRunnable(WeatherFragment fragment) {
        this.fragment = fragment;
        }
}
