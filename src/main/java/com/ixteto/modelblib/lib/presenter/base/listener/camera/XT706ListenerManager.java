/*
 * Forwards XT706 camera events from the IxtetoXT706 SDK object to whichever listener executors
 * want them. After the base class's init(), one callback is set per event kind: camera info, flash
 * card state, setting changes, AF center, motion delay shot, temperature warning and photo
 * exposure. Each callback loops over the shared listenerExecutors list and calls onChange on
 * executors that implement the matching XT706DataExecutor interface and are listenable. Only the
 * flash card callback also writes to ApplicationState. In factory mode, init() finishes by asking
 * the camera to put serial numbers into video subtitles, and destroy() unregisters everything.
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
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT706DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.sdk.camera.IxtetoXT706;

import java.util.List;

public class XT706ListenerManager extends CameraListenerManager {

    private final IxtetoXT706 mIxtetoXT706;
    private ApplicationState applicationState;
    /**
     * Protocol product looked up lazily through CameraFactory for the factory command and kept for
     * later init() calls.
     */
    private XT706 xt706;

    /**
     * The camera is passed to the base class and also kept as IxtetoXT706, because the
     * temperature-warning and other XT706 setters are only on that type.
     */
    public XT706ListenerManager(IxtetoXT706 xt706, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        super(xt706, listenerExecutors, applicationState);
        this.mIxtetoXT706 = xt706;
        this.applicationState = applicationState;
    }

    /**
     * Base initialisation comes first; then each SDK callback is set, and the factory check runs
     * only once all of them exist.
     */
    @Override
    public void init() {
        super.init();
        // None of this class's callbacks log anything; the info object goes directly to
        // CameraInfoListener executors that are currently listenable.
        mIxtetoXT706.setInfoListener(new CallbackWithOneParam<XT706CameraInfo>() {
            @Override
            public void onSuccess(final XT706CameraInfo params) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT706DataExecutor.CameraInfoListener && executor.isListenable()) {
                        ((XT706DataExecutor.CameraInfoListener) executor).onChange(params);
                    }
                }
            }

            // Errors reported by the SDK are swallowed here, as in every other onFailure of this
            // class.
            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        mIxtetoXT706.setFlashMemoryCardStateListener(new CallbackWithOneParam<MMCState>() {
            @Override
            public void onSuccess(final MMCState params) {
                // ApplicationState is updated before the executors are notified, so any of them
                // that reads the shared state during onChange sees the new value.
                applicationState.setFlashCardState(params);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    // The true flag is passed on every notification that comes from this SDK
                    // callback.
                    if (executor instanceof XT706DataExecutor.FlashCardStateListener && executor.isListenable()) {
                        ((XT706DataExecutor.FlashCardStateListener) executor).onChange(params, true);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        mIxtetoXT706.setSettingChangedListener(new CallbackWithOneParam<SettingEvent>() {
            @Override
            public void onSuccess(final SettingEvent settingEvent) {
                // Executors that are not listenable at the moment of the event simply miss it;
                // nothing is queued for them.
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT706DataExecutor.OnSettingChangedListener && executor.isListenable()) {
                        ((XT706DataExecutor.OnSettingChangedListener) executor).onChange(settingEvent);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT706.setAFCenterListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(final Boolean setting) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT706DataExecutor.AfCenterChangeListener && executor.isListenable()) {
                        ((XT706DataExecutor.AfCenterChangeListener) executor).onChange(setting);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT706.setMotionDelayShotListener(new CallbackWithOneParam<MotionDelayShot>() {
            @Override
            public void onSuccess(final MotionDelayShot params) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT706DataExecutor.MotionDelayChangeListener && executor.isListenable()) {
                        ((XT706DataExecutor.MotionDelayChangeListener) executor).onChange(params);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // Temperature warning parameters go unchanged to TemperatureAlarmListener executors; this
        // event is not stored in ApplicationState.
        mIxtetoXT706.setTemperatureWarningListener(new CallbackWithOneParam<IrTempetureWarningParams>() {
            @Override
            public void onSuccess(final IrTempetureWarningParams params) {

                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT706DataExecutor.TemperatureAlarmListener && executor.isListenable()) {
                        ((XT706DataExecutor.TemperatureAlarmListener) executor).onChange(params);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
        mIxtetoXT706.setPhotoExposureListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(final Boolean params) {

                // The second argument is the fixed label "PhotoExposureListener", sent with every
                // exposure value.
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT706DataExecutor.PhotoExposureListener && executor.isListenable()) {
                        ((XT706DataExecutor.PhotoExposureListener) executor).onChange(params, "PhotoExposureListener");
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
        checkFactoryFeature();
    }

    /**
     * Sends the subtitle serial-number enable command only when FactoryFeatureUtils reports
     * factory support. A short toast built from the application context confirms success; failure
     * is silent. Since init() calls this each time, repeated init() calls resend the command.
     */
    private void checkFactoryFeature() {
        if(FactoryFeatureUtils.isFactorySupport()){
            // The product is fetched from CameraFactory only on first use and then reused.
            if(xt706 == null){
                xt706  = CameraFactory.getCameraProduct(XT706.class);
            }
            xt706.setProductSubtitleSNEnable(true, new CallbackWithNoParam() {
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
        // Passing null after base teardown removes every XT706 listener set in init() from the
        // SDK object.
        super.destroy();
        mIxtetoXT706.setInfoListener(null);
        mIxtetoXT706.setSettingChangedListener(null);
        mIxtetoXT706.setFlashMemoryCardStateListener(null);
        mIxtetoXT706.setAFCenterListener(null);
        mIxtetoXT706.setMotionDelayShotListener(null);
        mIxtetoXT706.setTemperatureWarningListener(null);
        mIxtetoXT706.setPhotoExposureListener(null);
    }

}
