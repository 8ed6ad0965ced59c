/*
 * Passes XT709 camera events from the IxtetoXT709 SDK object to the listener executors given to
 * the constructor, with debug logging for most event kinds. init() runs the base setup, then sets
 * one callback per event. Each callback iterates the shared executor list and notifies only
 * executors that implement the matching XT709DataExecutor interface and report isListenable().
 * Flash card states are compared with and then saved into the shared ApplicationState. With
 * factory support enabled, init() finally sends a serial-number subtitle command through a
 * protocol product obtained from CameraFactory, and destroy() detaches every callback.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.camera;

import android.widget.Toast;

import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.xt706.XT706;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT709DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.util.List;

public class XT709ListenerManager extends CameraListenerManager {

    /**
     * Tag for the debug log lines below.
     */
    private final String TAG = "XT709Camera";
    private final IxtetoXT709 mIxtetoXT709;
    private ApplicationState applicationState;
    /**
     * Used only to turn temperature warning parameters into JSON for the log line.
     */
    private final Gson gson = new Gson();
    /**
     * Cached protocol product for the factory command; it is typed as XT706 and fetched with
     * XT706.class, so the command below goes through that product class.
     */
    private XT706 xt709;

    /**
     * The camera goes to the base class and is also kept as IxtetoXT709 for the model-specific
     * listener setters.
     */
    public XT709ListenerManager(IxtetoXT709 xt709, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        super(xt709, listenerExecutors, applicationState);
        this.mIxtetoXT709 = xt709;
        this.applicationState = applicationState;
    }

    /**
     * super.init() runs before any XT709 callback is set, and checkFactoryFeature() runs after all
     * of them.
     */
    @Override
    public void init() {
        super.init();
        // The SDK delivers the XT706CameraInfo type; the cast below succeeds only if the runtime
        // object is an XT709CameraInfo, otherwise it throws ClassCastException inside this
        // callback.
        mIxtetoXT709.setInfoListener(new CallbackWithOneParam<com.ixteto.common.camera.XT706.XT706CameraInfo>() {
            @Override
            public void onSuccess(final XT706CameraInfo cameraInfo) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT709DataExecutor.CameraInfoListener && executor.isListenable()) {
                        ((XT709DataExecutor.CameraInfoListener) executor).onChange((XT709CameraInfo) cameraInfo);
                    }
                }
            }

            // SDK errors are ignored in this and every other onFailure here, so executors are
            // never told of them.
            @Override
            public void onFailure(IxtetoError error) {
            }
        });
        mIxtetoXT709.setFlashMemoryCardStateListener(new CallbackWithOneParam<MMCState>() {
            @Override
            public void onSuccess(final MMCState mmcState) {
                // The comparison is by reference and happens before the new state is saved. Saving
                // first would make the two always equal and suppress the log. For example, a
                // stored state A followed by an incoming B logs once, while a second B logs
                // nothing.
                if(mmcState != applicationState.getFlashCardState()){
                    IxtetoLog.debug_i(TAG, "sd card state change : " + mmcState);
                }
                // Saved before the loop, so any executor reading ApplicationState during onChange
                // already sees this state.
                applicationState.setFlashCardState(mmcState);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    // Each state from this callback reaches executors with the second argument set
                    // to true.
                    if (executor instanceof XT709DataExecutor.FlashCardStateListener && executor.isListenable()) {
                        ((XT709DataExecutor.FlashCardStateListener) executor).onChange(mmcState, true);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
        mIxtetoXT709.setSettingChangedListener(new CallbackWithOneParam<SettingEvent>() {
            @Override
            public void onSuccess(final SettingEvent settingEvent) {
                IxtetoLog.debug_i(TAG, "camera setting change : " + settingEvent);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    // Executors that are not listenable when the event arrives miss it; nothing is
                    // buffered for later.
                    if (executor instanceof XT709DataExecutor.OnSettingChangedListener && executor.isListenable()) {
                        ((XT709DataExecutor.OnSettingChangedListener) executor).onChange(settingEvent);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT709.setAFCenterListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(final Boolean afEnable) {
                IxtetoLog.debug_i(TAG, "camera af center change : " + afEnable);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT709DataExecutor.AfCenterChangeListener && executor.isListenable()) {
                        ((XT709DataExecutor.AfCenterChangeListener) executor).onChange(afEnable);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT709.setMotionDelayShotListener(new CallbackWithOneParam<MotionDelayShot>() {
            @Override
            public void onSuccess(final MotionDelayShot motionDelayShot) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT709DataExecutor.MotionDelayChangeListener && executor.isListenable()) {
                        ((XT709DataExecutor.MotionDelayChangeListener) executor).onChange(motionDelayShot);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT709.setTemperatureWarningListener(new CallbackWithOneParam<IrTempetureWarningParams>() {
            @Override
            public void onSuccess(final IrTempetureWarningParams irTempetureWarningParams) {
                // The parameters are serialised with Gson only for logging; executors receive the
                // original object.
                IxtetoLog.debug_i(TAG, "camera temperature warning change : " + gson.toJson(irTempetureWarningParams));
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT709DataExecutor.TemperatureAlarmListener && executor.isListenable()) {
                        ((XT709DataExecutor.TemperatureAlarmListener) executor).onChange(irTempetureWarningParams);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
        mIxtetoXT709.setPhotoExposureListener(new CallbackWithOneParam<Boolean>() {

            @Override
            public void onSuccess(final Boolean isSupport) {
                IxtetoLog.debug_i(TAG, "camera photo exposure change : " + isSupport);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    // The fixed label "PhotoExposureListener" goes with every value as the second
                    // argument.
                    if (executor instanceof XT709DataExecutor.PhotoExposureListener && executor.isListenable()) {
                        ((XT709DataExecutor.PhotoExposureListener) executor).onChange(isSupport, "PhotoExposureListener");
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
        checkFactoryFeature();
    }

    /**
     * Does nothing unless FactoryFeatureUtils reports factory support. Otherwise it enables the
     * serial-number subtitle flag on the camera and shows a short toast from the application
     * context when the command succeeds; a failure is silent. Because init() calls this, each
     * init() resends the command.
     */
    private void checkFactoryFeature() {
        if(FactoryFeatureUtils.isFactorySupport()){
            // CameraFactory is consulted only while the cached field is still null.
            if(xt709 == null){
                xt709  = CameraFactory.getCameraProduct(XT706.class);
            }
            xt709.setProductSubtitleSNEnable(true, new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                    Toast.makeText(IxtetoConfigManager.instance().getAppContext(),"已发送指令通知相机将飞机和云台SN码加入录像字幕",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(IxtetoError error) {

                }
            });
        }
    }

    @Override
    public void destroy() {
        // After base teardown, passing null detaches every XT709 listener set in init() from the
        // SDK camera.
        super.destroy();
        mIxtetoXT709.setInfoListener(null);
        mIxtetoXT709.setSettingChangedListener(null);
        mIxtetoXT709.setFlashMemoryCardStateListener(null);
        mIxtetoXT709.setAFCenterListener(null);
        mIxtetoXT709.setMotionDelayShotListener(null);
        mIxtetoXT709.setTemperatureWarningListener(null);
        mIxtetoXT709.setPhotoExposureListener(null);
    }
}
