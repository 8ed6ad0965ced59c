// Stand-in for the Qianxun RTK SDK's get-coordinate-system callback in com.qxwz.sdk.core (proprietary, not served).
package com.qxwz.sdk.core;

public interface IGetCoordSysCallback {
    /** @param code 0 on success, when info is set */
    void onResult(int code, CoordSysInfo info);
}
