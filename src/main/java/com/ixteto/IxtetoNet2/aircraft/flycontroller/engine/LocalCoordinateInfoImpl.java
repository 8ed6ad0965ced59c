/*
 * Latitude and longitude delivered to FlyControllerManager2's LocalCoordinateInfo listeners,
 * exposed through getters only.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

public class LocalCoordinateInfoImpl {

    private double latitude;

    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
