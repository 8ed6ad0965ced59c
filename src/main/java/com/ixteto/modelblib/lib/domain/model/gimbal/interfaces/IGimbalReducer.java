package com.ixteto.modelblib.lib.domain.model.gimbal.interfaces;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;

/**
 * A gimbal reducer hands out the command reducer of a gimbal setting.
 */
public interface IGimbalReducer {

    ICmdReducer switchCameraCmdMode(CameraCmdModeEnum cmdMode);
}
