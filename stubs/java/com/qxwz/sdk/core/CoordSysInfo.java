// Stand-in for the Qianxun RTK SDK's com.qxwz.sdk.core.CoordSysInfo (proprietary, not served).
package com.qxwz.sdk.core;

/** The coordinate system the correction service currently delivers, by index. */
public class CoordSysInfo {
    private final int currCoordSysIndex;

    public CoordSysInfo(int currCoordSysIndex) {
        this.currCoordSysIndex = currCoordSysIndex;
    }

    public int getCurrCoordSysIndex() {
        return currCoordSysIndex;
    }
}
