package com.ixteto.bean.dsp;

import java.util.List;

/**
 * The aircraft positions the image link recorded last (used to find a lost aircraft): for each,
 * position, altitude, velocity (north, east, down) and heading.
 */
public class RecordGpsInfo {

    private List<GpsInfoBean> gpsInfo;

    public List<GpsInfoBean> getGpsInfo() {
        return gpsInfo;
    }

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
