package com.ixteto.modelblib.lib.domain.model.map.util;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * Converts between WGS-84 (what the drone and GPS report) and GCJ-02, the offset datum that maps
 * of mainland China are drawn in. The plain conversions apply only inside mainland China's
 * bounding box; the force conversions always apply.
 */
public final class MapRectifyUtil {

    private static final double PI = Math.PI;
    /** Semi-major axis of the Krasovsky 1940 ellipsoid. */
    private static final double A = 6378245.0;
    /** Eccentricity squared of the Krasovsky 1940 ellipsoid. */
    private static final double EE = 0.00669342162296594323;

    private MapRectifyUtil() {
    }

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static boolean IsInsideChina(IxtetoLatLng latLng) {
        return latLng != null && !outOfChina(latLng.getLatitude(), latLng.getLongitude());
    }

    /** Inside Hong Kong, whose maps use WGS-84. */
    public static boolean isInsideHK(IxtetoLatLng latLng) {
        if (latLng == null) {
            return false;
        }
        double lat = latLng.getLatitude();
        double lng = latLng.getLongitude();
        return lat >= 22.1533 && lat <= 22.5620 && lng >= 113.8259 && lng <= 114.4403;
    }

    /** Inside Macau, whose maps use WGS-84. */
    public static boolean isInsideAomen(IxtetoLatLng latLng) {
        if (latLng == null) {
            return false;
        }
        double lat = latLng.getLatitude();
        double lng = latLng.getLongitude();
        return lat >= 22.1089 && lat <= 22.2171 && lng >= 113.5281 && lng <= 113.6381;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /** The GCJ-02 offset (dLat, dLng) at a WGS-84 point. */
    private static double[] delta(double lat, double lng) {
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLng};
    }

    private static double[] toGcj(double lat, double lng) {
        double[] d = delta(lat, lng);
        return new double[]{lat + d[0], lng + d[1]};
    }

    /** Inverse of toGcj by fixed-point iteration (error well under a centimetre). */
    private static double[] toWgs(double lat, double lng) {
        double wgsLat = lat;
        double wgsLng = lng;
        for (int i = 0; i < 10; i++) {
            double[] gcj = toGcj(wgsLat, wgsLng);
            wgsLat += lat - gcj[0];
            wgsLng += lng - gcj[1];
        }
        return new double[]{wgsLat, wgsLng};
    }

    private static IxtetoLatLng copyWith(IxtetoLatLng source, double[] latLng) {
        return new IxtetoLatLng(latLng[0], latLng[1], source.getAltitude());
    }

    /** WGS-84 to GCJ-02 inside mainland China; other points come back unchanged. */
    public static IxtetoLatLng wgs2gcj(IxtetoLatLng latLng) {
        if (latLng == null || outOfChina(latLng.getLatitude(), latLng.getLongitude())) {
            return latLng;
        }
        return copyWith(latLng, toGcj(latLng.getLatitude(), latLng.getLongitude()));
    }

    public static IxtetoLatLng wgs2gcj(IxtetoLatLng latLng, Context context) {
        return wgs2gcj(latLng);
    }

    public static LatLng wgs2gcj(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new LatLng(lat, lng);
        }
        double[] gcj = toGcj(lat, lng);
        return new LatLng(gcj[0], gcj[1]);
    }

    /** GCJ-02 to WGS-84 inside mainland China; other points come back unchanged. */
    public static IxtetoLatLng gcj2wgs(IxtetoLatLng latLng) {
        if (latLng == null || outOfChina(latLng.getLatitude(), latLng.getLongitude())) {
            return latLng;
        }
        return copyWith(latLng, toWgs(latLng.getLatitude(), latLng.getLongitude()));
    }

    public static IxtetoLatLng forceWgs2gcj(IxtetoLatLng latLng) {
        return copyWith(latLng, toGcj(latLng.getLatitude(), latLng.getLongitude()));
    }

    public static IxtetoLatLng forceGcj2wgs(IxtetoLatLng latLng) {
        return copyWith(latLng, toWgs(latLng.getLatitude(), latLng.getLongitude()));
    }

    public static Coordinate3D forceWgs2gcj(Coordinate3D coordinate) {
        double[] gcj = toGcj(coordinate.getLatitude(), coordinate.getLongitude());
        return new Coordinate3D(gcj[0], gcj[1], coordinate.getAltitude());
    }

    /**
     * For a Google map: its normal (road) layer is drawn in GCJ-02 inside China, its satellite
     * layer in WGS-84.
     */
    public static LatLng gMapWgs2gcj(GoogleMap map, double lat, double lng) {
        if (map != null && map.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            IxtetoLatLng latLng = new IxtetoLatLng(lat, lng);
            if (!isInsideHK(latLng) && !isInsideAomen(latLng)) {
                return wgs2gcj(lat, lng);
            }
        }
        return new LatLng(lat, lng);
    }
}
