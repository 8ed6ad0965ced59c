/*
 * Registers listeners with AircraftHeatBeatManager2 under prefixed keys, and passes each beat on
 * as its status and the product type alone. Adding and removing must use the same key, because
 * both add the same prefix.
 */
package com.ixteto.sdk10.products;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.common.product.IxtetoProductInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.heartbeat.IIxtetoHeartBeatListener;

/**
 * Heartbeat listeners that only need to know which product beats.
 */
public class IxtetoProductManager {

    private static final String PREFIX = "IxtetoProductManager:";

    private IxtetoProductManager() {
    }

    public static void addIIxtetoHeartBeatListener(String key, IIxtetoHeartBeatListener listener) {
        // When a beat carries no info, the product type is reported as UNKNOWN, so the listener
        // never gets a null.
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(PREFIX + key, (status, info) ->
                listener.onHeartBeatStatus(status, new IxtetoProductInfo(info == null ? IxtetoProductType.UNKNOWN : info.getProductType())));
    }

    public static void removeIIxtetoHeartBeatListener(String key) {
        AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(PREFIX + key);
    }
}
