/*
 * Chooses between the two map types from stored settings and Google Play services availability,
 * and wraps coordinate lookups and a 3-D distance. isUseGmap reads three values from the
 * "setting_config" preferences and returns true only when isGoogleServiceAvaliable also passes,
 * which needs both a successful services check and the package to be installed. getMapType maps
 * that result to GMAP or AMAP, and the lookup methods forward coordinates to the offline code
 * helper and the geo search.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.geoutils.CoordinateGeoSearch;
import com.ixteto.tools.coordinate.OfflineInternationalCodeHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

public class MapUtils {

    // 缓存有效期为30天
    private static final long CACHE_DURATION = 30 * 24 * 60 * 60 * 1000L;

    public static MapType getMapType(Context context) {
        return isUseGmap(context) ? MapType.GMAP : MapType.AMAP;
    }

    /**
     * check apk is installed
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for basic package info only; any package found counts as installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isUseGmap(Context context) {
        boolean mapIsChanged = SharedPreferencesStore.getBoolean("setting_config", "sp_has_switched_map", false);
        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", 1);
        boolean insideChina = SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_china", false);
        // With no switch recorded, Google maps need the device not to be marked inside China; once
        // switched, they need sp_map_type other than 0. The defaults (false, 1, false) pick Google
        // maps whenever services are available.
        return (!mapIsChanged || mapType != 0) && (mapIsChanged || !insideChina)
                && isGoogleServiceAvaliable();
    }

    public static boolean isGoogleServiceAvaliable() {
        // Devices reported as advance return false before any Play services query.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            return false;
        }
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        boolean mGoogleServiceIsEx = ConnectionResult.SUCCESS == googleApiAvailability.isGooglePlayServicesAvailable(IxtetoConfigManager.instance().getAppContext());
        boolean mMyAPPIsEx = MapUtils.isApkInstalled(IxtetoConfigManager.instance().getAppContext(), "com.google.android.gms");
        return mGoogleServiceIsEx && mMyAPPIsEx;
    }

    public static String fetchCountryByLatLng(String cacheKey, double latitude, double longitude) {
        return OfflineInternationalCodeHelper.getInternationalCode(AppInfoManager.getContext(), latitude, longitude);
    }

    public static String getAddressFromLatlng(String cacheKey, Locale locale, double latitude, double longitude) {
        return CoordinateGeoSearch.geoSearch(new IxtetoLatLng(latitude, longitude));
    }

    /**
     * 两个GPS点之间的三维距离
     */
    public static double calculateDistanceOf3D(double lat1, double lon1, double alt1, double lat2, double lon2, double alt2) {
        // Applies Pythagoras to the horizontal distance and the altitude difference, for example
        // 30 and 40 give 50; altitudes must use the same unit that distanceBetweenPoints returns.
        return Math.sqrt(
                Math.pow(DistanceUtils.distanceBetweenPoints(lat1, lon1, lat2, lon2), 2)
                        + Math.pow(alt2 - alt1, 2));
    }
}
