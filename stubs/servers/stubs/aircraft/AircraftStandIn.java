/*
 * Stand-in for the aircraft and its remote controller, reached the way the app reaches them: UDP
 * on the loopback ports of SDKConfig (the app sends to 15681 and reads 15682) with the packet
 * layout of IxtetoNet2 MsgHead (big-endian msg_type, msg_dst, package_id, length; flag byte;
 * body). It answers requests with their reply type and the request's package id, keeps what is
 * set and answers what is asked, takes mission-file and megaphone data (a prepared mission or a
 * complete mission file is reported ready; start, pause, resume and cancel move the fly mode it
 * reports to the one the mission's kind flies in, as a flying aircraft does, and a timelapse has
 * the aircraft's camera shoot it; while it runs it reports the mission's real-time info), serves the camera album
 * (list by file type, delete, windowed file transfer), keeps firmware files (the aircraft's or the
 * LiveDeck's) and reports their upgrade, and sends the heartbeat packets the app waits for, from
 * values a test can set. It also stands in for the LiveDeck (nest) box: text JSON over UDP, read on
 * UdpConfig's SEND_UDP_PORT_LIVEDECK (15683) and answered on RECEIVE_UDP_PORT_LIVEDECK (15684).
 * The flight controller's part keeps its parameters by name and sends the heartbeat (product
 * type, fly mode, ...) and battery report, and with them the visual module's heartbeat and the
 * image link's report (pairing, band) and the flight controller's status report as unasked
 * parameter values.
 */
package stubs.aircraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AircraftStandIn implements AutoCloseable {

    public static final int LISTEN_PORT = 15681;
    public static final int APP_PORT = 15682;
    public static final int HEAD_LENGTH = 9;
    public static final byte FLAG_NEED_ACK = 0x40;
    public static final byte FLAG_LAST = (byte) 0x80;
    public static final long HEARTBEAT_MS = 200;

    /** A packet received from the app. */
    public static final class Request {
        public final short type;
        public final short dst;
        public final short packageId;
        public final byte flag;
        public final byte[] body;

        Request(short type, short dst, short packageId, byte flag, byte[] body) {
            this.type = type;
            this.dst = dst;
            this.packageId = packageId;
            this.flag = flag;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body's JSON object, or an empty one. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** "params" of a {"method","params"} body, or an empty object. */
        public JsonObject params() {
            JsonElement p = json().get("params");
            return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        }

        public String method() {
            JsonElement m = json().get("method");
            return m == null ? null : m.getAsString();
        }
    }

    /** Answers one request type. */
    public interface Responder {
        void onRequest(Request request) throws IOException;
    }

    // ---- values a test can set ----
    /** No reply at all while true (heartbeats still go out). */
    public volatile boolean silent;
    /** Status carried by acks: 0 success. */
    public volatile int ackStatus = 0;
    /** RemoteIDStatus of the Remote ID heartbeat. */
    public volatile int remoteIdStatus = 1;
    /** WorkMode of the megaphone heartbeat (2 = megaphone mode). */
    public volatile int megaphoneWorkMode = 2;
    public volatile int megaphoneAlarmStatus = 0;
    /** Transfer speed (KB/s) reported while a mission file comes in. */
    public volatile int transferSpeed = 2048;

    // ---- what was set (read by tests) ----
    public final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    public final List<Request> received = new CopyOnWriteArrayList<>();
    public final ByteArrayOutputStream megaphoneAudio = new ByteArrayOutputStream();
    public volatile String missionFileName;
    public volatile long missionFileSize;
    public final ByteArrayOutputStream missionFile = new ByteArrayOutputStream();
    /** Each file that came in whole, by its name (the last one of a name). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextMissionPackage;

    private final int listenPort;
    private final int appPort;
    private final Map<Short, Responder> responders = new ConcurrentHashMap<>();
    private final Map<Short, PeriodicPacket> periodic = new ConcurrentHashMap<>();
    private DatagramSocket socket;
    private DatagramSocket liveDeckSocket;
    private Thread receiveThread;
    private ScheduledExecutorService timer;

    private static final class PeriodicPacket {
        final short dst;
        final java.util.function.Supplier<String> body;

        PeriodicPacket(short dst, java.util.function.Supplier<String> body) {
            this.dst = dst;
            this.body = body;
        }
    }

    public AircraftStandIn() {
        this(LISTEN_PORT, APP_PORT);
    }

    public AircraftStandIn(int listenPort, int appPort) {
        this.listenPort = listenPort;
        this.appPort = appPort;
        addRemoteId();
        addMegaphone();
        addBandConfig();
        addMissionFile();
        addFlightController();
        addAlbum();
        addUpgrade();
    }

    /** Runs the stand-in on its default ports until the process ends. */
    public static void main(String[] args) throws Exception {
        new AircraftStandIn().start();
        System.out.println("aircraft stand-in: UDP " + LISTEN_PORT + " -> " + APP_PORT
                + ", LiveDeck " + LIVEDECK_LISTEN_PORT + " -> " + LIVEDECK_APP_PORT);
        Thread.currentThread().join();
    }

    public synchronized AircraftStandIn start() throws IOException {
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort));
        socket = s;
        receiveThread = new Thread(this::receiveLoop, "aircraft-stand-in");
        receiveThread.setDaemon(true);
        receiveThread.start();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "aircraft-heartbeat");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::sendPeriodic, 0, HEARTBEAT_MS, TimeUnit.MILLISECONDS);
        DatagramSocket l = new DatagramSocket(null);
        l.setReuseAddress(true);
        l.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), LIVEDECK_LISTEN_PORT));
        liveDeckSocket = l;
        Thread t = new Thread(this::liveDeckLoop, "livedeck-stand-in");
        t.setDaemon(true);
        t.start();
        return this;
    }

    @Override
    public synchronized void close() {
        if (timer != null) {
            timer.shutdownNow();
        }
        if (socket != null) {
            socket.close();
        }
        if (liveDeckSocket != null) {
            liveDeckSocket.close();
        }
    }

    /** Replaces the answer to requests of type. */
    public void on(int type, Responder responder) {
        responders.put((short) type, responder);
    }

    /** Sends a packet of type every HEARTBEAT_MS with the body body gives at that moment. */
    public void setPeriodic(int type, int dst, java.util.function.Supplier<String> body) {
        periodic.put((short) type, new PeriodicPacket((short) dst, body));
    }

    public void removePeriodic(int type) {
        periodic.remove((short) type);
    }

    /** Requests of type received so far. */
    public List<Request> received(int type) {
        List<Request> list = new java.util.ArrayList<>();
        for (Request r : received) {
            if (r.type == (short) type) {
                list.add(r);
            }
        }
        return list;
    }

    /** Sends one packet to the app. */
    public void send(int type, int dst, int packageId, int flag, byte[] body) throws IOException {
        byte[] data = new byte[HEAD_LENGTH + body.length];
        putShort(data, 0, type);
        putShort(data, 2, dst);
        putShort(data, 4, packageId);
        putShort(data, 6, HEAD_LENGTH + body.length);
        data[8] = (byte) flag;
        System.arraycopy(body, 0, data, HEAD_LENGTH, body.length);
        DatagramSocket s = socket;
        if (s != null && !s.isClosed()) {
            s.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), appPort));
        }
    }

    public void send(int type, int dst, String json) throws IOException {
        send(type, dst, 0, 0, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers request with a packet of type carrying the request's package id and json. */
    public void reply(Request request, int type, String json) throws IOException {
        send(type, request.dst, request.packageId, 0, json.getBytes(StandardCharsets.UTF_8));
    }

    private void receiveLoop() {
        byte[] buffer = new byte[64 * 1024];
        DatagramSocket s = socket;
        while (!s.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(p);
            } catch (IOException e) {
                return;
            }
            if (p.getLength() < HEAD_LENGTH) {
                continue;
            }
            byte[] body = new byte[p.getLength() - HEAD_LENGTH];
            System.arraycopy(buffer, HEAD_LENGTH, body, 0, body.length);
            Request request = new Request(getShort(buffer, 0), getShort(buffer, 2), getShort(buffer, 4), buffer[8], body);
            received.add(request);
            Responder responder = responders.get(request.type);
            if (responder == null || silent) {
                continue;
            }
            try {
                responder.onRequest(request);
            } catch (Exception e) {
                System.err.println("aircraft stand-in: " + e);
            }
        }
    }

    /** One round: the heartbeat and the reports carry the same state (setFlyMode waits for it). */
    private synchronized void sendPeriodic() {
        for (Map.Entry<Short, PeriodicPacket> e : periodic.entrySet()) {
            try {
                send(e.getKey(), e.getValue().dst, e.getValue().body.get());
            } catch (Exception ignored) {
            }
        }
        if (periodic.containsKey((short) 0x0140)) {
            flyRoute();
            land();
            for (Map.Entry<String, JsonElement> e : reports.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getKey());
                o.add("value", "FlyControllerInfo".equals(e.getKey()) ? xStarPlace(e.getValue().getAsJsonObject()) : e.getValue());
                try {
                    send(0x010B, 0x001, o.toString());
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * An X-Star's or Premium's flight controller names its place, home point and attitude its own way (gps, flyHome,
     * attitudeInfo; heights upward): the report carries them too, from the same state.
     */
    private JsonObject xStarPlace(JsonObject info) {
        if (!"X_STAR".equals(productType) && !"PREMIUM".equals(productType)) {
            return info;
        }
        JsonObject local = info.getAsJsonObject("localCoordinateInfo");
        JsonObject copy = info.deepCopy();
        JsonObject gps = new JsonObject();
        gps.add("coordinate", JsonParser.parseString("{\"latitude\":" + local.get("latitude") + ",\"longitude\":"
                + local.get("longitude") + ",\"altitude\":" + -local.get("altitude").getAsDouble() + "}"));
        copy.add("gps", gps);
        JsonObject home = new JsonObject();
        home.add("ixtetoCoord3D", JsonParser.parseString("{\"latitude\":" + local.get("homeLatitude") + ",\"longitude\":"
                + local.get("homeLongitude") + ",\"altitude\":" + -local.get("homeAltitude").getAsDouble() + "}"));
        copy.add("flyHome", home);
        copy.add("attitudeInfo", info.get("evoAttitudeInfo"));
        return copy;
    }

    private String status() {
        JsonObject o = new JsonObject();
        o.addProperty("status", ackStatus);
        return o.toString();
    }

    // ---- Remote ID (0x11xx, JSON {"method","params"}) ----
    private void addRemoteId() {
        Responder keep = r -> {
            settings.put(r.method(), r.params());
            reply(r, r.type + 1, status());
        };
        on(0x110A, keep);   // UAVRegID -> 0x110B
        on(0x110C, keep);   // OperatorID -> 0x110D
        on(0x110E, keep);   // DataBlockSetting -> 0x110F
        on(0x1112, keep);   // Description -> 0x1113
        on(0x1110, r -> {   // data block query -> 0x1111: 1 once a block is imported (action 0 with content), 0 after a delete
            JsonObject set = settings.get("DataBlockSetting");
            JsonObject o = new JsonObject();
            o.addProperty("status", ackStatus);
            o.addProperty("DataBlockStatus", set != null && set.get("action").getAsInt() == 0 && set.get("len").getAsInt() > 0 ? 1 : 0);
            reply(r, 0x1111, o.toString());
        });
        on(0x1114, r -> {   // setRid -> 0x1115, AckValue = mode now in force
            JsonObject params = r.params();
            settings.put("setRid", params);
            JsonObject ack = new JsonObject();
            ack.addProperty("AckValue", params.has("mode") ? params.get("mode").getAsInt() : 0);
            JsonObject o = new JsonObject();
            o.add("params", ack);
            reply(r, 0x1115, o.toString());
        });
        on(0x1118, r -> {   // RCPositionInfo: pilot position, kept and acknowledged
            settings.put(r.method(), r.params());
            reply(r, 0x1118, status());
        });
        setPeriodic(0x1109, 0x400, () -> {
            JsonObject params = new JsonObject();
            params.addProperty("RemoteIDStatus", remoteIdStatus);
            JsonObject o = new JsonObject();
            o.addProperty("method", "RemoteIDHeartbeat");
            o.add("params", params);
            return o.toString();
        });
    }

    // ---- image transmission compliance bands: SET_COMPLIANCE_FRQ 2071 -> 2071 {"params":{"AckValue"}},
    // 2072 -> 2072 {"method","params":{BandMode,CYCode,FreqList,HDFreqList}} ----
    /** Bands the image transmission can use (HDFreqList), each {"start","end","name","maxPower"}. */
    public final JsonArray hdBands = new JsonArray();
    /** Bands in use (FreqList): the last ones set. */
    public volatile JsonArray bands = new JsonArray();

    private void addBandConfig() {
        on(2071, r -> {
            JsonObject params = r.params();
            if (ackStatus == 0 && params.has("FreqList")) {
                bands = params.getAsJsonArray("FreqList");
            }
            settings.put("SET_COMPLIANCE_FRQ", params);
            JsonObject ack = new JsonObject();
            ack.addProperty("AckValue", ackStatus == 0 ? 1 : 0);
            JsonObject o = new JsonObject();
            o.add("params", ack);
            reply(r, 2071, o.toString());
        });
        on(2072, r -> {
            JsonObject set = settings.get("SET_COMPLIANCE_FRQ");
            JsonObject params = new JsonObject();
            params.addProperty("BandMode", "AUTO");
            params.addProperty("CYCode", set != null && set.has("CYCode") ? set.get("CYCode").getAsString() : "");
            params.add("FreqList", bands);
            params.add("HDFreqList", hdBands);
            JsonObject o = new JsonObject();
            o.addProperty("method", "GET_COMPLIANCE_FRQ");
            o.add("params", params);
            reply(r, 2072, o.toString());
        });
    }

    // ---- megaphone (accessory 0x1100 heartbeat, 0x1108 audio) ----
    private void addMegaphone() {
        on(0x1108, r -> {
            synchronized (megaphoneAudio) {
                megaphoneAudio.write(r.body, 0, r.body.length);
            }
        });
        setPeriodic(0x1100, 0x80, () -> {
            JsonObject params = new JsonObject();
            params.addProperty("AlarmStatus", megaphoneAlarmStatus);
            params.addProperty("Type", 1);
            params.addProperty("WorkMode", megaphoneWorkMode);
            params.addProperty("AdjustValue", 0);
            JsonObject o = new JsonObject();
            o.addProperty("method", "MegaphoneHeartbeat");
            o.add("params", params);
            return o.toString();
        });
    }

    // ---- mission file: 817 request, 818 data, 822 progress request, 819 progress ----
    private void addMissionFile() {
        on(817, r -> {
            JsonObject params = r.params();
            synchronized (missionFile) {
                missionFile.reset();
                nextMissionPackage = 0;
                missionFileName = params.has("fileName") ? params.get("fileName").getAsString() : null;
                missionFileSize = params.has("size") ? params.get("size").getAsLong() : 0;
            }
            reply(r, 817, status());
        });
        on(818, r -> {
            int id = r.packageId & 0xFFFF;
            JsonArray lost = new JsonArray();
            synchronized (missionFile) {
                if (id == nextMissionPackage) {
                    missionFile.write(r.body, 0, r.body.length);
                    nextMissionPackage++;
                    if (missionFile.size() == missionFileSize) {
                        files.put(String.valueOf(missionFileName), missionFile.toByteArray());
                        mission = null;
                    }
                } else if (id > nextMissionPackage) {
                    for (int i = nextMissionPackage; i < id; i++) {
                        lost.add(i);
                    }
                }
            }
            progress(r, lost);
            if (lost.size() == 0 && missionFileSize > 0 && missionFile.size() >= missionFileSize) {
                report("MissionStatus", new com.google.gson.JsonPrimitive(0));
            }
        });
        on(822, r -> progress(r, new JsonArray()));
    }

    private void progress(Request r, JsonArray lost) throws IOException {
        JsonObject o = new JsonObject();
        synchronized (missionFile) {
            long got = missionFile.size();
            o.addProperty("id", nextMissionPackage - 1);
            o.addProperty("percent", missionFileSize <= 0 ? 0 : (int) (got * 100 / missionFileSize));
            o.addProperty("speed", transferSpeed);
            o.addProperty("status", lost.size() > 0 ? 1 : 0);
            o.add("repeat_id", lost);
        }
        send(819, r.dst, r.packageId, 0, o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- flight controller (FMU): heartbeat 0x0140 and battery report 0x0134 (JSON), parameters
    // PARAM_SET 0x010C / PARAM_REQUEST_READ 0x0108 -> PARAM_VALUE 0x010B {"name","value"},
    // commands COMMAND 0x0106 {"method","params"} -> COMMAND_ACK 0x0107 {"method","params","result","value"} ----
    /** Product type the heartbeat reports (an IxtetoProductType name). */
    public volatile String productType = "EVO_2";
    /** Fields of the heartbeat besides productType (flyMode, armErrorCode, ...); a test may change them. */
    public final Map<String, JsonElement> heartbeat = new ConcurrentHashMap<>();
    /** Fields of the battery report (remainingPercent, temperature, ...). */
    public final Map<String, JsonElement> battery = new ConcurrentHashMap<>();
    /**
     * State the aircraft reports by name with each heartbeat, as unasked PARAM_VALUE packets:
     * VisualHeart (visual / obstacle-avoidance module), DspInfo (image link: pairing, band),
     * FlyControllerInfo (status, position, GPS), Warning (the flight controller's warning and the
     * compass state, [ARMWarning, MagnetometerState]), BandRCType (the controller on the image link),
     * VisualSettingInfo (the visual module's settings), AvoidanceRadarInfo (obstacle distances around
     * the aircraft).
     */
    public final Map<String, JsonElement> reports = new ConcurrentHashMap<>();
    /** Flight-controller parameters: what was set, and what a read or a command answers. */
    public final Map<String, JsonElement> params = new ConcurrentHashMap<>();

    /** Starts or stops the heartbeat and battery report (stopping them makes the aircraft vanish). */
    public void setHeartbeatEnabled(boolean enabled) {
        if (enabled) {
            setPeriodic(0x0140, 0x001, () -> {
                JsonObject o = new JsonObject();
                o.addProperty("productType", productType);
                for (Map.Entry<String, JsonElement> e : heartbeat.entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
                if (!o.has("flyControllerStatus")) {
                    // The flight-controller status repeats the heartbeat's fly mode and arm state.
                    JsonObject status = new JsonObject();
                    status.add("flyMode", o.get("flyMode"));
                    status.add("armErrorCode", o.get("armErrorCode"));
                    status.addProperty("mainFlyState", "GPS");
                    status.addProperty("gpsValid", true);
                    status.addProperty("takeOffValid", true);
                    o.add("flyControllerStatus", status);
                }
                return o.toString();
            });
            setPeriodic(0x0134, 0x001, () -> {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> e : battery.entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
                return o.toString();
            });
        } else {
            removePeriodic(0x0140);
            removePeriodic(0x0134);
        }
    }

    private void addFlightController() {
        heartbeat.put("flyMode", new com.google.gson.JsonPrimitive("DISARM"));
        heartbeat.put("armErrorCode", new com.google.gson.JsonPrimitive("NORMAL"));
        battery.put("remainingPercent", new com.google.gson.JsonPrimitive(90));
        battery.put("batteryWarning", new com.google.gson.JsonPrimitive("NORMAL"));
        battery.put("voltage", new com.google.gson.JsonPrimitive(15400));
        // Four cells (mV), as the flight recorder reads them while the aircraft flies.
        battery.put("cellNumber", new com.google.gson.JsonPrimitive(4));
        battery.put("voltageCells", JsonParser.parseString("[3850,3850,3850,3850]"));
        battery.put("temperature", new com.google.gson.JsonPrimitive(30));
        // Flight time left (s), which the intelligent modes weigh a run against.
        battery.put("residualTime", new com.google.gson.JsonPrimitive(1500));
        // The camera on the gimbal (a CameraProduct name), as the aircraft reports it when asked.
        params.put("CameraProduct", new com.google.gson.JsonPrimitive("XT709"));
        params.put("GimbalAngleRange", JsonParser.parseString("{\"pitchMinimum\":-90,\"pitchMax\":30}"));
        // Remote controller: mode 2 sticks (throttle left).
        params.put("CommandStickMode", new com.google.gson.JsonPrimitive("USA"));
        // The aircraft's serial number (the one its firmware list gives).
        params.put("SerialNumber", new com.google.gson.JsonPrimitive("7CTDM1234567"));
        // Remote controller: speed of the gimbal dial (1-100).
        params.put("GimbalDialAdjustSpeed", new com.google.gson.JsonPrimitive(50));
        // Battery: charge cycles so far, as the battery answers when asked.
        params.put("queryBatteryInfo", JsonParser.parseString("{\"loopTimes\":12}"));
        // Image link: high-definition video (1 smooth, 2 standard, 3 HD).
        params.put("VideoTransferMode", JsonParser.parseString("{\"TransfMode\":3}"));
        // Flight limits as a new aircraft has them: height (m), horizontal speed (m/s), distance (m).
        params.put("MaxHeight", new com.google.gson.JsonPrimitive(120f));
        // Return-to-home height (m).
        params.put("ReturnHeight", new com.google.gson.JsonPrimitive(30f));
        params.put("MaxHorizontalSpeed", new com.google.gson.JsonPrimitive(15f));
        params.put("MaxRange", new com.google.gson.JsonPrimitive(2000f));
        // Firmware of the aircraft's components, as the aircraft lists it.
        params.put("DeviceFirmwareInfo", JsonParser.parseString("[{\"componentName\":\"DEV_UAV\",\"serialNumber\":\"7CTDM1234567\",\"version\":\"V2.7.9\",\"software\":\"V2.7.9\"},"
                + "{\"componentName\":\"DEV_GIMBAL\",\"serialNumber\":\"GM1234567\",\"version\":\"V1.2.0.0\",\"software\":\"V1.2.0.0\"},"
                + "{\"componentName\":\"DEV_DSP_RC\",\"version\":\"V1.1.1.18\",\"software\":\"V1.1.1.18\"}]"));
        // Position (the flight-controller info is read from the heartbeat): at home, drifting a
        // little as a hovering aircraft does.
        heartbeat.put("localCoordinateInfo", JsonParser.parseString("{\"latitude\":22.54,\"longitude\":113.95,\"altitude\":0,"
                + "\"xSpeed\":0.1,\"ySpeed\":0.1,\"zSpeed\":0,"
                + "\"homeLatitude\":22.54,\"homeLongitude\":113.95}"));
        heartbeat.put("evoAttitudeInfo", JsonParser.parseString("{\"pitch\":0,\"roll\":0,\"yaw\":90}"));
        heartbeat.put("gpsInfo", JsonParser.parseString("{\"latitude\":22.54,\"longitude\":113.95,\"satellitesVisible\":12,\"gpsCount\":12,\"gpsLevel\":5}"));
        // Visual module: all six stereo pairs calibrated (DeviceInfo bits 17-22), obstacle
        // avoidance (DetailsInfo bit 14) and radar (bit 6) on, not tracking.
        reports.put("VisualHeart", JsonParser.parseString(
                "{\"DeviceInfo\":" + (0x3FL << 17) + ",\"DetailsInfo\":" + (1 << 14 | 1 << 6) + ",\"WorkMode\":0,\"WorkStatus\":0}"));
        // Flight controller: on the ground, GPS mode with 14 satellites, home point set.
        reports.put("FlyControllerInfo", JsonParser.parseString(
                "{\"flyControllerStatus\":{\"flyMode\":\"DISARM\",\"mainFlyState\":\"GPS\",\"armErrorCode\":\"NORMAL\","
                        + "\"gpsValid\":true,\"homePointValid\":true,\"compassValid\":true,\"takeOffValid\":true},"
                        + "\"localCoordinateInfo\":{\"latitude\":48.137,\"longitude\":11.575,\"altitude\":0,"
                        + "\"homeLatitude\":48.137,\"homeLongitude\":11.575,\"homeAltitude\":0},"
                        + "\"gpsInfo\":{\"satellitesVisible\":14,\"gpsCount\":14,\"gpsLevel\":5,\"fixType\":3,\"latitude\":48.137,\"longitude\":11.575},"
                        + "\"evoAttitudeInfo\":{\"pitch\":0,\"roll\":0,\"yaw\":90}}"));
        // Obstacle-avoidance radar: per direction the distance (cm) in each of six sectors, 0 where
        // nothing is in range (nothing is, at home).
        String none = "[0,0,0,0,0,0]";
        reports.put("AvoidanceRadarInfo", JsonParser.parseString("{\"front\":" + none + ",\"rear\":" + none + ",\"left\":" + none
                + ",\"right\":" + none + ",\"top\":" + none + ",\"bottom\":" + none + ",\"timeStamp\":0}"));
        // Visual module settings: obstacle avoidance on (also horizontally and while tracking), its radar map off, ready and calibrated, running none of its flights (no tracking, viewpoint or orbit).
        reports.put("VisualSettingInfo", JsonParser.parseString("{\"avoidanceSystemEnable\":true,\"avoidInHorizontal\":true,\"avoidanceEnableWhenTracking\":true,\"radarMapEnable\":false,\"visualReady\":true,\"visualCalibrationValid\":true,"
                + "\"visualMainFlyState\":\"NORMAL\",\"followMode\":\"STOP_MODE\",\"visualTrackState\":\"IDLE\",\"orbitModeState\":\"IDLE\","
                + "\"timeLapseOrbitState\":\"EXIT\",\"auxiliaryLedState\":\"AUTO\"}"));
        // Controller on the image link (an RcType name): a LIVE_DECK here makes the app open the LiveDeck's settings.
        reports.put("BandRCType", new com.google.gson.JsonPrimitive("WI_MAX"));
        // Flight controller warning: none, compass undisturbed.
        reports.put("Warning", JsonParser.parseString("[\"NORMAL\",\"CORRECT\"]"));
        // Image link: one controller (common mode), 2.4G band at 10M.
        reports.put("DspInfo", JsonParser.parseString(
                "{\"signalStrengthInfo\":{\"aircraftRole\":\"MASTER\",\"aircraftRoleState\":\"COMMON\",\"speed\":4.0,"
                        + "\"currentRFData\":{\"hz\":2.44,\"value\":-90},\"RFDataList\":[{\"hz\":2.41,\"value\":-100},{\"hz\":2.44,\"value\":-90}]},"
                        + "\"bandwidthInfo\":{\"bandMode\":\"MODE_2_4G\",\"bandwidth\":\"WIDTH_10M\",\"rcType\":\"WI_MAX\",\"enableBandMode\":true}}"));
        on(0x010C, r -> {
            JsonObject in = r.json();
            String name = in.get("name").getAsString();
            if (ackStatus == 0 && in.has("value")) {
                params.put(name, in.get("value"));
            }
            paramValue(r, name);
        });
        on(0x0108, r -> paramValue(r, r.json().get("name").getAsString()));
        on(0x0106, r -> {
            JsonObject in = r.json();
            String method = in.get("method").getAsString();
            if ("setActivateState".equals(method) && ackStatus == 0) {
                // activation (1) or deactivation (0): the heartbeat's armErrorCode follows it
                boolean active = in.getAsJsonArray("params").get(0).getAsInt() == 1;
                heartbeat.put("armErrorCode", new com.google.gson.JsonPrimitive(active ? "NORMAL" : "FIRMWARE_NOT_ACTIVATE"));
                params.put(method, new com.google.gson.JsonPrimitive(active));
            }
            if ("setAircraftParams".equals(method) && ackStatus == 0) {
                // [name, value]: the aircraft keeps the parameter, and its ack carries the value it now holds
                JsonArray p = in.getAsJsonArray("params");
                params.put(p.get(0).getAsString(), p.get(1));
                params.put(method, p.get(1));
            }
            JsonObject o = new JsonObject();
            o.addProperty("method", method);
            o.add("params", in.get("params"));
            o.addProperty("result", ackStatus);
            JsonElement value = params.get(method);
            if (value != null) {
                o.add("value", value);
            }
            if (ackStatus == 0) {
                loseTarget(method, in);
            }
            reply(r, 0x0107, o.toString());
            if (ackStatus == 0) {
                missionCommand(method, in);
            }
        });
        setHeartbeatEnabled(true);
    }

    // ---- missions: a prepared mission (or a complete mission file) is reported ready as MissionStatus 0;
    // start, pause, resume and cancel (or the flight controller's MAV_CMD_MISSION_STOP) move the fly
    // mode the aircraft reports to the one the mission flies (a waypoint mission's when it is none of
    // the others); a target locked on a prepared mission holds the aircraft on it (FlightModeLocking)
    // or, on a tracking mission, has the vision system track it (and report the target until a cancel,
    // before whose answer it reports that it holds none); the vision
    // system reports the smart orbit or orbit timelapse it runs until a cancel; while it flies a
    // timelapse the aircraft has its camera shoot it; RealTimeInfo reports the waypoints of the route
    // reached (flown at the waypoints' speeds, the aircraft's position moving along it), the area tracked, the orbit's
    // radius or the smart orbit's values (changed as the app sets them); a route cancelled before its end leaves a
    // breakpoint, reported (BreakPointMission) and kept as operateUpdateBkInfoByCmd until the next start or resume,
    // which flies on from it ----
    /** The mission last prepared or updated, as the app sent it (null once a mission file came in). */
    public volatile JsonObject mission;
    /** The aircraft camera's protocol 2.0 address, told to shoot while a timelapse flies. */
    public volatile String cameraUrl = "http://127.0.0.1:8080/camera";

    private void missionCommand(String method, JsonObject in) throws IOException {
        JsonArray p = in.has("params") ? in.getAsJsonArray("params") : new JsonArray();
        if (flightControllerStop(method, p)) {
            // the flight controller's own stop: hover
            method = "cancelMission";
            p = new JsonArray();
        }
        switch (method) {
            case "prepareMission":
            case "updateMission":
                mission = p.size() > 0 && p.get(0).isJsonObject() ? p.get(0).getAsJsonObject() : null;
                if (method.equals("prepareMission")) {
                    reports.remove("RealTimeInfo");
                    report("MissionStatus", new com.google.gson.JsonPrimitive(0));
                } else if (mission != null && mission.has("trackingTarget")) {
                    visual("visualTrackState", new com.google.gson.JsonPrimitive("TRACKING"));
                    // the target it tracks, as its vision system reports it (object 1, held)
                    JsonObject t = mission.getAsJsonObject("trackingTarget");
                    String area = "\"status\":1,\"areaXRatio\":" + t.get("xRatio") + ",\"areaYRatio\":" + t.get("yRatio")
                            + ",\"widthRatio\":" + t.get("widthRatio") + ",\"heightRatio\":" + t.get("heightRatio");
                    reports.put("TrackingTarget", JsonParser.parseString("[[{\"objId\":1," + area + "}],true]"));
                    // the area tracked, reported as the mission's real-time info once it runs
                    trackedArea = JsonParser.parseString("{\"kind\":\"TRACKING\",\"trackingArea\":{\"id\":1," + area + "}}");
                } else if (mission != null && mission.has("targetArea") && reports.containsKey("RealTimeInfo")
                        && "VISUAL_ORBIT".equals(reports.get("RealTimeInfo").getAsJsonObject().get("kind").getAsString())) {
                    // the smart orbit it flies takes the values set (a 0 leaves one as it was) and flies at them
                    JsonObject orbit = reports.get("RealTimeInfo").getAsJsonObject().deepCopy();
                    for (String[] v : new String[][]{{"height", "Height"}, {"radius", "Radius"}}) {
                        if (mission.get(v[0]).getAsInt() > 0) {
                            orbit.add("expect" + v[1], mission.get(v[0]));
                            orbit.add("actual" + v[1], mission.get(v[0]));
                        }
                    }
                    if (mission.get("speed").getAsInt() > 0) {
                        orbit.add("orbitSpeed", mission.get("speed"));
                    }
                    if (mission.has("rotateDirect")) {
                        orbit.add("direct", mission.get("rotateDirect"));
                    }
                    reports.put("RealTimeInfo", orbit);
                } else if (mission != null && (mission.has("targetArea") || mission.has("mTrackingTarget"))) {
                    setFlyMode("FlightModeLocking");
                    if (mission.has("targetArea")) {
                        // a smart orbit around the locked target: the vision system's orbit is no longer idle
                        visual("orbitModeState", com.google.gson.JsonNull.INSTANCE);
                    }
                }
                break;
            case "startMission":
            case "resumeMission":
                if (mission != null && mission.has("motionDelayType") && "ORBIT".equals(mission.get("motionDelayType").getAsString())) {
                    // an orbit timelapse runs as the vision system's timelapse orbit
                    visual("timeLapseOrbitState", new com.google.gson.JsonPrimitive("RUNNING"));
                }
                // a start or a going on leaves no breakpoint (a route flown on from it keeps where it was)
                reports.remove("BreakPointMission");
                params.put("operateUpdateBkInfoByCmd", JsonParser.parseString("{\"bp_valid\":0}"));
                if (method.equals("startMission")) {
                    // a route starts where the aircraft is
                    JsonObject here = reports.get("FlyControllerInfo").getAsJsonObject().getAsJsonObject("localCoordinateInfo");
                    routeFlown = 0;
                    routeStart = new double[]{here.get("latitude").getAsDouble(), here.get("longitude").getAsDouble(), -here.get("altitude").getAsDouble(), 0};
                    missionGuid = p.size() > 0 && !p.get(0).isJsonNull() ? p.get(0).getAsString() : null;
                }
                String flying = flyMode(mission)[0];
                if (flying.equals("ORBIT_ORBIT")) {
                    reports.put("RealTimeInfo", JsonParser.parseString("{\"kind\":\"ORBIT\",\"radius\":" + mission.get("radius") + "}"));
                } else if (flying.equals("TRACK_COMMON_MODE") && trackedArea != null) {
                    reports.put("RealTimeInfo", trackedArea);
                } else if (flying.equals("FlightModeShotVideoFlying") && method.equals("startMission")
                        && reports.get("VisualSettingInfo").getAsJsonObject().get("orbitModeState").isJsonNull()) {
                    // a smart orbit around the locked target: at the height it flies, the mission's distance and
                    // direction, at 2 m/s (its horizontal speed limit the most)
                    double height = -reports.get("FlyControllerInfo").getAsJsonObject().getAsJsonObject("localCoordinateInfo").get("altitude").getAsDouble();
                    reports.put("RealTimeInfo", JsonParser.parseString("{\"kind\":\"VISUAL_ORBIT\",\"executeState\":\"RUNNING\",\"expectHeight\":"
                            + Math.round(height) + ",\"actualHeight\":" + Math.round(height) + ",\"expectRadius\":" + mission.get("moveDistance")
                            + ",\"actualRadius\":" + mission.get("moveDistance") + ",\"orbitSpeed\":2,\"maxSpeed\":" + params.get("MaxHorizontalSpeed").getAsInt()
                            + ",\"direct\":\"" + (mission.get("rotateDirection").getAsInt() == 0 ? "CLOCKWISE" : "COUNTERCLOCKWISE") + "\"}"));
                }
                setFlyMode(flying);
                tellCamera(method.equals("startMission") ? "StartMotionDelayShot" : "ResumeMotionDelayShot");
                break;
            case "pauseMission":
                setFlyMode(flyMode(mission)[1]);
                tellCamera("PauseMotionDelayShot");
                break;
            case "cancelMission":
                JsonElement route = reports.get("RealTimeInfo");
                if (mission == null && route != null && "WAYPOINT".equals(route.getAsJsonObject().get("kind").getAsString())
                        && !"COMPLETED".equals(route.getAsJsonObject().get("executeState").getAsString())) {
                    // a route left before its end: the aircraft keeps its breakpoint (where it was, the last
                    // waypoint reached) and reports it
                    String[] head = missionFile.toString().split("\n")[0].split(" ");
                    JsonObject at = reports.get("FlyControllerInfo").getAsJsonObject().getAsJsonObject("localCoordinateInfo");
                    reports.put("BreakPointMission", JsonParser.parseString("{\"kind\":\"BREAKPOINT\",\"missionId\":" + head[1] + ",\"guid\":\""
                            + missionGuid + "\",\"missionType\":" + head[2] + ",\"posLat\":" + at.get("latitude") + ",\"posLon\":" + at.get("longitude")
                            + ",\"posAlt\":" + (0 - at.get("altitude").getAsDouble()) + ",\"executeIndex\":" + route.getAsJsonObject().get("waypointSequence") + "}"));
                    // kept too as the breakpoint parameter (degrees x 1e7, cm) the app asks for by GUID
                    params.put("operateUpdateBkInfoByCmd", JsonParser.parseString("{\"bp_valid\":1,\"execute_index\":" + route.getAsJsonObject().get("waypointSequence")
                            + ",\"mission_type\":" + head[2] + ",\"mission_guid\":" + missionGuid + ",\"pos_lat\":" + Math.round(at.get("latitude").getAsDouble() * 1e7)
                            + ",\"pos_lon\":" + Math.round(at.get("longitude").getAsDouble() * 1e7) + ",\"pos_h\":" + Math.round(-at.get("altitude").getAsDouble() * 100) + "}"));
                }
                // params [1]: return home, else hover
                setFlyMode(p.size() > 0 && p.get(0).getAsInt() == 1 ? "NORMAL_GO_HOME" : "GPS_FLIGHT");
                tellCamera("StopMotionDelayShot");
                visual("visualTrackState", new com.google.gson.JsonPrimitive("IDLE"));
                reports.remove("RealTimeInfo");
                visual("orbitModeState", new com.google.gson.JsonPrimitive("IDLE"));
                visual("timeLapseOrbitState", new com.google.gson.JsonPrimitive("EXIT"));
                break;
            case "land":
                setFlyMode("LANDING");
                break;
            case "setVisualSettingEnable":
                // a viewpoint flight runs while its task is on
                if (p.size() > 1 && "VIEW_POINT_FLIGHT_TASK".equals(p.get(0).getAsString())) {
                    visual("pointFlyMode", p.get(1));
                } else if (p.size() > 1 && VISION_SWITCHES.containsKey(p.get(0).getAsString())) {
                    // a vision switch is kept as set and reported so
                    visual(VISION_SWITCHES.get(p.get(0).getAsString()), p.get(1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a cancel (or the flight controller's stop) while the vision system reports a target it tracks: before the
     * aircraft answers, the vision system reports once that it holds no target (no areas, none held), then nothing
     * more about a target, as before the track. In step with the rounds, so none of them reports the old target after it.
     */
    private synchronized void loseTarget(String method, JsonObject in) throws IOException {
        boolean stop = "cancelMission".equals(method) || flightControllerStop(method, in.get("params"));
        if (stop && reports.remove("TrackingTarget") != null) {
            report("TrackingTarget", JsonParser.parseString("[[],false]"));
        }
    }

    /** Whether a mission command is the flight controller's own stop (MAV_CMD_MISSION_STOP). */
    private static boolean flightControllerStop(String method, JsonElement p) {
        return "operateMissionByCmd".equals(method) && p != null && p.isJsonArray() && p.getAsJsonArray().size() > 0
                && "MAV_CMD_MISSION_STOP".equals(p.getAsJsonArray().get(0).getAsString());
    }

    /** The real-time info of the target a tracking mission tracks (its area), reported while the mission runs. */
    private volatile JsonElement trackedArea;

    /** GUID of the mission last started, as the app gave it. */
    private volatile String missionGuid;

    /** Metres flown along the route since its start, and where the aircraft was then (latitude, longitude, altitude). */
    private double routeFlown;
    private double[] routeStart;

    /**
     * While it flies (or holds on) a waypoint route, the mission file's or an EVO waypoint mission's (wpList), flies on
     * from where it started at each leg's speed, reports where it is (FlyControllerInfo) and the waypoints reached and
     * the distance and time left (RealTimeInfo; an EVO mission's as EVO_WAYPOINT, the waypoint it flies to, from 1).
     * Past the last waypoint it does as the mission's finish action says (hovers there, lands, flies home and lands, or flies
     * back to the first waypoint and hovers).
     */
    private void flyRoute() {
        String mode = heartbeat.get("flyMode").getAsString();
        JsonObject m = mission;
        if (!mode.startsWith("WAYPOINT_MODE") && !mode.equals("MISSION_GO_HOME") || routeStart == null
                || (m == null ? missionFile.size() == 0 : !m.has("wpList"))) {
            return;
        }
        // a point a row: latitude, longitude (degrees), altitude (m), speed on the leg to it (m/s)
        List<double[]> route = new java.util.ArrayList<>();
        route.add(routeStart);
        String finish = m != null && m.has("finishedAction") ? m.get("finishedAction").getAsString() : "";
        if (m == null) {
            // after "MISSION id type count finish" (a MissionFinishActionType value: 0 home, 1 hover, 2 land), a waypoint a
            // line: longitude, latitude (degrees x 1e7), altitude (mm), speed (m/s)
            String[] lines = missionFile.toString().trim().split("\n");
            String[] head = lines[0].split(" ");
            finish = head.length < 5 ? "" : head[4].equals("0") ? "RETURN_HOME" : head[4].equals("2") ? "LAND_ON_LAST_POINT" : "";
            for (int i = 1; i < lines.length; i++) {
                String[] w = lines[i].split(" ");
                route.add(new double[]{Long.parseLong(w[1]) / 1e7, Long.parseLong(w[0]) / 1e7, Double.parseDouble(w[2]) / 1000, Double.parseDouble(w[3])});
            }
        } else {
            for (JsonElement e : m.getAsJsonArray("wpList")) {
                JsonObject w = e.getAsJsonObject(), c = w.getAsJsonObject("ixtetoCoordinate3D");
                route.add(new double[]{c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble(), c.get("altitude").getAsDouble(), w.get("wSpeed").getAsDouble()});
            }
        }
        int points = route.size() - 1;
        JsonObject info = reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        JsonObject here = info.getAsJsonObject("localCoordinateInfo");
        if (finish.equals("RETURN_HOME") || finish.equals("RETURN_TO_FIRST_POINT")) {
            double[] last = route.get(points), first = route.get(1);
            route.add(finish.equals("RETURN_HOME") ? new double[]{here.get("homeLatitude").getAsDouble(), here.get("homeLongitude").getAsDouble(), last[2], last[3]}
                    : new double[]{first[0], first[1], last[2], last[3]});
        }
        int reached = 0;
        double start = 0, left = 0, time = 0, speed = 0;
        double[] at = null;
        for (int i = 1; i < route.size(); i++) {
            double[] p = route.get(i), prev = route.get(i - 1);
            double leg = Math.hypot(p[0] - prev[0], (p[1] - prev[1]) * Math.cos(Math.toRadians(p[0]))) * 111320;
            double togo = Math.min(leg, Math.max(0, start + leg - routeFlown));
            if (at == null && togo == 0) {
                reached += i <= points ? 1 : 0;
            } else if (at == null) {
                // on this leg, flown in part
                double f = 1 - togo / leg;
                at = new double[]{prev[0] + f * (p[0] - prev[0]), prev[1] + f * (p[1] - prev[1]), prev[2] + f * (p[2] - prev[2])};
                speed = p[3];
            }
            if (togo > 0 && i <= points) {
                left += togo;
                time += togo / p[3];
            }
            start += leg;
        }
        at = at == null ? route.get(route.size() - 1) : at;
        here.addProperty("latitude", at[0]);
        here.addProperty("longitude", at[1]);
        // the local frame's altitude points down
        here.addProperty("altitude", -at[2]);
        info.getAsJsonObject("gpsInfo").addProperty("latitude", at[0]);
        info.getAsJsonObject("gpsInfo").addProperty("longitude", at[1]);
        reports.put("FlyControllerInfo", info);
        if (mode.equals("WAYPOINT_MODE") || mode.equals("MISSION_GO_HOME")) {
            routeFlown += speed * HEARTBEAT_MS / 1000;
        }
        if (mode.equals("MISSION_GO_HOME") && routeFlown >= start) {
            setFlyMode("LANDING");
        } else if (mode.equals("WAYPOINT_MODE") && reached == points) {
            // past the last waypoint: home (landing there), landing, or on (back to the first) and hovering
            setFlyMode(finish.equals("RETURN_HOME") ? "MISSION_GO_HOME" : finish.equals("LAND_ON_LAST_POINT") ? "LANDING"
                    : routeFlown < start ? mode : "GPS_FLIGHT");
        }
        reports.put("RealTimeInfo", JsonParser.parseString("{\"kind\":\"" + (m == null ? "WAYPOINT" : "EVO_WAYPOINT") + "\",\"waypointSequence\":"
                + (m == null ? reached : Math.min(reached + 1, points)) + ",\"remainFlyDistance\":" + Math.round(left)
                + ",\"remainFlyTime\":" + Math.round(time) + ",\"isArrived\":" + (left == 0) + ",\"executeState\":\""
                + (left == 0 ? "COMPLETED" : mode.equals("WAYPOINT_MODE") ? "RUNNING" : "PAUSE") + "\",\"executeMode\":\"IN_MISSION\"}"));
    }

    /** Rounds the aircraft has been on the ground while landing. */
    private int landedRounds;

    /** While landing it comes down at 3 m/s; three seconds after touching down it stops its motors (DISARM). */
    private void land() {
        if (!heartbeat.get("flyMode").getAsString().equals("LANDING")) {
            landedRounds = 0;
            return;
        }
        JsonObject info = reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        JsonObject here = info.getAsJsonObject("localCoordinateInfo");
        // the local frame's altitude points down
        here.addProperty("altitude", Math.min(0, here.get("altitude").getAsDouble() + 3.0 * HEARTBEAT_MS / 1000));
        reports.put("FlyControllerInfo", info);
        if (here.get("altitude").getAsDouble() == 0 && ++landedRounds * HEARTBEAT_MS >= 3000) {
            setFlyMode("DISARM");
        }
    }

    /** The fly modes a mission flies in and is held in when paused, by what it carries. */
    private static String[] flyMode(JsonObject m) {
        String type = m != null && m.has("missionType") ? m.get("missionType").getAsString() : "";
        if (type.equals("MOTION_DELAY")) {
            return new String[]{"MOTION_DELAY", "MOTION_DELAY_PAUSE"};
        } else if (type.equals("TRIPOD")) {
            return new String[]{"TRIPOD", "TRIPOD"};
        } else if (type.equals("IMAGE_STABILITY")) {
            return new String[]{"PHOTOGRAPHER", "PHOTOGRAPHER"};
        } else if (type.equals("ONE_SHORT_VIDEO")) {
            return new String[]{"FlightModeShotVideoFlying", "FlightModeShotVideoFlying"};
        } else if (m != null && m.has("panoramicType")) {
            return new String[]{"PANORAMIC_MISSION", "PANORAMIC_MISSION"};
        } else if (m != null && m.has("radius") && m.has("latitude")) {
            return new String[]{"ORBIT_ORBIT", "ORBIT_HOLD"};
        } else if (m != null && m.has("trackingTarget")) {
            return new String[]{"TRACK_COMMON_MODE", "TRACK_COMMON_MODE"};
        }
        return new String[]{"WAYPOINT_MODE", "WAYPOINT_MODE_HOLD"};
    }

    /** The vision switches (VisualSettingSwitchblade names) and the VisualSettingInfo values that report them. */
    private static final Map<String, String> VISION_SWITCHES = Map.of("AVOIDANCE_SYSTEM", "avoidanceSystemEnable",
            "VIEWPOINT_AVOIDANCE", "avoidInHorizontal", "TRACKING_AVOIDANCE", "avoidanceEnableWhenTracking", "RADAR_MAP", "radarMapEnable",
            "TRACKING_PULL_BACK", "pullBackEnableWhenTracking", "LANDING_PROTECT", "landingProtectEnable",
            "RETURN_TO_HOME_AVOIDANCE", "detectObstacleEnableWhenReturn", "VISUAL_LOCATION", "visualLocationEnable",
            "LANDING_ACCURATELY", "landingAccuratelyEnable");

    /** Sets one value the vision system reports (VisualSettingInfo: what it tracks, a viewpoint flight). */
    private void visual(String key, JsonElement value) {
        JsonObject info = reports.get("VisualSettingInfo").getAsJsonObject().deepCopy();
        info.add(key, value);
        reports.put("VisualSettingInfo", info);
    }

    /** While a timelapse (a MOTION_DELAY mission) flies, has the camera run method of its protocol once the aircraft has reported its new fly mode. */
    private void tellCamera(String method) {
        JsonObject m = mission;
        String url = cameraUrl;
        if (m == null || !m.has("missionType") || !"MOTION_DELAY".equals(m.get("missionType").getAsString()) || url == null) {
            return;
        }
        timer.schedule(() -> {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.getOutputStream().write(("{\"method\":\"" + method + "\",\"params\":{}}").getBytes(StandardCharsets.UTF_8));
                c.getResponseCode();
                c.disconnect();
            } catch (IOException e) {
                System.err.println("aircraft stand-in: camera at " + url + ": " + e);
            }
        }, HEARTBEAT_MS, TimeUnit.MILLISECONDS);
    }

    /** Sets the fly mode the heartbeat and the flight controller's report carry, both in the same round. */
    public synchronized void setFlyMode(String mode) {
        heartbeat.put("flyMode", new com.google.gson.JsonPrimitive(mode));
        JsonElement info = reports.get("FlyControllerInfo");
        if (info != null) {
            JsonObject copy = info.getAsJsonObject().deepCopy();
            copy.getAsJsonObject("flyControllerStatus").addProperty("flyMode", mode);
            reports.put("FlyControllerInfo", copy);
        }
    }

    /** Sends one unasked PARAM_VALUE report {"name","value"}. */
    public void report(String name, JsonElement value) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("value", value);
        send(0x010B, 0x001, o.toString());
    }

    private void paramValue(Request r, String name) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        JsonElement value = params.get(name);
        if (value != null) {
            o.add("value", value);
        }
        reply(r, 0x010B, o.toString());
    }

    // ---- camera album: 0x0610 list/delete -> 0x0611; 0x0614 file transfer -> 0x0615 + data 0x0613 ----
    public static final int ALBUM_PACKAGE_SIZE = 1024;
    public static final int ALBUM_WINDOW = 32;

    /** A file on the camera: storage 0 sdcard / 1 fmc, its path, content and time. */
    public static final class AlbumFile {
        public final int storage;
        public final String path;
        public final byte[] content;
        public final String time;

        AlbumFile(int storage, String path, byte[] content, String time) {
            this.storage = storage;
            this.path = path;
            this.content = content;
            this.time = time;
        }
    }

    public final List<AlbumFile> albumFiles = new CopyOnWriteArrayList<>();
    private volatile AlbumFile transferFile;
    private volatile int transferFileNo;
    private volatile int transferNext;
    private volatile int transferWindowEnd = -1;

    /** Puts a file on the camera; every picture kind (thumbnail, preview, original) serves it. */
    public AlbumFile addAlbumFile(int storage, String path, byte[] content) {
        AlbumFile file = new AlbumFile(storage, path, content, "2024-01-01 12:00:00");
        albumFiles.add(file);
        return file;
    }

    private AlbumFile findAlbumFile(int storage, String path) {
        for (AlbumFile f : albumFiles) {
            if (f.storage == storage && f.path.equals(path)) {
                return f;
            }
        }
        return null;
    }

    private void addAlbum() {
        on(0x0610, r -> {
            JsonObject params = r.params();
            int storage = params.has("storagetype") ? params.get("storagetype").getAsInt() : 0;
            if ("DelInfo".equals(r.method())) {
                AlbumFile f = findAlbumFile(storage, params.get("path").getAsString());
                if (f != null) {
                    albumFiles.remove(f);
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", f == null ? 1 : ackStatus);
                o.addProperty("id", 1);
                reply(r, 0x0611, o.toString());
                return;
            }
            int offset = params.get("offset").getAsInt();
            int count = params.get("count").getAsInt();
            int type = params.has("type") ? params.get("type").getAsInt() : 0;   // 0 all, 1 photos, 2 videos
            JsonArray list = new JsonArray();
            int total = 0;
            for (AlbumFile f : albumFiles) {
                if (f.storage != storage || type != 0 && type != (f.path.toLowerCase().matches(".*\\.(mp4|mov)") ? 2 : 1)) {
                    continue;
                }
                if (total >= offset && list.size() < count) {
                    JsonObject item = new JsonObject();
                    item.addProperty("path", f.path + "|" + f.content.length + "|" + f.time);
                    list.add(item);
                }
                total++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", 0);     // first: the app tells a list by its leading "result"
            o.addProperty("total", total);
            o.add("pathlist", list);
            reply(r, 0x0611, o.toString());
        });
        on(0x0614, this::albumTransfer);
    }

    private void albumTransfer(Request r) throws IOException {
        JsonObject params = r.params();
        int fileNo = params.has("fileno") ? params.get("fileno").getAsInt() : 0;
        if ("RequestFile".equals(r.method())) {
            AlbumFile f = findAlbumFile(params.get("storagetype").getAsInt(), params.get("path").getAsString());
            int packages = f == null ? 0 : (f.content.length + ALBUM_PACKAGE_SIZE - 1) / ALBUM_PACKAGE_SIZE;
            JsonObject o = new JsonObject();
            o.addProperty("status", f == null ? 1 : 0);
            o.addProperty("size", f == null ? 0 : f.content.length);
            o.addProperty("packsize", ALBUM_PACKAGE_SIZE);
            o.addProperty("packnumber", packages);
            o.addProperty("checknums", "");
            o.addProperty("fileno", fileNo);
            o.addProperty("id", 1);
            o.addProperty("window", ALBUM_WINDOW);
            reply(r, 0x0615, o.toString());
            if (f != null) {
                transferFile = f;
                transferFileNo = fileNo;
                transferNext = 0;
                sendAlbumWindow(r.dst);
            }
            return;
        }
        // ReportFile: confirmation, resend request, or end of the transfer
        AlbumFile f = transferFile;
        if (f == null || fileNo != transferFileNo) {
            return;
        }
        JsonArray ids = params.has("packageid") ? params.getAsJsonArray("packageid") : null;
        int complete = params.has("complete") ? params.get("complete").getAsInt() : 0;
        if (ids != null && complete == 2) {
            // the window's last package confirmed: send the next window
            if (ids.size() > 0 && ids.get(0).getAsInt() == transferWindowEnd) {
                sendAlbumWindow(r.dst);
            }
        } else if (ids != null) {
            for (JsonElement id : ids) {
                sendAlbumPackage(r.dst, id.getAsInt());
            }
            send(0x0613, r.dst, transferWindowEnd, FLAG_NEED_ACK, littleEndian(fileNo));
        } else {
            transferFile = null;
            JsonObject result = new JsonObject();
            result.addProperty("fileno", fileNo);
            result.addProperty("complete", complete);
            JsonObject o = new JsonObject();
            o.addProperty("method", "ReportFile");
            o.add("result", result);
            o.addProperty("id", 1);
            reply(r, 0x0615, o.toString());
        }
    }

    private void sendAlbumWindow(int dst) throws IOException {
        AlbumFile f = transferFile;
        int packages = (f.content.length + ALBUM_PACKAGE_SIZE - 1) / ALBUM_PACKAGE_SIZE;
        if (transferNext >= packages) {
            return;
        }
        int end = Math.min(transferNext + ALBUM_WINDOW, packages) - 1;
        for (int id = transferNext; id <= end; id++) {
            sendAlbumPackage(dst, id);
        }
        transferNext = end + 1;
        transferWindowEnd = end;
        send(0x0613, dst, end, FLAG_NEED_ACK, littleEndian(transferFileNo));
    }

    /** [sum of the following 4-byte words][file number][data], little-endian. */
    private void sendAlbumPackage(int dst, int id) throws IOException {
        AlbumFile f = transferFile;
        int from = id * ALBUM_PACKAGE_SIZE;
        int length = Math.min(ALBUM_PACKAGE_SIZE, f.content.length - from);
        byte[] body = new byte[8 + length];
        System.arraycopy(littleEndian(transferFileNo), 0, body, 4, 4);
        System.arraycopy(f.content, from, body, 8, length);
        int sum = 0;
        for (int i = 4; i + 4 <= body.length; i += 4) {
            sum += (body[i] & 0xFF) | (body[i + 1] & 0xFF) << 8 | (body[i + 2] & 0xFF) << 16 | (body[i + 3] & 0xFF) << 24;
        }
        System.arraycopy(littleEndian(sum), 0, body, 0, 4);
        send(0x0613, dst, id, 0, body);
    }

    // ---- firmware upgrade: 0x0301 announces a file {"method":"upgrade_file","params":{"name","size",...}},
    // 0x0300 carries it (the last packet flagged); the device it is for then waits (report 1) until
    // 0x0302 {"method":"start_upgrade","params":{"command","devid"}} starts ("1") or drops ("0") it.
    // Reports go out as 0x0303 {"method":"upgrade_status","params":{enUpdateSts,enUpdateDev,...}} ----
    /** Address of the LiveDeck box: files sent to it are its own, and its reports carry it as src. */
    public static final int LIVEDECK_ADDRESS = 0x100;
    /** Device numbers the reports give for the aircraft's firmware and for the LiveDeck's. */
    public static final int UPGRADE_DEV_AIRCRAFT = 3;
    public static final int UPGRADE_DEV_LIVEDECK = 33;
    private final ByteArrayOutputStream upgradeFile = new ByteArrayOutputStream();
    private volatile String upgradeFileName;
    private volatile int upgradeWaiting = -1;
    private volatile int upgradeSrc;

    private void addUpgrade() {
        on(0x0301, r -> {
            synchronized (upgradeFile) {
                upgradeFile.reset();
                upgradeFileName = r.params().get("name").getAsString();
            }
        });
        on(0x0300, r -> {
            synchronized (upgradeFile) {
                upgradeFile.write(r.body, 0, r.body.length);
                if ((r.flag & FLAG_LAST) == 0) {
                    return;
                }
                files.put(String.valueOf(upgradeFileName), upgradeFile.toByteArray());
                upgradeFile.reset();
            }
            upgradeSrc = r.dst == LIVEDECK_ADDRESS ? LIVEDECK_ADDRESS : 0;
            upgradeWaiting = upgradeSrc == 0 ? UPGRADE_DEV_AIRCRAFT : UPGRADE_DEV_LIVEDECK;
            upgradeStatus(1, upgradeWaiting, 0);
        });
        on(0x0302, r -> {
            JsonObject params = r.params();
            int dev = params.get("devid").getAsInt();
            if (!"1".equals(params.get("command").getAsString())) {
                upgradeWaiting = -1;
            } else if (dev == upgradeWaiting) {
                upgradeWaiting = -1;
                // erasing and writing (2) at 0 and 50 %, then upgraded (3)
                for (int i = 0; i <= 2; i++) {
                    int step = i;
                    timer.schedule(() -> {
                        try {
                            upgradeStatus(step < 2 ? 2 : 3, dev, step * 50);
                        } catch (IOException ignored) {
                        }
                    }, (i + 1) * HEARTBEAT_MS, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    private void upgradeStatus(int sts, int dev, int percent) throws IOException {
        JsonObject params = new JsonObject();
        params.addProperty("enUpdateSts", sts);
        params.addProperty("enUpdateDev", dev);
        params.addProperty("singleOta", -1);
        params.addProperty("src", upgradeSrc);
        params.addProperty("ucPercent", percent);
        JsonObject o = new JsonObject();
        o.addProperty("method", "upgrade_status");
        o.add("params", params);
        send(0x0303, 0x001, o.toString());
    }

    // ---- LiveDeck (nest): text JSON ----
    public static final int LIVEDECK_LISTEN_PORT = 15683;
    public static final int LIVEDECK_APP_PORT = 15684;
    /** Battery level the LiveDeck reports. */
    public volatile int liveDeckBattery = 80;
    /** Parameters of the LiveDeck, replaced by each full parameter set the app sends. */
    public volatile String liveDeckParams = "{\"flightInfo\":\"show\",\"fullScreen\":\"hide\",\"language\":\"en\",\"state\":false}";

    private void liveDeckLoop() {
        byte[] buffer = new byte[64 * 1024];
        DatagramSocket s = liveDeckSocket;
        while (!s.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(p);
                if (silent) {
                    continue;
                }
                String text = new String(buffer, 0, p.getLength(), StandardCharsets.UTF_8);
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                String answer;
                if (o.has("getLivedeckBatteyLevel")) {
                    answer = "{\"livedeck_battery\":\"" + liveDeckBattery + "\"}";
                } else if (o.has("method") && "GetParams".equals(o.get("method").getAsString())) {
                    answer = liveDeckParams;
                } else {
                    liveDeckParams = text;
                    JsonObject ack = new JsonObject();
                    ack.addProperty("ack_state", ackStatus);
                    if (ackStatus != 0) {
                        ack.addProperty("command", o.has("command") && !o.get("command").isJsonNull() ? o.get("command").getAsString() : "setParams");
                        ack.addProperty("description", "refused");
                    }
                    answer = ack.toString();
                }
                byte[] data = answer.getBytes(StandardCharsets.UTF_8);
                s.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), LIVEDECK_APP_PORT));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                System.err.println("livedeck stand-in: " + e);
            }
        }
    }

    private static byte[] littleEndian(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 8);
        b[off + 1] = (byte) v;
    }

    private static short getShort(byte[] b, int off) {
        return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
    }
}
