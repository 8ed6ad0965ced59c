/*
 * Holds a single shared object, created on the first instance() call. It carries the flight
 * controller's local coordinate info, which starts as a default-constructed LocalCoordinateInfo
 * rather than null.
 */
package com.ixteto.internal.flycontroller.evo.bean;

import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;

public class G2FlyControllerInfoImpl {

    private static G2FlyControllerInfoImpl sInstance;

    /** The flight controller's last local coordinate info. */
    public volatile LocalCoordinateInfo mLocalCoordinateInfo = new LocalCoordinateInfo();

    /**
     * Synchronized, so callers racing on the first call still get one instance.
     */
    public static synchronized G2FlyControllerInfoImpl instance() {
        if (sInstance == null) {
            sInstance = new G2FlyControllerInfoImpl();
        }
        return sInstance;
    }
}
