package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.xb015.XB015CameraInfo;

/**
 * Callback interfaces for XB015 camera data. It holds no state.
 */
public class XB015DataExecutor {

    public interface CameraInfoListener {
        void onChange(XB015CameraInfo cameraInfo);
    }

    public interface OnSettingChangedListener {
        void onChange(SettingEvent settingEvent);
    }
}
