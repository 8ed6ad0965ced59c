package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.r12.R12CameraInfo;

/**
 * Callback interfaces for R12 camera data. It holds no state.
 */
public class R12DataExecutor {

    public interface R12CameraInfoListener {
        void onChange(R12CameraInfo cameraInfo);
    }
}
