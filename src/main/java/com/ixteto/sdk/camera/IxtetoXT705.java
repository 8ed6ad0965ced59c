/*
 * Camera type adding flash memory card formatting and state, listeners for camera info, setting
 * changes, AF center, motion delay shots and photo exposure, callback reads of current photo and
 * video settings, ranges through XT705ParameterRangeManager, and toRx narrowed to RxIxtetoXT705.
 */
package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

public interface IxtetoXT705 extends IxtetoBaseCamera {

    /**
     * The result arrives through a callback that carries no value.
     */
    void formatFlashMemoryCard(CallbackWithNoParam callback);

    void setInfoListener(CallbackWithOneParam<XT705CameraInfo> listener);

    void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> listener);

    void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener);

    /**
     * The AF center and photo exposure listeners each receive a Boolean.
     */
    void setAFCenterListener(CallbackWithOneParam<Boolean> listener);

    void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> listener);

    void setPhotoExposureListener(CallbackWithOneParam<Boolean> listener);

    RxIxtetoXT705 toRx();

    XT705ParameterRangeManager getParameterRangeManager();

    void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback);

    void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback);

    /**
     * Redeclares the base camera's getMediaMode with the same signature, so nothing changes for
     * callers.
     */
    void getMediaMode(CallbackWithOneParam<MediaMode> callback);

    void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback);

    void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback);
}
