/*
 * Extends the base manager for the XT701 camera. init() registers the shared callbacks, then six
 * XT701 callbacks: camera info, flash memory card state, setting changes, AF center, motion-delay
 * shot and photo exposure. Each forwards only to listenable executors implementing the matching
 * XT701DataExecutor interface. Only the flash card state is also written to the shared
 * ApplicationState. A factory check at the end of init() may ask the XT701 protocol product to
 * enable the serial-number subtitle and toast on success.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.camera;

import android.widget.Toast;

import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.xtbasic.XT701;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT701DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.sdk.camera.IxtetoXT701;

import java.util.List;

public class XT701ListenerManager extends CameraListenerManager {

    private final IxtetoXT701 mIxtetoXT701;
    /**
     * This class keeps its own reference because the base field is private. Both fields refer to
     * the same object passed to the constructor, so writes here are seen by the base callbacks
     * too.
     */
    private ApplicationState applicationState;
    /**
     * Fetched lazily from CameraFactory in checkFactoryFeature and reused while non-null.
     */
    private XT701 xb701;

    public XT701ListenerManager(IxtetoXT701 baseCamera, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        super(baseCamera, listenerExecutors, applicationState);
        mIxtetoXT701 = baseCamera;
        this.applicationState = applicationState;
    }

    public void init() {
        super.init();
        // Camera info is forwarded unchanged and not stored, the same as in the other model
        // managers.
        mIxtetoXT701.setInfoListener(new CallbackWithOneParam<XT701CameraInfo>() {
            @Override
            public void onSuccess(XT701CameraInfo cameraInfo) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT701DataExecutor.CameraInfoListener
                            && executor.isListenable()) {
                        ((XT701DataExecutor.CameraInfoListener) executor).onChange(cameraInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT701.setFlashMemoryCardStateListener(new CallbackWithOneParam<MMCState>() {
            @Override
            public void onSuccess(MMCState mmcState) {
                // The state is stored before the fan-out so executors can read it from
                // applicationState. The second argument passed to onChange is always true on this
                // path.
                applicationState.setFlashCardState(mmcState);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT701DataExecutor.FlashCardStateListener
                            && executor.isListenable()) {
                        ((XT701DataExecutor.FlashCardStateListener) executor).onChange(mmcState, true);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT701.setSettingChangedListener(new CallbackWithOneParam<SettingEvent>() {
            @Override
            public void onSuccess(SettingEvent settingEvent) {

                // Setting-change events go only to OnSettingChangedListener executors; nothing is
                // stored or logged here.
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT701DataExecutor.OnSettingChangedListener
                            && executor.isListenable()) {
                        ((XT701DataExecutor.OnSettingChangedListener) executor).onChange(settingEvent);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // The AF center flag is passed as received to AfCenterChangeListener executors, with no
        // state kept in this class.
        mIxtetoXT701.setAFCenterListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT701DataExecutor.AfCenterChangeListener
                            && executor.isListenable()) {
                        ((XT701DataExecutor.AfCenterChangeListener) executor).onChange(aBoolean);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // Motion-delay shot events are forwarded as received to MotionDelayChangeListener
        // executors.
        mIxtetoXT701.setMotionDelayShotListener(new CallbackWithOneParam<MotionDelayShot>() {
            @Override
            public void onSuccess(MotionDelayShot motionDelayShot) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT701DataExecutor.MotionDelayChangeListener
                            && executor.isListenable()) {
                        ((XT701DataExecutor.MotionDelayChangeListener) executor).onChange(motionDelayShot);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXT701.setPhotoExposureListener(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Unlike the AF center flag, the exposure flag is sent with the fixed label
                // "PhotoExposureListener" as a second argument to onChange.
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XT701DataExecutor.PhotoExposureListener
                            && executor.isListenable()) {
                        ((XT701DataExecutor.PhotoExposureListener) executor).onChange(aBoolean, "PhotoExposureListener");
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        // Runs last, after all six callbacks are registered; when the factory feature is on, the
        // subtitle request is repeated on each init().
        checkFactoryFeature();
    }

    private void checkFactoryFeature() {
        if (FactoryFeatureUtils.isFactorySupport()) {
            if (xb701 == null) {
                xb701 = CameraFactory.getCameraProduct(XT701.class);
            }
            // Only success shows the toast, via the application context; the failure handler is
            // empty, so a failed request is dropped without notice.
            xb701.setProductSubtitleSNEnable(true, new CallbackWithNoParam() {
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

    /**
     * Clears the base listeners first, then the XT701 info, setting-change, flash-card, AF-center,
     * motion-delay and photo-exposure listeners registered in init().
     */
    public void destroy() {
        super.destroy();
        mIxtetoXT701.setInfoListener(null);
        mIxtetoXT701.setSettingChangedListener(null);
        mIxtetoXT701.setFlashMemoryCardStateListener(null);
        mIxtetoXT701.setAFCenterListener(null);
        mIxtetoXT701.setMotionDelayShotListener(null);
        mIxtetoXT701.setPhotoExposureListener(null);
    }
}
