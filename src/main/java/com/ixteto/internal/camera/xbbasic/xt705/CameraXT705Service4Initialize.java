package com.ixteto.internal.camera.xbbasic.xt705;

import com.ixteto.internal.camera.BaseCameraService4Initialize;
import com.ixteto.sdk.camera.IxtetoXT705;

/**
 * Initialization counterpart, joining BaseCameraService4Initialize with the same IxtetoXT705 calls.
 */
public interface CameraXT705Service4Initialize extends BaseCameraService4Initialize, IxtetoXT705 {
}
