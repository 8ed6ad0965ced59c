package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;

public interface IxtetoBaseCamera {

    void setMediaModeListener(CallbackWithOneParam<MediaMode> mediaModeListener);

    void setMediaStateListener(CallbackWithTwoParams<MediaStatus,String> mediaStateListener);

    void setSDCardStateListener(CallbackWithOneParam<SDCardState> sDCardStateListener);

    void setMissionRecordWayPointListener(CallbackWithOneParam<MissionRecordWaypoint> missionRecordWayPointListener);

    void setPanoramicMissionListener(CallbackWithOneParam<PanoramicRealInfo> panoramicMissionListener);

    RxIxtetoBaseCamera toRx();

    void getProduct();
}
