package com.ixteto.IxtetoNet2.aircraft.mission.engine;

/**
 * State of a time-lapse mission as the aircraft reports it.
 */
public class TimelapseMissionStatus {

    public int status;

    @Override
    public String toString() {
        return "TimelapseMissionStatus{status=" + status + "}";
    }
}
