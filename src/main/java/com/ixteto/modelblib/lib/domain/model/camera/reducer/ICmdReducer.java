package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;

/**
 * Handles one camera (or gimbal) setting: fetches its allowed values for the menu and sends a
 * chosen value to the device T.
 */
public interface ICmdReducer<T> {

    void getCameraModeParaRange(T device, CameraCmdModeEnum mode);

    void sendCameraCmd(T device, CameraCmdData cmdData);
}
