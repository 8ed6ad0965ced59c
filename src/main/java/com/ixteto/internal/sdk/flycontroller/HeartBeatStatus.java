package com.ixteto.internal.sdk.flycontroller;

/**
 * State of the aircraft's heartbeat: the first beat after a silence, further beats, beats that
 * stopped coming, or a beat that could not be read.
 */
public enum HeartBeatStatus {
    FIRST,
    NORMAL,
    STOP,
    ERROR
}
