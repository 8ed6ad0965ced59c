/*
 * Lazily creates one shared instance on the first call to instance(); the class keeps no other
 * state.
 */
package com.ixteto.IxtetoNet2.aircraft.battery.engine;

public class BatteryInfoInternal {

    private static BatteryInfoInternal sInstance;

    /**
     * Synchronized so that two threads calling it first cannot each create an instance.
     */
    public static synchronized BatteryInfoInternal instance() {
        if (sInstance == null) {
            sInstance = new BatteryInfoInternal();
        }
        return sInstance;
    }
}
