/*
 * Watches the aircraft's heartbeat packets and turns them into status changes for the registered
 * listeners. init registers this object with PacketDisPatcher for both heartbeat types and starts
 * a timer. Each packet is parsed into HeartBeatInfo, stored as the last beat and reported as FIRST
 * or NORMAL, depending on the alive flag. Every 500 ms the timer checks whether the last beat is
 * older than STOP_TIMEOUT and, if so, clears alive and reports STOP once. The packet thread and
 * the timer thread share lastInfo, lastBeatTime and alive.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.interfaces.IHeartBeatListener;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.IxtetoNet2.constant.MsgType;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.interfaces.IReceiveMessageListener;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.util.log.IxtetoLog;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Reads the aircraft's heartbeat (EVO 2 beat 0x0140, older beat 0x0100) and tells its listeners:
 * FIRST for the first beat after a silence, NORMAL for the following ones, STOP once no beat came
 * for STOP_TIMEOUT ms, ERROR for a beat whose body cannot be read.
 */
public class AircraftHeatBeatManager2 implements IReceiveMessageListener {

    private static final String TAG = "AircraftHeatBeatManager2";

    /**
     * Silence after which the aircraft counts as gone.
     */
    public static final long STOP_TIMEOUT = 3000L;

    /**
     * How often checkStop runs. With the 3000 ms timeout, STOP comes roughly 3000 to 3500 ms after
     * the last beat.
     */
    private static final long CHECK_PERIOD = 500L;

    private static final AircraftHeatBeatManager2 INSTANCE = new AircraftHeatBeatManager2();

    /**
     * Keyed by the caller's string, so a second listener added under the same key replaces the
     * first. ConcurrentHashMap lets listeners be added or removed while a notification iterates.
     */
    private final Map<String, IHeartBeatListener> listeners = new ConcurrentHashMap<>();
    /**
     * A single daemon thread runs checkStop, so the watcher does not keep the process running.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "heartbeat-watch");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Non-null exactly from init until destroy; init uses it to ignore repeated calls.
     */
    private ScheduledFuture<?> watch;
    private volatile HeartBeatInfo lastInfo;
    private volatile long lastBeatTime;
    /**
     * True from the first readable beat until checkStop or destroy clears it; it decides whether
     * the next beat reports FIRST or NORMAL.
     */
    private volatile boolean alive;

    private AircraftHeatBeatManager2() {
    }

    public static AircraftHeatBeatManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Starts listening for heartbeats; repeated calls do nothing.
     */
    public synchronized void init() {
        if (watch != null) {
            return;
        }
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, MsgType.AU_MAV_FMU_HEARTBEAT_EVO_2, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, MsgType.AU_MAV_FMU_HEARTBEAT, this);
        // With a fixed delay, a slow listener called from checkStop pushes back the next check
        // instead of making runs pile up.
        watch = timer.scheduleWithFixedDelay(this::checkStop, CHECK_PERIOD, CHECK_PERIOD, TimeUnit.MILLISECONDS);
    }

    public synchronized void destroy() {
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, MsgType.AU_MAV_FMU_HEARTBEAT_EVO_2);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, MsgType.AU_MAV_FMU_HEARTBEAT);
        if (watch != null) {
            // cancel(false) lets a check that is already running finish. The executor itself is
            // not shut down, so a later init can schedule on it again.
            watch.cancel(false);
            watch = null;
        }
        // Cleared without notifying, so listeners get no STOP on destroy, and the first beat after
        // a new init reports FIRST.
        alive = false;
        lastInfo = null;
    }

    public void addIIxtetoHeartBeatListener(String key, IHeartBeatListener listener) {
        if (key != null && listener != null) {
            listeners.put(key, listener);
        }
    }

    public void removeIIxtetoHeartBeatListener(String key) {
        if (key != null) {
            listeners.remove(key);
        }
    }

    public boolean isAlive() {
        return alive;
    }

    public HeartBeatInfo getHeartBeatInfo() {
        return lastInfo;
    }

    @Override
    public void onReceiveMessage(BaseMsgPacket packet) {
        // The message type only picks the fallback product: EVO_2 for the EVO 2 beat, EVO
        // otherwise. The fallback applies when the body names no known product.
        IxtetoProductType defaultType = (packet.getHead().msg_type == MsgType.AU_MAV_FMU_HEARTBEAT_EVO_2)
                ? IxtetoProductType.EVO_2 : IxtetoProductType.EVO;
        HeartBeatInfo info;
        try {
            info = HeartBeatInfo.parse(new JSONObject(packet.getBodyString()), defaultType);
        } catch (Exception e) {
            IxtetoLog.w(TAG, "unreadable heartbeat: " + e);
            notifyListeners(HeartBeatStatus.ERROR, lastInfo);
            return;
        }
        lastInfo = info;
        // Wall-clock time of receipt, which checkStop compares against; a change of the system
        // clock shifts the timeout.
        lastBeatTime = System.currentTimeMillis();
        // The status must be read from alive before alive is set; otherwise every beat would
        // report NORMAL.
        HeartBeatStatus status = alive ? HeartBeatStatus.NORMAL : HeartBeatStatus.FIRST;
        alive = true;
        notifyListeners(status, info);
    }

    private void checkStop() {
        // Example: with the last beat at 10000 ms, a check at 13400 sees 3400 > 3000 and reports
        // STOP, while a check at exactly 13000 sees 3000 and waits.
        if (alive && System.currentTimeMillis() - lastBeatTime > STOP_TIMEOUT) {
            // alive is cleared before notifying, so STOP is sent once per silence and the next
            // beat reports FIRST.
            alive = false;
            IxtetoLog.debug_i(TAG, "heartbeat stopped");
            notifyListeners(HeartBeatStatus.STOP, lastInfo);
        }
    }

    private void notifyListeners(HeartBeatStatus status, HeartBeatInfo info) {
        // Beats and ERROR arrive on the thread that delivers packets, and STOP on the timer
        // thread, so a listener may be called on either thread.
        for (IHeartBeatListener listener : listeners.values()) {
            // A listener that throws is logged and skipped, so the remaining listeners still get
            // the status.
            try {
                listener.onHeartBeatStatus(status, info);
            } catch (RuntimeException e) {
                IxtetoLog.w(TAG, "heartbeat listener failed", e);
            }
        }
    }
}
