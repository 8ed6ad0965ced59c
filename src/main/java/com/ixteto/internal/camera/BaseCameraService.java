package com.ixteto.internal.camera;

import com.ixteto.sdk.camera.IxtetoBaseCamera;

/**
 * What every camera service of the SDK offers: the base camera calls. Each model's service
 * (CameraXT705Service, CameraXT709Service, ...) adds its own.
 */
public interface BaseCameraService extends IxtetoBaseCamera {
}
