/*
 * Relays XT705 camera events from the SDK object to the listener executors passed in at
 * construction. init() runs the base setup and then registers one callback per event type on the
 * IxtetoXT705 instance. Each callback walks the shared executor list and forwards its payload only
 * to executors that implement the matching XT705DataExecutor interface and report isListenable().
 * Flash card states are also written into the shared ApplicationState before any executor is told.
 * With factory support on, init() ends by sending a serial-number subtitle command, and destroy()
 * clears every callback init() set.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.camera;

import android.widget.Toast;

import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.xt705.XT705;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT705DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.util.List;

public class XT705ListenerManager extends CameraListenerManager {

    /**
     * Log tag for the debug lines written by the callbacks below.
     */
    private final String TAG = "XT705Camera";
    private final IxtetoXT705 mIxtetoXT705;
    private ApplicationState applicationState;
    private final Gson mGson = new Gson();
    /**
     * Protocol-level camera product fetched from CameraFactory the first time the factory command
     * is sent, then reused on later init() calls.
     */
    private XT705 xb705;
    /**
     * The same camera object goes to the base class and is also kept here as IxtetoXT705, so the
     * XT705-only listener setters can be reached.
     */
    public XT705ListenerManager(IxtetoXT705 xt705, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        super(xt705, listenerExecutors, applicationState);
        this.mIxtetoXT705 = xt705;
        this.applicationState = applicationState;
    }

    /**
     * super.init() runs first, so the base class's own listeners are in place before the
     * model-specific ones are registered.
     */
    @Override
    public void init() {
        super.init();
        // Camera info is forwarded untouched, with no logging or state change. An executor is
        // skipped unless it both implements CameraInfoListener and is currently listenable, so one
        // event can reach zero, one or many executors.
        mIxtetoXT705.setInfoListener(new CallbackWithOneParam<XT705CameraInfo>() {
            @Override
            public void onSuccess(final XT705CameraInfo params) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT705DataExecutor.CameraInfoListener && executor.isListenable()) {
                        ((XT705DataExecutor.CameraInfoListener) executor).onChange(params);
                    }
                }
            }

            // SDK failures are dropped here and in every other callback of this class, so
            // executors never hear about them.
            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        mIxtetoXT705.setFlashMemoryCardStateListener(new CallbackWithOneParam<MMCState>() {
            @Override
            public void onSuccess(final MMCState params) {
                IxtetoLog.debug_i(TAG, "camera flash memory card state change : " + params);
                // The state is stored before the loop, so an executor that reads ApplicationState
                // inside onChange already sees the value being delivered.
                applicationState.setFlashCardState(params);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    // Every state arriving through this SDK callback is passed on with the second
                    // argument set to true.
                    if (executor instanceof XT705DataExecutor.FlashCardStateListener && executor.isListenable()) {
                        ((XT705DataExecutor.FlashCardStateListener) executor).onChange(params, true);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        mIxtetoXT705.setSettingChangedListener(new CallbackWithOneParam<SettingEvent>() {
            @Override
            public void onSuccess(final SettingEvent settingEvent) {
                IxtetoLog.debug_i(TAG, "camera setting change : " + settingEvent);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT705DataExecutor.OnSettingChangedListener && executor.isListenable()) {
                        ((XT705DataExecutor.OnSettingChangedListener) executor).onChange(settingEvent);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // The Boolean is passed by reference without unboxing, so whatever the SDK delivers, null
        // included, reaches the executors unchanged.
        mIxtetoXT705.setAFCenterListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(final Boolean setting) {
                IxtetoLog.debug_i(TAG, "camera af center change : " + setting);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT705DataExecutor.AfCenterChangeListener && executor.isListenable()) {
                        ((XT705DataExecutor.AfCenterChangeListener) executor).onChange(setting);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // Like camera info, motion-delay shot updates are neither logged nor stored; they only go
        // to MotionDelayChangeListener executors.
        mIxtetoXT705.setMotionDelayShotListener(new CallbackWithOneParam<MotionDelayShot>() {
            @Override
            public void onSuccess(final MotionDelayShot params) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT705DataExecutor.MotionDelayChangeListener && executor.isListenable()) {
                        ((XT705DataExecutor.MotionDelayChangeListener) executor).onChange(params);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        mIxtetoXT705.setPhotoExposureListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(final Boolean params) {
                IxtetoLog.debug_i(TAG, "camera photo exposure : " + params);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    // Besides the value, executors get the fixed string "PhotoExposureListener" as
                    // their second argument.
                    if (executor instanceof XT705DataExecutor.PhotoExposureListener && executor.isListenable()) {
                        ((XT705DataExecutor.PhotoExposureListener) executor).onChange(params, "PhotoExposureListener");
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
        // Runs last, after every event callback has been registered.
        checkFactoryFeature();
    }

    /**
     * Does nothing unless FactoryFeatureUtils reports factory support. Otherwise it asks the
     * camera to enable the serial-number subtitle flag and, on success, shows a short toast using
     * the application context from IxtetoConfigManager. A failed command is ignored, and because
     * init() calls this every time, the command is resent on each init().
     */
    private void checkFactoryFeature() {
        if (FactoryFeatureUtils.isFactorySupport()) {
            // CameraFactory is asked only while the cached field is still null.
            if (xb705 == null) {
                xb705 = CameraFactory.getCameraProduct(XT705.class);
            }
            xb705.setProductSubtitleSNEnable(true, new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                    Toast.makeText(IxtetoConfigManager.instance().getAppContext(), "已发送指令通知相机将飞机和云台SN码加入录像字幕", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(IxtetoError error) {

                }
            });
        }
    }

    @Override
    public void destroy() {
        // After base teardown, passing null unregisters the info, setting-changed, flash card,
        // AF center, motion delay and photo exposure listeners, so those SDK events no longer
        // reach this manager.
        super.destroy();
        mIxtetoXT705.setInfoListener(null);
        mIxtetoXT705.setSettingChangedListener(null);
        mIxtetoXT705.setFlashMemoryCardStateListener(null);
        mIxtetoXT705.setAFCenterListener(null);
        mIxtetoXT705.setMotionDelayShotListener(null);
        mIxtetoXT705.setPhotoExposureListener(null);
    }
}
