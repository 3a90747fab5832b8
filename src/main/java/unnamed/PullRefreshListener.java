/*
 * On a pull-to-refresh gesture, requests the daily forecast again for the fragment's place and
 * routes the reply to the fragment's resultListener, which ends the refresh. Current weather is
 * not requested again here.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final WeatherFragment fragment;

    PullRefreshListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        WeatherApi.fetchForecastWithRetry(fragment.place.getLongitude(), fragment.place.getLatitude(), fragment.getActivity(), fragment.resultListener);
    }
}
