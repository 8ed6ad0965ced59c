/*
 * Camera operations shared by every camera type: listeners for media mode, media status, SD card
 * state, mission waypoints and panoramic info, the camera's CameraProduct, a callback read of the
 * media mode, and toRx for the Rx command set.
 */
package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;

public interface IxtetoBaseCamera {

    void setMediaModeListener(CallbackWithOneParam<MediaMode> listener);

    /**
     * The media state listener receives a MediaStatus together with a String.
     */
    void setMediaStateListener(CallbackWithTwoParams<MediaStatus,String> listener);

    void setSDCardStateListener(CallbackWithOneParam<SDCardState> listener);

    void setMissionRecordWayPointListener(CallbackWithOneParam<MissionRecordWaypoint> listener);

    void setPanoramicMissionListener(CallbackWithOneParam<PanoramicRealInfo> listener);

    RxIxtetoBaseCamera toRx();

    CameraProduct getProduct();

    void getMediaMode(CallbackWithOneParam<MediaMode> callback);
}
