package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT705.XT705StateInfo;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * XT705 reducer. It maps flight modules to camera patterns, copies fetched state info into
 * ApplicationState, and locks settings items while a photo or video is in progress.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private static final String TAG = "CameraReducer";

    //拍照完成
    private boolean photoOnce;
	private static final String UNKNOWN = "UNKNOWN";

    private VideoResolutionAndFps resolutionAndFps;
    private volatile long mBlockTime = 0L;
    private int retryCount = 0;
    private WhiteBalance whiteBalance = null;
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    public XT705CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
        this.mCameraStateManager = cameraStateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }


    public void setGimbal(IxtetoGimbal ixtetoGimbal) {
        this.ixtetoGimbal = ixtetoGimbal;
    }


    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Module types not listed here leave the camera pattern unchanged. The mission types are
     * checked only after the intelligent-flight types.
     */
    public void setModuleType(ModuleType type) {
        IxtetoLog.d(TAG, "set module type : " + type);
        this.moduleType = type;

        if (moduleType == ModuleType.CAMERA
                || moduleType == ModuleType.TRIPOD
                || moduleType == ModuleType.STABILITY) {

            setCameraPattern(CameraPattern.FREE_FLIGHT);

        } else if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.VIEWPOINT_MODEL_C){
            setCameraPattern(CameraPattern.INTELLIGENT_FLIGHT);
        }else if(isMissionModule()){

            setCameraPattern(CameraPattern.MISSION_FLIGHT);

        }else if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
            setCameraPattern(CameraPattern.DELAYED_PHOTOGRAPHY);
        }
        else if(moduleType == ModuleType.VISUAL_ORBIT){
            setCameraPattern(CameraPattern.SHORT_VIDEO);
        }
        else if(moduleType == ModuleType.MISSION_TASK_RECORD){
            setCameraPattern(CameraPattern.MISSION_RECORD);
        }
        else if (moduleType == ModuleType.PANORAMIC) {
            setCameraPattern(CameraPattern.PANORAMIC);
        } else if(moduleType == ModuleType.ORBIT) {
            setCameraPattern(CameraPattern.VISUAL_ORBIT);
        }
    }

    private boolean isMissionModule(){
		return 	   moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT;
    }

    /**
     * Volatile because it is written by the caller of setCameraPattern and read again in the
     * request callbacks.
     */
    private volatile CameraPattern requestPattern = CameraPattern.UNKNOWN;

    /**
     * Calls coalesce. requestPattern always holds the latest wish, but only one request runs at a
     * time. A call made while one is in flight is not sent; it is picked up by the follow-up check
     * in onNext or onError.
     */
    private void setCameraPattern(CameraPattern cameraPattern) {
        requestPattern = cameraPattern;//更新需要设置的模式

        log("setCameraPattern start " + cameraPattern + " local:" + applicationState.getCameraPattern());
        //已有请求在进行时不重复发送
        if (requestAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    log("setCameraPattern start cameraPattern " + cameraPattern);
                    return rxXt705Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // The flag is cleared before the follow-up call below. Otherwise that call's
                    // compareAndSet would fail and the newer pattern would be dropped.
                    requestAtomic.set(false);//设置成功  设置状态
                    log("setCameraPattern onNext " + cameraPattern);
                    applicationState.setCameraPattern(cameraPattern);
                    getStateInfo();//设置完成模式需要获取下相机状态

                    // 只要遥控是存证状态，相机强制设置为JPEG
                    if(cameraPattern == CameraPattern.MISSION_RECORD){
                        CameraCmdData<CameraCmdModeEnum, PhotoFormat> data = new CameraCmdData<>();
                        data.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                        data.setValue(PhotoFormat.JPEG);
                        sendPhotoFormatCmd(data, false);
                    }

                    // Re-sends only when a newer pattern was asked for during the round trip. For
                    // example, TIMELAPSE and then ORBIT while the first request runs ends with a
                    // second request for VISUAL_ORBIT.
                    if(requestPattern != applicationState.getCameraPattern()){//相机切换过程中相等 不再发送指令
                        setCameraPattern(requestPattern);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    requestAtomic.set(false);//设置非成功设置状态 重新设置状态
                    log("setCameraPattern onError " + e);
                    getStateInfo();
                    // The local pattern is not updated on error, so whenever requestPattern
                    // differs from it, the pattern is sent again.
                    if(requestPattern != applicationState.getCameraPattern()){//相机切换过程中相等 不再发送指令
                        setCameraPattern(requestPattern);
                    }
                }
            }.execute();
        }
    }



    //初始化-> 初始化相机属性
    @Override
    public void initCameraState(IxtetoCameraProduct product) {
        // A null camera leaves the Rx handles and the base state uninitialised, and
        // setCameraPattern and getStateInfo depend on rxXt705Camera.
        ixtetoCamera = (IxtetoXT705) product.ixtetoBaseCamera;
        if (ixtetoCamera != null) {

            this.mRxIxtetoBaseCamera = ixtetoCamera.toRx();
            // Both handles are set before super.initCameraState so they exist whenever it runs.
            this.rxXt705Camera = ixtetoCamera.toRx();
            super.initCameraState(product);

        }
    }
    private IxtetoXT705 ixtetoCamera;
    private RxIxtetoXT705 rxXt705Camera;
    private IxtetoGimbal ixtetoGimbal;

    //state
    private XT705StateInfo xt705StateInfo;

    private boolean isManual;//相机模式
    private String preIsoValue;//iso
    private String preShutter;//快门
    private String preIris;//光圈
    private String preEv;//ev
    private boolean isHdrShow = false;
    //设置相机模式请求中
    private final AtomicBoolean requestAtomic = new AtomicBoolean(false);

    //重试
    private int reTryTimes = 0;
    private AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);

    @Override
    public void getStateInfo() {

        // Without a known camera and product type no request is made. The flag is still cleared so
        // a later call can start one.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {

            requestStateInfoAtomic.set(false);
            log("xt705 getStateInfo return");
            return;
        }

        // Only one state request runs at a time. A call made while one is pending is dropped, not
        // queued.
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            log("get camera state info ");
            new IOUiRunnable<BaseStateInfo>() {

                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    // Set to false before every fetch; nothing in this class sets it back.
                    CameraManager.instance().setParameterValid(false);
                    log("xt705 getStateInfo ");
                    return rxXt705Camera.getStateInfo();
                }

                @Override
                public void onNext(BaseStateInfo stateInfo) {
                    log("getStateInfo result  ");
                    reTryTimes = 0;

                    requestStateInfoAtomic.set(false);
                    applicationState.setBaseStateInfo(stateInfo);
                    applicationState.setLockGimbalState(stateInfo.getGimbalLockState());
                    applicationState.setMediaMode(stateInfo.getMediaMode());

                    applicationState.setSDCardState(stateInfo.getSDCardState());

                    //初始化相机参数
                    initCameraSettingData(stateInfo);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);

                    log("getStateInfo onError " + reTryTimes);
                    // The flag is cleared before the retry so the recursive getStateInfo can pass
                    // its compareAndSet.
                    requestStateInfoAtomic.set(false);
                    applicationState.setReTryTimes(0);
                    // reTryTimes goes from 0 to 4 here, so one failed request is followed by at
                    // most five more, six attempts in all. onNext resets it to 0, giving every
                    // later failure a fresh budget.
                    if (reTryTimes < 5) {
                        reTryTimes = reTryTimes + 1;
                        getStateInfo();
                    }
                }
            }.execute();

        }
    }


    //如果是录像或者拍照，没有被设置的的部分组件需要置为不可滑动
    @Override
    public void updatePhotoOrVideoNotAdjustItem() {

        // Any media mode other than VIDEO is handled as photo.
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }

        notifyModesUI(-1);
    }
    private void setVideoItemStatus(List<CameraSettingData> data, MediaStatus mediaStatus) {

        //获取到拍照/录像状态
        if (mediaStatus == MediaStatus.SINGLE_START) {
            // SINGLE_START also sets photoOnce in video mode, so a later PHOTO_TAKEN_DONE in photo
            // handling will unlock the items.
            photoOnce = true;
        }

        // A work state of RECORD alone also locks items, whatever mediaStatus says.
        if (mediaStatus == MediaStatus.RECORD_START || applicationState.getWorkState() == WorkState.RECORD) {
            //如果正在录像
            for (CameraSettingData cameraSettingData : data) {
                CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
                switch (cameraCmdModeEnum) {
                    case CAMERA_PIV:
                    case VIDEO_STANDARD:
                    case VIDEO_FORMAT:
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case CAMERA_COLOR:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT: {
                        cameraSettingData.setPhotoOrVideo(true);
                        //设置部分颜色为白色
                        cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                    //default setting
                    default: {
                        // Items outside the list above are unlocked during recording.
                        cameraSettingData.setPhotoOrVideo(false);
                    }
                    break;
                }
            }

            //录像状态置灰HDR
            notifyHdrUI(false);
        } else if (mediaStatus == MediaStatus.RECORD_STOP
                || mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR
                || mediaStatus == MediaStatus.RECORD_BUFFER_FULL
                || mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || mediaStatus == MediaStatus.RECOVER_COMPLETE       //断电 按钮恢复
                || mediaStatus == MediaStatus.RECOVER_FAILED ){//断电 恢复失败

            //取消锁
            for (CameraSettingData cameraSettingData : data) {
                // Stop and recovery states unlock every item. Any other status leaves the items as
                // they are.
                cameraSettingData.setPhotoOrVideo(false);
            }
            setItemClickableByDisplayMode();//录像结束后相机属性可操作
            notifyHdrUI();//设置HDR可点
            notifyCameraExposureUi();
        }
    }

    private void setPhotoItemStatus(List<CameraSettingData> data, MediaStatus photoStatusUi) {
        // The PHOTO_SIZE index is checked once here. The PHOTO_SAVE branch below reads data at
        // this index, so the check must stay ahead of it.
        int exposureModeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        if(exposureModeIndex == -1  || exposureModeIndex >= mCameraStateManager.getCameraModesData().size()){
            return;
        }
        // Only SINGLE, MFNR and HDR starts set photoOnce. Bursts and time-lapse are unlocked by
        // their own STOP statuses, not by PHOTO_TAKEN_DONE.
        if (photoStatusUi == MediaStatus.BURST_START
                || photoStatusUi == MediaStatus.SINGLE_START
                || photoStatusUi == MediaStatus.TIME_LAPSE_START
                || photoStatusUi == MediaStatus.AUTO_EXPOSURE_BURST_START
                || photoStatusUi == MediaStatus.HDR_START
                || photoStatusUi == MediaStatus.MFNR_START
        ) {
            //如果正在拍照
            if (photoStatusUi == MediaStatus.SINGLE_START
                    || photoStatusUi == MediaStatus.MFNR_START
                    || photoStatusUi == MediaStatus.HDR_START) {
                //锁定点击
                photoOnce = true;
            }

            //拍照的时候，如果相机模式是手动
            int modeIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            if(modeIndex != -1 && modeIndex < mCameraStateManager.getCameraModesData().size()){
                CameraSettingData exposureSettingData = data.get(modeIndex);
                if (TextUtils.equals(exposureSettingData.getParameter(), ExposureMode.Manual.value20())) {
                    // isManual is only set here and only cleared in the stop branch. Once manual
                    // is seen, it stays true until a stop status arrives.
                    isManual = true;
                }
            }

            //如果正在拍照状态 不允许点击
            for (CameraSettingData cameraSettingData : data) {
                CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
                switch (cameraCmdModeEnum) {
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:

                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                    case PHOTO_MODE: {
                        cameraSettingData.setPhotoOrVideo(true);

                        cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        //setting 文字
                        cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                    case CAMERA_SHUTTER: {
                        // The shutter stays adjustable during capture unless exposure is manual.
                        if (isManual) {
                            cameraSettingData.setPhotoOrVideo(true);
                            cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                        }
                    }
                    break;
                    default: {
                        cameraSettingData.setPhotoOrVideo(false);
                    }
                    break;
                }
            }
            //hdr
            notifyHdrUI(false);
        } else if (photoStatusUi == MediaStatus.BURST_STOP
                || photoStatusUi == MediaStatus.TIME_LAPSE_STOP
                || photoStatusUi == MediaStatus.AUTO_EXPOSURE_BURST_STOP
                || (photoOnce && photoStatusUi == MediaStatus.PHOTO_TAKEN_DONE)
        ) {

            // Clearing photoOnce means a second PHOTO_TAKEN_DONE without a new start status does
            // nothing.
            if (photoOnce && photoStatusUi == MediaStatus.PHOTO_TAKEN_DONE) {
                //拍照完成 清除标示
                photoOnce = false;
            }

            for (CameraSettingData cameraSettingData : data) {
                cameraSettingData.setPhotoOrVideo(false);
            }
            isManual = false;//拍照结束相机变成可拖动
            setItemClickableByDisplayMode();
            notifyCameraExposureUi();
            notifyHdrUI();//拍照完成复原hdr
        } else {
            //照片保存时，尚未锁定则锁定
            if (!data.get(exposureModeIndex).isPhotoOrVideo()
                    && photoStatusUi == MediaStatus.PHOTO_SAVE) {
                // Locks on PHOTO_SAVE only when the PHOTO_SIZE item is not already locked, which
                // covers a save that arrives without a prior start status. Statuses not handled
                // above change nothing.
                for (CameraSettingData cameraSettingData : data) {
                    CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
                    switch (cameraCmdModeEnum) {
                        case VIDEO_RESOLUTION:
                        case VIDEO_FRAME_RATE:
                        case CAMERA_EXPOSURE_MODE:
                        case PHOTO_SIZE:
                        case PHOTO_FORMAT:
                        case PHOTO_MODE:{
                            cameraSettingData.setPhotoOrVideo(true);

                            cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            //setting 文字
                            cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                        case CAMERA_SHUTTER: {
                            if (isManual) {
                                cameraSettingData.setPhotoOrVideo(true);
                                cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                                cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                            }
                        }
                        break;
                        default:{
                            cameraSettingData.setPhotoOrVideo(false);
                        }
                        break;

                    }
                }
            }
        }
    }


    //格式化闪存卡
    public void startFormatFlashCard() {
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Success is silent; only a failure shows a toast.
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            @Override
            public void onError(Throwable e) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }

            @Override
            public void onNext(Boolean processResult) {
            }

        }.execute();
    }

    @Override
    protected void onStartRecordError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // Errors are matched by exact comparison of the message with the error description. A
        // message that differs in any way falls through to the last branch.
        if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            // A write-protect error shows a toast only for SD card storage; with flash storage
            // nothing happens.
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }

        } else {
            //其他失败情况
            if (applicationState.getWorkState() == WorkState.IDLE) {
                // Other start failures while idle push RECORD_STOP to the photo and video UIs so
                // they leave the recording state.
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP), null, false,mCameraStateManager.isRecordLeftTimeShow());
                    }
                }
            }
        }
    }

    @Override
    protected void onStartPhotoError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // Unlike onStartRecordError, other photo errors get no UI update here.
        if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }

        }

    }
}
