package com.ixteto.bean.camera;

/** Thermal (FLIR) camera settings, read with Gson; field names are the camera's keys. */
public class FlirCameraAllSettings {

    private RadiometrySettings RadiometrySettings;

    public RadiometrySettings getRadiometrySettings() {
        return RadiometrySettings;
    }

    public static class RadiometrySettings {
        private int AirTemp;
        private int Emissivity;
        private int Humidity;
        private int SubjectDistance;
        private String CameraTempUnit;
        private String SkyCond;
        private int SpotMeter;

        public int getAirTemp() { return AirTemp; }
        public int getEmissivity() { return Emissivity; }
        public int getHumidity() { return Humidity; }
        public int getSubjectDistance() { return SubjectDistance; }
        public String getTempUnit() { return CameraTempUnit; }
        public String getSkyCond() { return SkyCond; }
        public int getSpotMeter() { return SpotMeter; }
    }

    /** The thermal camera's SD card report: the same keys as the visible camera's. */
    public static class SDCardStatus extends CameraAllSettings.SDCardStatus {
    }
}
