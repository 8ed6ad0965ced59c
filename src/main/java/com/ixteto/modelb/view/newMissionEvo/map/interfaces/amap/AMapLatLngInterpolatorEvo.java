/*
 * Interpolates between two coordinates by fraction, latitude linearly and longitude the shorter
 * way across the 180th meridian.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces.amap;

import com.amap.api.maps.model.LatLng;

public interface AMapLatLngInterpolatorEvo {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearFixed implements AMapLatLngInterpolatorEvo {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // For 170 to -175 the delta -345 becomes 15, so halfway is 177.5 rather than -2.5.
            if(Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
