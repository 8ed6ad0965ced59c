/*
 * A plain mutable holder for the settings that correct the thermal camera's temperature reading.
 * The four int fields start at 0, tempUnit starts at CELCIUS, skyCond at UNKNOWN and spotMeter at
 * false.
 */
package com.ixteto.internal.sdk.camera.flirInternal;

import com.ixteto.internal.sdk.camera.flir.FLIRSkyCondition;
import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;

/** Thermal camera radiometry: what the temperature reading is corrected for. */
public class FLIRRadiometrySetting {
    /**
     * The setters check no range and store whatever they are given, including null for the two
     * enum fields. The getters return the stored values unchanged.
     */
    private int airTemp;
    private int emissivity;
    private int humidity;
    private int subjectDistance;
    private TemperatureUnit tempUnit = TemperatureUnit.CELCIUS;
    private FLIRSkyCondition skyCond = FLIRSkyCondition.UNKNOWN;
    private boolean spotMeter;

    public int getAirTemp() { return airTemp; }
    public void setAirTemp(int airTemp) { this.airTemp = airTemp; }
    public int getEmissivity() { return emissivity; }
    public void setEmissivity(int emissivity) { this.emissivity = emissivity; }
    public int getHumidity() { return humidity; }
    public void setHumidity(int humidity) { this.humidity = humidity; }
    public int getSubjectDistance() { return subjectDistance; }
    public void setSubjectDistance(int subjectDistance) { this.subjectDistance = subjectDistance; }
    public TemperatureUnit getTempUnit() { return tempUnit; }
    public void setTempUnit(TemperatureUnit tempUnit) { this.tempUnit = tempUnit; }
    public FLIRSkyCondition getSkyCond() { return skyCond; }
    public void setSkyCond(FLIRSkyCondition skyCond) { this.skyCond = skyCond; }
    public boolean isSpotMeter() { return spotMeter; }
    public void setSpotMeter(boolean spotMeter) { this.spotMeter = spotMeter; }
}
