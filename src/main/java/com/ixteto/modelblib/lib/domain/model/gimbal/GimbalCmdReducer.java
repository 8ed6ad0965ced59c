package com.ixteto.modelblib.lib.domain.model.gimbal;

import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.sdk.gimbal.IxtetoGimbal;

/**
 * Base of the command reducers that act on the gimbal.
 */
public abstract class GimbalCmdReducer implements ICmdReducer<IxtetoGimbal> {
}
