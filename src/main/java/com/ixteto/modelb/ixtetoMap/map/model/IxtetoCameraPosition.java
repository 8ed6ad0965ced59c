package com.ixteto.modelb.ixtetoMap.map.model;

import androidx.core.math.MathUtils;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.Arrays;

public class IxtetoCameraPosition {
    /**
     * Shared instance whose fields are public and settable. Copy it through the Builder rather
     * than changing it. Its padding is four zeros, so it does not equal a position built with null
     * padding.
     */
    public static final IxtetoCameraPosition DEFAULT = new IxtetoCameraPosition(new IxtetoLatLng(),0.0, 0.0, 0.0, new double[]{0.0, 0.0, 0.0, 0.0});
    /**
     * Direction that the camera is pointing in, in degrees clockwise from north.
     */
    public double bearing;
    /**
     * Location that the camera is pointing at.
     */
    public IxtetoLatLng target;

    /**
     * The angle, in degrees, of the camera angle from the nadir (directly facing the Earth.
     * {@see Builder#tilt(double)} for details on restricted ranges of value
     */
    public double tilt;

    /**
     * Zoom level near the center of the screen. See {@link  Builder#zoom(double zoom)} for the definition of the camera's zoom attribute.
     */
    public double zoom;
    /**
     * Padding values that are relative to the screen dimensions.
     * <p>
     * The value structure is:
     * <p>
     * <pre>
     * <code>
     *
     * {left, top, right, bottom}
     *
     * </code>
     * </pre>
     * </p>
     */
    public double[] padding;

    /**
     * {@link IxtetoCameraPosition} constructor.
     *
     * @param target the target to set
     * @param zoom the zoom to set
     * @param tilt the tilt to set
     * @param bearing the bearing to set
     */
    public IxtetoCameraPosition(IxtetoLatLng target, double zoom, double tilt, double bearing) {
        // Padding stays null here. Arrays.equals treats two nulls as equal, and toString prints
        // "null".
        this(target, zoom, tilt, bearing, null);
    }

    /**
     * {@link IxtetoCameraPosition} constructor.
     * <p>
     * Constructor is used by {@link Builder#build()}.
     * </p>
     *
     * @param target the target to set
     * @param zoom the zoom to set
     * @param tilt the tilt to set
     * @param bearing the bearing to set
     * @param padding the padding to set
     */
    IxtetoCameraPosition(IxtetoLatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.bearing = bearing;
        this.tilt = tilt;
        this.zoom = zoom;
        this.padding = padding;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public IxtetoLatLng getTarget() {
        return target;
    }

    public void setTarget(IxtetoLatLng target) {
        this.target = target;
    }

    public double getTilt() {
        return tilt;
    }

    public void setTilt(double tilt) {
        this.tilt = tilt;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public double[] getPadding() {
        return padding;
    }

    public void setPadding(double[] padding) {
        this.padding = padding;
    }

    @Override
    public String toString() {
        return "IxtetoCameraPosition target: " + target + ", Zoom:"
                + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt + ", Padding:" + Arrays.toString(padding);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IxtetoCameraPosition position = (IxtetoCameraPosition) o;

        if (target == null ? position.target != null : !target.equals(position.target)) {
            return false;
        } else if (zoom != position.zoom) {
            return false;
        } else if (tilt != position.tilt) {
            return false;
        } else if (bearing != position.bearing) {
            return false;
        }
        // Padding is compared by content. A null padding equals only another null.
        return Arrays.equals(padding, position.padding);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each double's 64 bits are folded to 32 by XOR-ing the high and low halves. The results
        // are then combined with multiplier 31, so a bearing of 0.0 contributes 0.
        temp = Double.doubleToLongBits(bearing);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (target != null ? target.hashCode() : 0);
        temp = Double.doubleToLongBits(tilt);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(zoom);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + Arrays.hashCode(padding);
        return result;
    }

    public static final class Builder {
        /**
         * -1 marks bearing, tilt and zoom as never set, and build() passes it through unchanged.
         * bearing() and tilt() can never produce -1, but zoom() accepts it.
         */
        private double bearing = -1;
        private IxtetoLatLng target = null;
        private double tilt = -1;
        private double zoom = -1;
        private double[] padding = null;

        public Builder() {
        }

        /**
         * A null previous keeps the unset defaults. The padding array is shared by reference, not
         * copied, so later changes to it show in both.
         */
        public Builder(IxtetoCameraPosition previous) {
            if (previous != null) {
                this.bearing = previous.bearing;
                this.target = previous.target;
                this.tilt = previous.tilt;
                this.zoom = previous.zoom;
                this.padding = previous.padding;
            }
        }

        /**
         * Updates the camera's bearing.
         * <p>
         * Direction that the camera is pointing in, in degrees clockwise from north.
         * </p>
         *
         * @param bearing a new camera's bearing
         * @return this builder object
         */
        public Builder bearing(double bearing) {
            // Normalises into [0, 360): for example, 725 becomes 5, -30 becomes 330, and 360
            // becomes 0. NaN fails both comparisons and is stored as is.
            while (bearing >= 360) {
                bearing -= 360;
            }
            while (bearing < 0) {
                bearing += 360;
            }
            this.bearing = bearing;
            return this;
        }

        /**
         * Updates the camera's target.
         * <p>
         * Location that the camera is pointing at.
         * </p>
         *
         * @param location a new camera's target
         * @return this builder object
         */
        public Builder target(IxtetoLatLng location) {
            this.target = location;
            return this;
        }

        /**
         * Sets the angle, in degrees, of the camera angle from the nadir (directly facing the Earth),
         * clamped to the range 0 to 60.
         *
         * @param tilt the angle, in degrees, of the camera angle from the nadir (directly facing the Earth)
         * @return this builder object
         */
        public Builder tilt(double tilt) {
            // For example, 75 becomes 60 and -5 becomes 0.
            this.tilt = MathUtils.clamp(tilt, 0, 60);
            return this;
        }

        /**
         * Specifies the camera's zoom level.
         *
         * @param zoomLevel the camera's zoom level
         * @return this builder object
         */
        public Builder zoom(double zoomLevel) {
            // No range check is made, so any value, including -1, is kept.
            this.zoom = zoomLevel;
            return this;
        }

        /**
         * Specifies the padding values.
         *
         * @param padding padding values from the left, top, right and bottom respectively
         * @return this builder object
         */
        public Builder padding(double[] padding) {
            // Stored as given with no length check. The expected order is left, top, right,
            // bottom.
            this.padding = padding;
            return this;
        }

        /**
         * Specifies the padding values.
         *
         * @param left  padding from the left.
         * @param top   padding from the top.
         * @param right padding from the right.
         * @param bottom padding from the bottom.
         * @return this builder object
         */
        public Builder padding(double left, double top, double right, double bottom) {
            return padding(new double[]{left,top,right,bottom});
        }

        /**
         * Builds a new instance of the {@link IxtetoCameraPosition} class.
         *
         * @return instance of the built {@link IxtetoCameraPosition} class
         */
        public IxtetoCameraPosition build() {
            // No field is checked. Unset values arrive as -1 or null.
            return new IxtetoCameraPosition(target, zoom, tilt, bearing, padding);
        }
    }
}
