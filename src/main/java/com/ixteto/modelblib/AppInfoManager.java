package com.ixteto.modelblib;

import android.content.Context;

import com.ixteto.modelblib.lib.CountryManager;

/**
 * Application-wide facts for the library: the application context, the app version name and the
 * build's feature switches (res/values/modelblib_appinfo.xml).
 */
public final class AppInfoManager {

    private static Context sContext;

    private static String sAppVersionName = "";

    private AppInfoManager() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setAppVersionName(String versionName) {
        sAppVersionName = versionName;
    }

    public static String getAppVersionName() {
        return sAppVersionName;
    }

    private static boolean flag(int resId) {
        return sContext != null && sContext.getResources().getBoolean(resId);
    }

    /** China UOM real-name registration and flight reporting. */
    public static boolean isSupportUOM() {
        return flag(R.bool.app_support_uom);
    }

    public static boolean isEnableRemoteId() {
        return flag(R.bool.app_enable_remote_id);
    }

    public static boolean isEnableRidMissionMessage() {
        return flag(R.bool.app_enable_rid_mission_message);
    }

    /** Remote ID follows the EU rules: the build's switch is on and the aircraft is in an EU zone. */
    public static boolean isEURID() {
        return flag(R.bool.app_eu_rid) && CountryManager.isEU();
    }

    public static boolean isSupportATTIMode() {
        return flag(R.bool.app_support_atti_mode);
    }

    /** Radio band chosen by the country's rules. */
    public static boolean isSupportBandMode() {
        return flag(R.bool.app_support_band_mode);
    }

    public static boolean isSupportCountryModify() {
        return flag(R.bool.app_support_country_modify);
    }

    public static boolean isSupportCountryUpdate() {
        return flag(R.bool.app_support_country_update);
    }

    public static boolean isSupportUserChangeCountry() {
        return flag(R.bool.app_support_user_change_country);
    }

    public static boolean isSupportOfflineMapLine() {
        return flag(R.bool.app_support_offline_map_line);
    }

    public static boolean isSupportOrbitTakePhoto() {
        return flag(R.bool.app_support_orbit_take_photo);
    }

    public static boolean isDisableSyncGpsTime() {
        return flag(R.bool.app_disable_sync_gps_time);
    }
}
