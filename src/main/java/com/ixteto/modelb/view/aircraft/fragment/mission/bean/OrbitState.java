/*
 * Seven constants naming orbit states, from IDLE through PAUSE, plus UNKNOWN.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission.bean;

public enum OrbitState {
    IDLE,
    DETECTION,
    CALCULATING,
    CALCULATING_PAUSE,

    START,
    PAUSE,
    UNKNOWN
}
