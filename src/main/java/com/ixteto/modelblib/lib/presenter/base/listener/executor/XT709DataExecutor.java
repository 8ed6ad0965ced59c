/*
 * Declares the XT709 camera callbacks: camera info typed to XT709CameraInfo, the common setting,
 * card, AF, motion delay and exposure listeners, and a temperature alarm listener.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.xt709.XT709CameraInfo;

public class XT709DataExecutor {
    public interface CameraInfoListener {
        void onChange(XT709CameraInfo cameraInfo);
    }

    public interface OnSettingChangedListener {
        void onChange(SettingEvent settingEvent);
    }

    public interface FlashCardStateListener {
        void onChange(MMCState mmcState, boolean isIxtetoCard);
    }

    public interface AfCenterChangeListener {
        void onChange(boolean enable);
    }

    public interface MotionDelayChangeListener {
        void onChange(MotionDelayShot motionDelayShot);
    }

    public interface TemperatureAlarmListener {
        /**
         * Reuses IrTempetureWarningParams from the XT706 camera package, so both temperature alarm
         * interfaces take the same payload type.
         */
        void onChange(IrTempetureWarningParams params);
    }

    public interface PhotoExposureListener {
        void onChange(boolean isAuto, String value);
    }
}
