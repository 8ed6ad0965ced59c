/*
 * Keeps a camera's reported state and its settings list in step with the UI, and turns user
 * actions into camera requests. State refreshes are posted with a delay on a main-looper handler
 * and guarded by a retry counter held in applicationState. Each result is copied into
 * applicationState and then handed to the subclass through getSettingData. Photo and recording
 * requests first check the storage selected in applicationState. Recording start or stop is chosen
 * from the current work state. Switching to timelapse runs in a fixed order: stop capture, mark
 * the camera IDLE, wait 200 ms, send mode, exposure and format commands, then wait 500 ms and send
 * the interval.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraExposureModeCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoFormatCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoModeCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoTimelapseCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/**
 * Base camera reducer. It fetches camera state, keeps the modes list in CameraStateManager in
 * sync, and sends photo, recording, zoom and timelapse commands through mRxIxtetoBaseCamera, with
 * results pushed to the registered UIs. Subclasses supply the product-specific settings, error
 * handling and the recording speed check.
 */
public abstract class CameraReducer<D extends IxtetoBaseCamera> implements RecyclableReducer<BaseProduct>, ICameraReducer {

    private final static String TAG = "CameraReducer";

    /**
     * Typed camera handle that the timelapse command reducers send their commands through.
     * Requests in this class go through mRxIxtetoBaseCamera instead.
     */
    protected D ixtetoCamera;
    private IxtetoRemoteController remoteController;
    /**
     * Main-looper handler for delayed state requests and UI refresh posts. getStateInfoWithUpdate
     * clears every pending message on it when the media mode changes, so anything posted here can
     * be cancelled that way.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Separate handler so that removeCallbacksAndMessages(null) clears only the 4-second state
     * timeout. The delayed requests and UI posts on mHandler are left alone.
     */
    protected final Handler cameraInfoTimeOutHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the settings rows shown in the modes UI. Rows are looked up by item name and edited in
     * place before the UI is notified.
     */
    protected final CameraStateManager mCameraStateManager;
    /**
     * UIs that receive results. Some paths notify only the first UI of a given kind, while others
     * loop over every matching UI.
     */
    protected final Set<CameraPresenter.CameraUi> mUnmodifiableUis;

    /**
     * Reactive camera API that every request in this class goes through. setDigitalZoom and
     * setZoomSlide return early when it is null, and the other methods do not check it.
     */
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    protected ICmdReducer<IxtetoBaseCamera> reducer;
    protected ApplicationState applicationState;

    /**
     * Leaves applicationState null. Almost every method here dereferences it without a check, so
     * it must be assigned before those methods run.
     */
    protected CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> unmodifiableUis) {
        mCameraStateManager = cameraStateManager;
        mUnmodifiableUis = unmodifiableUis;
    }


    protected CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> unmodifiableUis, ApplicationState applicationState) {
        mCameraStateManager = cameraStateManager;
        mUnmodifiableUis = unmodifiableUis;
        this.applicationState = applicationState;
    }


    /**
     * @hide
     */
    @Override
    public void init(BaseProduct product) {
    }

    /**
     * @hide
     */
    @Override
    public void initCameraState(final IxtetoCameraProduct ixtetoCameraProduct) {
        // Only the XB015 camera fetches work state and state info on init. Other products, and a
        // null product, do nothing here.
        if (ixtetoCameraProduct != null) {
            if (ixtetoCameraProduct.cameraProduct == CameraProduct.XB015) {
                getWorkState();
                getStateInfo();
            }
        }

    }

    /**
     * Fetches the camera work state and stores it in applicationState. The stored value later
     * decides whether performRecordVideo stops or starts recording.
     */
    public void getWorkState() {
        IOUiRunnable<WorkState> iolater = new IOUiRunnable<WorkState>() {
            @Override
            protected Observable<WorkState> generateObservable() {
                return mRxIxtetoBaseCamera.getWorkStatus();
            }

            @Override
            public void onNext(WorkState workState) {
                applicationState.setWorkState(workState);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        iolater.execute();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Error retry count shared by getStateInfo and getStateInfoWithUpdate. Each error below 5 adds
     * one and retries, so after the first failure there are at most five retries. A success resets
     * it to 0.
     */
    private volatile int reTryTimes;

    /**
     * Schedules one state request 300 ms later. Calls made in quick succession post several
     * runnables, but the in-flight check lets only the first of them reach the camera.
     */
    @Override
    public void getStateInfo() {
        // camera not ready
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // applicationState's retry count doubles as an in-flight flag. Nonzero means a
                // state request is already running, so this posted attempt is dropped. It is set
                // to 1 before the request and reset to 0 in onNext or onError. The 4-second
                // timeout also resets it to 0 before its getStateInfo call, so that retry runs.
                if (applicationState.getReTryTimes() != 0) {
                    return;
                }
                applicationState.setReTryTimes(1);

                IOUiRunnable<BaseStateInfo> ioUiRunnable = new IOUiRunnable<BaseStateInfo>() {
                    @Override
                    protected Observable<BaseStateInfo> generateObservable() {
                        IxtetoLog.d("CameraTest", "CameraReduce getStateInfo ");
                        // Clears any earlier timeout before arming a new one, so only the latest
                        // request can trigger a timeout retry.
                        cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                        // Four seconds without onNext or onError resets the flag and requests
                        // again. These timeout retries do not raise reTryTimes, so they are
                        // outside the five-error limit.
                        cameraInfoTimeOutHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IxtetoLog.i(TAG, "get camera state info from timeout ");
                                applicationState.setReTryTimes(0);
                                getStateInfo();
                            }
                        }, 4000);
                        return mRxIxtetoBaseCamera.getStateInfo();
                    }

                    @Override
                    public void onNext(BaseStateInfo becomUnmodifiableCameraBaseStateInfo) {

                        // The answer arrived, so the pending timeout is cancelled before state is
                        // stored.
                        cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                        IxtetoLog.d("CameraTest", "getStateInfo " + becomUnmodifiableCameraBaseStateInfo.toString());
                        reTryTimes = 0;
                        applicationState.setReTryTimes(0);
                        applicationState.setLockGimbalState(becomUnmodifiableCameraBaseStateInfo.getGimbalLockState());
                        applicationState.setMediaMode(becomUnmodifiableCameraBaseStateInfo.getMediaMode());
                        applicationState.setSDCardState(becomUnmodifiableCameraBaseStateInfo.getSDCardState());
                        // Hands the fresh state to the subclass, which fills in its
                        // product-specific settings.
                        getSettingData(becomUnmodifiableCameraBaseStateInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Cancels the timeout first, so the error path and the timeout cannot both
                        // start a retry for the same request.
                        cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                        IxtetoLog.e(TAG, "getStateInfo onError:" + e.getMessage());
                        applicationState.setReTryTimes(0);
                        // Example: with reTryTimes at 4, this error raises it to 5 and retries
                        // once more. The next error finds 5 and stops.
                        if (reTryTimes < 5) {
                            reTryTimes++;
                            getStateInfo();
                        }
                    }
                };


                ioUiRunnable.execute();
            }

        }, 300);
    }

    /**
     * Media mode passed to the last getStateInfoWithUpdate call. A change in it cancels the
     * pending posts and clears the in-flight flag.
     */
    private MediaMode mLastMediaMode = MediaMode.UNKNOWN;

    /**
     * Like getStateInfo, but it waits 1000 ms, also needs a known product type, and stores the
     * whole state object. Without a mode change, a request still in flight blocks it.
     */
    @Override
    public void getStateInfoWithUpdate(final MediaMode debug) {
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        IxtetoLog.d("CameraTest", "current media mode : " + debug);
        // A new mode drops every pending mHandler post and clears the in-flight flag, so the
        // request for the new mode is not blocked by one queued for the old mode.
        if (mLastMediaMode != debug) {
            mHandler.removeCallbacksAndMessages(null);
            applicationState.setReTryTimes(0);
        }
        mLastMediaMode = debug;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (applicationState.getReTryTimes() != 0) {
                    return;
                }
                applicationState.setReTryTimes(1);
                IOUiRunnable<BaseStateInfo> ioUiRunnable = new IOUiRunnable<BaseStateInfo>() {
                    @Override
                    protected Observable<BaseStateInfo> generateObservable() {
                        // Marks the camera manager's parameters as not valid before the fresh
                        // state is fetched.
                        CameraManager.instance().setParameterValid(false);
                        IxtetoLog.d("CameraTest", "getStateInfoWithUpdate getStateInfo ");
                        return mRxIxtetoBaseCamera.getStateInfo();
                    }

                    @Override
                    public void onNext(BaseStateInfo ixtetoBackCameraBaseStateInfo) {
                        applicationState.setBaseStateInfo(ixtetoBackCameraBaseStateInfo);
                        IxtetoLog.d("CameraTest", "getStateInfo onNext " + ixtetoBackCameraBaseStateInfo.toString() + " MediaMode : " + debug);
                        reTryTimes = 0;
                        applicationState.setReTryTimes(0);
                        applicationState.setLockGimbalState(ixtetoBackCameraBaseStateInfo.getGimbalLockState());
                        // Stores the mode passed in by the caller, not the mode reported in the
                        // state info.
                        applicationState.setMediaMode(debug);
                        applicationState.setSDCardState(ixtetoBackCameraBaseStateInfo.getSDCardState());
                        getSettingData(ixtetoBackCameraBaseStateInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IxtetoLog.e(TAG, "getStateInfo onError:" + e.getMessage());
                        // Unlike getStateInfo, no timeout is armed and the timeout handler is not
                        // cleared here.
                        applicationState.setReTryTimes(0);

                        // Retries go through getStateInfo, so the retried request takes its media
                        // mode from the state info and not from the caller's argument.
                        if (reTryTimes < 5) {
                            reTryTimes++;
                            getStateInfo();
                        }
                    }
                };
                ioUiRunnable.execute();
            }

        }, 1000);
    }

    @Override
    public void getTrackingCameraPara() {
    }

    /**
     * Rebuilds the settings list for the current media mode when it looks stale, then lets the
     * subclass adjust it and pushes the result to the modes UI.
     */
    public void initCameraSettingData(CameraProduct ixtetoCameraProduct, boolean isCalibration) {

        CameraPresenter.CameraModesUi cameraModesUi = findCameraModesUi();

        MediaMode mediaMode = applicationState.getMediaMode();
        //Video
        if (mediaMode == MediaMode.VIDEO) {

            // The video list counts as stale when it is empty, when its first row is not the
            // CAMERA_PIV item, when that row has no parameter, or when a calibration is requested.
            // A rebuild notifies the UI and fetches state again to fill in the values.
            if (mCameraStateManager.getCameraModesData().size() == 0 || !TextUtils.equals(mCameraStateManager.getCameraModesData().get(0).getItem(), CameraCmdModeEnum.CAMERA_PIV.value()) ||
                    TextUtils.isEmpty(mCameraStateManager.getCameraModesData().get(0).getParameter()) || isCalibration) {


                List<CameraSettingData> list;
                list = CameraSettingUtil.getCameraVideoSetting(ixtetoCameraProduct);
                mCameraStateManager.setCameraModesData(list);

                notifyUI(cameraModesUi, list, -1);

                getStateInfo();
            }
            //Photo
        } else if (mediaMode != MediaMode.UNKNOWN) {

            // Any known mode other than VIDEO uses the photo list. That list must start with a
            // PHOTO_SIZE row that has a parameter.
            if (mCameraStateManager.getCameraModesData().size() == 0 || !TextUtils.equals(mCameraStateManager.getCameraModesData().get(0).getItem(), CameraCmdModeEnum.PHOTO_SIZE.value()) ||
                    TextUtils.isEmpty(mCameraStateManager.getCameraModesData().get(0).getParameter()) || isCalibration) {
                List<CameraSettingData> list;
                list = CameraSettingUtil.getCameraPhotoSetting(ixtetoCameraProduct);

                mCameraStateManager.setCameraModesData(list);

                notifyUI(cameraModesUi, list, -1);

                getStateInfo();
            }

        } else {
            // With an UNKNOWN media mode the photo list is always rebuilt. The UI is not notified
            // here and no state fetch follows.
            List<CameraSettingData> list;
            list = CameraSettingUtil.getCameraPhotoSetting(ixtetoCameraProduct);
            mCameraStateManager.setCameraModesData(list);
        }

        // This runs on every call, including ones that kept the old list. A rebuilt list therefore
        // reaches the UI twice: before and after the subclass adjusts it.
        updatePhotoOrVideoNotAdjustItem();

        notifyUI(cameraModesUi, mCameraStateManager.getCameraModesData(), -1);

    }

    /**
     * Does nothing when no modes UI is registered. The mode index tells the UI which row changed,
     * and callers pass -1 after a full rebuild.
     */
    private void notifyUI(CameraPresenter.CameraModesUi cameraModesUi, List<CameraSettingData> list, int modeIndex) {

        if (cameraModesUi != null) {
            cameraModesUi.notifyModesUi(list, modeIndex);
        }
    }

    /**
     * Returns the first photo/video UI the set's iterator yields, or null when none is registered.
     * The other find methods below follow the same pattern for their own UI kind.
     */
    protected CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = null;
        for (CameraPresenter.CameraUi cameraUi : mUnmodifiableUis) {
            if (cameraUi instanceof CameraPresenter.CameraPhotoVideoUi) {
                cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) cameraUi;
                break;
            }
        }
        return cameraPhotoVideoUi;
    }

    protected CameraPresenter.CameraRemoteUi findCameraRemoteUi() {
        CameraPresenter.CameraRemoteUi cameraPhotoVideoUi = null;
        for (CameraPresenter.CameraUi cameraUi : mUnmodifiableUis) {
            if (cameraUi instanceof CameraPresenter.CameraRemoteUi) {
                cameraPhotoVideoUi = (CameraPresenter.CameraRemoteUi) cameraUi;
                break;
            }
        }
        return cameraPhotoVideoUi;
    }

    protected CameraPresenter.CameraModesUi findCameraModesUi() {
        CameraPresenter.CameraModesUi cameraModesUi = null;
        for (CameraPresenter.CameraUi cameraUi : mUnmodifiableUis) {
            if (cameraUi instanceof CameraPresenter.CameraModesUi) {
                cameraModesUi = (CameraPresenter.CameraModesUi) cameraUi;

                break;
            }
        }
        return cameraModesUi;
    }


    protected CameraPresenter.CameraModeParaUi findCameraModeParaUi() {
        CameraPresenter.CameraModeParaUi cameraModeParaUi = null;
        for (CameraPresenter.CameraUi cameraUi : mUnmodifiableUis) {
            if (cameraUi instanceof CameraPresenter.CameraModeParaUi) {
                cameraModeParaUi = (CameraPresenter.CameraModeParaUi) cameraUi;
                break;
            }
        }
        return cameraModeParaUi;
    }

    @Override
    public <T> void notifyCameraInfo(final T cameraInfo) {

    }


    @Override
    public void destroy() {

    }

    @Override
    public abstract void updatePhotoOrVideoNotAdjustItem();

    /**
     * 保存每步调节的值
     */
    public void notifyItemDataChange(CameraCmdModeEnum modeEnum, Object value) {
        if (modeEnum == CameraCmdModeEnum.DIGITAL_ZOOM && value instanceof Integer) {
            int position = (int) value;
            // The zoom scale is stored even when the settings list is empty or has no zoom row.
            applicationState.setDigitalZoomScale(position);
            List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
            if (list.size() == 0) {
                return;
            }
            for (CameraSettingData item : list) {
                if (CameraCmdModeEnum.find(item.getItem()) == CameraCmdModeEnum.DIGITAL_ZOOM) {
                    int modeIndex = list.indexOf(item);

                    for (CameraSettingData item1 : CameraSettingUtil.getDigitalZoom()) {
                        // Example: position 2 matches the zoom option whose parameter is "2", and
                        // that option's label is copied into the row. A position with no matching
                        // option leaves the row unchanged and sends no notification.
                        if (TextUtils.equals(item1.getParameter(), "" + position)) {
                            list.get(modeIndex).setParameter("" + position);
                            list.get(modeIndex).setParameterUiStr(item1.getParameterUiStr());

                            notifyUI(findCameraModesUi(), list, modeIndex);
                            break;
                        }
                    }

                    break;
                }
            }
        } else if (modeEnum == CameraCmdModeEnum.CAMERA_PIV && value instanceof Boolean) {

            // The Boolean selects H.265 when true and H.264 when false. Only the parent label of
            // the CAMERA_PIV row changes.
            boolean isH265 = ((Boolean) value).booleanValue();
            List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
            if (list.size() == 0) {
                return;
            }
            for (CameraSettingData item : list) {
                if (CameraCmdModeEnum.find(item.getItem()) == CameraCmdModeEnum.CAMERA_PIV) {
                    int modeIndex = list.indexOf(item);
                    if (isH265) {
                        list.get(modeIndex).setParentParameterUiStr(VideoEncodeFormat.H265.getValue());

                    } else {
                        list.get(modeIndex).setParentParameterUiStr(VideoEncodeFormat.H264.getValue());
                    }
                    notifyUI(findCameraModesUi(), list, modeIndex);
                    break;
                }
            }
        }
    }


    public void setTrackingModeEnable(boolean enable) {

    }


    @Override
    public abstract ICmdReducer switchCameraSettingMode(CameraCmdModeEnum modeEnum);

    @Override
    public abstract void switchMediaMode();

    @Override
    public abstract void getSettingData(BaseStateInfo info);

    @Override
    public abstract void initCameraCmdMode(CameraCmdModeEnum modeEnum);

    /**
     * Checks the selected storage first and stops with a toast when it cannot take a photo.
     * Otherwise it asks the camera to take one and only logs the result.
     */
    @Override
    public void startTakePhoto() {
        SDCardState sdCardState;
        final MMCState mmcState;

        mmcState = applicationState.getFlashCardState();


        // SD_CARD checks the SD card state. Any other save location checks the flash card state,
        // and only a full flash card stops the request there.
        if (applicationState.getSaveLocation() == SaveLocation.SD_CARD) {
            sdCardState = applicationState.getSDCardState();
            if (sdCardState == SDCardState.NO_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), ToastBeanIcon.ICON_WARN);
                final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                if (cameraPhotoVideoUi != null) {


                    cameraPhotoVideoUi.showSDCardState(sdCardState);
                    // This return sits inside the UI null check. With no photo/video UI
                    // registered, the toast still shows and the photo request still goes out.
                    return;
                }
            } else if (sdCardState == SDCardState.CARD_FULL) {
                final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.sdcard_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                if (cameraPhotoVideoUi != null) {


                    cameraPhotoVideoUi.showSDCardState(sdCardState);
                    return;
                }
            }

        } else {
            if (mmcState == MMCState.CARD_FULL) {
                CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.flash_card_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                if (cameraPhotoVideoUi != null) {
                    cameraPhotoVideoUi.showMMCardState(mmcState);
                    return;
                }
            }
        }

        IxtetoLog.debug_i(TAG, "startTakePhoto -> start");
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.startTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);

                IxtetoLog.debug_i(TAG, "startTakePhoto -> onNext result=" + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                // Failure handling goes to the subclass instead of the base onError.
                onStartPhotoError(e);
                IxtetoLog.debug_i(TAG, "startTakePhoto -> onNext onError=" + e.toString());
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Called when the photo request fails, in place of the base runnable's onError.
     */
    protected abstract void onStartPhotoError(Throwable e);


    /**
     * Stops a running timelapse through the camera's stop-photo request. The returned result is
     * not used.
     */
    @Override
    public void stopTimelapse() {
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.stopTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);


            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Runs the same storage checks as startTakePhoto, then checks the subclass's speed rule, then
     * starts or stops recording according to the stored work state.
     */
    @Override
    public void performRecordVideo() {
        SDCardState sdCardState;
        final MMCState mmcState;

        mmcState = applicationState.getFlashCardState();

        if (applicationState.getSaveLocation() == SaveLocation.SD_CARD) {
            sdCardState = applicationState.getSDCardState();

            if (sdCardState == SDCardState.NO_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), ToastBeanIcon.ICON_WARN);
                final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                if (cameraPhotoVideoUi != null) {
                    cameraPhotoVideoUi.showSDCardState(sdCardState);
                    return;
                }
            } else if (sdCardState == SDCardState.CARD_FULL) {
                final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.sdcard_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                if (cameraPhotoVideoUi != null) {

                    cameraPhotoVideoUi.showSDCardState(sdCardState);
                    return;
                }
            }

        } else {
            if (mmcState == MMCState.CARD_FULL) {
                CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.flash_card_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                if (cameraPhotoVideoUi != null) {

                    cameraPhotoVideoUi.showMMCardState(mmcState);
                    return;
                }
            }
        }

        // When the speed rule fails, every registered photo/video UI gets the low-speed toast, not
        // just the first one.
        if (!checkRecordVideoEnable()) {
            for (CameraPresenter.CameraUi ui : mUnmodifiableUis) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                    cameraPhotoVideoUi.showLowSpeedRecordToast();
                }
            }
            return;
        }

        // RECORD and RECORD_PHOTO_TAKING stop recording, and IDLE starts it. Any other work state
        // makes this call do nothing.
        switch (applicationState.getWorkState()) {
            case RECORD:
            case RECORD_PHOTO_TAKING:
                stopRecording();
                break;
            case IDLE:
                IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return mRxIxtetoBaseCamera.startRecordVideo();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A start result that arrives after the user has left video mode does not
                        // update the UI. The returned Boolean itself is not checked.
                        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
                            return;
                        }
                        for (CameraPresenter.CameraUi ui : mUnmodifiableUis) {
                            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                                final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                                // updateMediaStatus is called once for each matching UI, inside
                                // the loop.
                                cameraPhotoVideoUi.notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_START),
                                        null, false, mCameraStateManager.isRecordLeftTimeShow());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onStartRecordError(e);
                    }
                };
                ioUiRunnable.execute();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stop request. The saving UI is shown only when the camera reports success. The
     * work state is not changed here.
     */
    private void stopRecording() {
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {

                return mRxIxtetoBaseCamera.stopRecordVideo();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    for (CameraPresenter.CameraUi ui : mUnmodifiableUis) {
                        if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                            final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                            cameraPhotoVideoUi.showRecordStopSavingUi();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * 是否符合录像的速度，
     *
     * @return true 可以开启录像, false 不开启录像
     */
    protected abstract boolean checkRecordVideoEnable();

    /**
     * Called when the start-record request fails.
     */
    protected abstract void onStartRecordError(Throwable e);


    @Override
    public void initRemoteController(IxtetoRemoteController controller) {
        remoteController = controller;
    }

    /**
     * Clamps the missing-mode value to 0. Example: with no CAMERA_ISO row this returns 0, and the
     * first row is reported as the changed one.
     */
    protected int getModesIndex(CameraCmdModeEnum modeEnum) {
        return Math.max(0, modesIndexOrMinusOne(modeEnum));
    }

    /**
     * Returns -1 when the mode is absent, so reading the list at that index throws
     * IndexOutOfBoundsException. Unlike getModesIndex, subclasses cannot override it.
     */
    private int modesIndexOrMinusOne(CameraCmdModeEnum modeEnum) {
        List<CameraSettingData> modes = mCameraStateManager.getCameraModesData();
        for (CameraSettingData modeData : modes) {
            CameraCmdModeEnum item = CameraCmdModeEnum.find(modeData.getItem());
            if (item == modeEnum) {
                return modes.indexOf(modeData);
            }
        }
        return -1;
    }

    /**
     * Updates the ISO, shutter and EV rows from live exposure values. A row changes only when its
     * stored parameter differs, and a value the matching enum does not recognise is shown as
     * "N/A".
     */
    protected void notifyExposureInfo(String currentISO, String currentShutterSpeeder, String currentEVbias) {
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        try {

            // A missing ISO row makes the index -1. get then throws, and the catch skips only the
            // ISO update.
            CameraSettingData item = mCameraStateManager.getCameraModesData().get(modesIndexOrMinusOne(CameraCmdModeEnum.CAMERA_ISO));
            if (TextUtils.equals(item.getParameter(), currentISO)) {
                //不刷数据
            } else {
                if (CameraISO.find(currentISO) == CameraISO.UNKNOWN) {
                    item.setParameter("N/A");
                    item.setParameterUiStr("N/A");
                } else {
                    item.setParameter(currentISO);
                    item.setParameterUiStr(currentISO);
                }
                // The UI refresh is posted to the main-looper handler, while the row itself is
                // edited at once on the calling thread.
                mHandler.post(() -> {
                    notifyUI(findCameraModesUi(), mCameraStateManager.getCameraModesData(), getModesIndex(CameraCmdModeEnum.CAMERA_ISO));
                });
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        try {

            // Shutter and EV share one try block, so a missing shutter row also skips the EV
            // update.
            CameraSettingData shutterItem = mCameraStateManager.getCameraModesData().get(modesIndexOrMinusOne(CameraCmdModeEnum.CAMERA_SHUTTER));
            if (TextUtils.equals(shutterItem.getParameter(), currentShutterSpeeder)) {
                //不刷数据
            } else {
                if (ShutterSpeed.find(currentShutterSpeeder) == ShutterSpeed.UNKNOWN) {
                    shutterItem.setParameter("N/A");
                    shutterItem.setParameterUiStr("N/A");
                } else {
                    shutterItem.setParameter(currentShutterSpeeder);
                    // Example: "2s" is shown as 2" and "500" is shown as 1/500. The trailing "s"
                    // marks a time in whole seconds, and a bare number is a fraction of a second.
                    shutterItem.setParameterUiStr((currentShutterSpeeder.contains("s")) ? currentShutterSpeeder.substring(0, currentShutterSpeeder.length() - 1) + "\"" : ("1/" + currentShutterSpeeder));
                }
                mHandler.post(() -> notifyUI(findCameraModesUi(), mCameraStateManager.getCameraModesData(), getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)));
            }

            CameraSettingData evItem = mCameraStateManager.getCameraModesData().get(modesIndexOrMinusOne(CameraCmdModeEnum.CAMERA_EV));
            if (TextUtils.equals(evItem.getParameter(), currentEVbias)) {
                //不刷数据
            } else {
                if (ExposureCompensation.find(currentEVbias) == ExposureCompensation.UNKNOWN) {
                    evItem.setParameter("N/A");
                    evItem.setParameterUiStr("N/A");
                } else {
                    evItem.setParameter(currentEVbias);
                    evItem.setParameterUiStr(currentEVbias);
                }

                mHandler.post(() -> notifyUI(findCameraModesUi(), mCameraStateManager.getCameraModesData(), getModesIndex(CameraCmdModeEnum.CAMERA_EV)));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops a timelapse. On success it marks the camera IDLE and then switches to timelapse with
     * the new interval 200 ms later. On a false result nothing else happens.
     */
    public void stopTimelapseWithSwitchToTimelapse(final PhotoTimelapseInterval timelapseInterval) {
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.stopTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (!aBoolean) {

                } else {
                    mHandler.post(() -> {
                    });
                    // IDLE is set before the delayed switch, so code that reads the work state
                    // sees the camera as stopped.
                    applicationState.setWorkState(WorkState.IDLE);
                    mHandler.postDelayed(() -> {
                        switchMediaModeToTimelapse(timelapseInterval);
                    }, 200);

                }
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Only acts while recording. In any other work state, IDLE included, no stop is sent and no
     * switch to timelapse happens.
     */
    public void stopVideoWithSwitchToTimelapse(final PhotoTimelapseInterval timelapseInterval) {
        switch (applicationState.getWorkState()) {
            case RECORD:
            case RECORD_PHOTO_TAKING:
                IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return mRxIxtetoBaseCamera.stopRecordVideo();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            for (CameraPresenter.CameraUi ui : mUnmodifiableUis) {
                                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                                    final CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                                    cameraPhotoVideoUi.showRecordStopSavingUi();
                                }
                            }
                            // Marks the camera IDLE after a successful stop and then switches
                            // after 200 ms, the same sequence as
                            // stopTimelapseWithSwitchToTimelapse.
                            applicationState.setWorkState(WorkState.IDLE);
                            mHandler.postDelayed(() -> {
                                switchMediaModeToTimelapse(timelapseInterval);
                            }, 200);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                };
                ioUiRunnable.execute();
                break;
            default:
                break;
        }
    }

    /**
     * Only the XB015, XT701 and XT706 camera types are switched here. For any other type this call
     * does nothing.
     */
    public void switchMediaModeToTimelapse(PhotoTimelapseInterval timelapseInterval) {
        if (mRxIxtetoBaseCamera instanceof RxIxtetoXB015 || mRxIxtetoBaseCamera instanceof RxIxtetoXT701 || mRxIxtetoBaseCamera instanceof RxIxtetoXT706) {
            if (applicationState.getMediaMode() != MediaMode.TIMELAPSE) {

                // The flag is raised before each command sent from here. The delayed interval
                // command raises it again because it runs later.
                mCameraStateManager.setFromWaypointNotify(true);
                PhotoModeCmdReducer reducer = new PhotoModeCmdReducer(mCameraStateManager, mUnmodifiableUis, applicationState);
                CameraCmdData cameraCmdData = new CameraCmdData<>();
                cameraCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                cameraCmdData.setValue(MediaMode.TIMELAPSE);
                reducer.sendCameraCmd(ixtetoCamera, cameraCmdData);
            }
            // Changes the interval only when a known interval is given and it differs from the
            // current one read from getTimeCount. Otherwise only the mode command, if any, is
            // sent.
            if (timelapseInterval != PhotoTimelapseInterval.UNKNOWN && timelapseInterval != PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount())) {

                // Before the interval is set, exposure is forced to Auto and the format to JPEG.
                // Each is sent only when it is not already at that value.
                if (applicationState.getExposureMode() != ExposureMode.Auto) {
                    CameraExposureModeCmdReducer reducer = new CameraExposureModeCmdReducer(mCameraStateManager, mUnmodifiableUis, applicationState);
                    CameraCmdData cameraCmdData = new CameraCmdData<>();
                    cameraCmdData.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                    cameraCmdData.setValue(ExposureMode.Auto);
                    reducer.sendCameraCmd(ixtetoCamera, cameraCmdData);
                }

                if (applicationState.getPhotoFormat() != PhotoFormat.JPEG) {
                    PhotoFormatCmdReducer reducer = new PhotoFormatCmdReducer(mCameraStateManager, mUnmodifiableUis, applicationState);
                    CameraCmdData cameraCmdData = new CameraCmdData<>();
                    cameraCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                    cameraCmdData.setValue(PhotoFormat.JPEG);
                    reducer.sendCameraCmd(ixtetoCamera, cameraCmdData);
                }

                // The interval command waits 500 ms after the mode, exposure and format commands
                // have been sent.
                mHandler.postDelayed(() -> {
                    mCameraStateManager.setFromWaypointNotify(true);
                    PhotoTimelapseCmdReducer photoTimelapseCmdReducer = new PhotoTimelapseCmdReducer(mCameraStateManager, mUnmodifiableUis, applicationState);
                    CameraCmdData cameraCmdData = new CameraCmdData<>();
                    cameraCmdData.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                    cameraCmdData.setValue(timelapseInterval);
                    photoTimelapseCmdReducer.sendCameraCmd(ixtetoCamera, cameraCmdData);
                }, 500);
            }

        }


    }

    /**
     * True while a zoom request is in flight. It is cleared only in onNext and onError.
     */
    private volatile boolean isSettingDigitalZoom = false;
    /**
     * Time of the last zoom request that passed both filters, in milliseconds since the epoch.
     */
    private volatile long mLatestSetDigitalZoomTime = 0;
    /**
     * Minimum gap in milliseconds between accepted zoom requests.
     */
    private static final long SET_DIGITAL_ZOOM_DURATION = 100L;

    /**
     * 设置数码变焦；上一次设置未完成或与上次间隔过短时忽略本次调用。
     *
     * @param factor 变焦因子
     */
    public void setDigitalZoom(final int factor) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }

        // Drops the call while an earlier request has not finished.
        if (isSettingDigitalZoom) {
            IxtetoLog.debug_i("remoteButton", isSettingDigitalZoom + "，" +
                    " filter->2->" + factor);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Example: an accepted call at t=0 ms makes a call at t=60 ms fail this check (60 < 100).
        // A call at t=150 ms passes it if the first request has finished.
        if (currentTimeMillis - mLatestSetDigitalZoomTime < SET_DIGITAL_ZOOM_DURATION) {
            IxtetoLog.debug_i("remoteButton", isSettingDigitalZoom + "，" +
                    " filter->3->" + factor
                    + ", ->" + (currentTimeMillis - mLatestSetDigitalZoomTime));
            return;
        }
        IxtetoLog.debug_i("remoteButton", isSettingDigitalZoom + "，" +
                " filter->4->" + factor
                + ", ->" + (currentTimeMillis - mLatestSetDigitalZoomTime));
        // The time is recorded before the request is sent, so the 100 ms gap is measured between
        // sends, not from the camera's answer.
        mLatestSetDigitalZoomTime = currentTimeMillis;


        isSettingDigitalZoom = true;
        IOUiRunnable<Boolean> runnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("remoteButton", "2->" + factor);
                return mRxIxtetoBaseCamera.setDigitalZoomScale(factor);

            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (applicationState != null) {
                    // The scale is stored only after the camera accepts it, and the returned
                    // Boolean is not checked.
                    applicationState.setDigitalZoomScale(factor);
                }

                isSettingDigitalZoom = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSettingDigitalZoom = false;
                IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
            }
        };
        runnable.execute(1);
    }

    /**
     * Sends a zoom slide command with no flag and no throttle, so every call reaches the camera.
     * The result is only logged.
     */
    public void setZoomSlide(int mode) {

        IxtetoLog.debug_i(TAG, "setZoomSlide -> mode = " + mode);
        if (mRxIxtetoBaseCamera == null) {
            IxtetoLog.debug_i(TAG, "setZoomSlide -> mRxIxtetoBaseCamera = null");
            return;
        }
        IOUiRunnable<Boolean> runnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.setZoomSlide(mode);

            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                IxtetoLog.debug_i(TAG, "setZoomSlide -> onNext  aBoolean=" + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i(TAG, "setZoomSlide -> onError  e=" + e.toString());
            }
        };
        runnable.execute();
    }

    /**
     * 获取最新相机视频格式
     */
    public abstract void fetchVideoFormatParams();

    /**
     * 获取最新相机拍照尺寸
     * */
    public abstract void fetchPhotoSizeParams();

}
