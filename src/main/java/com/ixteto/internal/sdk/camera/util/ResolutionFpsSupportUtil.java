package com.ixteto.internal.sdk.camera.util;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

public class ResolutionFpsSupportUtil {

    public static VideoResolutionAndFps[] Support(CameraProduct cameraProduct) {
        return null;
    }

    public static boolean isSupport(CameraProduct cameraProduct, int value1, int value2) {
        return false;
    }
}
