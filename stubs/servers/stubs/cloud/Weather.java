/*
 * Stand-in for the weather service the home screen reads (data/2.5/weather and data/2.5/forecast
 * by latitude and longitude): answers with the conditions set for the nearest known place, sunrise
 * and sunset worked out from the longitude, and a forecast every three hours. Also the space-weather
 * geomagnetic forecast file (pub/forecasts/geomag_forecast/MMDDgeomag_forecast.txt) with the Kp
 * index set here for each three-hour slot.
 */
package stubs.cloud;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.cloud.PersonalCenter.map;

public final class Weather {

    /** Conditions at a place: temperature in kelvin, wind in m/s and degrees, rain mm per 3 h. */
    public static final class Conditions {
        public final double lat, lon;
        public String main = "Clear";
        public String description = "clear sky";
        public double temp = 293.15;
        public int humidity = 50;
        public double windSpeed = 3.0;
        public int windDeg = 180;
        public double rain3h = 0;
        public int visibility = 10000;

        public Conditions(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }

    public final List<Conditions> places = new CopyOnWriteArrayList<>();
    /** Kp index of the eight three-hour slots of the day (00-03UT ... 21-24UT). */
    public final int[] kp = {2, 2, 2, 2, 2, 2, 2, 2};

    void geomagForecast(Call call) throws IOException {
        StringBuilder text = new StringBuilder(":Product: Geomagnetic Forecast\nNOAA Kp index forecast\n");
        for (int i = 0; i < kp.length; i++) {
            text.append(String.format(Locale.US, "%02d-%02dUT       %d       %d       %d%n", i * 3, i * 3 + 3, kp[i], kp[i], kp[i]));
        }
        call.text(200, text.toString());
    }

    void current(Call call) throws IOException {
        Map<String, String> q = call.query();
        call.json(entry(nearest(Double.parseDouble(q.getOrDefault("lat", "0")), Double.parseDouble(q.getOrDefault("lon", "0"))),
                System.currentTimeMillis() / 1000));
    }

    void forecast(Call call) throws IOException {
        Map<String, String> q = call.query();
        Conditions c = nearest(Double.parseDouble(q.getOrDefault("lat", "0")), Double.parseDouble(q.getOrDefault("lon", "0")));
        long start = System.currentTimeMillis() / 1000 / 10800 * 10800;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            long dt = start + i * 10800L;
            Map<String, Object> e = entry(c, dt);
            e.put("dt_txt", format.format(new Date(dt * 1000)));
            list.add(e);
        }
        call.json(map("cod", "200", "cnt", list.size(), "list", list));
    }

    private Conditions nearest(double lat, double lon) {
        Conditions best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Conditions c : places) {
            double d = Math.hypot(c.lat - lat, c.lon - lon);
            if (d < bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        return best != null ? best : new Conditions(lat, lon);
    }

    private static Map<String, Object> entry(Conditions c, long dt) {
        long day = dt / 86400 * 86400;
        long solarNoon = day + Math.round((12 - c.lon / 15) * 3600);
        Map<String, Object> e = map("dt", dt,
                "weather", List.of(map("main", c.main, "description", c.description)),
                "main", map("temp", c.temp, "humidity", c.humidity),
                "wind", map("speed", c.windSpeed, "deg", c.windDeg),
                "visibility", c.visibility,
                "sys", map("sunrise", solarNoon - 6 * 3600, "sunset", solarNoon + 6 * 3600));
        if (c.rain3h > 0) {
            e.put("rain", map("3h", c.rain3h));
        }
        return e;
    }
}
