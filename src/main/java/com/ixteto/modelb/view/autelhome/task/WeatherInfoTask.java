/*
 * Collects weather conditions for one latitude and longitude and grades them against user-set
 * thresholds into warning levels 0, 1 and 2. doInBackground enqueues an asynchronous
 * current-weather request, and that request's response then requests a forecast and caches its
 * 3-hour entries. Meanwhile doInBackground reads a forecast text file synchronously to get the KPI
 * value. Each path fills the public fields, raises the shared status through raiseStatus and calls
 * CallBack.onSuccess, so a listener can be notified more than once per run. If the current-weather
 * request fails, the cached entry for the present 3-hour slot is used instead, but only when it
 * was stored for a nearby location.
 */
package com.ixteto.modelb.view.autelhome.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherInfoTask extends AsyncTask<Void, Integer, Boolean> {
    private static final String TAG = "WeatherInfoTask";

    private CallBack callBack;


    /**
     * Largest difference, in degrees of latitude or longitude, at which cached weather still
     * counts as the same location.
     */
    private static final double MIN_INTERNAL = 0.1;
    private double lon;
    private double lat;
    /**
     * Preferences file that caches weather JSON under time-slot keys, together with the location
     * it was fetched for.
     */
    private static final String preFileName = "weatherCache";
    /**
     * Setting the system property replaces the default host. The segments "weather" and "forecast"
     * are appended to this base.
     */
    private final String baseUrl = System.getProperty("ixteto.server.url", "http://api.openweathermap.org") + "/data/2.5/";
    private Context ctx = null;
    private SharedPreferences sp;
    private String suffixUrl = null;
    private static final String APPID = "YOUR_OPENWEATHERMAP_APPID";

    private static final int CURRENT_WEATHER_INFO = 0;
    private static final int FORECAST_WEATHER_INFO = 1;

    // Temp Humidity
    private String humidity;
    // Temp
    public String temp;
    /**
     * Second field of the KPI row for the current 3-hour window. It stays 0 if the file cannot be
     * read or parsed.
     */
    private int kpi;
    // Sunrise Sunset
    private String sunrise;
    private String sunset;

    public String mainWeather;
    public String windDirection;
    public String rainVolume;
    public double windSpeed;
    public int visibility;

    /**
     * Compass labels from resources, indexed 0 to 15 by deg2WindDirection.
     */
    private String[] directions;

    public int status; //0 is normal, 1 wanning1, 2 wanning 2

    /**
     * Per-source levels. Each one is passed to raiseStatus, which keeps only the highest in
     * status.
     */
    public int kpi_status;
    public int temp_status;
    public int wind_status;
    public int rain_status;

    /**
     * Thresholds loaded by initData, with types that later casts rely on: Integer KPI limits at 0
     * and 1, Float wind limits at 2 and 3, Float temperature limits at 4 and 5, and a Boolean at 6
     * that marks the stored limits as mph and Fahrenheit.
     */
    private Object[] settingData;

    /**
     * Everything the background work needs is prepared here, so addCallback should be called
     * before execute for results to reach a listener.
     */
    public WeatherInfoTask(Context ct, double lat, double lon) {
        ctx = IxtetoConfigManager.instance().getAppContext();
        this.lon = lon;
        this.lat = lat;
        IxtetoLog.i(TAG, "lon = " + lon + "  lat = " + lat);

        suffixUrl = "?lat=" + lat + "&lon=" + lon + "&APPID=" + APPID;
        sp = ctx.getSharedPreferences(preFileName, Context.MODE_PRIVATE);
        directions = ctx.getResources().getStringArray(R.array.directions);

        initData();
    }

    /**
     * onPreExecute    该方法会在后台任务开始执行之间调用，在主线程中执行
     * doInBackground  这个方法会在后台任务开始执行之间调用，用于进行异步耗时操作(onPreExecute完成后立即调用)
     * onProgressUpdate    主要是更新进度，这个方法在主线程中执行
     * onPostExecute       在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        IxtetoLog.i(TAG, "-------doInBackground Get weatherInfo ");
        fetchNetWeatherInfo();
        getKPI();
        return null;
    }

    @Override
    protected void onPostExecute(Boolean isSuccessful) {
        super.onPostExecute(isSuccessful);

    }

    /**
     * 初始化参数,限制
     */
    private void initData() {
        status = 0;
        temp_status = 0;
        wind_status = 0;
        kpi_status = 0;
        rain_status = 0;
        // data[0] - 4
        // data[1] - 7
        // data[2] - 5
        // data[3] - 10
        // data[4] - 5
        // data[5] - 45
        settingData = new Object[7];
        SharedPreferences sp = ctx.getSharedPreferences("Environment Setting", Context.MODE_PRIVATE);
        settingData[0] = sp.getInt("Kpi Min Value", 4);
        settingData[1] = sp.getInt("Kpi Max Value", 7);
        settingData[2] = sp.getFloat("Wind Min Value", 5);
        settingData[3] = sp.getFloat("Wind Max Value", 10);
        settingData[4] = sp.getFloat("Temp Min Value", 5);
        settingData[5] = sp.getFloat("Temp Max Value", 45);
        settingData[6] = sp.getBoolean("isEn", false);
        // When the flag is set, wind limits are converted from mph to m/s and temperature limits
        // from Fahrenheit to Celsius. The results are boxed back as Float so the casts elsewhere
        // stay valid.
        if ((boolean) settingData[6]) {
            settingData[2] = (float) TransformUtils.mph2mps(((Number) settingData[2]).doubleValue(), 1);
            settingData[3] = (float) TransformUtils.mph2mps(((Number) settingData[3]).doubleValue(), 1);
            settingData[4] = (float) TransformUtils.fahrenheit2Centigrade(((Number) settingData[4]).doubleValue());
            settingData[5] = (float) TransformUtils.fahrenheit2Centigrade(((Number) settingData[5]).doubleValue());
        }
    }

    /**
     * Synchronized because the KPI path and the OkHttp callbacks can raise status from different
     * threads. Taking the maximum means a level never drops: status 2 followed by raiseStatus(1)
     * stays 2.
     */
    private synchronized void raiseStatus(int level) {
        status = Math.max(level, status);
    }

    private void getKPI() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH");
        SimpleTimeZone stz = new SimpleTimeZone(SimpleTimeZone.UTC_TIME, "UTC");
        dateFormat.setTimeZone(stz);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        // The file is chosen from yesterday's UTC date. In "yyyyMMddHH", characters 4 to 8 give
        // MMdd for the file name and characters 8 to 10 give the hour, so 14:00 is passed as "14".
        String curDate = dateFormat.format(date);
        String url = System.getProperty("ixteto.server.url", "ftp://ftp.swpc.noaa.gov") + "/pub/forecasts/geomag_forecast/" + curDate.substring(4, 8) + "geomag_forecast.txt";
        fetchKpiInfo(url, curDate.substring(8, 10));
    }

    private void fetchKpiInfo(String url, String hour) {
        // read .txt from official lib
        URL fptUrl;
        BufferedReader buffer = null;
        try {
            fptUrl = new URL(url);
            URLConnection urlc = fptUrl.openConnection();
            buffer = new BufferedReader(
                    new InputStreamReader(urlc.getInputStream()));
            ArrayList<String> arrayList = new ArrayList<>();
            // Keeps only lines that contain a time-range label of two digits, a dash, two digits
            // and UT, such as "00-03UT".
            Pattern pattern = Pattern.compile(
                    "[0-9][0-9]-[0-9][0-9]UT");
            String line = null;

            while ((line = buffer.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    IxtetoLog.e("KPI", line);
                    arrayList.add(line);
                }
            }
            IxtetoLog.e("KPI", "size of arraylist: " + arrayList.size());
            buffer.close();
            parseKpiInfo(arrayList, hour);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    private void parseKpiInfo(ArrayList<String> list, String hour) {
        //取当前时间下的KPI值
        if (list.size() == 0) {
            return;
        }
        // The matching rows are taken as one per 3-hour window in order, so the hour divided by 3
        // picks the row. Hour 14 gives 14 / 3 = 4, the fifth matching line. Too few lines throw,
        // and fetchKpiInfo catches the exception.
        String[] separatedItems = list.get(Integer.parseInt(hour) / 3).split("\\s+");
        kpi = Integer.parseInt(separatedItems[1]);
        IxtetoLog.e("KPI", separatedItems[1]);

        // With the defaults 4 and 7, a KPI of 5 gives level 1, 8 gives level 2, and 4 or below
        // gives 0.
        if (kpi > (int) settingData[0] && kpi <= (int) settingData[1]) {
            kpi_status = 1;
        } else if (kpi > (int) settingData[1]) {
            kpi_status = 2;
        } else {
            kpi_status = 0;
        }
        raiseStatus(kpi_status);
        if (callBack != null) {
            this.callBack.onSuccess(this);
        }
    }

    /**
     * 从网络获取天气数据
     */
    private void fetchNetWeatherInfo() {
        Request request = new Request.Builder()
                .url(baseUrl + "weather" + suffixUrl)
                .method("GET", null)
                .build();

        // 获取Okhttp客户端
        OkHttpClient okHttpClient = IxtetoConfigManager.instance().getHttpDownloadManager().getOkHttpClient();
        // If no client is available, nothing is requested and neither callback method runs.
        if (okHttpClient != null) {
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    IxtetoLog.i(TAG, "Get weatherInfo from network fail");
                    // A failure falls back to the cache, which calls onSuccess or onFail itself.
                    getLocalWeather();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // parseList finishes before the forecast request is sent, so its edit.clear()
                    // runs before any forecast entry is written. The forecast is requested even
                    // when this parse failed.
                    String respStr = response.body().string();
                    IxtetoLog.i(TAG, "Get weatherInfo from network: " + respStr);
                    // 请求当前天气
                    parseList(respStr, CURRENT_WEATHER_INFO);
                    // 接下来请求未来三小时天气
                    getForecastWeatherInfo();
                }
            });
        }
    }

    /**
     * 从网络获取未来三小时天气
     */
    private void getForecastWeatherInfo() {
        Request request = new Request.Builder()
                .url(baseUrl + "forecast" + suffixUrl)
                .method("GET", null)
                .build();

        // 获取Okhttp客户端
        OkHttpClient okHttpClient = IxtetoConfigManager.instance().getHttpDownloadManager().getOkHttpClient();
        if (okHttpClient != null) {
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    IxtetoLog.i(TAG, "Get forecast weather info fail");
                    // A forecast failure is only logged, and the listener is not told.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String respStr = response.body().string();
                    IxtetoLog.i(TAG, "Get forecast weather info: " + respStr);

                    // 解析并缓存未来天气
                    parseList(respStr, FORECAST_WEATHER_INFO);
                }
            });
        }
    }


    /**
     * 从本地缓存中获取三小时内温度数据
     */
    private void getLocalWeather() {

        // Cached coordinates must lie within MIN_INTERNAL of the current ones. Missing keys
        // default to 100000, which fails for any real coordinate. For example, a cached lat of
        // 30.05 against 30.12 differs by 0.07 and passes.
        if (Math.abs(Double.valueOf(sp.getString("lon", "100000")) - this.lon) > MIN_INTERNAL ||
                Math.abs(Double.valueOf(sp.getString("lat", "100000")) - this.lat) > MIN_INTERNAL) {
            IxtetoLog.i(TAG, "Location doesn't match, no cache");
            if (callBack != null)
                this.callBack.onFail();
            return;
        }

        try {
            String curDate = convertDate();
            // The key is the current 3-hour UTC slot, in the same form as the dt_txt keys written
            // when the forecast is cached. Nothing is found if no cached entry covers the present
            // slot.
            String localCache = sp.getString(curDate, null);
            // 如果本地数据不为空
            if (localCache != null) {
                JSONObject jsonObject = new JSONObject(localCache);
                JSONObject mainOj = jsonObject.getJSONObject("main");
                JSONObject windOj = jsonObject.getJSONObject("wind");

                double tempObj = mainOj.getDouble("temp");
                int huminity = mainOj.optInt("humidity");
                mainWeather = jsonObject.optJSONArray("weather").optJSONObject(0).optString("main");
                visibility = jsonObject.optInt("visibility");

                // The thresholds are in Celsius while the compared temperature is treated as
                // Kelvin, so 273.15 is added: the defaults 5 and 45 become 278.15 and 318.15.
                float minTemp = (float) settingData[4] + 273.15f;
                float maxTemp = (float) settingData[5] + 273.15f;
                if (tempObj > maxTemp || tempObj < minTemp) {
                    temp_status = 1;
                    raiseStatus(1);
                }
                // 风速
                double wind_speed = windOj.getDouble("speed");
                // With the defaults 5 and 10, a speed of 7 gives level 1 and 12 gives level 2.
                // Otherwise wind_status keeps its earlier value.
                if (wind_speed > (float) settingData[2] && wind_speed <= (float) settingData[3]) {
                    wind_status = 1;
                } else if (wind_speed > (float) settingData[3]) {
                    wind_status = 2;
                }
                raiseStatus(wind_status);
                windSpeed = wind_speed;
                // 风向
                windDirection = handleWindDirection(jsonObject);
                // 降雨量
                rainVolume = handleRainVol(jsonObject);

                temp = String.valueOf(tempObj);
                // Sunrise and sunset are not read from the cached entry, so placeholders are
                // shown.
                sunrise = "--:--";
                sunset = "--:--";
                humidity = String.valueOf(huminity);
                IxtetoLog.i(TAG, "Use local weather info: time = " + curDate + "  temp = " + temp + "  windSpeed = " + windSpeed + "  windDirection = " + windDirection + "  rainVolume = " + rainVolume);
                if (callBack != null) {
                    this.callBack.onSuccess(this);
                }
            } else if (callBack != null) {
                this.callBack.onFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                this.callBack.onFail();
            }
        }
    }

    /**
     * 解析网络数据
     */
    private void parseList(String jsonStr, int dateType) {
        try {
            JSONObject jObj = new JSONObject(jsonStr);
            SharedPreferences.Editor edit = sp.edit();
            switch (dateType) {
                case CURRENT_WEATHER_INFO:
                    JSONObject mainOj = jObj.getJSONObject("main");
                    JSONObject windOj = jObj.getJSONObject("wind");
                    // getJSONObject throws if main, wind or sys is missing, and the catch below
                    // then falls back to the cache.
                    JSONObject sysJson = jObj.getJSONObject("sys");

                    double tempObj = mainOj.getDouble("temp");
                    int huminity = mainOj.optInt("humidity");
                    visibility = jObj.optInt("visibility");

                    JSONArray weatherList = jObj.optJSONArray("weather");
                    mainWeather = weatherList.optJSONObject(0).optString("main");
                    String description = weatherList.optJSONObject(0).optString("description");

                    float minTemp = (float) settingData[4] + 273.15f;
                    float maxTemp = (float) settingData[5] + 273.15f;
                    if (tempObj > maxTemp || tempObj < minTemp) {
                        temp_status = 1;
                        raiseStatus(1);
                    }

                    double wind_speed = windOj.getDouble("speed");
                    if (wind_speed > (float) settingData[2] && wind_speed <= (float) settingData[3]) {
                        wind_status = 1;
                    } else if (wind_speed > (float) settingData[3]) {
                        wind_status = 2;
                    }
                    raiseStatus(wind_status);
                    rainVolume = handleRainVol(jObj);
                    temp = String.valueOf(tempObj);
                    windSpeed = wind_speed;

                    sunset = handleSunriseTime(sysJson.getLong("sunset"));
                    sunrise = handleSunriseTime(sysJson.getLong("sunrise"));
                    windDirection = handleWindDirection(jObj);
                    humidity = String.valueOf(huminity);

                    // Clearing first drops every older slot and the stored location, so the
                    // fallback's location check fails until the forecast is cached again. The
                    // current reply is then stored under its own slot key.
                    edit.clear();
                    edit.putString(convertDate(), jObj.toString());
                    edit.apply();
                    IxtetoLog.e(TAG, "mainWeather：" + mainWeather + " temp:" + temp + " windSpeed:" + windSpeed + " windDirection:" + windDirection + " rainVolume:" + rainVolume + " humidity:" + humidity + " visibility:" + visibility + " sunset:" + sunset + " sunrise:" + sunrise + " status:" + status);

                    if (callBack != null) {
                        this.callBack.onSuccess(this);
                    }
                    break;
                // 缓存未来三小时数据
                case FORECAST_WEATHER_INFO:
                    JSONArray list = jObj.optJSONArray("list");
                    // A reply without a list stores nothing, not even the location.
                    if (list == null || sp == null) return;
                    int size = list.length();
                    // The location is stored with the entries so getLocalWeather can tell whether
                    // they fit the task's coordinates.
                    edit.putString("lon", String.valueOf(lon));
                    edit.putString("lat", String.valueOf(lat));
                    IxtetoLog.i(TAG, "Cache forecast weather info");
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = list.optJSONObject(i);
                        // Each entry is keyed by its dt_txt text, the same form convertDate
                        // produces, so getLocalWeather can look up a slot directly.
                        edit.putString(obj.optString("dt_txt"), obj.toString());
                        edit.apply();
                    }
                    break;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            // Only a failed current-weather parse falls back to the cache; a failed forecast parse
            // is just printed.
            if (dateType == CURRENT_WEATHER_INFO) {
                getLocalWeather();
            }
        }

    }

    /**
     * 返回当前时间(*00:00:00)这样格式的字符串
     */
    private String convertDate() {
        // 先向下取整 3的倍数
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        SimpleTimeZone stz = new SimpleTimeZone(SimpleTimeZone.UTC_TIME, "UTC");
        dateFormat.setTimeZone(stz);
        String curDate = dateFormat.format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime()); //当前日期
        StringBuilder stringBuilder = new StringBuilder(curDate);
        // Rounds the UTC hour down to a multiple of 3 and pads it to two digits: hour 14 becomes
        // "12" and hour 7 becomes "06", giving "yyyy-MM-dd 06:00:00".
        String roundHour = String.valueOf(Integer.parseInt(curDate.substring(11)) / 3 * 3);
        if (roundHour.length() == 1) {
            roundHour = "0" + roundHour;
        }
        // This log call already changes the builder, but the replace below again covers index 11
        // to the end, so the returned text is the same.
        IxtetoLog.e(TAG, "  0  curDate1:" + stringBuilder.replace(11, stringBuilder.length(), roundHour).append(":00:00").toString());
        return stringBuilder.replace(11, stringBuilder.length(), roundHour).append(":00:00").toString();
    }

    /**
     * 将网络获取的时间参数转换为对应的时间
     */
    private String handleSunriseTime(long timestamp) {
        // Uses the device's default time zone, so sunrise and sunset appear in that zone rather
        // than in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // 秒级时间戳 * 1000 转为毫秒
        Date date = new Date(timestamp * 1000);

        return sdf.format(date);

    }

    /**
     * 将偏离角度转换为风向
     */
    private String deg2WindDirection(int deg) {
        if (deg < 0) {
            throw new IllegalArgumentException("deg must be a positive , here is " + deg);
        }
        // The circle is split into 16 sectors of 22.5°, shifted by 11.25 so each label is centered
        // on its direction. 30° gives 41.25 / 22.5 = 1, and 350° gives 16, which the modulo wraps
        // to 0.
        int pos = (int) ((deg + 11.25) / 22.5);
        pos %= 16;
        return directions[pos];
    }

    /**
     * 处理降雨量,这里只返回3h的降雨量
     */
    private String handleRainVol(JSONObject jsonObject) {
        double rainVol = 0.0d;
        String volume = "0";

        try {
            IxtetoLog.e(TAG, "json " + jsonObject);
            // A missing rain object or a missing 3h value leaves the volume at 0, which grades as
            // no rain.
            if (jsonObject.has("rain")) {
                JSONObject rainObj = jsonObject.getJSONObject("rain");
                rainVol = rainObj.getDouble("3h");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // 四舍五入保留两位小数
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            rainVol = Double.valueOf(df.format(rainVol));
            // Any rain above 0 after rounding sets level 2 at once. A value that rounds to 0, such
            // as 0.004, raises nothing.
            if (rainVol > 0.0) {
                rain_status = 2;
                raiseStatus(2);
                return volume = String.valueOf(rainVol);
            }
        }
        return volume;
    }

    /**
     * 处理风向
     */
    private String handleWindDirection(JSONObject jsonObject) {
        int degree = 0;
        try {

            JSONObject wind = jsonObject.getJSONObject("wind");
            // Without deg, 0 is used, which maps to the first direction label.
            if (wind.has("deg")) {   //包含风向
                degree = wind.getInt("deg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deg2WindDirection(degree);
    }

    /**
     * Clearing the listener keeps later network replies from reaching it, since each call site
     * checks for null.
     */
    public void removeCallBack() {
        this.callBack = null;
    }

    /**
     * Only one listener is kept, and a new one replaces the old. The method returns this so it can
     * be chained before execute.
     */
    public WeatherInfoTask addCallback(CallBack callback) {
        this.callBack = callback;
        return this;
    }

    /**
     * onSuccess can fire from the KPI path and from the weather path (network or cache), each time
     * with whatever fields are filled so far. onFail comes only from the cache fallback.
     */
    public interface CallBack {
        void onSuccess(WeatherInfoTask task);

        void onFail();
    }

}
