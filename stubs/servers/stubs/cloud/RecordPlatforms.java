/*
 * Stand-in for the third-party flight-record platforms the app uploads finished flights to:
 * AirData (token check and flight_upload) and Drone Log Book (account check and importFlight), plus
 * the Evtalix token validation and flight import. Keeps the tokens and accounts it knows and the flights it received.
 */
package stubs.cloud;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.cloud.PersonalCenter.map;

public final class RecordPlatforms {

    /** One flight received by a platform. */
    public static final class Flight {
        public final String platform;
        public final String user;
        public final String fileName;
        public final byte[] data;

        Flight(String platform, String user, String fileName, byte[] data) {
            this.platform = platform;
            this.user = user;
            this.fileName = fileName;
            this.data = data;
        }
    }

    public final List<String> airDataTokens = new CopyOnWriteArrayList<>();
    public final List<String> evtalixTokens = new CopyOnWriteArrayList<>();
    /** Drone Log Book accounts: login -> plain password (the app sends its MD5). */
    public final Map<String, String> droneLogBookAccounts = new ConcurrentHashMap<>();
    public final List<Flight> flights = new CopyOnWriteArrayList<>();

    void airDataAuth(Call call) throws IOException {
        boolean ok = airDataTokens.contains(call.query().getOrDefault("usertoken", ""));
        call.json(map("status", ok ? "success" : "invalid token"));
    }

    void airDataUpload(Call call) throws IOException {
        Map<String, String> form = call.form();
        Call.Part file = call.parts().get("file");
        String token = form.getOrDefault("usertoken", "");
        if (!airDataTokens.contains(token) || file == null || file.data.length == 0) {
            call.json(map("status", "error"));
            return;
        }
        flights.add(new Flight("AirData", token, file.fileName, file.data));
        call.json(map("status", "success"));
    }

    void droneLogBookAuth(Call call) throws IOException {
        Map<String, String> q = call.query();
        boolean ok = known(q.get("login"), q.get("password"));
        call.json(map("status", ok ? 0 : 1, "description", ok ? "ok" : "wrong login or password"));
    }

    void droneLogBookImport(Call call) throws IOException {
        Map<String, String> form = call.form();
        Call.Part file = call.parts().get("data");
        if (!known(form.get("login"), form.get("password")) || file == null || file.data.length == 0) {
            call.json(map("status", "1"));
            return;
        }
        flights.add(new Flight("DroneLogBook", form.get("login"), file.fileName, file.data));
        call.json(map("status", "0"));
    }

    void evtalixValidate(Call call) throws IOException {
        String auth = call.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        if (evtalixTokens.contains(token)) {
            call.json(map("valid", true));
        } else {
            call.text(401, "invalid token");
        }
    }

    void evtalixImport(Call call) throws IOException {
        String auth = call.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        Call.Part file = call.parts().get("file");
        if (!evtalixTokens.contains(token) || file == null || file.data.length == 0) {
            call.text(401, "invalid token or no flight");
            return;
        }
        flights.add(new Flight("Evtalix", token, file.fileName, file.data));
        call.json(map("imported", true));
    }

    private boolean known(String login, String md5Password) {
        String password = login == null ? null : droneLogBookAccounts.get(login);
        return password != null && PersonalCenter.md5(password).equals(md5Password);
    }
}
