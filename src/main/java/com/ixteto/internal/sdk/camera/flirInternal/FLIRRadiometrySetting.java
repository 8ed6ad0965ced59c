package com.ixteto.internal.sdk.camera.flirInternal;

public class FLIRRadiometrySetting {

    private int airTemp;

    private int emissivity;

    private int humidity;

    private int subjectDistance;

    public void setAirTemp(int airTemp) {
        this.airTemp = airTemp;
    }

    public void setEmissivity(int emissivity) {
        this.emissivity = emissivity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setSubjectDistance(int subjectDistance) {
        this.subjectDistance = subjectDistance;
    }
}
