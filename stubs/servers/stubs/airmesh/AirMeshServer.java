// Stand-in for the AirMesh REST API (the endpoints of ai.evtalix...services.api.AirMeshApiService) and for the
// Pusher HTTP API that PusherAsync posts live telemetry to. A local HTTP server on 127.0.0.1 (random port):
// it issues and validates tokens (the app's OEM key among the issued ones), opens and closes live feeds, keeps
// imported flight logs and user locations, and receives the Pusher events that the SDK triggers, checking their
// signature.
package stubs.airmesh;

import com.ixteto.trf.platform.EvtalixUTMPlatform;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AirMeshServer {

    /** An imported flight log: the account, the format part and the file part. */
    public static class FlightImport {
        public final int accountId;
        public final String format;
        public final String fileName;
        public final String content;

        FlightImport(int accountId, String format, String fileName, String content) {
            this.accountId = accountId;
            this.format = format;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** A user location report. */
    public static class UserLocation {
        public final int accountId;
        public final int userId;
        public final String body;

        UserLocation(int accountId, int userId, String body) {
            this.accountId = accountId;
            this.userId = userId;
            this.body = body;
        }
    }

    /** A Pusher event as triggered by the SDK. */
    public static class PusherEvent {
        public final String appId;
        public final String body;

        PusherEvent(String appId, String body) {
            this.appId = appId;
            this.body = body;
        }
    }

    private static final Pattern VALIDATE = Pattern.compile("/airmesh/token-validation/([^/]+)");
    private static final Pattern FEED = Pattern.compile("/airmesh(?:/account/(\\d+))?/(start|stop)-feed");
    private static final Pattern IMPORT = Pattern.compile("/airmesh/account/(\\d+)/flights/import");
    private static final Pattern LOCATION = Pattern.compile("/(airmesh|v1)/account/(\\d+)/users/(\\d+)/location");
    private static final Pattern SN = Pattern.compile("\"aircraft_sn\"\\s*:\\s*\"([^\"]*)\"");

    private final Set<String> oemTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, int[]> userTokens = new ConcurrentHashMap<>();
    /** Open feeds: aircraft serial number to the Pusher secret handed out for it. */
    private final Map<String, String> openFeeds = new ConcurrentHashMap<>();
    private final Map<String, String> pusherSecrets = new ConcurrentHashMap<>();
    private final List<FlightImport> imports = Collections.synchronizedList(new ArrayList<>());
    private final List<UserLocation> locations = Collections.synchronizedList(new ArrayList<>());
    private final List<PusherEvent> pusherEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<String> closedFeeds = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public AirMeshServer start() throws IOException {
        // The key AirMesh issued to the app, as the app holds it.
        oemTokens.add(EvtalixUTMPlatform.OEM_TOKEN);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the SDK's Retrofit client is given. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String issueOemToken() {
        String token = "oem-" + UUID.randomUUID();
        oemTokens.add(token);
        return token;
    }

    public String issueUserToken(int accountId, int userId) {
        String token = "user-" + UUID.randomUUID();
        userTokens.put(token, new int[]{accountId, userId});
        return token;
    }

    public boolean isFeedOpen(String aircraftSerialNumber) {
        return openFeeds.containsKey(aircraftSerialNumber);
    }

    public List<String> closedFeeds() {
        synchronized (closedFeeds) { return new ArrayList<>(closedFeeds); }
    }

    public List<FlightImport> imports() {
        synchronized (imports) { return new ArrayList<>(imports); }
    }

    public List<UserLocation> locations() {
        synchronized (locations) { return new ArrayList<>(locations); }
    }

    public List<PusherEvent> pusherEvents() {
        synchronized (pusherEvents) { return new ArrayList<>(pusherEvents); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            Matcher m;
            if (method.equals("GET") && path.equals("/")) {
                reply(ex, 200, "{\"status\":\"ok\"}");
            } else if (method.equals("POST") && path.equals("/pusher")) {
                pusher(ex, body);
            } else if (method.equals("GET") && (m = VALIDATE.matcher(path)).matches()) {
                if (!oemTokens.contains(header(ex, "X-Airmesh-OEM-Token"))) { reply(ex, 403, "{}"); return; }
                int[] ids = userTokens.get(m.group(1));
                if (ids == null) { reply(ex, 401, "{\"message\":\"invalid token\"}"); return; }
                reply(ex, 200, "{\"account_id\":" + ids[0] + ",\"user_id\":" + ids[1] + "}");
            } else if (method.equals("POST") && (m = FEED.matcher(path)).matches()) {
                int[] ids = authorize(ex, true);
                if (ids == null) return;
                if (m.group(1) != null && Integer.parseInt(m.group(1)) != ids[0]) { reply(ex, 403, "{}"); return; }
                Matcher sn = SN.matcher(new String(body, StandardCharsets.UTF_8));
                if (!sn.find() || sn.group(1).isEmpty()) { reply(ex, 400, "{}"); return; }
                if (m.group(2).equals("start")) {
                    String appId = String.valueOf(100000 + (sn.group(1).hashCode() & 0xffff));
                    String secret = UUID.randomUUID().toString();
                    openFeeds.put(sn.group(1), secret);
                    pusherSecrets.put(appId, secret);
                    reply(ex, 200, "{\"pusher_app_id\":\"" + appId + "\",\"pusher_key\":\"key-" + appId + "\","
                            + "\"pusher_secret\":\"" + secret + "\","
                            // Pusher's client puts the cluster into its host name ("api-<cluster>.pusher.com"):
                            // this one makes that host this server, with the rest of the URL in the query.
                            + "\"pusher_cluster\":\"airmesh@127.0.0.1:" + port() + "/pusher?cluster=local\","
                            + "\"pusher_tls\":false,\"pusher_channel\":\"aircraft-" + sn.group(1) + "\","
                            + "\"pusher_event\":\"telemetry\"}");
                } else {
                    if (openFeeds.remove(sn.group(1)) == null) { reply(ex, 404, "{}"); return; }
                    closedFeeds.add(sn.group(1));
                    reply(ex, 200, "{}");
                }
            } else if (method.equals("POST") && (m = IMPORT.matcher(path)).matches()) {
                int[] ids = authorize(ex, true);
                if (ids == null) return;
                if (Integer.parseInt(m.group(1)) != ids[0]) { reply(ex, 403, "{}"); return; }
                Map<String, String[]> parts = multipart(header(ex, "Content-Type"), body);
                if (!parts.containsKey("file") || !parts.containsKey("format")) { reply(ex, 400, "{}"); return; }
                imports.add(new FlightImport(ids[0], parts.get("format")[1], parts.get("file")[0], parts.get("file")[1]));
                reply(ex, 200, "{}");
            } else if (method.equals("POST") && (m = LOCATION.matcher(path)).matches()) {
                int[] ids = authorize(ex, m.group(1).equals("airmesh"));
                if (ids == null) return;
                if (Integer.parseInt(m.group(2)) != ids[0] || Integer.parseInt(m.group(3)) != ids[1]) {
                    reply(ex, 403, "{}");
                    return;
                }
                locations.add(new UserLocation(ids[0], ids[1], new String(body, StandardCharsets.UTF_8)));
                reply(ex, 200, "{}");
            } else {
                reply(ex, 404, "{}");
            }
        } catch (Exception e) {
            reply(ex, 500, "{}");
        } finally {
            ex.close();
        }
    }

    /** Checks the bearer token (and the OEM token when asked); replies and returns null when either is wrong. */
    private int[] authorize(HttpExchange ex, boolean needsOem) throws IOException {
        if (needsOem && !oemTokens.contains(header(ex, "X-Airmesh-OEM-Token"))) {
            reply(ex, 403, "{}");
            return null;
        }
        String auth = header(ex, "Authorization");
        int[] ids = auth != null && auth.startsWith("Bearer ") ? userTokens.get(auth.substring(7)) : null;
        if (ids == null) reply(ex, 401, "{\"message\":\"invalid token\"}");
        return ids;
    }

    /** Pusher's trigger: checks body_md5 and auth_signature as the Pusher HTTP API does, then keeps the event. */
    private void pusher(HttpExchange ex, byte[] body) throws Exception {
        String query = ex.getRequestURI().getRawQuery();
        int q = query == null ? -1 : query.indexOf('?');
        int apps = query == null ? -1 : query.indexOf("/apps/");
        // Only the text from "/apps/" up to the query's "?" is checked and signed, so this stub
        // takes a trigger at any path under an app id, while the Pusher HTTP API answers only its
        // own endpoints, such as /apps/<app id>/events.
        if (q < 0 || apps < 0 || apps > q) { reply(ex, 400, "{}"); return; }
        String signedPath = query.substring(apps, q);
        String appId = signedPath.split("/")[2];
        TreeMap<String, String> params = new TreeMap<>();
        for (String kv : query.substring(q + 1).split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) params.put(kv.substring(0, eq), java.net.URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        // The secret is looked up by the app id in the path alone, and auth_key only goes into the
        // signed string. Pusher uses auth_key to find the app's credentials, so a key that does
        // not belong to the app is rejected there but passes here.
        String secret = pusherSecrets.get(appId);
        String signature = params.remove("auth_signature");
        StringBuilder toSign = new StringBuilder("POST\n").append(signedPath).append('\n');
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) toSign.append('&');
            toSign.append(e.getKey()).append('=').append(e.getValue());
            first = false;
        }
        // auth_timestamp and auth_version are signed but never checked, so a stale or replayed
        // request passes in this stub, unlike Pusher, which rejects a timestamp more than 600
        // seconds away from its own clock.
        if (secret == null || signature == null || !signature.equals(hmac(secret, toSign.toString()))
                || !hex(MessageDigest.getInstance("MD5").digest(body)).equals(params.get("body_md5"))) {
            reply(ex, 401, "{}");
            return;
        }
        pusherEvents.add(new PusherEvent(appId, new String(body, StandardCharsets.UTF_8)));
        reply(ex, 200, "{}");
    }

    /** Parts of a multipart/form-data body: name to {file name, content}. */
    private static Map<String, String[]> multipart(String contentType, byte[] body) {
        Map<String, String[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.UTF_8);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) parts.put(name.group(1), new String[]{file.find() ? file.group(1) : null, content});
        }
        return parts;
    }

    private static String hmac(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
