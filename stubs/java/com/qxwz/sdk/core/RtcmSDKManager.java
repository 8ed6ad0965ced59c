// Stand-in for the Qianxun network-RTK SDK's com.qxwz.sdk.core.RtcmSDKManager (proprietary, not served). A plain
// stand-in: no correction service is reached. It keeps the chosen coordinate system and which capabilities are started.
package com.qxwz.sdk.core;

import java.util.HashSet;
import java.util.Set;

public class RtcmSDKManager {
    /** Index reported before any coordinate system was chosen. */
    public static final int COORD_SYS_UNSET = 0;

    private static final RtcmSDKManager INSTANCE = new RtcmSDKManager();

    private int coordSysIndex = COORD_SYS_UNSET;
    private final Set<Integer> started = new HashSet<>();

    public static RtcmSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCoordSys(int coordSysIndex, ISetCoordSysCallback callback) {
        this.coordSysIndex = coordSysIndex;
        if (callback != null) {
            callback.onResult(0);
        }
    }

    public synchronized void getCoordSys(IGetCoordSysCallback callback) {
        if (callback != null) {
            callback.onResult(0, new CoordSysInfo(coordSysIndex));
        }
    }

    public synchronized void start(int capability) {
        started.add(capability);
    }

    public synchronized void stop(int capability) {
        started.remove(capability);
    }

    public synchronized boolean isStarted(int capability) {
        return started.contains(capability);
    }
}
