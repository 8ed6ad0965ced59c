/*
 * Holds one lazily created instance with route, start-flight, location-write and stop entry
 * points, whose bodies here take no action. Callers reach it only through getInstance.
 */
package com.ixteto.modelblib.lib;

import com.ixteto.sdk.mission.wp.PathResultMission;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DroneRouteTest {
    private final String TAG = "DroneRouteTest";
    private static DroneRouteTest instance;
    private FileOutputStream stream;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    private DroneRouteTest() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the null
     * check takes no lock.
     */
    public static DroneRouteTest getInstance() {
        if (instance == null) {
            instance = new DroneRouteTest();
        }
        return instance;
    }

    public void missionRoute(final PathResultMission mission) {
    }

    public void startFly(double v, double v1) {
    }

    public void writeLocation(double latitude, double longitude) {
    }

    public void stop() {
    }

}
