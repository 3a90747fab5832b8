/*
 * Shows current weather and a five-day strip for one place inside a pull-to-refresh scroll view
 * with a banner ad. onCreateView binds the views, sets fonts and day labels, then starts two
 * requests: current weather reports to this fragment's onResult, and the daily forecast reports to
 * a DailyForecastListener, which fills the strip and ends the refresh. Pulling down repeats only
 * the forecast request, through PullRefreshListener. After each current-weather result the view
 * scrolls to the bottom, and the fragment at position 0 also hands its place to
 * MainActivity.fetchWeather.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.newapp.entertech.thoi_tiet.R;

import vn.welnorex.app.base.UnitSymbols;
import vn.welnorex.app.openweathermap.MainActivity;

/**
 * Takes its place and position through a constructor and keeps them in the arguments, from which
 * a fragment that the system re-creates takes them.
 */
@SuppressLint("ValidFragment")
public final class WeatherFragment extends Fragment implements ResultListener {

    private TextView temperatureView;
    private TextView statusView;
    private TextView avgTempView;
    private TextView humidityView;
    private TextView windView;
    private ImageView iconView;
    private TextView dayLabel1;
    private TextView dayLabel2;
    private TextView dayLabel3;
    private TextView dayLabel4;
    private TextView dayLabel5;

    /**
     * Package-private because DailyForecastListener writes the forecast temperatures and icons
     * into these fields; they are null until onCreateView runs.
     */
    TextView avgTempView1;
    TextView avgTempView2;
    TextView avgTempView3;
    TextView avgTempView4;
    TextView avgTempView5;

    ImageView dayIcon1;
    ImageView dayIcon2;
    ImageView dayIcon3;
    ImageView dayIcon4;
    ImageView dayIcon5;

    /**
     * Shared with DailyForecastListener, which calls onRefreshComplete on it.
     */
    PullToRefreshScrollView pullRefresh;
    /**
     * The scrollable child of pullRefresh, which ScrollDownRunnable scrolls.
     */
    ScrollView scrollView;

    /**
     * Read by PullRefreshListener for its coordinates; onResult also stores each current-weather
     * result on it.
     */
    Province place;
    private WeatherDatabase statusLookup;

    /**
     * Page index given by WeatherPagerAdapter; 0 marks the page that calls
     * MainActivity.fetchWeather.
     */
    private int position = 0;
    /**
     * Created along with the fragment, so the forecast request in onCreateView and every later
     * pull share one listener.
     */
    ResultListener resultListener = new DailyForecastListener(this);

    /**
     * Used when the system re-creates the fragment; place then stays null until onCreateView
     * restores it and position from the arguments.
     */
    public WeatherFragment() {
    }

    @SuppressLint("ValidFragment")
    public WeatherFragment(Province place, int position) {
        super();

        this.place = place;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putSerializable("place", place);
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (place == null) {
            place = (Province) getArguments().getSerializable("place");
            position = getArguments().getInt("position");
        }
        View view = inflater.inflate(R.layout.fragment_weather, container, false);

        pullRefresh = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        pullRefresh.setOnRefreshListener(new PullRefreshListener(this));

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Set here, before any request starts, because onResult posts a scroll on it.
        scrollView = pullRefresh.getRefreshableView();

        statusLookup = new WeatherDatabase(getActivity());

        temperatureView = (TextView) view.findViewById(R.id.tvTemperature);
        statusView = (TextView) view.findViewById(R.id.tvStatus);
        avgTempView = (TextView) view.findViewById(R.id.tvNhietDoTrungBinh);
        humidityView = (TextView) view.findViewById(R.id.tvDoAm);
        windView = (TextView) view.findViewById(R.id.tvTocDoGio);

        iconView = (ImageView) view.findViewById(R.id.imgIcon);

        dayLabel1 = (TextView) view.findViewById(R.id.tvDay1);
        dayLabel2 = (TextView) view.findViewById(R.id.tvDay2);
        dayLabel3 = (TextView) view.findViewById(R.id.tvDay3);
        dayLabel4 = (TextView) view.findViewById(R.id.tvDay4);
        dayLabel5 = (TextView) view.findViewById(R.id.tvDay5);

        avgTempView1 = (TextView) view.findViewById(R.id.tvNhietDoTrungBinh1);
        avgTempView2 = (TextView) view.findViewById(R.id.tvNhietDoTrungBinh2);
        avgTempView3 = (TextView) view.findViewById(R.id.tvNhietDoTrungBinh3);
        avgTempView4 = (TextView) view.findViewById(R.id.tvNhietDoTrungBinh4);
        avgTempView5 = (TextView) view.findViewById(R.id.tvNhietDoTrungBinh5);

        dayIcon1 = (ImageView) view.findViewById(R.id.imgIcon1);
        dayIcon2 = (ImageView) view.findViewById(R.id.imgIcon2);
        dayIcon3 = (ImageView) view.findViewById(R.id.imgIcon3);
        dayIcon4 = (ImageView) view.findViewById(R.id.imgIcon4);
        dayIcon5 = (ImageView) view.findViewById(R.id.imgIcon5);

        dayLabel1.setText(TimeFormatter.getShortDayName(1));
        dayLabel2.setText(TimeFormatter.getShortDayName(2));
        dayLabel3.setText(TimeFormatter.getShortDayName(3));
        dayLabel4.setText(TimeFormatter.getShortDayName(4));
        dayLabel5.setText(TimeFormatter.getShortDayName(5));

        FontHelper.applyFont(temperatureView, FontHelper.fontBold, getActivity());
        FontHelper.applyFont(statusView, FontHelper.fontBold, getActivity());
        FontHelper.applyFont(humidityView, FontHelper.fontLight, getActivity());
        FontHelper.applyFont(avgTempView, FontHelper.fontLight, getActivity());
        FontHelper.applyFont(windView, FontHelper.fontLight, getActivity());


        FontHelper.applyFont(dayLabel1, FontHelper.fontBold, getActivity());
        FontHelper.applyFont(dayLabel2, FontHelper.fontBold, getActivity());
        FontHelper.applyFont(dayLabel3, FontHelper.fontBold, getActivity());
        FontHelper.applyFont(dayLabel4, FontHelper.fontBold, getActivity());
        FontHelper.applyFont(dayLabel5, FontHelper.fontBold, getActivity());

        FontHelper.applyFont(avgTempView1, FontHelper.fontRegular, getActivity());
        FontHelper.applyFont(avgTempView2, FontHelper.fontRegular, getActivity());
        FontHelper.applyFont(avgTempView3, FontHelper.fontRegular, getActivity());
        FontHelper.applyFont(avgTempView4, FontHelper.fontRegular, getActivity());
        FontHelper.applyFont(avgTempView5, FontHelper.fontRegular, getActivity());

        // Both requests start only after every field above is bound, since their listeners write
        // into those fields.
        WeatherApi.fetchCurrentWeatherWithRetry(place.getLongitude(), place.getLatitude(), getActivity(), this);
        WeatherApi.fetchForecastWithRetry(place.getLongitude(), place.getLatitude(), getActivity(), resultListener);

        return view;
    }

    /**
     * Only status 3 changes anything, and data must then be a CurrentWeather.
     */
    @Override
    public void onResult(int status, Object data) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        switch (status) {

            // 3: weather loaded
            case 3:
                CurrentWeather weather = (CurrentWeather) data;
                // Stored on place before the views are filled, so MainActivity.fetchWeather below
                // receives the place with this weather attached.
                place.setCurrentWeather(weather);

                temperatureView.setText(String.valueOf(weather.getTemperature()));

                // Same min/max layout as the forecast strip: 18 and 26 give "18", the degree
                // symbol, "/26", the symbol.
                avgTempView.setText(new StringBuilder().append(String.valueOf(weather.getTemperatureMin())).append(UnitSymbols.degree)
                        .append("/").append(weather.getTemperatureMax()).append(UnitSymbols.degree)
                        .toString());

                // The numbers are shown as delivered with fixed unit text, so humidity 78 and wind
                // 3.5 show "78 %" and "3.5 km/h".
                humidityView.setText(weather.getHumidity() + " %");
                windView.setText(weather.getWindSpeed() + " km/h");


                // A weather number with no record leaves the status text as it was.
                WeatherRecord weatherRecord = statusLookup.getWeatherById(weather.getWeatherNumber());
                if (weatherRecord != null) {
                    statusView.setText(weatherRecord.getDescription());
                }

                // Same icon naming as the forecast strip, so number 800 and icon "d" look up
                // "icon_800d".
                String iconName = "icon_" + weather.getWeatherNumber() + weather.getIcon();

                int id = getActivity().getResources().getIdentifier(iconName, "drawable", getActivity().getPackageName());
                iconView.setImageResource(id);

                if (position == 0) {
                    MainActivity.fetchWeather(place, getActivity());
                }

                // Posting defers the scroll until after this callback returns, when the new texts
                // are in place.
                scrollView.post(new ScrollDownRunnable(this));
                break;

            default:
                break;
        }
    }
}
