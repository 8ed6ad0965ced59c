/*
 * Stand-in for the vendor's personal-center server (personal_center/index.php, form field "a"
 * names the action): accounts and login tokens, product binding, aircraft activation, UOM real-name
 * state, no-fly-zone data and the user's flight records. Each action checks the request signature
 * (sorted fields, the signing secret, MD5) and works on what it has been sent.
 */
package stubs.cloud;


import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PersonalCenter {
    /** The same placeholder the app's SignUtil holds; no real secret. */
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /** The secret signatures are checked with; a test may change it to see requests refused. */
    public static volatile String signSecret = SIGN_SECRET;
    /** Placeholder of the app's NoFlyZoneManager.ENCRYPT_KEY: NFZ replies are AES/ECB/PKCS5 + Base64. */
    public static final String NFZ_KEY = "YOUR_NFZ_AES_KEY";

    public static final int OK = 1;
    public static final int FAIL = -1;
    public static final int BAD_SIGN = -2;
    public static final int TOKEN_INVALID = -3;
    public static final int EXIST_REGISTER = -101;
    public static final int PASSWORD_ERROR = -102;
    public static final int EMAIL_NO_REGISTER = -103;
    public static final int NOT_ACTIVATED = -201;
    public static final int IMU_MISMATCH = -202;
    public static final int DUPLICATE_RECORD = -1001;

    /** One registered user. */
    public static final class Account {
        public final String email;
        public String password;
        public final String actCode = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        public final String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        public String firstName = "";
        public String sex = "";
        public String country = "";
        public String city = "";
        public String province = "";
        public String address = "";
        public String imageUrl = "";
        public byte[] photo;
        public int passwordResets;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /** One aircraft as the server knows it, by serial number. */
    public static final class Device {
        public final String sn;
        public String owner;
        public String alias = "";
        public boolean active;
        public String activeCountry;
        public String imuId = "";
        public boolean uomRegistered;

        Device(String sn) {
            this.sn = sn;
        }
    }

    /** One uploaded flight record. */
    public static final class Record {
        public String id;
        public String owner;
        public String fileName;
        public byte[] data;
        public boolean favorite;
        public long uploadTime = System.currentTimeMillis();
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    public final Map<String, Record> records = new ConcurrentHashMap<>();
    /** No-fly areas by country code, each a JSON object as NoFlyAreaResult lists them. */
    public final Map<String, List<Map<String, Object>>> noFlyAreas = new ConcurrentHashMap<>();
    /** Countries whose authorities restrict where aircraft may be controlled from. */
    public final Map<String, Boolean> countryNoFlyState = new ConcurrentHashMap<>();
    /** Unlocked (authorised) areas by aircraft serial number. */
    public final Map<String, List<Map<String, Object>>> authAreas = new ConcurrentHashMap<>();
    public volatile int nfzVersion = 1;

    public Device device(String sn) {
        return devices.computeIfAbsent(sn, Device::new);
    }

    void handle(Call call) throws IOException {
        Map<String, String> f = call.form();
        String action = f.getOrDefault("a", "");
        if (!signed(f)) {
            call.json(Call.result(BAD_SIGN, "bad sign", null));
            return;
        }
        switch (action) {
            case "register": register(call, f); break;
            case "login": login(call, f); break;
            case "refreshToken": refreshToken(call, f); break;
            case "findPassword": findPassword(call, f); break;
            case "fetchUserInfo": fetchUserInfo(call, f); break;
            case "modifyUserInfo": modifyUserInfo(call, f); break;
            case "uploadUserPhoto": uploadUserPhoto(call, f); break;
            case "queryProductBindStatus": queryBindStatus(call, f); break;
            case "regProduct": regProduct(call, f); break;
            case "rebindProduct": rebindProduct(call, f); break;
            case "queryPersonalRegProducts": personalProducts(call, f); break;
            case "queryProducts": queryProducts(call, f); break;
            case "updateDeviceName": updateDeviceName(call, f); break;
            case "getActiveStatus": getActiveStatus(call, f); break;
            case "activeAircraft": activeAircraft(call, f); break;
            case "deactiveAircraft": deactiveAircraft(call, f); break;
            // The app asks by the serial number as it prints it (ABCD-1234-EFGH).
            case "getUOMState": call.json(Call.result(OK, "ok", map("state", device(f.getOrDefault("sn", "").replace("-", "")).uomRegistered ? 1 : 0))); break;
            case "fetchNfzData": fetchNfzData(call, f); break;
            case "fetchTmpNfzData": fetchTmpNfzData(call, f); break;
            case "fetchNfzCountry": call.json(Call.result(OK, "ok", map("countrys", new ArrayList<>(noFlyAreas.keySet())))); break;
            case "fetchCountryNoFlyState":
                call.json(Call.result(OK, "ok", encrypt(Call.GSON.toJson(map("state", countryNoFlyState.getOrDefault(f.get("country"), false) ? 1 : 0)))));
                break;
            case "fetchAuthFlyZones": fetchAuthFlyZones(call, f); break;
            case "uploadFlyRecord": uploadFlyRecord(call, f); break;
            case "fetchFlyrecord": fetchFlyRecord(call, f); break;
            case "downloadFlyrecordFile": downloadFlyRecord(call, f); break;
            case "markFlyidFavorite": markFavorite(call, f, true); break;
            case "unmarkFlyidFavorite": markFavorite(call, f, false); break;
            case "fetchFlightRecordInfo": flightRecordInfo(call, f); break;
            default: call.json(Call.result(FAIL, "unknown action " + action, null));
        }
    }

    // ---- accounts ----

    private void register(Call call, Map<String, String> f) throws IOException {
        String email = f.getOrDefault("email", "");
        String password = f.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            call.json(Call.result(FAIL, "email and password needed", null));
        } else if (accounts.putIfAbsent(email.toLowerCase(), new Account(email, password)) != null) {
            call.json(Call.result(EXIST_REGISTER, "email already registered", null));
        } else {
            call.json(Call.result(OK, "registered", null));
        }
    }

    private void login(Call call, Map<String, String> f) throws IOException {
        Account account = accounts.get(f.getOrDefault("email", "").toLowerCase());
        if (account == null) {
            call.json(Call.result(EMAIL_NO_REGISTER, "email not registered", null));
        } else if (!account.password.equals(f.get("password"))) {
            call.json(Call.result(PASSWORD_ERROR, "wrong password", null));
        } else {
            Map<String, Object> data = userInfo(account);
            data.put("token", issueToken(account.email));
            call.json(Call.result(OK, "ok", data));
        }
    }

    private void refreshToken(Call call, Map<String, String> f) throws IOException {
        String email = tokens.remove(f.getOrDefault("token", ""));
        if (email == null) {
            call.json(Call.result(TOKEN_INVALID, "token invalid", null));
        } else {
            call.json(Call.result(OK, "ok", map("token", issueToken(email))));
        }
    }

    private void findPassword(Call call, Map<String, String> f) throws IOException {
        Account account = accounts.get(f.getOrDefault("email", "").toLowerCase());
        if (account == null) {
            call.json(Call.result(EMAIL_NO_REGISTER, "email not registered", null));
        } else {
            // Here a reset is only counted in passwordResets and no mail goes out, although the
            // reply says a reset mail was sent.
            account.passwordResets++;
            call.json(Call.result(OK, "reset mail sent", null));
        }
    }

    private void fetchUserInfo(Call call, Map<String, String> f) throws IOException {
        Account account = authorised(call, f);
        if (account != null) {
            call.json(Call.result(OK, "ok", userInfo(account)));
        }
    }

    private void modifyUserInfo(Call call, Map<String, String> f) throws IOException {
        Account account = authorised(call, f);
        if (account == null) {
            return;
        }
        account.firstName = f.getOrDefault("userFirstName", account.firstName);
        account.sex = f.getOrDefault("sex", account.sex);
        account.country = f.getOrDefault("country", account.country);
        call.json(Call.result(OK, "ok", null));
    }

    private void uploadUserPhoto(Call call, Map<String, String> f) throws IOException {
        Account account = authorised(call, f);
        if (account == null) {
            return;
        }
        Call.Part photo = call.parts().get("userfile");
        if (photo == null || photo.data.length == 0) {
            call.json(Call.result(FAIL, "no photo", null));
            return;
        }
        account.photo = photo.data;
        account.imageUrl = CloudServer.baseUrl(call) + "/personal_center/photo/" + account.code;
        call.json(Call.result(OK, "ok", map("imageUrl", account.imageUrl)));
    }

    void photo(Call call) throws IOException {
        String code = call.path.substring(call.path.lastIndexOf('/') + 1);
        for (Account account : accounts.values()) {
            if (account.code.equals(code) && account.photo != null) {
                call.send(200, "image/jpeg", account.photo);
                return;
            }
        }
        call.text(404, "no photo");
    }

    private Map<String, Object> userInfo(Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ixtetoId", a.email);
        data.put("actCode", a.actCode);
        data.put("code", a.code);
        data.put("userFirstName", a.firstName);
        data.put("sex", a.sex);
        data.put("country", a.country);
        data.put("city", a.city);
        data.put("province", a.province);
        data.put("address", a.address);
        data.put("imageUrl", a.imageUrl);
        return data;
    }

    /** The account a user id names: the app sends the email or the user code the login answered. */
    private Account account(String id) {
        Account account = accounts.get(id.toLowerCase());
        if (account == null) {
            for (Account a : accounts.values()) {
                if (a.code.equals(id)) {
                    return a;
                }
            }
        }
        return account;
    }

    /** A token shaped as a JWT: header.payload.signature in base64url, payload with nbf, as TokenManager reads it. */
    private String issueToken(String email) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(Call.GSON.toJson(map("sub", email, "nbf", System.currentTimeMillis() / 1000))
                .getBytes(StandardCharsets.UTF_8));
        // The header names HS256, but the third part is an MD5 hex digest of header.payload plus
        // the secret, not the base64url HMAC-SHA256 that the JWT standard gives for that
        // algorithm. A reader that only decodes the payload's sub and nbf sees no difference.
        String token = header + "." + payload + "." + md5(header + "." + payload + SIGN_SECRET);
        tokens.put(token, email);
        return token;
    }

    /** The account the request's token belongs to, or null after answering TOKEN_INVALID. */
    private Account authorised(Call call, Map<String, String> f) throws IOException {
        String email = tokens.get(f.getOrDefault("token", ""));
        Account account = email == null ? null : accounts.get(email.toLowerCase());
        if (account == null || account != account(f.getOrDefault("ixtetoId", account.email))) {
            call.json(Call.result(TOKEN_INVALID, "token invalid", null));
            return null;
        }
        return account;
    }

    // ---- products and activation ----

    private void queryBindStatus(Call call, Map<String, String> f) throws IOException {
        Device device = devices.get(f.getOrDefault("sn", ""));
        boolean bound = device != null && device.owner != null;
        call.json(Call.result(OK, "ok", map("status", bound ? 1 : 0, "ixtetoId", bound ? device.owner : "")));
    }

    private void regProduct(Call call, Map<String, String> f) throws IOException {
        String sn = f.getOrDefault("sn", "");
        Account account = account(f.getOrDefault("ixtetoId", ""));
        if (sn.isEmpty() || account == null) {
            call.json(Call.result(FAIL, "unknown account or serial number", null));
            return;
        }
        Device device = device(sn);
        if (device.owner != null && !device.owner.equalsIgnoreCase(account.email)) {
            call.json(Call.result(FAIL, "bound to another account", null));
            return;
        }
        device.owner = account.email;
        call.json(Call.result(OK, "product registered", null));
    }

    private void rebindProduct(Call call, Map<String, String> f) throws IOException {
        Device device = devices.get(f.getOrDefault("sn", ""));
        String oldOwner = f.getOrDefault("ixtetoRoboticsId", "");
        Account target = accounts.get(f.getOrDefault("email", "").toLowerCase());
        if (device == null || device.owner == null) {
            call.json(Call.result(-101, "product not bound", null));
        } else if (!device.owner.equalsIgnoreCase(oldOwner)) {
            call.json(Call.result(-102, "product bound to another account", null));
        } else if (target == null) {
            call.json(Call.result(EMAIL_NO_REGISTER, "email not registered", null));
        } else if (target.email.equalsIgnoreCase(device.owner)) {
            call.json(Call.result(-104, "already bound to this account", null));
        } else {
            device.owner = target.email;
            call.json(Call.result(OK, "ok", null));
        }
    }

    private void personalProducts(Call call, Map<String, String> f) throws IOException {
        Account account = authorised(call, f);
        if (account == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (account.email.equalsIgnoreCase(device.owner)) {
                // Every bound device is listed as the fixed product type "EVO II V3", whatever its
                // serial number. Its serial number is also reused as its proCode.
                list.add(map("aircraftSerialNumber", device.sn, "deviceAlias", device.alias,
                        "proCode", device.sn, "proTypeName", "EVO II V3"));
            }
        }
        call.json(Call.result(OK, "ok", map("result", list)));
    }

    private void queryProducts(Call call, Map<String, String> f) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.code.equals(f.get("usercode"))) {
                for (Device device : devices.values()) {
                    if (account.email.equalsIgnoreCase(device.owner)) {
                        list.add(map("aircraftSerialNumber", device.sn, "deviceAlias", device.alias));
                    }
                }
            }
        }
        call.json(Call.result(OK, "ok", map("result", list)));
    }

    private void updateDeviceName(Call call, Map<String, String> f) throws IOException {
        Account account = authorised(call, f);
        if (account == null) {
            return;
        }
        Device device = devices.get(f.getOrDefault("sn", ""));
        if (device == null || !account.email.equalsIgnoreCase(device.owner)) {
            call.json(Call.result(FAIL, "not your product", null));
            return;
        }
        device.alias = f.getOrDefault("deviceName", "");
        call.json(Call.result(OK, "ok", null));
    }

    private void getActiveStatus(Call call, Map<String, String> f) throws IOException {
        Device device = devices.get(f.getOrDefault("sn", ""));
        if (device != null && device.active) {
            call.json(Call.result(OK, "active", map("country", device.activeCountry)));
        } else {
            call.json(Call.result(NOT_ACTIVATED, "active error: aircraft not activated", null));
        }
    }

    private void activeAircraft(Call call, Map<String, String> f) throws IOException {
        String sn = f.getOrDefault("sn", "");
        String country = f.getOrDefault("country", "");
        if (sn.isEmpty() || country.isEmpty()) {
            call.json(Call.result(FAIL, "serial number and country needed", null));
            return;
        }
        Device device = device(sn);
        device.active = true;
        device.activeCountry = country;
        if (!f.getOrDefault("imuId", "").isEmpty()) {
            device.imuId = f.get("imuId");
        }
        call.json(Call.result(OK, "activated", null));
    }

    private void deactiveAircraft(Call call, Map<String, String> f) throws IOException {
        Device device = devices.get(f.getOrDefault("sn", ""));
        String imuId = f.getOrDefault("imuId", "");
        if (device == null || !device.active) {
            call.json(Call.result(NOT_ACTIVATED, "active error: aircraft not activated", null));
        } else if (!device.imuId.isEmpty() && !imuId.isEmpty() && !device.imuId.equalsIgnoreCase(imuId)) {
            call.json(Call.result(IMU_MISMATCH, "imu board does not match", null));
        } else {
            device.active = false;
            call.json(Call.result(OK, "deactivated", null));
        }
    }

    // ---- no-fly zones ----

    private void fetchNfzData(Call call, Map<String, String> f) throws IOException {
        String country = f.getOrDefault("country", "");
        List<Map<String, Object>> areas = noFlyAreas.getOrDefault(country, new ArrayList<>());
        call.json(Call.result(OK, "ok", encrypt(Call.GSON.toJson(map("action", "fetchNfzData", "code", OK, "msg", "ok", "versionID", nfzVersion, "areas", areas)))));
    }

    private void fetchTmpNfzData(Call call, Map<String, String> f) throws IOException {
        double lat = Double.parseDouble(f.getOrDefault("latitude", "0"));
        double lon = Double.parseDouble(f.getOrDefault("longitude", "0"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (List<Map<String, Object>> areas : noFlyAreas.values()) {
            for (Map<String, Object> area : areas) {
                Object temporary = area.get("temporary");
                Object aLat = area.get("latitude");
                Object aLon = area.get("longitude");
                if (Boolean.TRUE.equals(temporary) && aLat instanceof Number && aLon instanceof Number
                        && Math.abs(((Number) aLat).doubleValue() - lat) < 0.5 && Math.abs(((Number) aLon).doubleValue() - lon) < 0.5) {
                    near.add(area);
                }
            }
        }
        call.json(Call.result(OK, "ok", encrypt(Call.GSON.toJson(map("action", "fetchTmpNfzData", "code", OK, "msg", "ok", "versionID", nfzVersion, "areas", near)))));
    }

    private void fetchAuthFlyZones(Call call, Map<String, String> f) throws IOException {
        List<Map<String, Object>> areas = authAreas.getOrDefault(f.getOrDefault("sn", ""), new ArrayList<>());
        call.json(Call.result(OK, "ok", encrypt(Call.GSON.toJson(Call.result(OK, "ok", map("auth_areas", areas))))));
    }

    // ---- flight records ----

    private Account byCodes(Call call, Map<String, String> f) throws IOException {
        Account account = accounts.get(f.getOrDefault("ixtetoId", "").toLowerCase());
        if (account == null || !account.actCode.equals(f.get("actCode")) || !account.code.equals(f.get("userCode"))) {
            call.json(Call.result(TOKEN_INVALID, "unknown user", null));
            return null;
        }
        return account;
    }

    private void uploadFlyRecord(Call call, Map<String, String> f) throws IOException {
        Account account = byCodes(call, f);
        if (account == null) {
            return;
        }
        Call.Part file = call.parts().get("userfile");
        if (file == null) {
            call.json(Call.result(FAIL, "no file", null));
            return;
        }
        String digest = md5(file.data);
        for (Record r : records.values()) {
            if (r.owner.equals(account.email) && md5(r.data).equals(digest)) {
                call.json(Call.result(DUPLICATE_RECORD, "duplicate record", map("dupfileflyid", r.id)));
                return;
            }
        }
        Record record = new Record();
        record.id = f.getOrDefault("flyrecordId", UUID.randomUUID().toString());
        record.owner = account.email;
        record.fileName = file.fileName;
        record.data = file.data;
        record.favorite = Boolean.parseBoolean(f.get("favorite"));
        records.put(record.id, record);
        call.json(Call.result(OK, "ok", map("flyrecordId", record.id)));
    }

    private void fetchFlyRecord(Call call, Map<String, String> f) throws IOException {
        Account account = byCodes(call, f);
        if (account == null) {
            return;
        }
        boolean onlyFavorite = Boolean.parseBoolean(f.get("searchFavorited"));
        int offset = Integer.parseInt(f.getOrDefault("idOffset", "0"));
        List<Record> mine = new ArrayList<>();
        for (Record r : new TreeMap<>(records).values()) {
            if (r.owner.equals(account.email) && (!onlyFavorite || r.favorite)) {
                mine.add(r);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = offset; i < mine.size() && page.size() < 20; i++) {
            Record r = mine.get(i);
            List<Map<String, Object>> files = new ArrayList<>();
            files.add(map("oriFilename", r.fileName, "uniqFilename", r.id + "_" + r.fileName, "fileSize", r.data.length));
            page.add(map("flyrecordId", r.id, "favorite", r.favorite, "files", files));
        }
        call.json(Call.result(OK, "ok", map("flyreIdAmount", mine.size(), "itemCounts", page.size(), "flyrecordIds", page)));
    }

    private void downloadFlyRecord(Call call, Map<String, String> f) throws IOException {
        Account account = byCodes(call, f);
        if (account == null) {
            return;
        }
        Record record = records.get(f.getOrDefault("flyrecordId", ""));
        if (record == null || !record.owner.equals(account.email)) {
            call.text(404, "no such record");
            return;
        }
        call.send(200, "application/octet-stream", record.data);
    }

    private void markFavorite(Call call, Map<String, String> f, boolean favorite) throws IOException {
        Account account = byCodes(call, f);
        if (account == null) {
            return;
        }
        for (String id : f.getOrDefault("flyrecordIds", "").split(",")) {
            Record record = records.get(id.trim());
            if (record != null && record.owner.equals(account.email)) {
                record.favorite = favorite;
            }
        }
        call.json(Call.result(OK, "ok", null));
    }

    private void flightRecordInfo(Call call, Map<String, String> f) throws IOException {
        Account account = byCodes(call, f);
        if (account == null) {
            return;
        }
        int flights = 0;
        for (Record r : records.values()) {
            if (r.owner.equals(account.email)) {
                flights++;
            }
        }
        // Only the flight count is worked out from the stored records. Distance and flight time
        // are always 0 here.
        call.json(Call.result(OK, "ok", map("total_flights", flights, "total_flyDistance", 0, "total_flyTimeDuration", 0)));
    }

    // ---- helpers ----

    static boolean signed(Map<String, String> fields) {
        Map<String, String> sorted = new TreeMap<>(fields);
        String sign = sorted.remove("_sign");
        sorted.remove("a");
        return sign != null && sign.equals(sign(sorted));
    }

    /** The signature the app's SignUtil.paramSign computes for these pairs. */
    public static String sign(Map<String, String> pairs) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(pairs).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.append(signSecret).toString());
    }

    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(NFZ_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

}
