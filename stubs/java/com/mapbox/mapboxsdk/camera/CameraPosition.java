// Stand-in for com.mapbox.mapboxsdk.camera.CameraPosition of the Mapbox Maps SDK (native renderer, not run here).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Arrays;

public final class CameraPosition {

    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(), 0, 0, 0, new double[]{0, 0, 0, 0});

    public final double bearing;
    public final LatLng target;
    public final double tilt;
    public final double zoom;
    public final double[] padding;

    CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.bearing = bearing;
        this.tilt = tilt;
        this.zoom = zoom;
        this.padding = padding;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt
                + ", Padding:" + Arrays.toString(padding);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition c = (CameraPosition) o;
        return (target == null ? c.target == null : target.equals(c.target)) && zoom == c.zoom && tilt == c.tilt
                && bearing == c.bearing && Arrays.equals(padding, c.padding);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{target, zoom, tilt, bearing}) * 31 + Arrays.hashCode(padding);
    }

    public static final class Builder {
        private double bearing = -1;
        private LatLng target = null;
        private double tilt = -1;
        private double zoom = -1;
        private double[] padding = null;

        public Builder() {
        }

        public Builder(CameraPosition previous) {
            if (previous != null) {
                bearing = previous.bearing;
                target = previous.target;
                tilt = previous.tilt;
                zoom = previous.zoom;
                padding = previous.padding;
            }
        }

        public Builder bearing(double bearing) {
            double direction = bearing;
            while (direction >= 360) {
                direction -= 360;
            }
            while (direction < 0) {
                direction += 360;
            }
            this.bearing = direction;
            return this;
        }

        public Builder target(LatLng location) {
            this.target = location;
            return this;
        }

        public Builder tilt(double tilt) {
            this.tilt = Math.max(0, Math.min(60, tilt));
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder padding(double[] padding) {
            this.padding = padding;
            return this;
        }

        public Builder padding(double left, double top, double right, double bottom) {
            this.padding = new double[]{left, top, right, bottom};
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing, padding);
        }
    }
}
