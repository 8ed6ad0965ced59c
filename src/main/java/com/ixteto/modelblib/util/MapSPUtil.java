/*
 * Reads and writes map-related preferences through IxtetoSharedPreferencesUtils, as getter and
 * setter pairs under fixed keys with a default used when nothing is stored. The map type here
 * lives under map_type_sp_key and is separate from the sp_map_type value MapTypeUtils keeps in
 * SharedPreferencesStore.
 */
package com.ixteto.modelblib.util;

import android.content.Context;

import com.ixteto.internal.sdk.util.IxtetoSharedPreferencesUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

public class MapSPUtil {
    public static void saveUseMapRectify(Context context, boolean use){
        IxtetoSharedPreferencesUtils.setSpValueForBoolean(context, "map_use_rectify", use);
    }
    //use; 获取是否需要纠偏
    public static boolean isUseMapRectify(Context context){
        return IxtetoSharedPreferencesUtils.getSpValueForBoolean(context, "map_use_rectify", true);
    }

    public static void setShowFlyRoute(Context context, boolean show) {
        IxtetoSharedPreferencesUtils.setSpValueForBoolean(context, "com.ixteto.map.use.flyline", show);
    }
    public static boolean getShowFlyRoute(Context context) {
        return IxtetoSharedPreferencesUtils.getSpValueForBoolean(context, "com.ixteto.map.use.flyline", true);
    }

    public static void setShowCoordinate(Context context, int type) {
        IxtetoSharedPreferencesUtils.setSpValueForInt(context, "map_show_coordinate_sp_key", type);
    }
    public static int getShowCoordinate(Context context) {
        return IxtetoSharedPreferencesUtils.getSpValueForInt(context, "map_show_coordinate_sp_key", 1);
    }

    public static boolean isNeedShowPermissionNote(String permissionName) {
        // Uses the permission name itself as the key and the app context from IxtetoConfigManager
        // instead of a passed context; a name never stored reads as false.
        return IxtetoSharedPreferencesUtils.getSpValueForBoolean(IxtetoConfigManager.instance().getAppContext(), permissionName, false);
    }

    public static void setIsNeedShowPermissionNote(String permissionName) {
        // Only ever stores true, so this class offers no way to reset the flag to false.
        IxtetoSharedPreferencesUtils.setSpValueForBoolean(IxtetoConfigManager.instance().getAppContext(), permissionName, true);

    }

    public static void saveMapType(Context context, int type) {
        IxtetoSharedPreferencesUtils.setSpValueForInt(context, "map_type_sp_key", type);
    }

    public static int getMapTypeSP(Context context) {
        return IxtetoSharedPreferencesUtils.getSpValueForInt(context, "map_type_sp_key", 0);
    }
}
