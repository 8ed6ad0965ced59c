/*
 * Maps the strings "Hot" and "Cold" to temperature warning statuses, with UNKNOWN for anything
 * else.
 */
package com.ixteto.common.camera.XT706;

/**
 * 热成像温度预警状态
 */
public enum IrTemperatureWarningStatus {
    /**
     * 高温警告
     */
    HIGH("Hot"),
    /**
     * 低温警告
     */
    LOW("Cold"),
    /**
     * 无
     */
    UNKNOWN("unknown");

    private final String value;
    IrTemperatureWarningStatus(String value){
        this.value = value;
    }

    public String value(){
        return value;
    }

    /**
     * The comparison is case-sensitive and runs on the constant's value, so null or "hot" returns
     * UNKNOWN without throwing.
     */
    public static IrTemperatureWarningStatus find(String value){

        if(HIGH.value().equals(value)){
            return HIGH;
        }

        if(LOW.value().equals(value)){
            return LOW;
        }

        return UNKNOWN;
    }
}
