/*
 * Maps a camera product to a new hardware object holding its field-of-view angles, with XT701 and
 * XT712 sharing one type.
 */
package com.ixteto.modelblib.lib.domain.model.device.camera;

import com.ixteto.common.camera.CameraProduct;

public final class CameraAndGimbalHardwareFactory {
    public static BaseCameraAndGimbalHardware getCameraAndGimbal(CameraProduct cameraProduct) {
        switch (cameraProduct) {
            case XT701:
            case XT712:
                return new Xt701CameraAndGimbalHardware();
            case XB015:
                return new XB015CameraAndGimbalHardware();
            // Any other product gets null, which callers must check.
            default:
                return null;
        }
    }
}
