package com.ixteto.internal.camera.xbbasic.xt701;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.internal.camera.BaseCameraService4Initialize;
import com.ixteto.sdk.camera.IxtetoXT701;

/**
 * The XT701 camera as CameraXT701InitializeProxy hands it out: IxtetoXT701 with the base camera
 * calls, zoom, encryption, record time and state info.
 */
public interface CameraXT701Service4Initialize extends BaseCameraService4Initialize, IxtetoXT701 {

    void setDigitalZoomScale(int scale, CallbackWithNoParam callback);

    void startEncryption(String password, CallbackWithNoParam callback);

    void startDecryption(String password, CallbackWithOneParam<Integer> callback);

    void getCurrentRecordTime(CallbackWithOneParam<Integer> callback);

    void getStateInfo(CallbackWithOneParam<BaseStateInfo> callback);
}
