/*
 * Base for reducers that handle general camera settings. initReducer binds the camera from the
 * product and its Rx wrapper, and init stores the product. resetSetting and setLockGimbalEnable
 * run Rx calls through IOUiRunnable and report results to the first CameraGeneralUi found in the
 * shared UI set. That report goes with a notification to PresenterManager for the AE-lock reset.
 * The remaining settings, such as storage, encoding, defog, ROI, shutter and focus assist, are
 * abstract and left to subclasses.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.product.BaseProduct;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Implements both the product lifecycle through init and destroy and the general camera operations
 * declared by ICameraGeneralReducer.
 */
public abstract class CameraGeneralReducer implements RecyclableReducer<BaseProduct>, ICameraGeneralReducer {

    protected final ApplicationState applicationState;
    protected IxtetoBaseCamera ixtetoBaseCamera;
    protected IxtetoCameraProduct ixtetoCameraProduct;
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    protected final Set<CameraPresenter.CameraUi> uis;
    protected CameraStateManager stateManager;
    /**
     * Set only by init, separately from the camera fields that initReducer sets.
     */
    protected BaseProduct product;

    public CameraGeneralReducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        this.stateManager = stateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * A product without a camera sets mRxIxtetoBaseCamera to null. resetSetting uses it without a
     * check.
     */
    @Override
    public void initReducer(IxtetoCameraProduct ixtetoCameraProduct) {
        // The else branch clears any wrapper from an earlier product, so a camera-less product
        // never keeps a stale camera.
        this.ixtetoCameraProduct = ixtetoCameraProduct;
        this.ixtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
        if (ixtetoBaseCamera != null) {
            mRxIxtetoBaseCamera = ixtetoBaseCamera.toRx();
        } else {
            mRxIxtetoBaseCamera = null;
        }
    }

    @Override
    public void resetSetting(final CallbackWithNoParam callback) {
        // The AE-lock reset notice goes out before the reset command is sent. A failure sends
        // the matching false notice.
        PresenterManager.instance().notification(NotificationType.NOTIFY_RESET_AE_LOCK, true);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The shared flag is set to true when the observable is built, before the reset
                // result arrives. Neither callback below changes it.
                CameraSettingUtil.isResetSuc = true;
                return mRxIxtetoBaseCamera.resetDefaults();
            }

            @Override
            public void onNext(Boolean bool) {
                // super.onNext runs before the UI and callback handling.
                super.onNext(bool);
                // A false result skips the callback.
                if (bool) {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        // The UI hears of success before the caller's callback runs.
                        cameraGeneralUi.notifyResetCamera(true);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.notifyResetCamera(false);
                    }
                    PresenterManager.instance().notification(NotificationType.NOTIFY_RESET_AE_LOCK, false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An error is handled like a false result: the UI gets false and the AE-lock
                // notice is reset to false. The caller's callback is not invoked.
                super.onError(throwable);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.notifyResetCamera(false);
                }
                PresenterManager.instance().notification(NotificationType.NOTIFY_RESET_AE_LOCK, false);

            }
        }.execute();
    }

    @Override
    public void getModel(String model) {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateModel(model);
        }
    }

    @Override
    public void getCameraVersion() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateCameraVersion(applicationState.getCameraVersion());
        }
    }

    /**
     * Does nothing when no camera is bound, so no request is sent and no UI update happens.
     */
    public void setLockGimbalEnable(boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            final boolean lock = checked;
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.lockGimbalWhenTakePhoto(checked ? IxtetoSwitchState.ON : IxtetoSwitchState.OFF);
                }

                @Override
                public void onNext(Boolean bool) {
                    // Only a true result updates the stored gimbal lock state and the UI. A false
                    // result leaves both unchanged and sends no notice.
                    if (bool) {
                        applicationState.setLockGimbalState(checked ? GimbalLockState.LOCK : GimbalLockState.UNLOCK);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateLockGimbalState(lock);
                        }
                    }
                }

                // Errors are passed to the base handler only, so the stored lock state and the UI
                // stay as they were.
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            }.execute();
        }
    }

    @Override
    public void init(BaseProduct product) {
        this.product = product;
    }

    /**
     * The operations below have no shared behavior here, and each subclass supplies its own.
     */
    @Override
    public abstract void formatSdCard();

    public abstract void cameraStateChange();


    public abstract void getVideoEncodeFormat();

    public abstract void setVideoEncodeFormat(VideoEncodeFormat format);

    public abstract void getSaveLocation();

    public abstract void setSaveLocation(SaveLocation location);

    public abstract void getAssState();

    public abstract void setTemperatureUnit(TemperatureUnit temperatureUnit);

    public abstract void setAssState(boolean isChecked);

    public abstract void getAntiFlicker();

    public abstract void setAntiFlicker(AntiFlicker antiFlicker);


    public abstract void formatFlashCard();


    public abstract void setDeFogEnable(boolean enable);

    public abstract void setDeFogStrength(int value);

    public abstract void fetchDeFogParams();

    public abstract void setImageRoiEnable(boolean enable);

    public abstract void setImageRoiStrength(int value);

    public abstract void getImageRoiParams();

    public abstract void getShutterMode();

    public abstract void setShutterMode(boolean shutterMode);

    public abstract void getAFAssistFocusEnable();

    public abstract void setAFAssistFocusEnable(boolean enable);

    public abstract void getMFAssistFocusEnable();

    public abstract void setMFAssistFocusEnable(boolean enable);

    @Override
    public void destroy() {
    }

    /**
     * Returns the first CameraGeneralUi in the set's iteration order, or null when none is
     * registered. Every caller checks for null.
     */
    protected CameraPresenter.CameraGeneralUi findCameraGeneraUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraGeneralUi) {
                return (CameraPresenter.CameraGeneralUi) ui;
            }
        }
        return null;
    }

    /**
     * Same search as findCameraGeneraUi, but for CameraPhotoVideoUi.
     */
    protected CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }
}
