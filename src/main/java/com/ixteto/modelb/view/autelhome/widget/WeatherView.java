/*
 * Drives a home-screen weather widget that shows the date, a weather icon with a text label, and a
 * collapsible list of four readings: GPS count, temperature, visibility and wind speed. A click on
 * the status row starts a fetch while the label still shows the "getting" text; once the label has
 * changed, the click expands or collapses the detail panel instead. A fetch reads the last known
 * device location, runs WeatherInfoTask, and on success caches the raw values. It then formats
 * them for the current unit system, rebuilds the four strings and posts the adapter and icon
 * update to the main thread. weatherStrings is shared with setGpsCount, and both fill it in the
 * same order.
 */
package com.ixteto.modelb.view.autelhome.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.autelhome.adapter.WeatherAdapter;
import com.ixteto.modelb.view.autelhome.engine.WeatherItem;
import com.ixteto.modelb.view.autelhome.task.WeatherInfoTask;
import com.ixteto.modelb.view.autelhome.utils.NetStatusUtils;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelb.view.autelhome.utils.WeatherDataHelper;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeatherView extends RelativeLayout {

    private final static String TAG = "WeatherView";

    private RelativeLayout rl_weather_info;
    private IxtetoTextView atvTime;
    private ImageView ivWeatherStatus;
    private View rlWeatherStatus;
    private IxtetoTextView atvWeatherStatus;
    private WeatherInfoTask weatherInfo;
    /**
     * Holds the last value passed to setGpsCount, including zero or negative ones.
     * updateWeatherWithUnit uses it as the first list entry.
     */
    private int gpsCount;

    /**
     * Holds exactly four entries when rebuilt, in this order: GPS count, temperature, visibility,
     * wind speed.
     */
    private final List<String> weatherStrings = new ArrayList<>(4);
    /**
     * Holds degrees Celsius, converted from the task's Kelvin value in onSuccess.
     */
    private double temp;
    private int temp_status;
    private String wind;
    private int wind_status;
    private String mainWeather;
    private String rainStr;
    private int rain_status;
    private int kpi_status;
    /**
     * Holds the task's raw wind speed, which getSpeed treats as metres per second.
     */
    private double mWindSpeed;
    private String speed;
    private int mStatus;
    private String visibility;
    /**
     * Holds visibility in metres, as getDistanceChangeUnit switches to km at 1000.
     */
    private int intVisibility;
    /**
     * Holds the coordinates last found by getLocation or last accepted by updateWeatherInfo. If no
     * new fix is found, the previous pair is reused, and the initial (0,0) is rejected.
     */
    private double latitude;
    private double longitude;
    private WeatherAdapter adapter;
    private ArrayList<WeatherItem> weatherItems;
    private RelativeLayout weatherContainRl;
    private AntiShake antiShake;

    /**
     * Bound to the main looper so results from the weather task can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until a fetch succeeds or fails, and setGpsCount adds it as is.
     */
    private String tempStr;

    public WeatherView(Context context) {
        super(context);
        initView(context);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.layout_weather_view, this);
        rl_weather_info = inflate.findViewById(R.id.rl_weather_info);
        atvTime = inflate.findViewById(R.id.atv_time);
        ivWeatherStatus = inflate.findViewById(R.id.iv_weather_status);
        atvWeatherStatus = inflate.findViewById(R.id.atv_weather_status);
        RecyclerView rvWeatherInfo = inflate.findViewById(R.id.rv_weather_info);
        rlWeatherStatus = inflate.findViewById(R.id.rl_weather_status);
        weatherContainRl = inflate.findViewById(R.id.weather_contain_rl);
        rvWeatherInfo.setLayoutManager(new LinearLayoutManager(context));
        // The string list is still empty here, so the initial items come from no values.
        weatherItems = WeatherDataHelper.getWeatherDatas(weatherStrings);
        IxtetoLog.d(TAG, "weatherItems: " + weatherItems.toString());
        adapter = new WeatherAdapter(weatherItems);
        rvWeatherInfo.setAdapter(adapter);
        antiShake = new AntiShake();
        rlWeatherStatus.setOnClickListener(weatherStatusVisibleListener);
        // Starts collapsed with no background; the click handler always changes these two
        // together.
        rl_weather_info.setVisibility(View.GONE);
        weatherContainRl.setBackgroundResource(0);
    }

    public String getWeatherStatus() {
        return atvWeatherStatus != null ? atvWeatherStatus.getText().toString().trim() : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Puts the scale pivot at the top of the status row so the panel grows and shrinks from
        // there. It is reset on every layout because that top can move.
        rl_weather_info.setPivotY(rlWeatherStatus.getTop());
    }

    private final OnClickListener weatherStatusVisibleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The label keeps the "getting" text until setWeatherResultStatus replaces it after a
            // successful fetch. Until then, clicks retry the fetch rather than toggling the panel.
            if (TextUtils.equals(atvWeatherStatus.getText(), getResources().getString(R.string.home_weather_getting_status))) {
                // 防抖处理
                if (antiShake.check(rlWeatherStatus)) {
                    return;
                }
                // weatherFlag lets a click start only one fetch at a time; it is cleared when a
                // fetch cannot start or fails. A fetch also needs a network connection.
                if (!weatherFlag && NetStatusUtils.getNetWorkStatus()) {
                    weatherFlag = true;
                    updateWeatherInfo();
                }
            } else {
                // isShown is also false when an ancestor is hidden, and in that case the click
                // expands the panel.
                if (rl_weather_info.isShown()) {
                    weatherContainRl.setBackgroundResource(0);
                    ObjectAnimatorUtils.startWeatherViewScaleAnimator(rl_weather_info, false, 200L);
                } else {
                    weatherContainRl.setBackgroundResource(R.mipmap.weather_view_background);
                    ObjectAnimatorUtils.startWeatherViewScaleAnimator(rl_weather_info, true, 200L);
                }
            }
        }
    };
    /**
     * Set by the click handler. It is cleared only when the coordinates are rejected or the task
     * reports failure.
     */
    private boolean weatherFlag;

    public void setSysTime(int day_of_week, int month, int day_of_month) {
        // Compares only the language code, so any Chinese locale takes this branch, not just the
        // simplified one.
        if (TextUtils.equals(Locale.getDefault().getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            String sysTime = TimeHelper.getWeekDay(day_of_week) + ", " + TimeHelper.getMonth(month) + day_of_month + getResources().getString(R.string.time_month_day_unit);
            atvTime.setText(sysTime);
        } else {
            // Picks the English ordinal suffix from the day. For example, 1, 21 and 31 give "st"
            // and 22 gives "nd", while 11, 12 and 13 fall to the default and give "th".
            switch (day_of_month) {
                case 1:
                case 21:
                case 31:
                    String sysTime = TimeHelper.getWeekDay(day_of_week) + ", " + TimeHelper.getMonth(month) + day_of_month + "st";
                    atvTime.setText(sysTime);
                    break;
                case 2:
                case 22:
                    sysTime = TimeHelper.getWeekDay(day_of_week) + ", " + TimeHelper.getMonth(month) + day_of_month + "nd";
                    atvTime.setText(sysTime);
                    break;
                case 3:
                case 23:
                    sysTime = TimeHelper.getWeekDay(day_of_week) + ", " + TimeHelper.getMonth(month) + day_of_month + "rd";
                    atvTime.setText(sysTime);
                    break;
                default:
                    sysTime = TimeHelper.getWeekDay(day_of_week) + ", " + TimeHelper.getMonth(month) + day_of_month + "th";
                    atvTime.setText(sysTime);
                    break;
            }
        }
    }

    public void setGpsCount(int gpsCount) {
        // Only a positive count rebuilds the list, using the latest cached strings, which may
        // still be null before any fetch. For zero or less, the previous items are pushed to the
        // adapter again, but the count is still stored.
        if (gpsCount > 0) {
            weatherStrings.clear();
            weatherStrings.add(gpsCount + "");
            weatherStrings.add(tempStr);
            weatherStrings.add(visibility);
            weatherStrings.add(speed);
            weatherItems = WeatherDataHelper.getWeatherDatas(weatherStrings);
        }
        adapter.setWeatherData(weatherItems);
        this.gpsCount = gpsCount;
    }

    public void updateWeatherInfo() {
        // A failure while reading the location, such as a permission error, is logged and ignored.
        // The fetch then proceeds with whatever coordinates the fields hold.
        try {
            getLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateWeatherInfo(latitude, longitude);
    }

    public void updateWeatherInfo(double latitude, double longitude) {
        // Detaches the previous task's callback so an older result cannot overwrite this one.
        removeCallback();
        // Rejects coordinates out of range and the exact pair (0,0), which is also the fields'
        // default. The placeholders set here are not pushed to the adapter, and clearing
        // weatherFlag lets a later click try again.
        if ((latitude < -90 || latitude > 90) || (longitude < -180 || longitude > 180) || (latitude == 0 && longitude == 0)) {
            wind = "N/A" + TransformUtils.getSpeedUnitStrEn();
            tempStr = "N/A" + TransformUtils.getTemperatureUnit();
            rainStr = "- " + (TransformUtils.isEnUnit() ? TransformUtils.getFahrenheitUnit() : TransformUtils.getCentigradeUnit());
            weatherFlag = false;
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        weatherInfo = new WeatherInfoTask(getContext(), latitude, longitude);
        weatherInfo.addCallback(new WeatherInfoTask.CallBack() {
            @Override
            public void onSuccess(WeatherInfoTask weatherInfo) {
                // Reads the speed from the stored task field rather than the callback argument.
                // Multiplying by 3.6 and then by 5/18 returns it to m/s: 10 m/s becomes 36 and
                // then 10 again before TransformUtils.getSpeed.
                double windSpeed = WeatherView.this.weatherInfo.windSpeed;
                double windSpeedKmph = windSpeed * 3.6;
                // Converts Kelvin to Celsius, so 293.15 becomes 20.0.
                WeatherView.this.temp = Double.valueOf(weatherInfo.temp) - 273.15;
                WeatherView.this.temp_status = weatherInfo.temp_status;
                WeatherView.this.wind = TransformUtils.getSpeed(windSpeedKmph * 5.0 / 18.0) + TransformUtils.getSpeedUnitStrEn() + " " + weatherInfo.windDirection;
                WeatherView.this.wind_status = weatherInfo.wind_status;
                WeatherView.this.rainStr = weatherInfo.rainVolume + " mm";
                WeatherView.this.rain_status = weatherInfo.rain_status;
                WeatherView.this.kpi_status = weatherInfo.kpi_status;
                WeatherView.this.mainWeather = weatherInfo.mainWeather;
                WeatherView.this.intVisibility = weatherInfo.visibility;
                WeatherView.this.mWindSpeed = weatherInfo.windSpeed;
                WeatherView.this.mStatus = weatherInfo.status;
                IxtetoLog.i("WeatherInfoTask", "onSuccess: temp = " + temp + ", temp_status = " + temp_status + ", wind =" + wind +
                        ", wind_status = " + wind_status + ", rainStr = " + rainStr + ", rain_status = " + rain_status +
                        ", kpi_status = " + kpi_status + ", mainWeather = " + mainWeather + ", intVisibility = " + intVisibility +
                        ", mWindSpeed = " + mWindSpeed + ", mStatus = " + mStatus);
                // Formats the cached raw values for display and posts the view update to the main
                // thread.
                updateWeatherWithUnit();
                // Detaching and dropping the finished task makes a later removeCallback a no-op.
                removeCallback();
            }

            @Override
            public void onFail() {
                // Only the cached strings change here. The list on screen is not refreshed until
                // the next rebuild.
                wind = "-" + TransformUtils.getSpeedUnitStrEn();
                tempStr = "- " + (TransformUtils.isEnUnit() ? TransformUtils.getFahrenheitUnit() : TransformUtils.getCentigradeUnit());
                rainStr = "- " + "mm";
                weatherFlag = false;
            }
        });
        // The result arrives through the callback above, and the success path sends its view work
        // through the main-thread handler.
        weatherInfo.execute();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Only enabled providers are listed. GPS is tried first and the network provider
            // second, and both give only their last known fix, not a new one.
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                // Returns only when both fine and coarse permission are missing. In that case the
                // network provider is not tried either.
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(IxtetoConfigManager
                        .instance().getAppContext(), Manifest.permission
                        .ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    IxtetoLog.i("WeatherInfo", "latitude = " + latitude + "  longitude = " + longitude);
                    return;
                }
            }

            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    IxtetoLog.i("WeatherInfo", "latitude = " + latitude + "  longitude = " + longitude);
                    return;
                }
            }
        }
        // Reached when no provider gave a fix or no LocationManager exists, so latitude and
        // longitude keep their previous values.
        IxtetoLog.i("o", "无法获取位置信息");
    }

    public void removeCallback() {
        // updateWeatherInfo calls this before each fetch and after each success, so at most one
        // task has a live callback.
        if (weatherInfo != null) {
            weatherInfo.removeCallBack();
            weatherInfo = null;
        }
    }

    /**
     * 设置天气显示状态
     * @param status
     */
    private void setWeatherResultStatus(String status, int mStatus) {
        // Matches are exact and case-sensitive. Any other value, including null before a
        // successful fetch, shows the cloud icon and text.
        if (TextUtils.equals("Rain", status)) {
            ivWeatherStatus.setImageResource(R.mipmap.weather_result_rain);
            atvWeatherStatus.setText(R.string.weather_info_rain);
        } else if (TextUtils.equals("Clear", status)) {
            ivWeatherStatus.setImageResource(R.mipmap.weather_result_sunny);
            atvWeatherStatus.setText(R.string.weather_info_clear);
        } else {
            ivWeatherStatus.setImageResource(R.mipmap.weather_result_cloud);
            atvWeatherStatus.setText(R.string.weather_info_clouds);
        }
    }

    /**
     * 刷新显示数据条目
     */
    public void updateWeatherWithUnit() {
        // Every string is rebuilt from the cached raw values, so calling this again after a unit
        // change reformats the display without a new fetch.
        if (TransformUtils.isEnUnit()) {
            tempStr = TransformUtils.centigrade2Fahrenheit(temp) + " " + TransformUtils.getFahrenheitUnit();
        } else {
            tempStr = TransformUtils.doubleFormat(temp) + " " + TransformUtils.getCentigradeUnit();
        }
        visibility = getDistanceChangeUnit(intVisibility);
        speed = getSpeed(mWindSpeed);

        weatherStrings.clear();
        weatherStrings.add(gpsCount + "");
        weatherStrings.add(tempStr);
        weatherStrings.add(visibility);
        weatherStrings.add(speed);
        weatherItems = WeatherDataHelper.getWeatherDatas(weatherStrings);
        IxtetoLog.d(TAG, "weatherItems: " + weatherItems.toString());

        // Posted to the main thread because the adapter and the status views may only be changed
        // there.
        handler.post(() -> {
            adapter.setWeatherData(weatherItems);
            setWeatherResultStatus(mainWeather, mStatus);
        });

    }

    /**
     * 获取更新单位后的距离
     * @param visibility
     * @return
     */
    private String getDistanceChangeUnit(double visibility) {
        boolean enUnit = TransformUtils.isEnUnit();
        // Uses 1000 m as the switch between large and small units. In metric, 8500 gives "8.5 km"
        // and 500 gives "500.0 m"; in imperial, the large branch converts metres to miles.
        if (visibility >= 1000) {
            float distance_v = (float) visibility;
            String distanceUnit;
            float distance_ret = distance_v / 1000f;
            if (enUnit) {
                distance_ret = (float) TransformUtils.m2mile(distance_v);
                distanceUnit = "mi";
            } else {
                distanceUnit = "km";
            }
            // The pattern gives one decimal place and at least one integer digit, so 0.25 prints
            // as "0.2" or "0.3" depending on the format's rounding mode.
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");

            return decimalFormat.format(distance_ret) + " " + distanceUnit;

        } else {
            float distance_v = (float) visibility;
            String distanceUnit;
            float distance_ret = (distance_v);
            if (enUnit) {
                // Below 1000 m, imperial output is in feet rather than miles.
                distance_ret = (float) TransformUtils.meter2feet(distance_v, 1);
                distanceUnit = "ft";
            } else {
                distanceUnit = "m";
            }
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            return decimalFormat.format(distance_ret) + " " + distanceUnit;
        }
    }

    /**
     * 更新unit 后的速度
     * @param wind_speed
     * @return
     */
    private String getSpeed(double wind_speed) {
        // Flag 0 selects km/h and flag 2 selects mph. Any other flag, such as 1, shows the raw
        // value in m/s, so 5 prints as "5.0 m/s".
        int flag = TransformUtils.getUnitFlag();
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        switch (flag) {
            case 0:
                return TransformUtils.mps2kmph(wind_speed, 1) + " " + "km/h";
            case 2:
                return TransformUtils.mps2mph(wind_speed, 1) + " " + "mph";
            default:
                return decimalFormat.format(wind_speed) + " " + "m/s";
        }
    }

}
