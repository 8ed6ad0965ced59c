/*
 * Declares the main camera reducer operations: switching media mode, taking photos and recording
 * video, stopping timelapse, reporting gimbal angle and camera info, and reading state and setting
 * data. The camera product is bound through initCameraState and the remote controller through
 * initRemoteController.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;

public interface ICameraReducer {

    void initRemoteController(IxtetoRemoteController remoteController);

    void switchMediaMode();


    void performRecordVideo();

    void startTakePhoto();

    void stopTimelapse();

    void notifyGimbalAngle(int angle);

    <T> void notifyCameraInfo(T paramType);

    void getStateInfo();


    // CameraState Related
    void getSettingData(BaseStateInfo baseStateInfo);

    void getStateInfoWithUpdate(final MediaMode mediaMode);


    void initCameraState(IxtetoCameraProduct product);

    void initCameraCmdMode(CameraCmdModeEnum cameraCmdModeEnum);


    void getTrackingCameraPara();

    void onResume();

    /**
     * Returns the ICmdReducer matching the given setting mode.
     */
    ICmdReducer switchCameraSettingMode(CameraCmdModeEnum cameraCmdModeEnum);

    void updatePhotoOrVideoNotAdjustItem();

}
