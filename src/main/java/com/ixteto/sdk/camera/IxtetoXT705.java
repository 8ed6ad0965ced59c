package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

public interface IxtetoXT705 extends IxtetoBaseCamera {

    void formatFlashMemoryCard(CallbackWithNoParam arg0);

    void setInfoListener(CallbackWithOneParam<XT705CameraInfo> infoListener);

    void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> flashMemoryCardStateListener);

    void setSettingChangedListener(CallbackWithOneParam<SettingEvent> settingChangedListener);

    void setAFCenterListener(CallbackWithOneParam<Boolean> aFCenterListener);

    void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> motionDelayShotListener);

    void setPhotoExposureListener(CallbackWithOneParam<Boolean> photoExposureListener);

    RxIxtetoXT705 toRx();

    XT705ParameterRangeManager getParameterRangeManager();
}
