package com.ixteto.modelb.view.newMission.map.interfaces.amap;

import com.amap.api.maps.model.LatLng;

public interface AMapLatLngInterpolator {

    /**
     * Fraction 0 gives from and 1 gives to; nothing clamps it, so other values extrapolate.
     */
    LatLng interpolate(float fraction, LatLng from, LatLng to);

    /**
     * Not-so-correct Linear Interpolator
     * Hacky fix implemented to solve boundary condition, when
     * interpolation happens between longitudes say 170 -> -175
     */

    class LinearFixed implements AMapLatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // From 170 to -175 the raw delta is -345; adding 360 gives 15, so the path goes
                // east across the meridian and ends at 185, which LatLng wraps to -175.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
