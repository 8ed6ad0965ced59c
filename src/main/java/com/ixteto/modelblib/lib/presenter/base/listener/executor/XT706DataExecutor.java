/*
 * Declares callback interfaces for the XT706 camera: the set shared with the other camera
 * executors, plus a temperature alarm listener that carries IrTempetureWarningParams.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;

public class XT706DataExecutor {

    public interface CameraInfoListener {
        void onChange(XT706CameraInfo cameraInfo);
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
         * Fires with the warning parameters as one object; this interface is what sets this
         * executor apart from the XT701 and XT705 ones.
         */
        void onChange(IrTempetureWarningParams params);
    }

    public interface PhotoExposureListener {
        void onChange(boolean isAuto, String value);
    }
}
