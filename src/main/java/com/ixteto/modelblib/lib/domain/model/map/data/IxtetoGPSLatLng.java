package com.ixteto.modelblib.lib.domain.model.map.data;

import com.google.android.gms.maps.model.LatLng;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;

/**
 * A position known both as the drone sees it (WGS-84) and as a map draws it (GCJ-02 inside
 * mainland China, outside Hong Kong and Macau).
 */
public class IxtetoGPSLatLng {

    private final double droneLatitude;

    private final double droneLongitude;

    private IxtetoGPSLatLng(double droneLatitude, double droneLongitude) {
        this.droneLatitude = droneLatitude;
        this.droneLongitude = droneLongitude;
    }

    /** From a position the drone reported. */
    public static IxtetoGPSLatLng createFromDrone(IxtetoCoordinate3D coordinate) {
        return new IxtetoGPSLatLng(coordinate.getLatitude(), coordinate.getLongitude());
    }

    /** From a position picked on a map drawn in GCJ-02. */
    public static IxtetoGPSLatLng createFromMap(LatLng latLng) {
        IxtetoLatLng map = new IxtetoLatLng(latLng.latitude, latLng.longitude);
        if (!needRectify(map)) {
            return new IxtetoGPSLatLng(latLng.latitude, latLng.longitude);
        }
        IxtetoLatLng wgs = MapRectifyUtil.gcj2wgs(map);
        return new IxtetoGPSLatLng(wgs.getLatitude(), wgs.getLongitude());
    }

    private static boolean needRectify(IxtetoLatLng latLng) {
        return MapRectifyUtil.IsInsideChina(latLng) && !MapRectifyUtil.isInsideHK(latLng)
                && !MapRectifyUtil.isInsideAomen(latLng);
    }

    public double getLat4Drone() {
        return droneLatitude;
    }

    public double getLng4Drone() {
        return droneLongitude;
    }

    /** Latitude to draw: the GCJ-02 one when the map needs rectifying, else the drone's. */
    public double getLat4Map(boolean rectify) {
        return toMap(rectify).getLatitude();
    }

    /** Longitude to draw: the GCJ-02 one when the map needs rectifying, else the drone's. */
    public double getLng4Map(boolean rectify) {
        return toMap(rectify).getLongitude();
    }

    private IxtetoLatLng toMap(boolean rectify) {
        IxtetoLatLng drone = new IxtetoLatLng(droneLatitude, droneLongitude);
        if (rectify && needRectify(drone)) {
            return MapRectifyUtil.wgs2gcj(drone);
        }
        return drone;
    }
}
