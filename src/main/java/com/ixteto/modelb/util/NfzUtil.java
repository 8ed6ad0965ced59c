package com.ixteto.modelb.util;

import com.google.android.gms.maps.model.LatLng;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Hit tests of a map tap against no-fly and authorised zones, in the zones' own coordinates. A
 * circle (shape 0) is hit when the great-circle distance is at most its radius, so the rim counts;
 * a polygon (shape 1) when the point lies inside its geodesic edges. Other shapes are never hit.
 */
public class NfzUtil {

    public static boolean isClickOverlay(IxtetoLatLng position, NoFlyAreaEntity area) {
        LatLng point = new LatLng(position.getLatitude(), position.getLongitude());
        if (area.getShape() == 0) {
            return SphericalUtil.computeDistanceBetween(new LatLng(area.getLat(), area.getLng()), point) <= area.getRadius();
        } else if (area.getShape() == 1) {
            List<LatLng> polygon = new ArrayList<>();
            for (NoFlyAreaPointEntity p : area.getPolygon_points()) {
                polygon.add(new LatLng(p.getLat(), p.getLng()));
            }
            return PolyUtil.containsLocation(point, polygon, true);
        }
        return false;
    }

    public static boolean isClickOverlay(IxtetoLatLng position, NoFlyAreaResult.NoFlySubAreaBean area) {
        LatLng point = new LatLng(position.getLatitude(), position.getLongitude());
        if (area.getDistrict_shape() == 0) {
            return SphericalUtil.computeDistanceBetween(new LatLng(area.getLatitude(), area.getLongitude()), point)
                    <= area.getDistrict_radius();
        } else if (area.getDistrict_shape() == 1) {
            List<LatLng> polygon = new ArrayList<>();
            for (NoFlyAreaResult.NoFlyPointBean p : area.getPolygon_points()) {
                polygon.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
            return PolyUtil.containsLocation(point, polygon, true);
        }
        return false;
    }

    /**
     * Authorised areas are circles.
     */
    public static boolean isClickOverlay(IxtetoLatLng position, AuthAreaBean area) {
        LatLng point = new LatLng(position.getLatitude(), position.getLongitude());
        return SphericalUtil.computeDistanceBetween(new LatLng(area.getLat(), area.getLng()), point) <= area.getRadius();
    }
}
