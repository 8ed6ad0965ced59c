/*
 * Stand-in for the aircraft camera's HTTP server (camera protocol 2.0 and the album over HTTP).
 * The real server runs on the aircraft and is reached at http://127.0.0.1:8080 (IpConstantUtils).
 * This one keeps what is set, answers what is asked, reports events on /events and lists,
 * serves and deletes its media files; it shoots timelapses and panoramas on its own clock and
 * reports their progress. It is no camera: it takes no pictures, a "photo" is a few placeholder
 * bytes.
 *
 *   POST /camera             {"method": M, "params": {...}} -> {"method": M, "code": 0, "result": {...}}
 *                            SetX stores params under X, GetX answers what X holds,
 *                            GetAllSettings (and its Main/Second halves) all that is held,
 *                            Start/Stop/Pause/Resume/Reset... are actions; other methods: code 1.
 *   GET  /events             {"events": [{"type": T, "params": {...}}]}, waits up to eventWaitMs;
 *                            a photo taken is reported as MediaStatus and as MissionRecordWaypoint
 *   GET  /{SD|FMC}/filelist  ?offset=&count=&type=  -> {"total", "result": 0, "pathlist": [...]},
 *                            each item's path "file path|size|time"
 *   POST /{SD|FMC}/filelist  body DelInfo={"count": n, "pathlist": [{"path": p}]} deletes
 *   GET  /{SD|FMC}/thumb     ?path=  bytes, header FileInfo {"resolution": ...} (the flash card's
 *                            thumbnails also as /FMC/mmcthumbnail)
 *   GET  /{SD|FMC}/media     ?path=  the file's bytes
 *   GET  /{sdcard|fmc}/<file path>  the file's bytes, as the image link's album plays a clip
 */
package stubs.camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CameraHttpServer {

    public static final int DEFAULT_PORT = 8080;

    /** One file on a card. */
    public static final class Media {
        public final String path;
        public final byte[] data;
        public final int type; // 1 photo, 2 video
        public final String time;
        public final String resolution;

        Media(String path, byte[] data, int type, String resolution) {
            this.path = path;
            this.data = data;
            this.type = type;
            this.resolution = resolution;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }
    }

    private final Map<String, JSONObject> settings = new HashMap<>();
    private final Map<String, List<Media>> cards = new HashMap<>();
    private final List<JSONObject> pendingEvents = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    /**
     * Where each photo is taken (the aircraft's latitude, longitude, altitude and height times 1e7,
     * its heading, the gimbal's angles), reported with it as a MissionRecordWaypoint event; a test
     * may change it.
     */
    public final Map<String, String> pose = new LinkedHashMap<>();
    private HttpServer server;
    private long eventWaitMs = 2000;
    private int fileNumber = 1;
    private boolean recording;
    private String sdCardStatus = "CardReady";

    public CameraHttpServer() {
        cards.put("SD", new ArrayList<>());
        cards.put("FMC", new ArrayList<>());
        try {
            // What the camera holds when it is switched on.
            settings.put("DeviceInformation", new JSONObject()
                    .put("Model", "XT706").put("RealType", "XL706")
                    .put("FirmwareVersion", "1.0.0").put("SerialNumber", "STANDIN0001").put("LensModel", "standin"));
            settings.put("CameraMode", new JSONObject().put("Mode", "Single"));
            settings.put("DisplayMode", new JSONObject().put("Mode", "Visible"));
            settings.put("WhiteBalance", new JSONObject().put("Mode", "Auto").put("ColorTemperature", 5500));
            settings.put("PipBlenderBase", new JSONObject().put("Base", "Visible"));
            pose.put("Latitude", "481370000");
            pose.put("Longitude", "115750000");
            pose.put("Altitude", "5500000000");
            pose.put("Height", "300000000");
            pose.put("Heading", "0");
            pose.put("CameraPitch", "90");
            // Timelapse: a photo each 2 s for 5 s of video, keeping no photos.
            settings.put("MotionDelayShotInterval", new JSONObject().put("Interval", 2));
            settings.put("MotionDelayShotDuration", new JSONObject().put("Duration", 5));
            settings.put("MotionDelayShotKeepPhoto", new JSONObject().put("Enable", 0).put("PicType", "JPG"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "camera-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        shooter.shutdownNow();
        if (server != null) {
            server.stop(0);
            server = null;
        }
        synchronized (pendingEvents) {
            pendingEvents.notifyAll();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The SD card state the status reports from now on (protocol 2.0 text, e.g. "NoCard"). */
    public synchronized void setSdCardStatus(String status) {
        sdCardStatus = status;
    }

    public void setEventWaitMs(long ms) {
        eventWaitMs = ms;
    }

    /** Queues an event for /events. */
    public void postEvent(String type, Map<String, ?> params) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type).put("params", new JSONObject(params == null ? new HashMap<>() : params));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        synchronized (pendingEvents) {
            pendingEvents.add(event);
            pendingEvents.notifyAll();
        }
    }

    /** What a SetX stored under X (null if nothing). */
    public synchronized JSONObject getSetting(String name) {
        return settings.get(name);
    }

    public synchronized void putSetting(String name, JSONObject value) {
        settings.put(name, value);
    }

    /** The methods received so far, in order. */
    public synchronized List<String> getReceivedMethods() {
        return new ArrayList<>(received);
    }

    public synchronized List<Media> getMedia(String card) {
        return new ArrayList<>(cards.get(card));
    }

    public synchronized Media addMedia(String card, String name, byte[] data, int type, String resolution) {
        Media media = new Media("/DCIM/100MEDIA/" + name, data, type, resolution);
        cards.get(card).add(media);
        return media;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.split("/");
            if (path.equals("/camera") && "POST".equals(exchange.getRequestMethod())) {
                JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                reply(exchange, 200, "application/json", camera(request.optString("method"), request.optJSONObject("params")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/events")) {
                reply(exchange, 200, "application/json", new JSONObject().put("events", takeEvents()).toString().getBytes(StandardCharsets.UTF_8));
            } else if (parts.length == 3 && cards.containsKey(parts[1])) {
                album(exchange, parts[1], parts[2]);
            } else if (path.startsWith("/sdcard/") || path.startsWith("/fmc/")) {
                file(exchange, path.startsWith("/fmc/") ? "FMC" : "SD", path.substring(path.indexOf('/', 1)));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            reply(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONArray takeEvents() {
        synchronized (pendingEvents) {
            long end = System.currentTimeMillis() + eventWaitMs;
            while (pendingEvents.isEmpty() && server != null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    pendingEvents.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            JSONArray events = new JSONArray(pendingEvents);
            pendingEvents.clear();
            return events;
        }
    }

    synchronized JSONObject camera(String method, JSONObject params) throws JSONException {
        received.add(method);
        if (params == null) {
            params = new JSONObject();
        }
        JSONObject answer = new JSONObject().put("method", method).put("code", 0);
        JSONObject result = new JSONObject();
        if (method.equals("GetSystemStatus")) {
            result = systemStatus();
        } else if (method.equals("GetAllSettings") || method.equals("GetMainSettings") || method.equals("GetSecondSettings")) {
            for (Map.Entry<String, JSONObject> e : settings.entrySet()) {
                result.put(e.getKey(), e.getValue());
            }
        } else if (method.startsWith("Set") && method.length() > 3) {
            String name = method.substring(3);
            JSONObject stored = settings.get(name);
            if (stored == null) {
                stored = new JSONObject();
                settings.put(name, stored);
            }
            merge(stored, params);
            if (name.equals("CameraMode")) {
                event("CameraModeChanged", "Mode", params.optString("Mode"));
            }
            if (name.equals("CameraPattern") || name.startsWith("MotionDelayShot")) {
                motionDelayPlan();
            }
        } else if (method.startsWith("Get") && method.length() > 3) {
            JSONObject stored = settings.get(method.substring(3));
            if (stored != null) {
                result = new JSONObject(stored.toString());
            }
            if (method.startsWith("GetMotionDelayShot")) {
                motionDelayPlan();
            }
        } else if (method.equals("StartTakePhotos")) {
            photo();
        } else if (method.equals("StartTakePanoramaPhoto") || method.equals("StopTakePanoramaPhoto")) {
            panorama(method.startsWith("Start"));
        } else if (method.endsWith("MotionDelayShot")) {
            motionDelayShot(method.substring(0, method.length() - "MotionDelayShot".length()));
        } else if (method.equals("StartRecording")) {
            recording = true;
            event("MediaStatus", "Status", "RecordStart");
        } else if (method.equals("StopRecording")) {
            if (recording) {
                recording = false;
                Media media = addMedia(storage(), String.format(Locale.US, "IX%04d.MP4", fileNumber++), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, 2, "1080p30");
                event("MediaStatus", "Status", "RecordStop", "Path", media.path);
            }
        } else if (method.equals("StartFormatSDCard") || method.equals("StartFormatMMC")) {
            cards.get(method.equals("StartFormatSDCard") ? "SD" : "FMC").clear();
        } else if (method.equals("StartDecryption")) {
            answer.put("status", 0);
        } else if (method.startsWith("Start") || method.startsWith("Stop") || method.startsWith("Pause")
                || method.startsWith("Resume") || method.startsWith("Reset")) {
            event("ActionDone", "Method", method);
        } else {
            answer.put("code", 1).put("message", "unknown method " + method);
        }
        return answer.put("result", result);
    }

    private void photo() {
        Media media = addMedia(storage(), String.format(Locale.US, "IX%04d.JPG", fileNumber++), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}, 1, "");
        event("MediaStatus", "Status", "PhotoTakenDone", "Path", media.path);
        Map<String, String> waypoint = new LinkedHashMap<>(pose);
        waypoint.put("FilePath", media.path);
        postEvent("MissionRecordWaypoint", waypoint);
    }

    /** Puts each value of from into into; objects in both are merged the same way. */
    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = from.get(key);
            Object old = into.opt(key);
            if (value instanceof JSONObject && old instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) value);
            } else {
                into.put(key, value);
            }
        }
    }

    private String storage() {
        JSONObject storage = settings.get("StorageType");
        return storage != null && storage.optInt("StorageType", 0) == 1 ? "FMC" : "SD";
    }

    private JSONObject systemStatus() throws JSONException {
        List<Media> card = cards.get("SD");
        long used = 0;
        for (Media m : card) {
            used += m.data.length;
        }
        JSONObject mode = settings.get("CameraMode");
        return new JSONObject()
                .put("CurrentMode", mode == null ? "Single" : mode.optString("Mode"))
                .put("WorkState", recording ? "Record" : "Idle")
                .put("SDCardStatus", sdCardStatus).put("MMCStatus", "CardReady")
                .put("TotalSpace", 32L << 10).put("FreeSpace", (32L << 10) - (used >> 20)) // MB
                .put("RemainCaptureNum", 9999).put("RemainRecordTime", 7200)
                // the lens's field of view (degrees) and the shortest photo interval (ms)
                .put("FovH", 63.6).put("FovV", 44.9).put("PhotoIntervalMin", 1497);
    }

    private void event(String type, String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        postEvent(type, params);
    }

    // ------------------------------------------------------------------ timelapse and panorama
    // A timelapse (motion-delay shot) takes a photo each MotionDelayShotInterval seconds until it has
    // MotionDelayShotDuration seconds of 25 fps video, composes the video and stops; in the
    // delayed-photography pattern (CameraPattern 3) the camera reports what the set values would
    // take whenever they are set or read. A panorama shoots the pictures its PanoramaAttr type
    // needs, one each half second, then keeps the panorama photo. Both report on /events, as MotionDelayShotStatus (Status: 0
    // composing, 1 taking, 2 paused, 3 stopped) and PanoramaStatus.
    private static final String[] PANORAMA_TYPES = {"HORIZONTAL", "VERTICAL", "WIDEANGLE", "SPHERICAL"};
    private static final int[] PANORAMA_PICTURES = {9, 3, 9, 25};
    private final ScheduledExecutorService shooter = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "camera-stand-in-shooter");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> shooting;
    private int motionDelayStatus = 3;
    private int photoNum;
    private int panoramaStep;

    private int setting(String name, String key, int fallback) {
        JSONObject o = settings.get(name);
        return o == null ? fallback : o.optInt(key, fallback);
    }

    private synchronized void motionDelayPlan() {
        if (setting("CameraPattern", "Pattern", 0) == 3 && motionDelayStatus == 3) {
            motionDelayReport();
        }
    }

    private synchronized void motionDelayReport() {
        int interval = setting("MotionDelayShotInterval", "Interval", 2);
        int total = setting("MotionDelayShotDuration", "Duration", 5) * 25;
        event("MotionDelayShotStatus", "Status", String.valueOf(motionDelayStatus), "PhotoNum", String.valueOf(photoNum),
                "TotalPhotoNum", String.valueOf(total), "PhotoTime", String.valueOf(photoNum * interval), "TotalPhotoTime", String.valueOf(total * interval));
    }

    /** Start, Pause, Resume or Stop of the motion-delay shot. */
    private synchronized void motionDelayShot(String action) {
        if (shooting != null) {
            shooting.cancel(false);
        }
        if (action.equals("Start") || action.equals("Resume")) {
            photoNum = action.equals("Start") ? 0 : photoNum;
            motionDelayStatus = 1;
            long interval = setting("MotionDelayShotInterval", "Interval", 2);
            shooting = shooter.scheduleAtFixedRate(this::motionDelayPhoto, interval, interval, TimeUnit.SECONDS);
        } else {
            motionDelayStatus = action.equals("Pause") ? 2 : 3;
        }
        motionDelayReport();
    }

    private synchronized void motionDelayPhoto() {
        photoNum++;
        if (photoNum < setting("MotionDelayShotDuration", "Duration", 5) * 25) {
            motionDelayReport();
            return;
        }
        shooting.cancel(false);
        motionDelayStatus = 0;
        motionDelayReport();
        Media video = addMedia(storage(), String.format(Locale.US, "IX%04d.MP4", fileNumber++), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, 2, "1080p25");
        event("MediaStatus", "Status", "RecordStop", "Path", video.path);
        motionDelayStatus = 3;
        photoNum = 0;
        motionDelayReport();
    }

    private synchronized void panorama(boolean start) {
        if (shooting != null) {
            shooting.cancel(false);
        }
        panoramaStep = 0;
        if (start) {
            shooting = shooter.scheduleAtFixedRate(this::panoramaPicture, 0, 500, TimeUnit.MILLISECONDS);
        } else {
            panoramaReport("STOP");
        }
    }

    private synchronized void panoramaPicture() {
        int type = Math.max(0, Math.min(3, setting("PanoramaAttr", "Type", 0)));
        if (panoramaStep == PANORAMA_PICTURES[type]) {
            panorama(false);
            photo();
            return;
        }
        panoramaStep++;
        panoramaReport("SHOOTING");
    }

    private void panoramaReport(String status) {
        int type = Math.max(0, Math.min(3, setting("PanoramaAttr", "Type", 0)));
        event("PanoramaStatus", "Status", status, "Type", PANORAMA_TYPES[type], "TotalStep", String.valueOf(PANORAMA_PICTURES[type]),
                "CurrentStep", String.valueOf(panoramaStep), "Proportion", "0");
    }

    private void album(HttpExchange exchange, String card, String what) throws IOException, JSONException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (what.equals("filelist") && "POST".equals(exchange.getRequestMethod())) {
            String body = URLDecoder.decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), "UTF-8");
            JSONArray list = new JSONObject(body.substring(body.indexOf('=') + 1)).optJSONArray("pathlist");
            synchronized (this) {
                for (int i = 0; list != null && i < list.length(); i++) {
                    String p = list.getJSONObject(i).optString("path").split("\\|")[0];
                    cards.get(card).removeIf(m -> m.path.equals(p));
                }
            }
            reply(exchange, 200, "application/json", "{\"result\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (what.equals("filelist")) {
            int offset = parseInt(query.get("offset"), 0);
            int count = parseInt(query.get("count"), Integer.MAX_VALUE);
            int type = parseInt(query.get("type"), 0);
            JSONArray items = new JSONArray();
            int total = 0;
            synchronized (this) {
                List<Media> all = cards.get(card);
                for (int i = 0; i < all.size(); i++) {
                    Media m = all.get(i);
                    if (type != 0 && m.type != type) {
                        continue;
                    }
                    if (total >= offset && items.length() < count) {
                        items.put(new JSONObject().put("path", m.path + "|" + m.data.length + "|" + m.time).put("index", i).put("type", m.type)
                                .put("size", m.data.length).put("time", m.time).put("resolution", m.resolution));
                    }
                    total++;
                }
            }
            reply(exchange, 200, "application/json", new JSONObject().put("total", total).put("result", 0).put("pathlist", items).toString().getBytes(StandardCharsets.UTF_8));
        } else if (what.equals("thumb") || what.equals("mmcthumbnail") || what.equals("media")) {
            file(exchange, card, query.get("path"));
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange exchange, String card, String path) throws IOException, JSONException {
        Media media = null;
        synchronized (this) {
            for (Media m : cards.get(card)) {
                if (m.path.equals(path)) {
                    media = m;
                }
            }
        }
        if (media == null) {
            reply(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().add("FileInfo", new JSONObject().put("resolution", media.resolution).toString());
        reply(exchange, 200, media.type == 1 ? "image/jpeg" : "video/mp4", media.data);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the stand-in on its own: java stubs.camera.CameraHttpServer [port]. */
    public static void main(String[] args) throws Exception {
        CameraHttpServer server = new CameraHttpServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("camera stand-in on 127.0.0.1:" + port);
        Thread.sleep(TimeUnit.DAYS.toMillis(1));
    }
}
