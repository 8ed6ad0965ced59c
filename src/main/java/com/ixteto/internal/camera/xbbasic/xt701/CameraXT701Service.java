package com.ixteto.internal.camera.xbbasic.xt701;

import com.ixteto.internal.IxtetoStateManager;

/**
 * The XT701 camera service CameraFactory builds for a protocol version: the calls of
 * CameraXT701Service4Initialize; init hands it the state its commands depend on.
 */
public interface CameraXT701Service extends CameraXT701Service4Initialize {

    void init(IxtetoStateManager stateManager);
}
