/*
 * Extends the base camera listener manager for the R12 camera. init() first registers the shared
 * callbacks, then adds an info callback that forwards each R12CameraInfo to listenable executors
 * implementing R12DataExecutor.R12CameraInfoListener. destroy() clears the base callbacks before
 * clearing the info callback.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.camera;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.r12.R12CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.R12DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoR12;

import java.util.List;

public class R12ListenerManager extends CameraListenerManager {

    private final IxtetoR12 mIxtetoR12;

    public R12ListenerManager(IxtetoR12 baseCamera, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        super(baseCamera, listenerExecutors, applicationState);
        // The same camera object is kept under its R12 type so setInfoListener can be called
        // without a cast.
        mIxtetoR12 = baseCamera;
    }

    public void init() {
        super.init();
        mIxtetoR12.setInfoListener(new CallbackWithOneParam<R12CameraInfo>() {
            @Override
            public void onSuccess(R12CameraInfo cameraInfo) {
                // Camera info is not stored in applicationState; the matching executors are its
                // only consumers.
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof R12DataExecutor.R12CameraInfoListener
                            && executor.isListenable()) {
                        ((R12DataExecutor.R12CameraInfoListener) executor).onChange(cameraInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    public void destroy() {
        super.destroy();
        mIxtetoR12.setInfoListener(null);
    }
}
