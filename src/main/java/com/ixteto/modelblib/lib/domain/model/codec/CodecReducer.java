/*
 * Connects a camera and gimbal view to the connected aircraft. It keeps the current product, picks
 * a data source for the detected camera model, and turns UI requests into asynchronous calls.
 * Those requests cover gimbal angle, exposure lock, spot metering, digital zoom, focus, landing
 * and avoidance switches. Results either update the shared ApplicationState cache or reach the
 * first CodecGestureUi found in the UI set. init must run before the gimbal and flight-controller
 * methods do anything, and initCameraProduct before the camera methods do; until then most of them
 * return early or fall back to defaults. The version queries also write static capability flags in
 * NumUtil.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.gimbal.GimbalVersionInfo;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoR12DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXB015DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT701DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT705DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT706DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT709DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.BaseCameraDataSourceImpl;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.NumUtil;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds per-connection state: the aircraft from init, the camera product and its data source from
 * initCameraProduct, a retry counter for gimbal range queries, a guard that allows one zoom
 * request at a time, and the last firmware versions read.
 */
public class CodecReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Shared cache; getters return values from it, and several callbacks write confirmed camera or
     * flight results back into it.
     */
    private final ApplicationState applicationState;
    /**
     * Each notification below scans this set and stops at the first CodecGestureUi it finds, so at
     * most one gesture UI hears about any result.
     */
    private final Set<CodecPresenter.CodecUi> mUnmodifiableUis;

    /**
     * Set by initCameraProduct; its cameraProduct value picks the data source, and
     * setAutoFocusStateListenerStatus casts its camera directly.
     */
    private IxtetoCameraProduct ixtetoCameraProduct;
    /**
     * Null until initCameraProduct runs, and set back to null for an UNKNOWN camera; most camera
     * methods return early or return defaults while it is null.
     */
    private BaseCameraDataSourceImpl cameraDataSourceImpl;
    /**
     * Set only by init; the gimbal methods check it for null, but the flight-controller methods
     * check only the product type in ApplicationState.
     */
    private BaseProduct baseProduct;
    private final String TAG = "CodecReducer";

    /**
     * Counts failed angle-range callbacks for the EVO and EVO_2 paths, which share it. A refresh
     * makes at most two attempts: first failure gives 1, which is below 2, so it retries; a second
     * failure gives 2, and it resets to 0 without retrying.
     */
    private int retryTime = 0;

    /**
     * True while a zoom request is in flight; compareAndSet lets only one caller send at a time.
     */
    private final AtomicBoolean isSettingDigitalZoomScale = new AtomicBoolean(false);
    /**
     * Latest factor requested while a zoom request was in flight. Later requests overwrite it, so
     * only the newest waiting value is sent; null means nothing is waiting.
     */
    private Integer mDelayZoomScaleValue = null;

    /**
     * Version strings are kept as received, including any leading "V", which is removed only for
     * comparison.
     */
    private String mGimbalVersion = null;
    private String mDspVersion = null;

    /**
     * Stores both references as given; the UI set is read on every notification, so UIs added to
     * it later are also reached.
     */
    public CodecReducer(ApplicationState applicationState, Set<CodecPresenter.CodecUi> unmodifiableUis) {
        this.applicationState = applicationState;
        this.mUnmodifiableUis = unmodifiableUis;
    }

    @Override
    public void init(BaseProduct product) {
        // Only stores the product; the camera data source is set separately by initCameraProduct.
        this.baseProduct = product;
    }

    /**
     * Picks the data source that matches the camera model; XT701 and XT712 share one
     * implementation.
     */
    public void initCameraProduct(IxtetoCameraProduct cameraProduct) {
        this.ixtetoCameraProduct = cameraProduct;
        switch (ixtetoCameraProduct.cameraProduct) {
            case R12:
                cameraDataSourceImpl = new IxtetoR12DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT701:
            case XT712:
                cameraDataSourceImpl = new IxtetoXT701DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT705:
                cameraDataSourceImpl = new IxtetoXT705DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT706:
                cameraDataSourceImpl = new IxtetoXT706DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT709:
                cameraDataSourceImpl = new IxtetoXT709DataSourceImpl(ixtetoCameraProduct);
                break;
            case XB015:
                cameraDataSourceImpl = new IxtetoXB015DataSourceImpl(ixtetoCameraProduct);
                break;
            // Clearing the source makes the camera methods return early instead of talking to an
            // unidentified camera.
            case UNKNOWN:
                cameraDataSourceImpl = null;
                break;
            // Any other model leaves the previous data source in place.
            default:
                break;
        }
    }

    /**
     * Writes the gimbal pitch limits into ApplicationState as {min, max}. PREMIUM and X_STAR read
     * them at once; EVO and EVO_2 ask asynchronously and may retry once. Other product types are
     * left unchanged.
     */
    public void refreshGimbalAngleRange() {
        if (baseProduct == null) {
            return;
        }
        switch (baseProduct.getType()) {
            case PREMIUM:
            case X_STAR:
                XStarAircraft xStarAircraft = (XStarAircraft) baseProduct;
                // Synchronous read; stored as {from, to} with no retry, since no callback is
                // involved.
                RangePair<Integer> angleRange = xStarAircraft.getGimbal().getParameterRangeManager().getAngle();
                applicationState.setGimbalAngleRange(new int[]{angleRange.getValueFrom(), angleRange.getValueTo()});
                break;
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) baseProduct;
                evoAircraft.getGimbal().getParameterRangeManager().getAngleRange(new CallbackWithOneParam<GimbalAngleRange>() {
                    @Override
                    public void onSuccess(GimbalAngleRange angleRange) {
                        // Resetting on success gives the next refresh its full two attempts.
                        retryTime = 0;
                        applicationState.setGimbalAngleRange(new int[]{angleRange.getPitchMinimum(), angleRange.getPitchMax()});
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        // Retrying calls refreshGimbalAngleRange again, which re-reads the product
                        // type, so a product swapped by init in between is the one queried.
                        retryTime++;
                        if (retryTime < 2) {
                            refreshGimbalAngleRange();
                        } else {
                            retryTime = 0;
                        }
                    }
                });
                break;
            case EVO_2:
                Evo2Aircraft evo2Aircraft = (Evo2Aircraft) baseProduct;
                evo2Aircraft.getGimbal().getParameterRangeManager().getAngleRange(new CallbackWithOneParam<GimbalAngleRange>() {
                    @Override
                    public void onSuccess(GimbalAngleRange angleRange) {
                        // Same reset as the EVO path, on the shared counter.
                        retryTime = 0;
                        applicationState.setGimbalAngleRange(new int[]{angleRange.getPitchMinimum(), angleRange.getPitchMax()});
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        retryTime++;
                        if (retryTime < 2) {
                            refreshGimbalAngleRange();
                        } else {
                            retryTime = 0;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns whatever the last successful refresh stored; before any refresh it is whatever
     * ApplicationState holds by default.
     */
    public int[] getGimbalAngleRange() {
        return applicationState.getGimbalAngleRange();
    }

    /**
     * Sends a gimbal rotation speed. PREMIUM and X_STAR take an int, so the speed is cut toward
     * zero: 2.7 becomes 2 and -2.7 becomes -2.
     */
    public void setGimbalAngleWithSpeed(float speed) {
        if (baseProduct == null) {
            return;
        }
        switch (baseProduct.getType()) {
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) baseProduct;
                evoAircraft.getGimbal().toRx().setGimbalAngleWithSpeed(speed);
                break;
            case PREMIUM:
            case X_STAR:
                XStarAircraft xStarAircraft = (XStarAircraft) baseProduct;
                xStarAircraft.getGimbal().toRx().setGimbalAngleWithSpeed((int) speed);
                break;
            case EVO_2:
                Evo2Aircraft evo2Aircraft = (Evo2Aircraft) baseProduct;
                evo2Aircraft.getGimbal().toRx().setGimbalAngleWithSpeed(speed);
                break;
        }
    }

    /**
     * Sends an absolute gimbal angle; EVO and EVO_2 take two extra arguments, given here as
     * Integer.MAX_VALUE, while PREMIUM and X_STAR take the angle alone.
     */
    public void setGimbalAngle(float angle) {
        if (baseProduct == null) {
            return;
        }
        switch (baseProduct.getType()) {
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) baseProduct;
                evoAircraft.getGimbal().toRx().setGimbalAngle(angle, Integer.MAX_VALUE, Integer.MAX_VALUE);
                break;
            case PREMIUM:
            case X_STAR:
                XStarAircraft xStarAircraft = (XStarAircraft) baseProduct;
                xStarAircraft.getGimbal().toRx().setGimbalAngle(angle);
                break;
            case EVO_2:
                Evo2Aircraft evo2Aircraft = (Evo2Aircraft) baseProduct;
                evo2Aircraft.getGimbal().toRx().setGimbalAngle(angle, Integer.MAX_VALUE, Integer.MAX_VALUE);
                break;
        }
    }

    /**
     * With a data source and a known camera, passing false detaches the histogram listener by
     * setting it to null.
     */
    public void setHistogramDataEnable(boolean enable) {
        if (cameraDataSourceImpl != null) {
            if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                return;
            }
            if (!enable) {
                cameraDataSourceImpl.setHistogramListener(null);
            }
        }
    }

    public VideoResolutionAndFps getVideoResolutionAndFps() {
        return applicationState.getVideoResolutionAndFps();
    }

    /**
     * Returns the cached lock state from ApplicationState rather than asking the camera, and
     * UNKNOWN when no usable camera is set.
     */
    public AutoExposureLockState getAutoExposureLockState() {
        if (cameraDataSourceImpl == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return AutoExposureLockState.UNKNOWN;
        }
        if (applicationState.getAutoExposureLockState() != AutoExposureLockState.UNKNOWN) {
            return applicationState.getAutoExposureLockState();
        }

        return applicationState.getAutoExposureLockState();
    }

    /**
     * Public entry point; passes 0 as the second argument of the private overload.
     */
    public void setAutoExposureLockState(AutoExposureLockState state) {
        setAutoExposureLockState(state, 0);
    }

    /**
     * Writes the requested state into the cache before the camera answers.
     * getAutoExposureLockState therefore shows the new state at once, even if the camera later
     * rejects it; the camera's reply is not passed to any UI.
     */
    private void setAutoExposureLockState(final AutoExposureLockState state, int what) {
        if (cameraDataSourceImpl == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }
        applicationState.setAutoExposureLockState(state);
        // Overrides only generateObservable, so the result and any error are handled by
        // IOUiRunnable's default onNext and onError.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return cameraDataSourceImpl.setAutoExposureLockState(state);
            }
        }.execute();
    }

    public ExposureMode getExposureMode() {
        return applicationState.getExposureMode();
    }

    /**
     * Asks the camera to meter at the frame centre. The boolean result goes to the first gesture
     * UI with a null error.
     */
    public void startCenterSpotMetering() {
        if (cameraDataSourceImpl == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return cameraDataSourceImpl.startCenterSpotMetering();
            }

            @Override
            public void onNext(Boolean value) {
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CodecPresenter.CodecGestureUi) {
                        ((CodecPresenter.CodecGestureUi) ui).onSetSpotMeteringAreaResult(value, null);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only an RxException carries an error object for the UI; any other throwable is
                // dropped without notifying anyone.
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.CodecGestureUi) {
                            ((CodecPresenter.CodecGestureUi) ui).onSetSpotMeteringAreaResult(false, ((RxException) e).getError());
                            // The same UI gets both the false result and its general onFailed
                            // callback.
                            ui.onFailed(((RxException) e).getError());
                            break;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Forwards to the first gesture UI only; other UI types in the set are skipped.
     */
    public void hideAeLock() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.CodecGestureUi) {
                ((CodecPresenter.CodecGestureUi) ui).hideAeLock();
                break;
            }
        }
    }

    /**
     * Sends a metering point together with the valid camera frame size, passing both to the data
     * source unchanged. Success and error go to the first gesture UI, as with centre metering.
     */
    public void setSpotMeteringArea(int x, int y, int cameraValidWidth, int cameraValidHeight) {
        if (cameraDataSourceImpl == null) {
            return;
        }
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return cameraDataSourceImpl.setSpotMeteringArea(x, y, cameraValidWidth, cameraValidHeight);
            }

            @Override
            public void onNext(Boolean value) {
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CodecPresenter.CodecGestureUi) {
                        ((CodecPresenter.CodecGestureUi) ui).onSetSpotMeteringAreaResult(value, null);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.CodecGestureUi) {
                            ((CodecPresenter.CodecGestureUi) ui).onSetSpotMeteringAreaResult(false, ((RxException) e).getError());
                            ui.onFailed(((RxException) e).getError());
                            break;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Cached factor; it changes only after the camera confirms a zoom request with true.
     */
    public int getDigitalZoomScale() {
        return applicationState.getDigitalZoomScale();
    }

    /**
     * Sends at most one zoom request at a time and keeps only the newest waiting request. Example:
     * factor 2 is sent; calls with 3 and then 4 arrive while busy, so the waiting value becomes 4
     * and 3 is dropped. When 2 completes, 4 is sent.
     */
    public void setDigitalZoomScale(int factor) {
        if (cameraDataSourceImpl == null) {
            return;
        }
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }
        if (isSettingDigitalZoomScale.compareAndSet(false, true)) {
            IxtetoLog.d("setDigitalZoomScale, start, factor: " + factor);
            // Cleared before sending so the value now being sent is not sent again when this
            // request completes.
            mDelayZoomScaleValue = null;

            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return cameraDataSourceImpl.setDigitalZoomScale(factor);
                }

                @Override
                public void onNext(Boolean value) {
                    // The flag is freed before the waiting-value check below, so the recursive
                    // call can take it with compareAndSet.
                    isSettingDigitalZoomScale.set(false);
                    IxtetoLog.d("setDigitalZoomScale, onNext, factor: " + factor + ", result: " + value);
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.CodecGestureUi) {
                            ((CodecPresenter.CodecGestureUi) ui).onSetDigitalZoomScaleResult(factor, value, null);
                            // Boolean.TRUE.equals treats a null result as failure. The cache write
                            // sits inside the UI loop, so it happens only when a gesture UI is
                            // present.
                            if (Boolean.TRUE.equals(value)) {
                                applicationState.setDigitalZoomScale(factor);
                            }
                            break;
                        }
                    }
                    // Sends the newest factor that arrived while this request was in flight.
                    if (mDelayZoomScaleValue != null) {
                        setDigitalZoomScale(mDelayZoomScaleValue);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A waiting factor is kept here; the next call that takes the flag clears it
                    // before sending its own.
                    isSettingDigitalZoomScale.set(false);
                    IxtetoLog.d("setDigitalZoomScale, onError, factor: " + factor + ", " + e.getMessage());
                    if (e instanceof RxException) {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.CodecGestureUi) {
                                ((CodecPresenter.CodecGestureUi) ui).onSetDigitalZoomScaleResult(factor, false, ((RxException) e).getError());
                                ui.onFailed(((RxException) e).getError());
                                break;
                            }
                        }
                    }
                }
            }.execute();
        } else {
            // Overwrites any earlier waiting value; the busy request's onNext picks it up.
            mDelayZoomScaleValue = factor;
        }
    }

    /**
     * Returns {0, 0} when no camera data source is set; otherwise the range comes from the data
     * source.
     */
    public int[] getDigitalZoomScaleRange() {
        if (cameraDataSourceImpl == null) {
            return new int[]{0, 0};
        }
        return cameraDataSourceImpl.getDigitalZoomScaleRange();
    }

    /**
     * Turns forced visual landing on or off. The product type from ApplicationState gates the
     * call, and the result is only logged.
     */
    public void setVisualLanding(boolean landing) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        IxtetoLog.debug_i(TAG, "set visual land  ");
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // An EvoAircraft takes the first branch; every other product is cast to
                // Evo2Aircraft.
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.FORCE_LANDING, landing);
                } else {
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.FORCE_LANDING, landing);
                }
            }

            @Override
            public void onNext(Boolean value) {
                IxtetoLog.debug_i(TAG, "set visual land result : " + value);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i(TAG, "set visual land error : " + e.toString());
            }
        }.execute();
    }

    /**
     * Starts a landing, or cancels one when isCancel is true; the result and any error are only
     * logged.
     */
    public void landing(boolean isCancel) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        IxtetoLog.debug_i(TAG, "set land  ");
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().land(isCancel);
                } else {
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().land(isCancel);
                }
            }

            @Override
            public void onNext(Boolean value) {
                IxtetoLog.debug_i(TAG, "set land result : " + value);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i(TAG, "set land error : " + e.toString());
            }
        }.execute();
    }

    public IxtetoProductType getProductType() {
        return applicationState.getProductType();
    }

    /**
     * Switches the avoidance system off. On a true result, the cached visual setting info is
     * updated so readers of ApplicationState see it as off without asking again.
     */
    public void closeAvoidanceSystem() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, false);
                } else {
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, false);
                }
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    VisualSettingInfoData info = applicationState.getVisualSettingInfo();
                    // The cache may not have visual settings yet; the update is skipped in that
                    // case.
                    if (info != null) {
                        info.setAvoidanceSystemEnable(false);
                    }
                }
            }

            // Errors are swallowed, and the cached setting keeps its previous value.
            @Override
            public void onError(Throwable e) {

            }
        }.execute();
    }

    /**
     * Switches the RADAR_MAP visual setting off; unlike closeAvoidanceSystem, no cached state is
     * updated on success.
     */
    public void closeAvoidVisualRadar() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.RADAR_MAP, false);
                } else {
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.RADAR_MAP, false);
                }
            }

            @Override
            public void onNext(Boolean value) {
            }

            @Override
            public void onError(Throwable e) {
            }
        }.execute();
    }

    /**
     * Sends an auto-focus point with the view size. Only a non-null data source is needed; the
     * camera type is not checked, and the result and errors are discarded.
     */
    public void setPhotoAutoFocusMeter(int x, int y, int codecViewWidth, int codecViewHeight) {
        if (cameraDataSourceImpl != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return cameraDataSourceImpl.setPhotoAutoFocusMeter(x, y, codecViewWidth, codecViewHeight);
                }

                @Override
                public void onNext(Boolean value) {
                }

                @Override
                public void onError(Throwable e) {
                }
            }.execute();
        }
    }

    /**
     * Manual-focus twin of setPhotoAutoFocusMeter, with the same guard and with results discarded
     * as well.
     */
    public void setPhotoManualFocusMeter(int x, int y, int codecViewWidth, int codecViewHeight) {
        if (cameraDataSourceImpl != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return cameraDataSourceImpl.setPhotoManualFocusMeter(x, y, codecViewWidth, codecViewHeight);
                }

                @Override
                public void onNext(Boolean value) {
                }

                @Override
                public void onError(Throwable e) {
                }
            }.execute();
        }
    }

    public void setAutoFocusStateListenerStatus(boolean enable) {//目前只针对XT701
        // The cast below holds only because of the XT701 check on this same object; other models
        // do nothing.
        if (ixtetoCameraProduct != null && ixtetoCameraProduct.cameraProduct == CameraProduct.XT701) {
            IxtetoXT701 ixtetoXT701 = (IxtetoXT701) ixtetoCameraProduct.ixtetoBaseCamera;
            RxIxtetoXT701 rxIxtetoXT701 = ixtetoXT701.toRx();
            if (enable) {
                // Each focus-state report goes to the first gesture UI together with the spot
                // areas.
                rxIxtetoXT701.setAutoFocusStateListener(new CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>>() {
                    @Override
                    public void onSuccess(LensFocusStatus lensFocusStatus, List<SpotMeteringArea> spotMeteringAreas) {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.CodecGestureUi) {
                                ((CodecPresenter.CodecGestureUi) ui).onSetPhotoAutoFocusMeterResult(lensFocusStatus, spotMeteringAreas);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        // On failure the UI gets LensFocusStatus.UNKNOWN and a null area list
                        // instead of an error object.
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.CodecGestureUi) {
                                ((CodecPresenter.CodecGestureUi) ui).onSetPhotoAutoFocusMeterResult(LensFocusStatus.UNKNOWN, null);
                                break;
                            }
                        }
                    }
                });
            } else {
                // Passing null detaches the listener, so focus reports stop.
                rxIxtetoXT701.setAutoFocusStateListener(null);
            }
        }
    }

    /**
     * Runs only when ApplicationState reports an XT701 camera and a data source exists; the result
     * is discarded.
     */
    public void startCenterPhotoAutoFocusMeter() {
        if (cameraDataSourceImpl != null) {
            if (applicationState.getCameraProductType() == CameraProduct.XT701) {
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        // The cast holds because initCameraProduct builds an
                        // IxtetoXT701DataSourceImpl for XT701, and this branch runs only for XT701.
                        return ((IxtetoXT701DataSourceImpl) cameraDataSourceImpl).startCenterPhotoAutoFocusMeter();
                    }

                    @Override
                    public void onNext(Boolean value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }.execute();
            }
        }
    }

    //[0] -- 宽度  [1] --- 高度
    public int[] getSpotMeteringArea() {
        // Non-XB015 cameras with a data source get the first pair; XB015, or no data source at
        // all, get the second pair.
        if (cameraDataSourceImpl != null && applicationState.getCameraProductType() != CameraProduct.XB015) {
            return new int[]{17, 15};
        }
        return new int[]{23, 15};
    }

    /**
     * Forwards to the first gesture UI only.
     */
    public void showAFCenter() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.CodecGestureUi) {
                ((CodecPresenter.CodecGestureUi) ui).showAFCenter();
                break;
            }
        }
    }

    public void getGimbalVersion() {

        if (null != applicationState) {
            DroneType type = applicationState.getDroneType();
            if (type == DroneType.EVO_2) {
                NumUtil.isSupportGimbalLimit = true;
                return;
            }
        }
        // Reset before querying, so a missing product, a failed query or an empty version all
        // leave the flag false.
        NumUtil.isSupportGimbalLimit = false;


        if (baseProduct == null) {
            return;
        }

        new IOUiRunnable<GimbalVersionInfo>() {
            @Override
            protected Observable<GimbalVersionInfo> generateObservable() {
                if (baseProduct instanceof Evo2Aircraft) {
                    return ((Evo2Aircraft) baseProduct).getGimbal().toRx().getVersionInfo();
                }
                return ((EvoAircraft) baseProduct).getGimbal().toRx().getVersionInfo();
            }


            @Override
            public void onNext(GimbalVersionInfo info) {

                // The catch also covers a null info and any exception from compareVersion; the
                // flag then keeps false.
                try {
                    mGimbalVersion = info.getGimbalVersion();
                    IxtetoLog.debug_i("Gimbal", "version-> " + info.getGimbalVersion());
                    if (!TextUtils.isEmpty(mGimbalVersion)) {
                        NumUtil.isSupportGimbalLimit = NumUtil.compareVersion(mGimbalVersion.replace("V", ""), "1.1.7.0") >= 0;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    IxtetoLog.debug_i("Gimbal", "get version failed  " + e.getMessage());
                }
            }

            // Errors are ignored; the flag keeps the value set before the query.
            @Override
            public void onError(Throwable e) {
            }
        }.execute();
    }

    /**
     * Sets the same default as getGimbalVersion, then reads the versions of all components from
     * FirmwareManager. The gimbal entry can overwrite that default even on EVO_2, and the DSP
     * entry sets isSupportVisualOrbit.
     */
    public void getAllDeviceVersion() {
        if (null != applicationState && applicationState.getDroneType() == DroneType.EVO_2) {
            NumUtil.isSupportGimbalLimit = true;
        } else {
            NumUtil.isSupportGimbalLimit = false;
        }

        FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versionBeans) {

                // Entries are handled in list order, so if a component name appears twice, the
                // later entry wins.
                for (int i = 0; i < versionBeans.size(); i++) {
                    String componentName = versionBeans.get(i).getComponentName();
                    switch (componentName) {
                        case "DEV_GIMBAL":
                            try {
                                mGimbalVersion = versionBeans.get(i).getSoftware();
                                IxtetoLog.debug_i("getAllDeviceVersion", "mGimbalVersion version-> " + mGimbalVersion);

                                if (!TextUtils.isEmpty(mGimbalVersion)) {
                                    // A non-empty gimbal version replaces the drone-type default,
                                    // whatever the drone type.
                                    NumUtil.isSupportGimbalLimit = NumUtil.compareVersion(mGimbalVersion.replace("V", ""), "1.1.7.0") >= 0;

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                IxtetoLog.debug_i("getAllDeviceVersion", "get version failed  " + e.getMessage());
                            }
                            break;
                        case "DEV_DSP_RC":
                            try {
                                mDspVersion = versionBeans.get(i).getSoftware();
                                IxtetoLog.debug_i("getAllDeviceVersion", "mDspVersion -> " + mDspVersion);

                                if (!TextUtils.isEmpty(mDspVersion) && !"V0.0.0.0".equals(mDspVersion)) {
                                    NumUtil.isSupportVisualOrbit = NumUtil.compareVersion(mDspVersion.replace("V", ""), "1.1.1.18") >= 0;

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                IxtetoLog.debug_i("getAllDeviceVersion", "get version failed  " + e.getMessage());
                            }
                            break;

                    }

                }
            }

            // Failure leaves both flags as set at the top, or at their previous values.
            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * Releases nothing: listeners, cached versions and the data source keep their state.
     */
    @Override
    public void destroy() {

    }
}
