// Stand-in for the Qianxun RTK SDK's set-coordinate-system callback in com.qxwz.sdk.core (proprietary, not served).
package com.qxwz.sdk.core;

public interface ISetCoordSysCallback {
    /** @param code 0 on success */
    void onResult(int code);
}
