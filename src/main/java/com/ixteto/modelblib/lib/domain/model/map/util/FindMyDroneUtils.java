package com.ixteto.modelblib.lib.domain.model.map.util;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage and distance helpers for the "find my drone" track.
 */
public final class FindMyDroneUtils {

    private static final Gson GSON = new com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().create();

    private FindMyDroneUtils() {
    }

    public static String listToJson(List<FindMyDroneBean> list) {
        return GSON.toJson(list);
    }

    /** The stored track, or an empty list when nothing (or nothing readable) is stored. */
    public static List<FindMyDroneBean> jsonToList(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<FindMyDroneBean> list = GSON.fromJson(json, new TypeToken<List<FindMyDroneBean>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Distance in metres between two WGS-84 points. */
    public static float distanceBetweenPointsfloat(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
