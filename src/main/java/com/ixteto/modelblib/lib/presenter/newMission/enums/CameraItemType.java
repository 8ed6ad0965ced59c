/*
 * Lists the camera settings offered as items, with toString returning each one's localized label
 * from string resources instead of the constant name.
 */
package com.ixteto.modelblib.lib.presenter.newMission.enums;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public enum CameraItemType {
    /**
     * camera item type
     */
    GIMBAL,
    PHOTO_SIZE,
    VIDEO_FORMAT;

    @Override
    public String toString() {
        switch (this) {
            case GIMBAL:
                return ResourcesUtils.getString(R.string.camera_setting_gimbal_angle);
            case PHOTO_SIZE:
                return ResourcesUtils.getString(R.string.camera_setting_photo_size_ui_string);
            case VIDEO_FORMAT:
                return ResourcesUtils.getString(R.string.camera_setting_video_format);
            // None of the three constants reaches this; a constant added without a case would show
            // an empty label.
            default:
                return "";
        }
    }
}
