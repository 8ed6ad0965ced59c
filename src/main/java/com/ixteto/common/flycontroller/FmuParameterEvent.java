package com.ixteto.common.flycontroller;

/**
 * Flight-controller parameter whose change the aircraft reports.
 */
public enum FmuParameterEvent {

    MaxRange,
    MaxHeight,
    FreshManMode,
    ReturnHeight,
    HorizontalSpeed,
    LOW_BATTERY_WARNING,
    CRITICAL_BATTERY_WARNING,
    AttiModeSwitch
}
