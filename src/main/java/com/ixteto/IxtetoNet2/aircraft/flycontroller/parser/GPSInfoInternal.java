/*
 * Reading delivered to FlyControllerManager2's GPSInfo listeners; only its timestamp is exposed.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.parser;

public class GPSInfoInternal {

    /** GPS time in microseconds. */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
