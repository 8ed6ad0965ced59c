package com.ixteto.modelblib.util;

/**
 * App settings kept in the "setting_config" preferences.
 */
public final class AppSettingSharedPreferences {

    private AppSettingSharedPreferences() {
    }

    /**
     * The unit the user picked for parameters: 0 metric with km/h, 1 metric with m/s, 2 imperial.
     * 0 until something is stored.
     */
    public static int getParamUnitSelect() {
        return SharedPreferencesStore.getInt("setting_config", SpConst.SP_SETTING_PARAM_UNIT_EN, 0);
    }
}
