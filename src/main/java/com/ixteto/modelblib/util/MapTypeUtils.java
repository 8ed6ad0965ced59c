/*
 * Decides which map provider, AMAP or GMAP, the app uses and whether coordinates need rectifying,
 * from values in the setting_config SharedPreferencesStore. getMapType settles the stored choice
 * on first load and persists it. getRectifyMapType and both needRectify overloads call it and
 * combine the result with the sp_map_model_type setting and the device brand and model.
 */
package com.ixteto.modelblib.util;

import android.os.Build;

import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.sdk10.IxtetoCommunity.utils.IxtetoSystemUtils;

public class MapTypeUtils {
    public static MapType getMapType() {
        int mapTypeOrdinal = SharedPreferencesStore.getInt("setting_config", "sp_map_type", 1);
        // Only the first call while this flag is set decides, and it clears the flag first; every
        // later call just maps the stored value: 0 to AMAP, anything else, including the default
        // 1, to GMAP.
        if(SharedPreferencesStore.getBoolean("setting_config", "sp_first_load_map", true)) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_first_load_map", false);
            //true: 已切换过地图
            boolean hasSwitchedMap = SharedPreferencesStore.getBoolean("setting_config", "sp_has_switched_map", false);
            //是否设置为国内
            boolean toggleInChina = SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_china", false);
            // Example: never switched, not set to inside China, and isGoogleServiceAvaliable true
            // gives GMAP with 2 saved; if that check fails, AMAP with 0 is saved regardless of the
            // other flags.
            if((hasSwitchedMap && mapTypeOrdinal == 0) || (!hasSwitchedMap && toggleInChina) || !MapUtils.isGoogleServiceAvaliable()) {
                SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 0);
                return MapType.AMAP;
            } else {
                SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 2);
                return MapType.GMAP;
            }
        }
        return mapTypeOrdinal == 0 ? MapType.AMAP : MapType.GMAP;
    }

    public static int getRectifyMapType(){
        if(getMapType() == MapType.AMAP) return 0;
        if(SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0) == 0) return 1;
        // One hard-coded brand and model pair is forced to 1 even when the model type setting is
        // not 0.
        if("OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel())) {
            return 1;
        }
        return 2;
    }

    public static boolean needRectify(IxtetoLatLng latlng) {
        boolean rectify = false;
        int mapTypeOrdinal = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        // For GMAP, points inside the isInsideHK or isInsideAomen areas are not rectified; AMAP
        // always rectifies, and a model type other than 0, 1 or 2 leaves the result false.
        boolean innerCity = MapRectifyUtil.isInsideHK(latlng) || MapRectifyUtil.isInsideAomen(latlng);
        if(getMapType() == MapType.AMAP) {
            rectify = true;
        }
        if(getMapType() == MapType.GMAP) {
            if (mapTypeOrdinal == 1 || mapTypeOrdinal == 2) {
                rectify = "OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel()) && !innerCity;
            } else if (mapTypeOrdinal == 0) {
                rectify = !innerCity;
            }
        }
        return rectify;
    }


    public static boolean needRectify() {
        boolean rectify = false;
        int mapTypeOrdinal = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        if(getMapType() == MapType.AMAP) {
            rectify = true;
        }
        if(getMapType() == MapType.GMAP) {
            if (mapTypeOrdinal == 1 || mapTypeOrdinal == 2) {
                rectify = "OnePlus".equals(Build.BRAND) && "GM1917".equals(IxtetoSystemUtils.getOsSystemModel());
            } else if (mapTypeOrdinal == 0) {
                rectify = true;
            }
        }
        return rectify;
    }
}
