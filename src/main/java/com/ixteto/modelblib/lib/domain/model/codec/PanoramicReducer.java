/*
 * Runs panoramic shooting by combining camera commands with the mission manager: the camera starts
 * or stops its panoramic shoot, and a PanoramicMission carrying the chosen type is prepared,
 * started or cancelled. Results go back through a CallbackWithNoParam. The shoot type is the
 * exception: its result is pushed to every PanoramicPhotoUi in the shared UI set.
 * initCameraProduct and setBaseProduct must be called first. Camera-based methods return without
 * any callback while the camera is unset, and mission methods report COMMON_DISCONNECTED while the
 * product is missing or UNKNOWN.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;
import com.ixteto.common.mission.evo2.PanoramicMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.flycontroller.evo2.RxEvo2FlyControllerImpl;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.mission.MissionManager;
import com.ixteto.sdk.mission.rx.RxMissionManager;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.Set;

public class PanoramicReducer {

    private static final String TAG = "PanoramicReducer";
    private final Set<CodecPresenter.CodecUi> mUis;
    private final ApplicationState applicationState;
    /**
     * Set by initCameraProduct; while it is null, startPanoramic, stopPanoramic and setShootType
     * return silently and never touch the callback.
     */
    private RxIxtetoBaseCamera rxIxtetoBaseCamera;
    private BaseProduct mProduct;
    /**
     * Set by setBaseProduct for Evo2Aircraft instances and the EVO_2 family types.
     */
    private RxEvo2FlyControllerImpl flyController;

    /**
     * Counts retries of startPanoramic and is reset on both success and final failure; volatile so
     * a write made in one callback is visible to the next attempt.
     */
    private volatile int mStartPanoramicRetryCount = 0;

    public PanoramicReducer(ApplicationState applicationState, Set<CodecPresenter.CodecUi> mUis) {
        this.applicationState = applicationState;
        this.mUis = mUis;
    }

    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {

        rxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera.toRx();
    }


    /**
     * mProduct must be non-null, since its type is read below.
     */
    public void setBaseProduct(BaseProduct mProduct) {
        this.mProduct = mProduct;

        // An Evo2Aircraft gets its controller here whatever its reported type. The switch then
        // also covers the four EVO_2 family types by type, and other products leave the field as
        // it was.
        if (mProduct instanceof Evo2Aircraft) {
            this.flyController = (RxEvo2FlyControllerImpl) mProduct.getFlyController().toRx();
        }


        switch (mProduct.getType()) {
            case EVO_2:
            case EVO_2_ARTOSYN:
            case EVO_2_ARTOSYN_79PAD:
            case PAD_79:
                this.flyController = (RxEvo2FlyControllerImpl) this.mProduct.getFlyController().toRx();
                break;
            default:
                break;
        }

    }

    /**
     * Starts a panoramic shot and its mission in one chain, re-running the whole call on error.
     */
    public void startPanoramic(final int panoramicType, CallbackWithNoParam callbackWithNoParam) {
        // Without a camera nothing happens and the callback is never called.
        if (rxIxtetoBaseCamera == null) {
            return;
        }
        // The product, its mission manager and the Rx form are each checked, and any missing one
        // fails with COMMON_DISCONNECTED before a command is sent.
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }
        MissionManager missionManager = mProduct.getMissionManager();
        if (missionManager == null) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }
        final RxMissionManager rxMissionManager = missionManager.toRx();
        if (rxMissionManager == null) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i(TAG, "startPanoramic->");
                // The camera starts its panoramic shoot, then the mission is prepared with the
                // chosen type, then it is started. Each step waits for the previous value but
                // ignores whether it was true or false, and an error at any step skips the rest
                // and goes to onError.
                return rxIxtetoBaseCamera.startPanoramicShoot()
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                PanoramicMission panoramicMission = new PanoramicMission();
                                panoramicMission.panoramicType = panoramicType;
                                return rxMissionManager.prepareMission(panoramicMission);
                            }
                        })
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                return rxMissionManager.startMission(null);
                            }
                        });
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // onSuccess fires for each value the final startMission step emits, even false.
                callbackWithNoParam.onSuccess();
                mStartPanoramicRetryCount = 0;
            }

            @Override
            public void onError(Throwable e) {
                // The post-increment compares the old count, so counts 0, 1 and 2 retry. One call
                // therefore makes up to 4 attempts, each re-running the checks and the full chain,
                // before it fails with COMMAND_FAILED.
                if (mStartPanoramicRetryCount++ < 3) {
                    startPanoramic(panoramicType, callbackWithNoParam);
                    return;
                }
                mStartPanoramicRetryCount = 0;
                callbackWithNoParam.onFailure(new IxtetoError(IxtetoErrorCode.COMMAND_FAILED, ""));
                IxtetoLog.debug_i(TAG, "startPanoramic onError->" + e.getMessage());
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Prepares a panoramic mission for the given type and, once the prepare reply arrives, starts
     * it through startMission, so the same callback receives the final outcome.
     */
    public void uploadPanoramicMission(final int panoramicType, CallbackWithNoParam callbackWithNoParam) {

        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {

            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        final PanoramicMission panoramicMission = new PanoramicMission();
        panoramicMission.panoramicType = panoramicType;

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Seven product types are accepted; for any other type generateObservable returns
                // null instead of a prepare command.
                switch (mProduct.getType()) {
                    case EVO_2:
                    case EVO_2_ARTOSYN:
                    case EVO_2_ARTOSYN_79PAD:
                    case PAD_79:
                    case EVO:
                    case X_STAR:
                    case PREMIUM:
                        IxtetoLog.debug_i(TAG, "upload mission sendCmd " + panoramicType);
                        return mProduct.getMissionManager().toRx().prepareMission(panoramicMission);
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);

                IxtetoLog.debug_i(TAG, "upload mission onNext: aBoolean = " + aBoolean);
                // The mission is started whatever the prepare reply value was, and startMission
                // then reports to the callback.
                startMission(callbackWithNoParam);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i(TAG, "upload mission onError: " + e.getMessage());

                // Any prepare error reaches the caller as COMMON_TIMEOUT, whatever its cause.
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);

            }
        };
        ioUiRunnable.execute();

    }

    /**
     * Package-private and also called by uploadPanoramicMission; sends startMission with a null
     * argument for the same seven product types.
     */
    void startMission(CallbackWithNoParam callbackWithNoParam) {
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);

            return;
        }

        IxtetoLog.debug_i(TAG, "startMission start");
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case EVO_2:
                    case EVO_2_ARTOSYN:
                    case EVO_2_ARTOSYN_79PAD:
                    case PAD_79:
                    case EVO:
                    case X_STAR:
                    case PREMIUM:
                        IxtetoLog.debug_i(TAG, "startMission sendCmd");
                        return mProduct.getMissionManager().toRx().startMission(null);
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Success is reported for every emitted value, even false.
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i(TAG, "startMission onNext aBoolean: " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i(TAG, "startMission onError: " + e.getMessage());
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Cancels the current mission for the same seven product types and reports through the
     * callback; errors become COMMON_TIMEOUT. It logs under a separate tag from TAG.
     */
    void stopMission(CallbackWithNoParam callbackWithNoParam) {
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (mProduct.getType()) {
                    case EVO_2:
                    case EVO_2_ARTOSYN:
                    case EVO_2_ARTOSYN_79PAD:
                    case PAD_79:
                    case EVO:
                    case X_STAR:
                    case PREMIUM:
                        IxtetoLog.d("MissionControlReducer", "stopMission sendCmd");
                        return mProduct.getMissionManager().toRx().cancelMission();
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i("MissionControlReducer", "stopMission onNext aBoolean: " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i("MissionControlReducer", "stopMission onError: " + e.getMessage());

            }
        };
        ioUiRunnable.execute();
    }


    /**
     * Stops the camera's panoramic shoot and, when isFlag is true, cancels the mission afterwards
     * and passes that result on.
     */
    public void stopPanoramic(final boolean isFlag, CallbackWithNoParam callbackWithNoParam) {
        if (rxIxtetoBaseCamera == null) {
            return;
        }
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i(TAG, "stopPanoramic->");
                return rxIxtetoBaseCamera.stopPanoramicShoot();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // When isFlag is false, a successful stop makes no callback at all; only errors
                // reach the caller.
                if (isFlag){
                    // The wrapper forwards stopMission's success or failure unchanged to the
                    // caller's callback.
                    stopMission(new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {
                            callbackWithNoParam.onSuccess();
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            callbackWithNoParam.onFailure(ixtetoError);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // A camera stop error fails with COMMAND_FAILED, and the mission is not cancelled.
                callbackWithNoParam.onFailure(new IxtetoError(IxtetoErrorCode.COMMAND_FAILED, ""));
                IxtetoLog.debug_i(TAG, "stopPanoramic onError->" + e.getMessage());
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Sets the camera's panoramic type and tells the panoramic UIs the outcome.
     */
    public void setShootType(PanoramicType type) {
        if (rxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i(TAG, "setPanoramicShootType->type:" + String.valueOf(type));
                return rxIxtetoBaseCamera.setPanoramicType(type);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Only a true reply notifies the UIs; a false reply leaves them uninformed.
                if (aBoolean) {
                    // Every PanoramicPhotoUi in the set is told, not just the first one.
                    Iterator iterator = mUis.iterator();
                    while (iterator.hasNext()) {
                        BaseUiController.Ui ui = (BaseUiController.Ui) iterator.next();
                        if (ui instanceof CodecPresenter.PanoramicPhotoUi) {
                            ((CodecPresenter.PanoramicPhotoUi) ui).setShootTypeSuccess(type);
                        }
                    }
                    IxtetoLog.debug_i(TAG, "setPanoramicShootType onSuccess->");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error, every PanoramicPhotoUi gets setShootTypeFail with the requested type.
                Iterator iterator = mUis.iterator();
                while (iterator.hasNext()) {
                    BaseUiController.Ui ui = (BaseUiController.Ui) iterator.next();
                    if (ui instanceof CodecPresenter.PanoramicPhotoUi) {
                        ((CodecPresenter.PanoramicPhotoUi) ui).setShootTypeFail(type);
                    }
                }
                IxtetoLog.debug_i(TAG, "setPanoramicShootType onError->" + e.getMessage());
            }
        };
        ioUiRunnable.execute();
    }
}
