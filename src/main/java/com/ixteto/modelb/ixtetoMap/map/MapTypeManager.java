/*
 * Reports a fixed map type, MAPBOX, and that no rectifying is needed. setMapType saves the type's
 * value in preferences, but getMapType does not read it back.
 */
package com.ixteto.modelb.ixtetoMap.map;

import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class MapTypeManager {

    public static IxtetoMapType getMapType() {
        return IxtetoMapType.MAPBOX;
    }

    public static boolean isNeedRectify() {
        return false;
    }

    public static void setMapType(IxtetoMapType type) {
        SharedPreferencesStore.saveInt("setting_config", "sp_map_type", type.getValue());
    }
}
