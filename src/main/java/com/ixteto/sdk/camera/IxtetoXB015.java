/*
 * Camera type adding an XB015CameraInfo listener and a SettingEvent listener, ranges through
 * XT705ParameterRangeManager, and toRx narrowed to RxIxtetoXB015.
 */
package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;

public interface IxtetoXB015 extends IxtetoBaseCamera {

    RxIxtetoXB015 toRx();

    void setInfoListener(CallbackWithOneParam<XB015CameraInfo> listener);

    void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener);

    XT705ParameterRangeManager getParameterRangeManager();
}
