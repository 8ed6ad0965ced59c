/*
 * Gives the same set of callback interfaces as the XT701 variant, with camera info typed to
 * XT705CameraInfo; the other payloads use the shared base camera types.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;

public class XT705DataExecutor {

    public interface CameraInfoListener {
        void onChange(XT705CameraInfo cameraInfo);
    }

    public interface OnSettingChangedListener {
        void onChange(SettingEvent settingEvent);
    }

    public interface FlashCardStateListener {
        /**
         * isIxtetoCard is passed beside the card state.
         */
        void onChange(MMCState mmcState, boolean isIxtetoCard);
    }

    public interface AfCenterChangeListener {
        /**
         * A single boolean reports the AF center state.
         */
        void onChange(boolean enable);
    }

    public interface MotionDelayChangeListener {
        void onChange(MotionDelayShot motionDelayShot);
    }

    public interface PhotoExposureListener {
        /**
         * value carries the exposure as a String alongside the isAuto flag.
         */
        void onChange(boolean isAuto, String value);
    }
}
