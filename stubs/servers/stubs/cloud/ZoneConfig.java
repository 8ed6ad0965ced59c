/*
 * Stand-in for the vendor's configuration services: radio bands, Remote ID zones and height limits
 * by country, flyable-zone lists by aircraft (personal_center/index.php/Utils/...), the
 * user-center's country lookup by the caller's address (base-service/locate-entity/locate) and by
 * position (ixteto-order-application/v1-locate-entity/getCountryCode).
 */
package stubs.cloud;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.cloud.PersonalCenter.map;

public final class ZoneConfig {

    /** A country's rough extent, used to place a position in a country. */
    public static final class Region {
        public final String code, name;
        public final double south, west, north, east;

        public Region(String code, String name, double south, double west, double north, double east) {
            this.code = code;
            this.name = name;
            this.south = south;
            this.west = west;
            this.north = north;
            this.east = east;
        }

        boolean contains(double lat, double lon) {
            return lat >= south && lat <= north && lon >= west && lon <= east;
        }
    }

    /** Bands each country allows: band flag (BandModeEnum: 1 2.4G, 3 5.8G), start and end MHz, max power. */
    public final Map<String, List<Map<String, Object>>> bands = new ConcurrentHashMap<>();
    /** Remote ID zones: zone key (the names CountryManager asks for) -> alpha-2 codes of its countries. */
    public final Map<String, List<String>> ridZones = new ConcurrentHashMap<>();
    /** Height limit in metres by country code. */
    public final Map<String, Integer> heightLimits = new ConcurrentHashMap<>();
    /** Flyable zones by aircraft serial number. */
    public final Map<String, List<Map<String, Object>>> flyableZones = new ConcurrentHashMap<>();
    /** Country code by caller IP address. */
    public final Map<String, String> countryByIp = new ConcurrentHashMap<>();
    public final List<Region> regions = new CopyOnWriteArrayList<>();
    public volatile String dataVersion = "1";

    ZoneConfig() {
        bands.put("US", new ArrayList<>(List.of(band(1, 2400, 2483, 30), band(3, 5725, 5850, 30))));
        bands.put("CN", new ArrayList<>(List.of(band(1, 2400, 2483, 20), band(3, 5725, 5850, 33))));
        bands.put("JP", new ArrayList<>(List.of(band(1, 2400, 2483, 20))));
        bands.put("DE", new ArrayList<>(List.of(band(1, 2400, 2483, 20), band(3, 5725, 5850, 14))));
        ridZones.put("NORTH_AMERICA", new ArrayList<>(List.of("US")));
        ridZones.put("EUROPEAN_UNION", new ArrayList<>(List.of("DE", "FR", "IT", "ES", "NL")));
        ridZones.put("JAPAN", new ArrayList<>(List.of("JP")));
        ridZones.put("CHINA", new ArrayList<>(List.of("CN")));
        heightLimits.put("CN", 120);
        heightLimits.put("US", 122);
        heightLimits.put("DE", 120);
        heightLimits.put("JP", 150);
        countryByIp.put("127.0.0.1", "US");
        regions.add(new Region("CN", "China", 18.0, 73.5, 53.6, 134.8));
        regions.add(new Region("JP", "Japan", 24.0, 122.9, 45.6, 146.0));
        regions.add(new Region("DE", "Germany", 47.2, 5.8, 55.1, 15.1));
        regions.add(new Region("GB", "United Kingdom", 49.8, -8.7, 60.9, 1.8));
        regions.add(new Region("US", "United States", 24.5, -125.0, 49.4, -66.9));
    }

    public static Map<String, Object> band(int flag, int start, int end, int maxPower) {
        return map("band_flag", flag, "band_type", 0, "start", start, "end", end, "maxPower", maxPower);
    }

    void bandConfig(Call call) throws IOException {
        List<Map<String, Object>> zones = new ArrayList<>();
        bands.forEach((country, list) -> zones.add(map("country_code", country, "band_list", list)));
        call.json(Call.result(1, "ok", envelope("fetchZoneComplicantFreqBandCfg", zones)));
    }

    void remoteIdConfig(Call call) throws IOException {
        List<Map<String, Object>> zones = new ArrayList<>();
        ridZones.forEach((key, countries) -> {
            List<Map<String, Object>> codes = new ArrayList<>();
            for (String c : countries) {
                codes.add(map("alpha-2", c, "alpha-3", ""));
            }
            zones.add(map("zone_key_name", key, "zone_desc", key + " Remote ID", "country_codes", codes));
        });
        call.json(Call.result(1, "ok", envelope("fetchRemoteIdZoneCfg", zones)));
    }

    void heightLimitConfig(Call call) throws IOException {
        List<Map<String, Object>> items = new ArrayList<>();
        heightLimits.forEach((country, limit) -> items.add(map("country_code", country, "height_limit", limit)));
        call.json(Call.result(1, "ok", map("items", items)));
    }

    void flyableZones(Call call) throws IOException {
        JsonObject request = call.json();
        String sn = request.has("aircraftsn") ? request.get("aircraftsn").getAsString() : "";
        String sign = request.has("_sign") ? request.get("_sign").getAsString() : "";
        if (!sign.equals(PersonalCenter.sign(Map.of("aircraftsn", sn)))) {
            call.json(Call.result(PersonalCenter.BAD_SIGN, "bad sign", null));
            return;
        }
        call.json(Call.result(1, "ok", envelope("fetchFlyableZoneList", flyableZones.getOrDefault(sn, new ArrayList<>()))));
    }

    void locateByAddress(Call call) throws IOException {
        String ip = call.exchange.getRemoteAddress().getAddress().getHostAddress();
        String code = countryByIp.get(ip);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", code != null);
        reply.put("code", code != null ? "0" : "404");
        reply.put("msg", code != null ? "ok" : "unknown address " + ip);
        reply.put("traceId", Long.toHexString(System.nanoTime()));
        if (code != null) {
            reply.put("data", map("countryCode", code, "countryName", nameOf(code)));
        }
        call.json(reply);
    }

    void locateByPosition(Call call) throws IOException {
        JsonObject request = call.json();
        double lat = Double.parseDouble(request.get("lat").getAsString());
        double lon = Double.parseDouble(request.get("lon").getAsString());
        for (Region region : regions) {
            if (region.contains(lat, lon)) {
                call.json(Call.result(0, "ok", map("countryCode", region.code, "countryName", region.name,
                        "detailAddress", region.name, "lat", String.valueOf(lat), "lon", String.valueOf(lon))));
                return;
            }
        }
        call.json(Call.result(0, "no country", map("countryCode", "", "countryName", "", "detailAddress", "",
                "lat", String.valueOf(lat), "lon", String.valueOf(lon))));
    }

    private String nameOf(String code) {
        for (Region region : regions) {
            if (region.code.equals(code)) {
                return region.name;
            }
        }
        return code;
    }

    private Map<String, Object> envelope(String action, Object zones) {
        return map("action", action, "data_version", dataVersion, "msg", "ok", "zone_list", zones);
    }
}
