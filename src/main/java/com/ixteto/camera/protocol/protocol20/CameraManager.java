package com.ixteto.camera.protocol.protocol20;

import com.ixteto.camera.protocol.protocol20.entity.CameraParamsConfig;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;

/**
 * What the protocol 2.0 camera says it is (GetDeviceInformation: "Model" is the camera family,
 * e.g. XK729, "RealType" the exact lens, e.g. XL729) and whether its parameters read so far are
 * valid.
 */
public class CameraManager {

    private volatile String cameraModel = "";
    private volatile String cameraRealType = "";
    private volatile boolean parameterValid;

    private static final class Holder {
        private static final CameraManager INSTANCE = new CameraManager();
    }

    public static CameraManager instance() {
        return Holder.INSTANCE;
    }

    private CameraManager() {
    }

    /** Asks the camera for its device information and keeps its model and real type. */
    public void requestDeviceInformation(final CallbackWithNoParam callback) {
        BaseCameraRequest.instance().send(CameraParamsConfig.method_GetDeviceInformation, null, new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser value) {
                setCameraModel(value.getResult().optString("Model"), value.getResult().optString("RealType"));
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public void setCameraModel(String model, String realType) {
        cameraModel = model == null ? "" : model;
        cameraRealType = realType == null ? "" : realType;
    }

    public String getCameraModel() {
        return cameraModel;
    }

    public String getCameraRealType() {
        return cameraRealType;
    }

    public boolean isParameterValid() {
        return parameterValid;
    }

    public void setParameterValid(boolean parameterValid) {
        this.parameterValid = parameterValid;
    }
}
