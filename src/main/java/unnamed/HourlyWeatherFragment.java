/*
 * Shows one province's name, the time the view was built and a list of its hourly forecast.
 * onCreateView sets up the views and starts the hourly request with this fragment as listener, and
 * the reply comes back through onResult, which puts the entries into a HourlyAdapter on the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.newapp.entertech.thoi_tiet.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the hourly forecast for one province; the province comes from the constructor and is kept
 * in the arguments, from which a fragment that the system re-creates takes it.
 */
@SuppressLint("ValidFragment")
public final class HourlyWeatherFragment extends Fragment implements ResultListener {
    private TextView provinceNameView;
    private ListView lstCurrentWeatherHourly;
    private TextView tvTime;

    private Province province;

    /**
     * The system re-creates fragments through this no-argument constructor, which leaves province
     * null until onCreateView reads it back from the arguments.
     */
    public HourlyWeatherFragment() {
    }

    @SuppressLint("ValidFragment")
    public HourlyWeatherFragment(Province province) {
        super();

        this.province = province;
        Bundle arguments = new Bundle();
        arguments.putSerializable("province", province);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (province == null) {
            province = (Province) getArguments().getSerializable("province");
        }
        View view = inflater.inflate(R.layout.fragment_sliddingweather, container, false);
        provinceNameView = (TextView) view.findViewById(R.id.tvProvinceName);
        lstCurrentWeatherHourly = (ListView) view.findViewById(R.id.lstCurrentWeatherHourly);
        FontHelper.applyFont(provinceNameView, FontHelper.fontBold, getActivity());
        provinceNameView.setText(province.getName());

        tvTime = (TextView) view.findViewById(R.id.tvTime);
        // The clock is read once, when the view is built, in 24-hour form, so 2:05 pm shows as
        // "14:05".
        tvTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));

        // Longitude comes before latitude in this call; the list is filled later, when onResult
        // receives status 3.
        WeatherApi.fetchHourlyForecast(province.getLongitude(), province.getLatitude(), getActivity(), this);

        return view;
    }

    /**
     * Each status-3 result gets a fresh HourlyAdapter on the delivered list; every other status is
     * ignored, so a failed request leaves the list as it was.
     */
    @Override
    public void onResult(int status, Object data) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        switch (status) {
            // 3: hourly forecast loaded
            case 3:
                ArrayList<CurrentWeather> list = (ArrayList<CurrentWeather>) data;
                lstCurrentWeatherHourly.setAdapter(new HourlyAdapter(list, getActivity()));
                break;
            default:
                break;
        }
    }
}
