package com.ixteto.internal.camera;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.internal.camera.xbbasic.xt705.CameraXT705Impl;
import com.ixteto.internal.camera.xbbasic.xt705.CameraXT705PreconditionProxy;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

/**
 * Makes the SDK camera object of the camera model the aircraft reports (the CameraCreator of
 * IxtetoCameraManagerImpl, set by Ixteto.init). Models whose camera object this SDK does not
 * hold give null.
 */
public final class CameraFactory {

    private CameraFactory() {
    }

    public static IxtetoBaseCamera create(CameraProduct cameraProduct) {
        switch (cameraProduct) {
            case XT709:
            case XL709:
                return connected(new CameraXT709Impl());
            case XT705:
                return new CameraXT705PreconditionProxy(connected(new CameraXT705Impl()));
            default:
                return null;
        }
    }

    private static <T extends BaseCameraService> T connected(T camera) {
        camera.connect();
        return camera;
    }
}
