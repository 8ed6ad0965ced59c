package com.ixteto.bean.dsp;

import java.util.List;

/**
 * The aircraft's last recorded positions, kept by the link for finding a lost aircraft.
 */
public class RecordGpsInfo {

    private List<GpsInfoBean> gpsInfo;

    public List<GpsInfoBean> getGpsInfo() {
        return gpsInfo;
    }

    /** One recorded point: position, altitude, speed along x/y/z and heading. */
    public static class GpsInfoBean {

        private double latitude;

        private double longitude;

        private double altitude;

        private double vx;

        private double vy;

        private double vz;

        private double yaw;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public double getVx() {
            return vx;
        }

        public double getVy() {
            return vy;
        }

        public double getVz() {
            return vz;
        }

        public double getYaw() {
            return yaw;
        }
    }
}
