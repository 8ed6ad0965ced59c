/*
 * Declares the camera-screen state contract. It turns device events (storage card states, media
 * status, remote navigate buttons) into display types and holds recording time, gimbal angle,
 * anti-flicker and camera mode data. Each update method takes a raw device state and returns the
 * matching display object.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaStatusType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CardShowState;
import com.ixteto.modelblib.lib.domain.model.camera.bean.RemoterControllerButtonInfo;

import java.util.List;

/**
 * @desc CameraState
 */
public interface CameraState {

    /**
     * This computes a media mode type from the current state. It takes no input and returns the
     * result.
     */
    CameraMediaModeType updateCameraState();

    /**
     * This maps a remote-controller navigate button event to the button info used by the camera
     * screen.
     */
    RemoterControllerButtonInfo updateRemoterControllerButtonInfo(RemoteControllerNavigateButtonEvent buttonEvent);

    /**
     * 更新存储卡触发的状态
     * @param sdcardState SD卡触发的状态
     * @return 返回现在存储卡的状态信息
     */
    CardShowState updateCardState(SDCardState sdcardState);

    /**
     * This overload handles the internal flash card's MMCState and returns the same CardShowState
     * type as the SD card version.
     */
    CardShowState updateCardState(MMCState mmcState);

    /**
     * This converts a raw media status into the camera-side status type.
     */
    CameraMediaStatusType updateMediaStatus(MediaStatus mediaStatus);

    //图传数据
    boolean isCameraHeartBeatNormal();

    // 摄像头数据
    long getTotalTimeCanRecord();
    void setTotalTimeCanRecord(long totalTimeCanRecord);

    /**
     * The recording time is a long here, in both the setter and the getter.
     */
    long getCurrentRecordTime();
    void setCurrentRecordTime(long currentRecordTime);

    /**
     * This tells whether the remaining recording time should be shown.
     */
    boolean isRecordLeftTimeShow();

    // gimbal
    int getGimbalAngle();
    void setGimbalAngle(int gimbalAngle);

    AntiFlicker getAntiFlicker();
    void setAntiFlicker(AntiFlicker antiFlicker);

    /**
     * This returns the list of camera mode entries used for the settings list.
     */
    List<CameraSettingData> getCameraModesData();


}
