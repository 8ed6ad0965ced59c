/*
 * Converts points between IxtetoLatLng and the Google Maps LatLng class, one at a time, as flat
 * lists and as lists of lists, and converts integer map-type codes to IxtetoMapStyle and back.
 * Only latitude and longitude cross over; altitude is not carried in either direction. Each list
 * conversion returns a new ArrayList, which is empty when CollectionUtil.isNotEmpty rejects the
 * input.
 */
package com.ixteto.modelb.ixtetoMap.utils;

import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapStyle;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同地图接口的转换
 */
public class AMapUtils {

    /**
     * latLng must be non-null; the Google LatLng constructor clamps latitude to -90..90 and wraps
     * longitude, so a longitude of 190 comes out as -170.
     */
    public static LatLng convertToGDLatlng(IxtetoLatLng latLng) {
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static IxtetoLatLng convertToIxtetoLatlng(LatLng latLng) {
        return new IxtetoLatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Null elements are skipped, so the result can be shorter than the input; for example, [a,
     * null, b] gives two points.
     */
    public static List<LatLng> convertToGDLatlngList(List<IxtetoLatLng> latLngs) {
        List<LatLng> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(latLngs)) {
            for (IxtetoLatLng latLng : latLngs) {
                if (null != latLng) {
                    targetList.add(convertToGDLatlng(latLng));
                }
            }
        }
        return targetList;
    }

    /**
     * Unlike convertToGDLatlngList, nulls are not skipped, so every element must be non-null.
     */
    public static List<IxtetoLatLng> convertToIxtetoLatlngList(List<LatLng> latLngs) {
        List<IxtetoLatLng> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(latLngs)) {
            for (LatLng latLng : latLngs) {
                targetList.add(convertToIxtetoLatlng(latLng));
            }
        }
        return targetList;
    }

    /**
     * Each inner list must be non-null and must hold no null points; empty inner lists stay empty,
     * and outer order is kept.
     */
    public static List<List<LatLng>> convertToGDLatlngDoubleList(List<List<IxtetoLatLng>> list) {
        List<List<LatLng>> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (List<IxtetoLatLng> latLngs : list) {
                List<LatLng> tempList = new ArrayList<>();
                for (IxtetoLatLng latLng : latLngs) {
                    tempList.add(convertToGDLatlng(latLng));
                }
                targetList.add(tempList);
            }
        }
        return targetList;
    }

    /**
     * Wraps a single list as the only inner list; an empty input gives an empty outer list, not
     * one empty inner list.
     */
    public static List<List<LatLng>> convertToGDLatlngDoubleListWithList(List<IxtetoLatLng> latLngs) {
        List<List<LatLng>> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(latLngs)) {
                List<LatLng> tempList = new ArrayList<>();
                for (IxtetoLatLng latLng : latLngs) {
                    tempList.add(convertToGDLatlng(latLng));
                }
                targetList.add(tempList);

        }
        return targetList;
    }


    /**
     * Mirror of convertToGDLatlngDoubleList, with the same non-null requirement on inner lists and
     * their points.
     */
    public static List<List<IxtetoLatLng>> convertToIxtetoLatlngDoubleList(List<List<LatLng>> list) {
        List<List<IxtetoLatLng>> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (List<LatLng> latLngs : list) {
                List<IxtetoLatLng> tempList = new ArrayList<>();
                for (LatLng latLng : latLngs) {
                    tempList.add(convertToIxtetoLatlng(latLng));
                }
                targetList.add(tempList);
            }
        }
        return targetList;
    }

    /**
     * Only 2 and 3 are recognised; every other int, including 1, 0 and negatives, gives NORMAL.
     */
    public static IxtetoMapStyle convertToIxtetoStyle(int type) {
        switch (type) {
            case 2:
                return IxtetoMapStyle.SATELLITE;
            case 3:
                return IxtetoMapStyle.HYBRID;
            default:
                return IxtetoMapStyle.NORMAL;
        }
    }

    /**
     * Inverse of convertToIxtetoStyle for 1, 2 and 3. An unknown code such as 5 comes back as 1.
     * style must be non-null.
     */
    public static int convertToGDStyle(IxtetoMapStyle style) {
        switch (style) {
            case SATELLITE:
                return 2;
            case HYBRID:
                return 3;
            default:
                return 1;
        }
    }
}
