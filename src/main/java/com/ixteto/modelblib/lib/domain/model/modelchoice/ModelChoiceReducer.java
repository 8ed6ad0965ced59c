/*
 * Applies the side effects of choosing a flight module: toggling beginner mode, capping horizontal
 * speed at 10, and stopping timelapse capture or video recording. init must run first to store the
 * product and, for EVO and EVO_2, an Rx fly controller. initCamera separately supplies the Rx
 * camera that the stop helpers use, and any missing piece makes the matching call return quietly.
 * Outcomes go to the first ModelChoiceUi in the shared UI set and are mirrored into
 * ApplicationState's aircraft setting state.
 */
package com.ixteto.modelblib.lib.domain.model.modelchoice;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.modelchoice.ModelChoicePresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;

import io.reactivex.Observable;

import java.util.Set;

public class ModelChoiceReducer {
    private final ApplicationState applicationState;
    private final Set<ModelChoicePresenter.ModelChoiceUi> uis;
    /**
     * Null until init runs; the beginner-mode, speed and stop paths each return early while it is
     * null.
     */
    private BaseProduct product;
    private RxIxtetoFlyController rxIxtetoFlyController;
    private RxIxtetoBaseCamera mRxIxtetoBaseCamera;

    public ModelChoiceReducer(ApplicationState applicationState, Set<ModelChoicePresenter.ModelChoiceUi> uis) {
        this.applicationState = applicationState;
        this.uis = uis;
    }

    /**
     * Throws if product is null. Only EVO and EVO_2 get an Rx fly controller here; for any other
     * type rxIxtetoFlyController keeps its earlier value (null on first use), so
     * switchSpeedModeToStandard does nothing for them.
     */
    public void init (BaseProduct product ) {
        this.product=product;
        // The casts rely on getType matching the concrete class: an EVO product that is not an
        // EvoAircraft would throw ClassCastException.
        switch (product.getType()){
            case EVO:
                rxIxtetoFlyController = ((EvoAircraft) product).getFlyController().toRx();
                break;
            case EVO_2:
                rxIxtetoFlyController = ((Evo2Aircraft) product).getFlyController().toRx();
                break;
            default:
                break;
        }
    }

    public void setBeginnerMode(boolean beginnerMode) {
        setBeginnerMode(beginnerMode,0);
    }

    /**
     * Recursive worker in which index counts attempts that have already failed, starting at 0 from
     * the public overload. Failures at index 0, 1 and 2 each reissue the request, so one public
     * call sends at most four requests before the last failure is left standing.
     */
    private void setBeginnerMode(boolean beginnerMode,int index) {
        final ModelChoicePresenter.ModelChoiceUi finalUi = findModelChoiceUi();
        // With no known product there is no SDK call to wait on, so the UI is told false at once.
        if (product == null || product.getType().equals(IxtetoProductType.UNKNOWN)) {
            if (finalUi != null) {
                finalUi.setBeginnerModeResult(false);
            }
            return;
        }

        CallbackWithNoParam callback = new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // State is updated only when the aircraft setting state exists, but the UI is told
                // the requested value either way.
                if (applicationState.getAircraftSettingState() != null)
                    applicationState.getAircraftSettingState().setBeginnerMode(beginnerMode);
                if (finalUi != null) {
                    finalUi.setBeginnerModeResult(beginnerMode);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (finalUi != null) {
                    // On each failure the UI is first reset to the value currently held in state,
                    // before any retry is sent, so it shows the old setting while the next attempt
                    // runs.
                    finalUi.setBeginnerModeResult(applicationState.getAircraftSettingState().getBeginnerMode());
                }
                // retry up to three times
                if (index<3){
                    setBeginnerMode(beginnerMode,index + 1);
                }
            }
        };

        // Only the four aircraft types listed reach the SDK; any other known type hits default, no
        // callback ever fires, and the UI gets no result.
        switch (product.getType()) {
            case EVO:
                ((EvoAircraft) product).getFlyController().setBeginnerModeEnable(beginnerMode, callback);
                break;
            case EVO_2:
                ((Evo2Aircraft) product).getFlyController().setBeginnerModeEnable(beginnerMode, callback);
                break;
            case X_STAR:
                ((XStarAircraft) product).getFlyController().setBeginnerModeEnable(beginnerMode, callback);
                break;
            case PREMIUM:
                ((XStarPremiumAircraft) product).getFlyController().setBeginnerModeEnable(beginnerMode, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Caps horizontal speed at 10 through the Rx fly controller; the three flags are not read here
     * and are only passed back to the UI.
     */
    public void switchSpeedModeToStandard(final ModuleType moduleType, final boolean isExecuting, final boolean onCancel) {
        if (product == null) {
            return;
        }
        // Only EVO and EVO_2 get a controller in init, so other types stop here without notifying
        // the UI.
        if (rxIxtetoFlyController == null) {
            return;
        }
        final ModelChoicePresenter.ModelChoiceUi ui = findModelChoiceUi();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxIxtetoFlyController.setMaxHorizontalSpeed(10);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                super.onNext(isSuccess);
                // A false result neither updates state nor notifies the UI; only true stores 10f.
                if (isSuccess) {
                    applicationState.getAircraftSettingState().setHorizontalSpeed(10f);
                    if (ui != null)
                        ui.notifySwitchSpeedModeToStd(moduleType, isExecuting, onCancel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error notifies the UI just as success does, but leaves the stored horizontal
                // speed unchanged.
                if (ui != null)
                    ui.notifySwitchSpeedModeToStd(moduleType, isExecuting, onCancel);
            }
        }.execute();
    }

    /**
     * Returns the first ModelChoiceUi the set's iterator yields, or null when none is registered,
     * so callers must null-check.
     */
    private ModelChoicePresenter.ModelChoiceUi findModelChoiceUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof ModelChoicePresenter.ModelChoiceUi) {
                    return (ModelChoicePresenter.ModelChoiceUi) ui;
            }
        }
        return null;
    }

    // Stops timelapse capture or video recording; on EVO, recording is only stopped at 4K H265 48/50/60fps
    public void makeCameraStatusIdle(){
        if (applicationState.getProductType() == IxtetoProductType.EVO) {
            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                stopTimelapse();
            } else if (applicationState.getVideoResolutionAndFps() != null && (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING)) {
                // Example on EVO: recording at 3840x2160, 60fps, H265 is stopped. The same
                // recording at any frame rate other than 60, 50 or 48, or in another encoding or
                // resolution, reaches no stop call and keeps recording.
                switch (applicationState.getVideoResolutionAndFps().fps) {
                    case FrameRate_60ps:
                    case FrameRate_50ps:
                    case FrameRate_48ps:
                       if(applicationState.getEncodingFormat() == VideoEncodeFormat.H265&&
                               applicationState.getVideoResolutionAndFps().resolution == VideoResolution.Resolution_3840x2160)
                        stopVideoRecord();
                        break;
                    default:
                }
            }
        } else {
            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                stopTimelapse();
            } else if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
                // Outside EVO every recording state is stopped, whatever the resolution, frame
                // rate or encoding.
                stopVideoRecord();
            }
        }

    }

    /**
     *    停止录像
     */
    private void  stopVideoRecord(){
        if (product == null) {
            return;
        }
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Fire-and-forget: onNext ignores the result and onError only defers to the base
                // class, so nothing here confirms that the camera stopped.
                return  mRxIxtetoBaseCamera.stopRecordVideo();
            }

            @Override
            public void onNext(Boolean isSuccess) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     *        停止TIMELAPSE
     */
    private void  stopTimelapse(){
        if (product == null) {
            return;
        }
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Timelapse capture is ended by stopping photo taking, not video recording, and
                // the result is only handed to the base class.
                return  mRxIxtetoBaseCamera.stopTakePhoto();
            }

            @Override
            public void onNext(Boolean isSuccess) {
                super.onNext(isSuccess);
            }
        }.execute();
    }

    public void initCamera(IxtetoCameraProduct product) {
        // Independent of init: it sets only the camera, and the stop helpers still need init's
        // product as well.
        mRxIxtetoBaseCamera = product.ixtetoBaseCamera.toRx();
    }
}
