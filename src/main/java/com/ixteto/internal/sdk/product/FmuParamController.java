package com.ixteto.internal.sdk.product;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixteto.IxtetoNet2.constant.MsgType;
import com.ixteto.IxtetoNet2.core.BaseController;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.internal.sdk.mission.evo.EvoOrbitRealTimeInfoImpl;
import com.ixteto.internal.sdk.mission.evo.EvoTrackingRealTimeInfoImpl;
import com.ixteto.internal.sdk.mission.evo.EvoWaypointRealTimeInfoImpl;
import com.ixteto.internal.sdk.mission.evo2.Evo2BreakPointMissionInfoImpl;
import com.ixteto.internal.sdk.mission.evo2.Evo2VisualOrbitRealTimeInfoImpl;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.util.log.IxtetoLog;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The flight controller's parameters and commands, as JSON over the packet link:
 * <ul>
 * <li>write: PARAM_SET {"name":N,"value":V} -> PARAM_VALUE {"name":N,"value":V}</li>
 * <li>read: PARAM_REQUEST_READ {"name":N} -> PARAM_VALUE {"name":N,"value":V}</li>
 * <li>command: COMMAND {"method":M,"params":[...]} -> COMMAND_ACK {"method":M,"params":[...],"result":0,"value":V}
 * (a result other than 0 fails the command; the params pair it with its command, as one method runs with several)</li>
 * </ul>
 * A PARAM_VALUE that nobody asked for is a state report: it goes to the listeners of its name.
 * Values are JSON as Gson writes them (enums by name, beans by fields); a mission's RealTimeInfo
 * names the kind of mission it reports on ("kind": WAYPOINT, EVO_WAYPOINT, TRACKING, ORBIT, VISUAL_ORBIT, or BREAKPOINT
 * for the breakpoint of a mission left before its end).
 */
public class FmuParamController extends BaseController<String> {

    private static final String TAG = "FmuParamController";
    public static final short DST_FMU = 0x001;

    private static final FmuParamController INSTANCE = new FmuParamController();

    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(RealTimeInfo.class, (JsonDeserializer<RealTimeInfo>) (json, type, context) ->
            context.deserialize(json, realTimeInfo(json.getAsJsonObject().get("kind").getAsString()))).create();

    private static Class<? extends RealTimeInfo> realTimeInfo(String kind) {
        switch (kind) {
            case "WAYPOINT":
                return Evo2WaypointRealTimeInfoImpl.class;
            case "EVO_WAYPOINT":
                return EvoWaypointRealTimeInfoImpl.class;
            case "TRACKING":
                return EvoTrackingRealTimeInfoImpl.class;
            case "ORBIT":
                return EvoOrbitRealTimeInfoImpl.class;
            case "BREAKPOINT":
                return Evo2BreakPointMissionInfoImpl.class;
            default:
                return Evo2VisualOrbitRealTimeInfoImpl.class;
        }
    }

    private final Map<String, List<ValueListener>> valueListeners = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> lastValues = new ConcurrentHashMap<>();
    private volatile boolean registered;

    /**
     * Gets every value reported under a name.
     */
    public interface ValueListener {
        void onValue(String name, JsonElement value);
    }

    private FmuParamController() {
    }

    public static FmuParamController getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init() {
        if (registered) {
            return;
        }
        registered = true;
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, MsgType.AU_MAV_FMU_PARAM_VALUE, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, MsgType.AU_MAV_FMU_COMMAND_ACK, this);
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        registered = false;
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, MsgType.AU_MAV_FMU_PARAM_VALUE);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, MsgType.AU_MAV_FMU_COMMAND_ACK);
        lastValues.clear();
    }

    @Override
    protected String getTimeOutItem(BaseMsgPacket packet) {
        return packet instanceof FmuPacket ? ((FmuPacket) packet).getKey() : null;
    }

    /**
     * Writes a parameter; callback gets the value the aircraft holds afterwards.
     */
    public void setParam(String name, Object value, CallbackWithOneParam<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.add("value", GSON.toJsonTree(value));
        sendPacket(new FmuPacket(MsgType.AU_MAV_FMU_PARAM_SET, DST_FMU, body.toString(), "param:" + name), callback);
    }

    /**
     * Reads a parameter; callback gets its value.
     */
    public void getParam(String name, CallbackWithOneParam<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        sendPacket(new FmuPacket(MsgType.AU_MAV_FMU_PARAM_REQUEST_READ, DST_FMU, body.toString(), "param:" + name), callback);
    }

    /**
     * Runs a command; callback gets the value of its acknowledgement.
     */
    public void command(String method, Object[] params, CallbackWithOneParam<JsonElement> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        body.add("params", GSON.toJsonTree(params == null ? new Object[0] : params));
        sendPacket(new FmuPacket(MsgType.AU_MAV_FMU_COMMAND, DST_FMU, body.toString(), "cmd:" + method + body.get("params")), callback);
    }

    public void addValueListener(String name, ValueListener listener) {
        List<ValueListener> list = valueListeners.get(name);
        if (list == null) {
            valueListeners.putIfAbsent(name, new CopyOnWriteArrayList<ValueListener>());
            list = valueListeners.get(name);
        }
        list.add(listener);
    }

    public void removeValueListener(String name, ValueListener listener) {
        List<ValueListener> list = valueListeners.get(name);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * The last value reported under name, or null.
     */
    public JsonElement getLastValue(String name) {
        return lastValues.get(name);
    }

    /**
     * Hands a value reported by another packet (heartbeat, battery report) to the listeners of
     * name, as a PARAM_VALUE would.
     */
    public void report(String name, JsonElement value) {
        if (value == null) {
            value = JsonNull.INSTANCE;
        }
        lastValues.put(name, value);
        List<ValueListener> list = valueListeners.get(name);
        if (list != null) {
            for (ValueListener listener : list) {
                listener.onValue(name, value);
            }
        }
    }

    public static <T> T convert(JsonElement value, Type type) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(value, type);
    }

    @Override
    public void onReceiveMessage(BaseMsgPacket packet) {
        JsonObject json;
        try {
            json = JsonParser.parseString(packet.getBodyString()).getAsJsonObject();
        } catch (RuntimeException e) {
            IxtetoLog.w(TAG, "unreadable reply " + packet);
            return;
        }
        int type = packet.getHead().msg_type;
        if (type == MsgType.AU_MAV_FMU_PARAM_VALUE && json.has("name")) {
            String name = json.get("name").getAsString();
            JsonElement value = json.has("value") ? json.get("value") : JsonNull.INSTANCE;
            callbackSucc("param:" + name, value);
            report(name, value);
        } else if (type == MsgType.AU_MAV_FMU_COMMAND_ACK && json.has("method")) {
            String key = "cmd:" + json.get("method").getAsString() + json.get("params");
            int result = json.has("result") ? json.get("result").getAsInt() : 0;
            if (result == 0) {
                callbackSucc(key, json.has("value") ? json.get("value") : JsonNull.INSTANCE);
            } else {
                callbackFail(key, IxtetoError.COMMAND_FAILED);
            }
        }
    }
}
