package com.ixteto.common.flycontroller;

/**
 * Flight-controller parameters whose changes are reported to the parameter-changed listener, each
 * with the name the aircraft reports it under.
 */
public enum FmuParameterEvent {

    MaxRange("MaxRange"),
    MaxHeight("MaxHeight"),
    FreshManMode("BeginnerModeEnable"),
    ReturnHeight("ReturnHeight"),
    HorizontalSpeed("MaxHorizontalSpeed"),
    LOW_BATTERY_WARNING("LowBatteryNotifyThreshold"),
    CRITICAL_BATTERY_WARNING("CriticalBatteryNotifyThreshold"),
    AttiModeSwitch("AttitudeModeEnable");

    private final String paramName;

    FmuParameterEvent(String paramName) {
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
