/*
 * Turns gesture-recognition commands into aircraft and camera actions: switching the gesture mode
 * on the flight controller, taking photos, starting or stopping video, and setting the LED pilot
 * lamp. Each action wraps one reactive call in an IOUiRunnable. Gesture-mode and recording results
 * go to the first GestureRecognitionUi found in the shared UI set. init must run before
 * flight-controller actions and initCameraProduct before camera actions, because each method
 * returns silently while its controller or camera field is null. Camera actions read the cached
 * media mode and work state from ApplicationState to choose which command to send.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.Set;

/**
 * Holds the product and the Rx controllers set by init and initCameraProduct; the UI set is only
 * read here, never changed.
 */
public class GestureRecognitionReducer implements RecyclableReducer<BaseProduct> {

    private static final String TAG = "GestureRecognition";

    protected final ApplicationState applicationState;
    protected final Set<CodecPresenter.CodecUi> mUnmodifiableUis;
    /**
     * Set only when init sees an EVO_2 product; while it is null, switchLedPilotLamp sends
     * nothing.
     */
    protected RxEvo2FlyController rxModelcFlyController;
    /**
     * Set by initCameraProduct; while it is null, takePhoto, startRecordingOrStop and
     * changeMediaToVideo return without sending anything.
     */
    protected RxIxtetoBaseCamera rxIxtetoBaseCamera;
    protected BaseProduct baseProduct;

    public GestureRecognitionReducer(final ApplicationState applicationState,
                                      final Set<CodecPresenter.CodecUi> unmodifiableUis) {

        this.applicationState = applicationState;
        this.mUnmodifiableUis = unmodifiableUis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // baseProduct must be non-null, since this log call already reads its type.
        IxtetoLog.d("GestureRecognitionReducer", "product:" + baseProduct + " type:" + this.baseProduct.getType());
        // Only EVO_2 gets a flight controller here; other types leave rxModelcFlyController as it
        // was.
        switch (this.baseProduct.getType()) {
            case EVO_2:
                this.rxModelcFlyController = (RxEvo2FlyController) this.baseProduct.getFlyController().toRx();
                IxtetoLog.d("GestureRecognitionReducer", "product:" + baseProduct + " rxModelcFlyController:" + this.rxModelcFlyController);
                break;
            default:
                break;
        }
    }

    /**
     * Only the Rx camera wrapper is kept; the camera product object itself is not stored.
     */
    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct){
        rxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera.toRx();
    }

    /**
     * True when the current fly mode is one of the six return-home variants listed; a null mode
     * counts as not going home.
     */
    public boolean isGoingHome() {
        FlyMode flyMode = applicationState.getFlyMode();
        if (flyMode == null) {
            return false;
        }
        flyMode = applicationState.getFlyMode();
        return flyMode.equals(FlyMode.NORMAL_GO_HOME) ||
                flyMode.equals(FlyMode.GO_HOME_HOVER) ||
                flyMode.equals(FlyMode.LOW_BATTERY_GO_HOME) ||
                flyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME) ||
                flyMode.equals(FlyMode.MISSION_GO_HOME) ||
                flyMode.equals(FlyMode.RC_LOST_GO_HOME);
    }

    /**
     * Needs both a product from init and a product type in ApplicationState other than UNKNOWN.
     */
    protected boolean isProductInited() {
        return baseProduct != null && applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    public IxtetoProductType getProductType() {
        return applicationState.getProductType();
    }

    /**
     * Nothing is released here; the fields keep their references after destroy.
     */
    @Override
    public void destroy() {

    }

    /**
     * Walks the UI set and returns the first GestureRecognitionUi in iteration order, or null when
     * none is registered; every caller checks for null before reporting.
     */
    protected CodecPresenter.GestureRecognitionUi findCodeUi(){
        Iterator iterator = mUnmodifiableUis.iterator();
        while (iterator.hasNext()){
            BaseUiController.Ui ui = (BaseUiController.Ui) iterator.next();
            if (ui instanceof CodecPresenter.GestureRecognitionUi){
                return (CodecPresenter.GestureRecognitionUi) ui;
            }
        }
        return null;
    }

    /**
     * Counts attempts of the current setGestureMode sequence; as an instance field it is shared by
     * overlapping calls, which also reset the same count.
     */
    private int retryCount = 0;

    /**
     * Sends the gesture mode value to the flight controller and retries on failure. When the
     * controller accepts it, the visual settings record whether gesture recognition is on.
     */
    public void setGestureMode(final int type){
        // Only EVO_2 is handled, and the Evo2Aircraft cast below relies on this check agreeing
        // with the product passed to init.
        if(applicationState.getProductType() != IxtetoProductType.EVO_2){
            return;
        }
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Every attempt, retries included, bumps the count here before the command is
                // sent.
                retryCount++;
                return ((Evo2Aircraft)baseProduct).getFlyController().toRx().setVisualSettingParams(VisualSettingSwitchblade.GESTURE_RECOGNITION_MODE, type);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i("Gesutre", "setGestureMode " + aBoolean + " type:" + type);
                if(aBoolean){
                    // Types 1 and 2 store true; any other type, for example 0, stores false.
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.GESTURE_RECOGNITION_MODE, type == 1 || type == 2);
                }
                else{
                    // A false reply retries while the count is below 5. The first attempt leaves
                    // the count at 1, so up to 5 attempts run before false is reported.
                    if(retryCount < 5) {
                        setGestureMode(type);
                        return;
                    }
                }
                // Reset so the next setGestureMode call starts a fresh sequence, then report the
                // final result to the gesture UI.
                retryCount = 0;
                CodecPresenter.GestureRecognitionUi ui = findCodeUi();
                if(ui != null){
                    ui.setGestureRecognitionResult(aBoolean);
                }
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Gesutre", "setGestureMode onError false type:" + type);
                // Errors use a limit of 4, so up to 4 attempts run before false is reported. The
                // count is shared with the false-reply path, so mixed failures stop at whichever
                // limit the current count reaches first.
                if(retryCount < 4) {
                    setGestureMode(type);
                    return;
                }
                retryCount = 0;
                CodecPresenter.GestureRecognitionUi ui = findCodeUi();
                if(ui != null){
                    ui.setGestureRecognitionResult(false);
                }
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Takes a photo, first switching the camera to single-shot mode unless it is already in that
     * mode or is recording video.
     */
    public void takePhoto(){
        if(rxIxtetoBaseCamera == null){
            return;
        }
        // In SINGLE mode, or in VIDEO mode while recording, the photo command goes out at once
        // without a mode change.
        if(applicationState.getMediaMode() == MediaMode.SINGLE || (applicationState.getMediaMode() == MediaMode.VIDEO && applicationState.getWorkState() == WorkState.RECORD)){
            startTakePhoto();
        }
        else{
            IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxIxtetoBaseCamera.setMediaMode(MediaMode.SINGLE);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // The photo starts 300 ms after the mode reply, on the UI thread, whatever the
                    // reply value; an error from the mode change means no photo is taken.
                    ThreadUtils.postDelayedOnUiThread(() -> startTakePhoto(), 300L);
                }

                @Override
                public void onError(Throwable e) {

                }
            };
            ioUiRunnable.execute();
        }
    }

    /**
     * Sends the photo command; the result reaches no UI and errors are only logged.
     */
    private void startTakePhoto(){
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i(TAG, "startTakePhoto->");
                return rxIxtetoBaseCamera.startTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i(TAG, "takePhoto onError->" + e.getMessage());
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Toggles video recording from the cached work state: RECORD stops recording, IDLE starts it,
     * and any other state does nothing.
     */
    public void startRecordingOrStop(){
        if(rxIxtetoBaseCamera == null){
            return;
        }
        if(applicationState.getWorkState() == WorkState.RECORD){
            IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    IxtetoLog.debug_i(TAG, "stopRecordVideo->");
                    return rxIxtetoBaseCamera.stopRecordVideo();
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // Passes the stop result to the gesture UI; an error is reported as false.
                    CodecPresenter.GestureRecognitionUi ui = findCodeUi();
                    if(ui != null){
                        ui.stopRecordingResult(aBoolean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CodecPresenter.GestureRecognitionUi ui = findCodeUi();
                    if(ui != null){
                        ui.stopRecordingResult(false);
                    }
                }
            };
            ioUiRunnable.execute();
        }
        else if(applicationState.getWorkState() == WorkState.IDLE){
            // In IDLE with VIDEO mode, recording starts directly; any other mode is first switched
            // to VIDEO.
            if(applicationState.getMediaMode() == MediaMode.VIDEO){
                IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

                    @Override
                    protected Observable<Boolean> generateObservable() {
                        IxtetoLog.debug_i(TAG, "startRecordVideo->");
                        return rxIxtetoBaseCamera.startRecordVideo();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        CodecPresenter.GestureRecognitionUi ui = findCodeUi();
                        if(ui != null){
                            ui.startRecordingResult(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CodecPresenter.GestureRecognitionUi ui = findCodeUi();
                        if(ui != null){
                            ui.startRecordingResult(false);
                        }
                    }
                };
                ioUiRunnable.execute();
            }
            else{
                IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxIxtetoBaseCamera.setMediaMode(MediaMode.VIDEO);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Calls this method again 300 ms later so the choice is made afresh from
                        // ApplicationState. Recording starts only once the cached media mode reads
                        // VIDEO and the state is still IDLE.
                        ThreadUtils.postDelayedOnUiThread(() -> startRecordingOrStop(), 300L);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                };
                ioUiRunnable.execute();
            }
        }
    }

    /**
     * Switches the camera to video mode; the reply and any error are ignored.
     */
    public void changeMediaToVideo(){
        if(rxIxtetoBaseCamera == null){
            return;
        }
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxIxtetoBaseCamera.setMediaMode(MediaMode.VIDEO);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Sets the aircraft LED pilot lamp through the controller from init. The request is logged
     * even when no controller is set and nothing is sent.
     */
    public void switchLedPilotLamp(LedPilotLamp ledPilotLamp){
        IxtetoLog.debug_i(TAG, "ledPilotLamp->" + ledPilotLamp);
        if(rxModelcFlyController == null){
            return;
        }
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxModelcFlyController.setLedPilotLamp(ledPilotLamp);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        ioUiRunnable.execute();
    }
}
