package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

public interface IxtetoXT706 extends IxtetoBaseCamera {

    void formatFlashMemoryCard(CallbackWithNoParam arg0);

    void setInfoListener(CallbackWithOneParam<XT706CameraInfo> infoListener);

    void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> flashMemoryCardStateListener);

    void setSettingChangedListener(CallbackWithOneParam<SettingEvent> settingChangedListener);

    void setAFCenterListener(CallbackWithOneParam<Boolean> aFCenterListener);

    void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> motionDelayShotListener);

    void setTemperatureWarningListener(CallbackWithOneParam<IrTempetureWarningParams> temperatureWarningListener);

    void setPhotoExposureListener(CallbackWithOneParam<Boolean> photoExposureListener);

    RxIxtetoXT706 toRx();

    XT705ParameterRangeManager getParameterRangeManager();
}
