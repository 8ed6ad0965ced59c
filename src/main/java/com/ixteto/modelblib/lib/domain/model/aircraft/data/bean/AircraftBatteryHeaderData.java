/*
 * Turns a BatteryState into display strings for a header: percent, remaining time with its unit,
 * warning state and voltage. All fields start as placeholders and setBatteryStatus overwrites
 * them; the remaining time is filled only for EVO batteries, so other batteries keep "N/A" and an
 * empty unit.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.evo.EvoBatteryInfo;

public class AircraftBatteryHeaderData {
    private String batteryPercent = "N/A";
    private float batteryPowerPercent = 0f;
    private String batteryRemainTime = "N/A";
    private String batteryRemainTimeUnit = "";
    private BatteryWarning batteryStatus  = BatteryWarning.UNKNOWN;
    private String batteryVoltage = "N/A";

    @Override
    public String toString() {
        return "AircraftBatteryHeaderData{" +
                "batteryPercent='" + batteryPercent + '\'' +
                ", batteryPowerPercent=" + batteryPowerPercent +
                ", batteryRemainTime='" + batteryRemainTime + '\'' +
                ", batteryRemainTimeUnit='" + batteryRemainTimeUnit + '\'' +
                ", batteryStatus=" + batteryStatus +
                '}';
    }

    public void setBatteryStatus(BatteryState batteryInfo){
        batteryPercent = batteryInfo.getRemainingPercent() + "%";
        // Same value as the text percent, kept as a float for progress-style widgets.
        batteryPowerPercent = batteryInfo.getRemainingPercent();
        if (batteryInfo instanceof EvoBatteryInfo) {
            EvoBatteryInfo mEvoIxtetoBatteryInfo = (EvoBatteryInfo) batteryInfo;
            batteryRemainTime = getBatteryTime(mEvoIxtetoBatteryInfo.getResidualTime());
            // 65535 is treated as no reading and shown as "-:-" in place of the formatted time.
            if(mEvoIxtetoBatteryInfo.getResidualTime() == 65535){
                batteryRemainTime = "-:-";
            }
        }
        batteryStatus = batteryInfo.getBatteryWarning();
        // Divides by 1000 and keeps two decimals, so a reading of 11850 becomes "11.85V"; the
        // decimal separator follows the default locale.
        batteryVoltage = String.format("%.2f",batteryInfo.getVoltage()/1000f)+"V";
        // The unit is "min" whenever a time was produced, including the "-:-" case.
        if(batteryRemainTime.equals("N/A")){
            batteryRemainTimeUnit = "";
        }else{
            batteryRemainTimeUnit = "min";
        }
    }

    /**
     * 获取时间格式00:00
     */
    private String getBatteryTime(long batteryTime) {
        // Splits the value by 60 into a two-digit-padded pair, for example 125 gives "02:05" and 7
        // gives "00:07"; values of 6000 or more produce three or more leading digits, such as
        // "100:00".
        String time = "";
        if(batteryTime >= 60l){
            if(batteryTime % 60l >= 10l){
                if(batteryTime/60l >= 10l){
                    time = batteryTime/60l +":"+(batteryTime % 60l);
                }else{
                    time = "0"+batteryTime/60l +":"+(batteryTime % 60l);
                }
            }else{
                if(batteryTime/60l >= 10l){
                    time = batteryTime/60l +":0"+(batteryTime % 60l);
                }else{
                    time = "0"+batteryTime/60l +":0"+(batteryTime % 60l);
                }
            }
        }else{
            if(batteryTime >=10l) {
                time =  "00:"+batteryTime;
            }else {
                time =  "00:0"+batteryTime;
            }
        }
        return time;
    }

    public String getBatteryPercent() {
        return batteryPercent;
    }

    public float getBatteryPowerPercent() {
        return batteryPowerPercent;
    }

    public String getBatteryRemainTime() {
        return batteryRemainTime;
    }

    public BatteryWarning getBatteryStatus() {
        return batteryStatus;
    }

    public String getBatteryRemainTimeUnit() {
        return batteryRemainTimeUnit;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }
}
