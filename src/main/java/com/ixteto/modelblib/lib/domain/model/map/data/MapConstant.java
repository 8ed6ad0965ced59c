package com.ixteto.modelblib.lib.domain.model.map.data;

/**
 * Preference names used by the map screens.
 */
public final class MapConstant {

    /** Preferences file holding the "find my drone" track. */
    public static final String FIND_MY_DRONE_INFO_SAVE = "find_my_drone_info_save";

    /** Key of the saved "find my drone" positions (JSON list). */
    public static final String KEY_FIND_MY_DRONE_INFO_SAVE = "key_find_my_drone_info_save";

    private MapConstant() {
    }
}
