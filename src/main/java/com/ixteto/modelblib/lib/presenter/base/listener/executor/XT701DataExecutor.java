/*
 * Declares the callback interfaces for XT701 camera events: camera info, setting changes, flash
 * card state, AF center toggle, motion delay shots and photo exposure, each with a single onChange
 * method.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;

public class XT701DataExecutor {

    public interface CameraInfoListener {
        void onChange(XT701CameraInfo cameraInfo);
    }

    public interface OnSettingChangedListener {
        void onChange(SettingEvent settingEvent);
    }

    public interface FlashCardStateListener {
        /**
         * The card state arrives with an isIxtetoCard flag in the same call.
         */
        void onChange(MMCState mmcState, boolean isIxtetoCard);
    }

    public interface AfCenterChangeListener {
        void onChange(boolean enable);
    }

    public interface MotionDelayChangeListener {
        void onChange(MotionDelayShot motionDelayShot);
    }

    public interface PhotoExposureListener {
        void onChange(boolean isAuto, String value);
    }
}
