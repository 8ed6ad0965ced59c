/*
 * Holds one entry of a camera general-setting list: a key string resource id, an optional value
 * resource id, and a selection flag that the UI can toggle.
 */
package com.ixteto.modelb.view.camera.engine;

public class CameraGeneralSettingValueModule  {
    private final int keyResId;
    private final int valueResId;
    private boolean isSelect;

    public CameraGeneralSettingValueModule(int keyResId) {
        this.keyResId = keyResId;
        // Items built with only a key store -1 here, so callers must treat -1 as "no value
        // resource".
        this.valueResId = -1;
    }

    public CameraGeneralSettingValueModule(int keyResId, int valueResId) {
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public int getKeyResId() {
        return keyResId;
    }

    public int getValueResId() {
        return valueResId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean selected) {
        this.isSelect = selected;
    }
}
