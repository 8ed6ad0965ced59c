package com.ixteto.internal.camera.xbbasic.xt705;

import com.ixteto.internal.camera.BaseCameraService;
import com.ixteto.sdk.camera.IxtetoXT705;

/**
 * Camera service type joining the base camera service with IxtetoXT705 calls.
 */
public interface CameraXT705Service extends BaseCameraService, IxtetoXT705 {
}
