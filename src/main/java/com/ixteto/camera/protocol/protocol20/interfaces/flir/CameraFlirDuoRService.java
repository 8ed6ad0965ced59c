package com.ixteto.camera.protocol.protocol20.interfaces.flir;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.camera.flirInternal.FLIRRadiometrySetting;

/** Radiometry settings of the thermal Duo R camera. */
public interface CameraFlirDuoRService {

    void getRadiometrySetting(CallbackWithOneParam<FLIRRadiometrySetting> callback);

    void setRadiometrySetting(FLIRRadiometrySetting flirRadiometrySetting, CallbackWithNoParam callback);
}
