/*
 * Picks the map backend from stored settings and whether Google services are available. It writes
 * the choice back to sp_map_type, with 0 for the Amap backend and 1 for the Google one, so later
 * reads see the type actually used.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.content.Context;

import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class MapViewUtilFactory {

    public static MapViewUtilImpl instanceMapViewUtil(Context context) {
        boolean hasSwitchedMap = SharedPreferencesStore.getBoolean("setting_config", "sp_has_switched_map", false);
        // Defaults to 1 when nothing is stored, so a fresh install leans toward Google.
        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", 1);
        boolean isInsideChina = SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_china", false);
        // Amap is chosen in three cases: when the user switched maps and the stored type is 0,
        // when the user never switched and the device is marked inside China, or whenever Google
        // services are unavailable. For example, a user who switched to type 1 on a device without
        // Google services still gets Amap.
        if (hasSwitchedMap && mapType == 0
                || !hasSwitchedMap && isInsideChina
                || !MapUtils.isGoogleServiceAvaliable()) {
            SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 0);
            return new AmapViewUtilImpl(context);
        } else {
            SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 1);
            return new GmapViewUtilImpl(context);
        }
    }
}
