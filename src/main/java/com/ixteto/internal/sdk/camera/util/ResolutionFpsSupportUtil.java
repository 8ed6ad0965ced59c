package com.ixteto.internal.sdk.camera.util;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

public class ResolutionFpsSupportUtil {

    public static VideoResolutionAndFps[] Support(CameraProduct arg0) {
        return null;
    }

    public static boolean isSupport(CameraProduct arg0, int arg1, int arg2) {
        return false;
    }
}
