package com.ixteto.modelblib.lib.domain.model.camera;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

/**
 * The camera on the connected aircraft: which model it is and the SDK object that drives it
 * (null while no camera is connected).
 */
public class IxtetoCameraProduct {

    public final CameraProduct cameraProduct;

    public final IxtetoBaseCamera ixtetoBaseCamera;

    public IxtetoCameraProduct(CameraProduct cameraProduct, IxtetoBaseCamera ixtetoBaseCamera) {
        this.cameraProduct = cameraProduct;
        this.ixtetoBaseCamera = ixtetoBaseCamera;
    }
}
