package com.ixteto.camera.protocol.protocol20.entity;

import com.ixteto.bean.camera.CameraAllSettings;

/**
 * The camera's settings as last read in full (GetAllSettings, or GetMainSettings with
 * GetSecondSettings), for readers that need a setting without asking the camera again.
 */
public class CameraAllSettingsWithParser {

    private static final CameraAllSettingsWithParser INSTANCE = new CameraAllSettingsWithParser();

    private volatile CameraAllSettings cameraSetting;

    public static CameraAllSettingsWithParser instance() {
        return INSTANCE;
    }

    private CameraAllSettingsWithParser() {
    }

    public void updateCameraSetting(CameraAllSettings settings) {
        cameraSetting = settings;
    }

    /** The settings last read, or null before the first full read. */
    public CameraAllSettings getCameraSetting() {
        return cameraSetting;
    }
}
