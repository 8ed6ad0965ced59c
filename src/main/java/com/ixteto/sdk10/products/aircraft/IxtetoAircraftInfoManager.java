/*
 * Keeps aircraft facts in static fields for the whole process: the latest component serial-number
 * info and the flight controller's SN binding state.
 */
package com.ixteto.sdk10.products.aircraft;

import com.ixteto.internal.sdk.firmware.AircraftComponentSerialNumberVersionInfo;

public class IxtetoAircraftInfoManager {

    /**
     * Starts as an empty info, so readers get a non-null value before any report. A null set keeps
     * the previous value.
     */
    private static AircraftComponentSerialNumberVersionInfo componentSNVersionInfo = new AircraftComponentSerialNumberVersionInfo();

    public static AircraftComponentSerialNumberVersionInfo getAircraftComponentSNVersionInfo() {
        return componentSNVersionInfo;
    }

    public static void setAircraftComponentSNVersionInfo(AircraftComponentSerialNumberVersionInfo info) {
        if (info != null) {
            componentSNVersionInfo = info;
        }
    }

    /**
     * This field is final, so updates go through the info's setter instead of replacing the
     * object.
     */
    private static final IxtetoFlyControllerInfo flyControllerInfo = new IxtetoFlyControllerInfo();

    public static IxtetoFlyControllerInfo getIxtetoFlyControllerInfo() {
        return flyControllerInfo;
    }
}
