package com.ixteto.IxtetoNet2.aircraft.flycontroller;

public class AircraftHeatBeatManager2 {

    public static AircraftHeatBeatManager2 getInstance() {
        return null;
    }

    public void removeIIxtetoHeartBeatListener(String arg0) {
    }
}
