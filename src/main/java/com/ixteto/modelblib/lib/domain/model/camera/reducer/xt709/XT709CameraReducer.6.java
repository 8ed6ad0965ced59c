package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.text.TextUtils;
import android.util.Log;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Camera reducer for the XT709. It builds the setting lists for the camera menus and handles
 * display mode, IR temperature, IR position, FFC and HDR requests. Each result goes to the first
 * Xt709CameraUi found in uis; the loops stop after that one.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {


    private RxIxtetoXT709 rxXt709Camera;
    protected Set<CameraPresenter.CameraUi> uis;
    private ModuleType moduleType = ModuleType.CAMERA;
    protected ApplicationState applicationState;
    protected CameraStateManager mCameraStateManager;

    // Hides the display mode shape when no answer to a display mode change arrives in time
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };

    /**
     * Most recent display mode requested through setDisplayMode; it is set before the request is
     * sent and cleared again if the request fails.
     */
    private DisplayMode mLatestSettingDisplayMode = null;

    private List<CameraSettingData> filterFpsList() {
        VideoResolution resolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        List<CameraSettingData> videoFrameRateList = XT709ResoureUtil.getVideoFrameRate();
        List<CameraSettingData> filterVideoFrameRateList = new ArrayList<>();
        // The 4K, 2.7K and 1080P cases are capped at 24, 25 and 30 fps while moduleType is one of
        // the tracking, gesture, viewpoint or orbit types listed; otherwise 48, 50 and 60, plus
        // 120 at 1080P, are allowed too. A resolution with no case here gives an empty list.
        switch (resolution) {

            case Resolution_7680x4320:
                /**
                 * 8K24fps ->p24
                 * 8K25fps ->p25
                 */
                for (CameraSettingData cameraSettingData : videoFrameRateList) {
                    if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25")) {
                        filterVideoFrameRateList.add(cameraSettingData);
                    }
                }
                break;

            case Resolution_5760x3240:

                /**
                 *
                 * 5.7K24fps -> p24
                 * 5.7K 25fps -> p25
                 * 5.7K 30fps -> p30
                 */
                for (CameraSettingData cameraSettingData : videoFrameRateList) {
                    if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                        filterVideoFrameRateList.add(cameraSettingData);
                    }
                }
                break;
            case Resolution_3840x2160:
                if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
						|| moduleType == ModuleType.GESTURE_RECOGNITION
                        || moduleType == ModuleType.VIEWPOINT_MODEL_C
                        || moduleType == ModuleType.VISUAL_ORBIT
                        || moduleType == ModuleType.ORBIT) {
                    /**
                     * 4K24fps   ->p24
                     * 4K25fps   ->p25
                     * 4K30fps   ->p30
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                } else {
                    /**
                     * 4K24fps ->p24
                     * 4K25fps ->p25
                     * 4K30fps ->p30
                     * 4K48fps ->p48
                     * 4K50fps ->p50
                     * 4K60fps ->p60
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30") || cameraSettingData.getParameter().equals("p48") || cameraSettingData.getParameter().equals("p50") || cameraSettingData.getParameter().equals("p60")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
						|| moduleType == ModuleType.GESTURE_RECOGNITION
                        || moduleType == ModuleType.VIEWPOINT_MODEL_C
                        || moduleType == ModuleType.VISUAL_ORBIT
                        || moduleType == ModuleType.ORBIT) {
                    /**
                     * 2.7K24fps ->p24
                     * 2.7K25fps ->p25
                     * 2.7K30fps ->p30
                     *
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                } else {
                    /**
                     * 2.7K24fps ->p24
                     * 2.7K25fps ->p25
                     * 2.7K30fps ->p30
                     * 2.7K48fps ->p48
                     * 2.7K50fps ->p50
                     * 2.7K60fps ->p60
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30") || cameraSettingData.getParameter().equals("p48") || cameraSettingData.getParameter().equals("p50") || cameraSettingData.getParameter().equals("p60")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                }
                break;
            case Resolution_1920x1080:
                if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
						|| moduleType == ModuleType.GESTURE_RECOGNITION
                        || moduleType == ModuleType.VIEWPOINT_MODEL_C
                        || moduleType == ModuleType.VISUAL_ORBIT
                        || moduleType == ModuleType.ORBIT) {
                    /**
                     * 1080P24fps ->p24
                     * 1080P25fps ->p25
                     * 1080P30fps ->p30
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                } else {
                    /**
                     * 1080P24fps  -> p24
                     * 1080P25fps  -> p25
                     * 1080P30fps  -> p30
                     * 1080P48fps  -> p48
                     * 1080P50fps  ->p50
                     * 1080P60fps  -> p60
                     * 1080P120fps ->p120
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30") || cameraSettingData.getParameter().equals("p48") || cameraSettingData.getParameter().equals("p50") || cameraSettingData.getParameter().equals("p60") || cameraSettingData.getParameter().equals("p120")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                }
                break;
            // The 640x512 resolution allows only p9.
            case Resolution_640x512:
                for (CameraSettingData cameraSettingData : videoFrameRateList) {
                    if (cameraSettingData.getParameter().equals("p9")) {
                        filterVideoFrameRateList.add(cameraSettingData);
                    }
                }
                break;
        }
        // Entries keep the order of XT709ResoureUtil.getVideoFrameRate(); only those whose
        // parameter is in the allowed set for the resolution are kept.
        return filterVideoFrameRateList;
    }

    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum ccme) {
        // Stays null for modes not handled below, and for PHOTO_MODE or CAMERA_WB when their
        // source list is null.
        List<CameraSettingData> cameraSettingData = null;
        switch (ccme) {
            case PHOTO_MODE:
                List<CameraSettingData> photoModeList = getPhotoMode();

                if (photoModeList != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> photoModeBurstList = XT709ResoureUtil.getPhotoBurst();
                    for (CameraSettingData burstData : photoModeBurstList) {
                        // The icon changes only on an exact parameter match; if none matches, the
                        // row keeps its default icon.
                        if (TextUtils.equals(burstData.getParameter(), burstCount)){
                            // Positions 1, 2 and 3 of the photo mode list are taken as the burst,
                            // timelapse and AEB entries. Reordering getPhotoMode() would put these
                            // icons on the wrong rows.
                            photoModeList.get(1).setParameterUiIcon(burstData.getParameterUiIcon());
                            break;
                        }
                    }

                    List<CameraSettingData> photoModeTimeList = getPhotoTimelapse();
                    for (CameraSettingData timeData : photoModeTimeList) {
                        if (TextUtils.equals(timeData.getParameter(), timeCount)){
                            photoModeList.get(2).setParameterUiIcon(timeData.getParameterUiIcon());
                            break;
                        }
                    }
                    // The AEB row icon is refreshed only in VISIBLE display mode; in other modes
                    // it keeps whatever icon getPhotoMode() gave it.
                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE){
                        List<CameraSettingData> photoModeAEBList = XT709ResoureUtil.getPhotoAEB();
                        for (CameraSettingData aebData : photoModeAEBList) {
                            if (TextUtils.equals(aebData.getParameter(), aebCount)){
                                photoModeList.get(3).setParameterUiIcon(aebData.getParameterUiIcon());
                                break;
                            }
                        }
                    }

                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // The selection is stored only when a PHOTO_MODE entry exists, but the UI is
                    // notified either way. Matching rows are set selected; no row is cleared.
                    if (index != -1) {
                        CameraSettingData cameraSettingDate = mCameraStateManager.getCameraModesData().get(index);
                        for (CameraSettingData curCameraSettingData : photoModeList) {
                            if (TextUtils.equals(cameraSettingDate.getParameter(), curCameraSettingData.getParameter())) {
                                curCameraSettingData.setSelected(true);
                            }
                        }
                        mCameraStateManager.setCameraModeParaData(photoModeList);
                    }
                    notifyModeParaUI(photoModeList, true);
                }
                notifyPreModeEnum(null);
                cameraSettingData = photoModeList;
                break;
            case CAMERA_WB:
                List<CameraSettingData> cameraWBList = XT709ResoureUtil.getCameraWB();
                if (cameraWBList != null) {
                    for (CameraSettingData next : cameraWBList) {
                        // The custom white balance entry is found by comparing against the
                        // localized UI string, so it only matches while that resource text and the
                        // list text agree.
                        if (TextUtils.equals(next.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int tmpColorTemp = mCameraStateManager.getColorTemperature();
                            // The custom entry shows the current color temperature, for example
                            // 5600 becomes "5600K", and is always marked selected.
                            next.setItemUiStr(tmpColorTemp + "K");
                            next.setParameterUiStr(tmpColorTemp + "K");
                            next.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraWBList);
                    notifyModeParaUI(cameraWBList, true);
                }

                notifyPreModeEnum(null);
                cameraSettingData = cameraWBList;
                break;
            case CAMERA_STYLE:
                cameraSettingData = XT709ResoureUtil.getCameraStyle();
                int indexStyle = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                // Without a stored CAMERA_STYLE entry the plain list is returned with nothing
                // selected, and no state or UI is updated.
                if (indexStyle == -1) {
                    return cameraSettingData;
                }
                CameraSettingData cameraSettingDate = mCameraStateManager.getCameraModesData().get(indexStyle);

                for (CameraSettingData curCameraSettingData : cameraSettingData) {
                    if (TextUtils.equals(cameraSettingDate.getParameter(), curCameraSettingData.getParameter())) {
                        curCameraSettingData.setSelected(true);
                    }
                    if (PhotoStyleType.find(curCameraSettingData.getParameter()) == PhotoStyleType.Custom) {
                        String contrast, saturation;
                        if (mCameraStateManager.getContrast() > 0) {
                            contrast = "+" + mCameraStateManager.getContrast();
                        } else if (mCameraStateManager.getContrast() == 0) {
                            contrast = "±" + mCameraStateManager.getContrast();
                        } else {
                            contrast = "" + mCameraStateManager.getContrast();
                        }
                        if (mCameraStateManager.getSaturation() > 0) {
                            saturation = "+" + mCameraStateManager.getSaturation();
                        } else if (mCameraStateManager.getSaturation() == 0) {
                            saturation = "±" + mCameraStateManager.getSaturation();
                        } else {
                            saturation = "" + mCameraStateManager.getSaturation();
                        }
                        String sharpness;
                        if (mCameraStateManager.getSharpness() > 0) {
                            sharpness = "+" + mCameraStateManager.getSharpness();
                        } else if (mCameraStateManager.getSharpness() == 0) {
                            sharpness = "±" + mCameraStateManager.getSharpness();
                        } else {
                            sharpness = "" + mCameraStateManager.getSharpness();
                        }
                        // The custom style row shows sharpness, contrast and saturation in that
                        // order; for example 1, 0 and -2 give "+1 ±0 -2". Negative values already
                        // carry their minus sign.
                        curCameraSettingData.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraSettingData);
                notifyModeParaUI(cameraSettingData, true);
                notifyPreModeEnum(null);
                break;
            case CAMERA_STYLE_CUSTOM:
                cameraSettingData = XT709ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                int[] progressArray = {sharpness, contrast, saturation};
                // progressArray is read by list position, so getCameraCustomStyle() must list
                // sharpness, contrast and saturation in that order and hold at most three entries;
                // a fourth entry would index past the array.
                for (int index = 0; index < cameraSettingData.size(); index++) {
                    if (progressArray[index] > 0) {
                        cameraSettingData.get(index).setParameterUiStr("+" + progressArray[index]);
                    } else if (progressArray[index] == 0) {
                        cameraSettingData.get(index).setParameterUiStr("±" + progressArray[index]);
                    } else {
                        cameraSettingData.get(index).setParameterUiStr("" + progressArray[index]);
                    }
                    CameraCmdModeEnum curCustomStyle = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData styleSet : cameraSettingData) {
                        CameraCmdModeEnum temp = CameraCmdModeEnum.find(styleSet.getParameter());
                        if (temp == curCustomStyle) {
                            styleSet.setSelected(true);
                        } else {
                            styleSet.setSelected(false);
                        }
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraSettingData);
                notifyModeParaUI(cameraSettingData, true);
                // Unlike the other cases, this one reports CAMERA_STYLE as the preceding mode
                // rather than null.
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                break;

            case GIMBAL_ANGLE:
                cameraSettingData = XT709ResoureUtil.getGimbal();
                for (CameraSettingData gimbal : cameraSettingData){
                    // The gimbal angle is turned into a string and must match the parameter text
                    // exactly for the row to be selected; every other row is cleared.
                    if (TextUtils.equals(gimbal.getParameter(), mCameraStateManager.getGimbalAngle()+"")){
                        gimbal.setSelected(true);
                    }else {
                        gimbal.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraSettingData);
                notifyModeParaUI(cameraSettingData, true);
                notifyPreModeEnum(null);
                break;
            default:
                break;

        }
        return cameraSettingData;
    }

    public void getDisplayMode() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.showDisplayMode(applicationState.getDisplayMode());
                break;
            }
        }
    }

    private void showDisplayModeShape(boolean isShow) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.showDisplayModeShape(isShow);
                break;
            }
        }
    }

    /**
     * displayMode must not be null, since its value is logged before anything else runs. The shape
     * stays visible until the reply arrives or the 3000 ms timeout hides it.
     */
    public void setDisplayMode(final DisplayMode displayMode) {
        log("setDisplayMode : " + displayMode.value());

        showDisplayModeShape(true);
        mLatestSettingDisplayMode = displayMode;
        // Removing the pending timeout before posting again restarts the 3 s window on each call,
        // so rapid switches leave one timer rather than several hide calls.
        mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
        mHandler.postDelayed(mCheckDisplayModelTimeoutRunnable, 3 * 1000);

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setDisplayMode(displayMode);
            }

            @Override
            public void onNext(Boolean success) {
                // This path does not cancel the timeout, so the posted runnable still fires 3 s
                // after the request.
                log("setDisplayMode success " + success + "  cur mode : " + displayMode);
                // The new mode is stored and shown whatever Boolean the camera returns.
                applicationState.setDisplayMode(displayMode);
                getStateInfo();
                updateCameraParameterSettingBar();

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showDisplayMode(displayMode);
                        break;
                    }
                }

                // AE lock is hidden whenever the new mode is not VISIBLE.
                if (displayMode != DisplayMode.VISIBLE) {
                    CodecPresenter codecPresenter = (CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC);
                    codecPresenter.getCodecReducer().hideAeLock();
                }

                // The frame rate is read again once the new display mode is in effect.
                getVideoFrame();
            }

            @Override
            public void onError(Throwable e) {
                // A failed switch hides the shape at once, forgets the requested mode and cancels
                // the timeout so the runnable does not hide it a second time.
                super.onError(e);
                log("DisplayMode timeout, and hide shape : " + Log.getStackTraceString(e));
                showDisplayModeShape(false);
                mLatestSettingDisplayMode = null;
                mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            }
        }.execute();
    }

    public void getTemperatureMode() {
        log("getTemperatureMode");
        new IOUiRunnable<IrTempetureParams>() {
            @Override
            protected Observable<IrTempetureParams> generateObservable() {
                return rxXt709Camera.getIrTemperatureParams();
            }

            @Override
            public void onNext(IrTempetureParams irTempetureParams) {
                log("getTemperatureMode " + irTempetureParams.toString());
                // The parameters are stored before the UI is updated, so later readers of
                // applicationState see the same values the UI shows.
                applicationState.setIrTempetureParams(irTempetureParams);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showTemperatureParams(irTempetureParams);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("getTemperatureMode error " + Log.getStackTraceString(e));
            }
        }.execute();
    }

    public void setIrTemperatureParams(IrTempetureParams params) {

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("setIrTemperatureParams", "setIrTemperatureParams-> " + params.toString());
                return rxXt709Camera.setIrTemperatureParams(params);
            }

            @Override
            public void onNext(Boolean success) {
                // Only a true result is stored; the parameters are then read back so the UI shows
                // what the camera reports. A false result changes nothing.
                if (success) {
                    applicationState.setIrTempetureParams(params);
                    getTemperatureMode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    public void setTemperatureMode(final IrTemperatureMode temperatureMode) {
        log("setTemperatureMode " + temperatureMode.value());
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Only temperatureMode is set; the other fields go out with whatever defaults
                // IrTempetureParams has.
                IrTempetureParams params = new IrTempetureParams();
                params.temperatureMode = temperatureMode;
                return rxXt709Camera.setIrTemperatureParams(params);
            }

            @Override
            public void onNext(Boolean success) {
                log("setTemperatureMode success " + success);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        // The requested mode is shown whether or not the camera reported success.
                        cameraUi.showTemperatureMode(temperatureMode);
                        break;
                    }
                }
                // Only REGION and TOUCH trigger a read-back of the full temperature parameters.
                if (temperatureMode == IrTemperatureMode.REGION || temperatureMode == IrTemperatureMode.TOUCH) {
                    getTemperatureMode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setTemperatureMode error " + Log.getStackTraceString(e));
            }
        }.execute();
    }

    public void getTemperatureRegionLimit() {
        // The region limit arrives with the temperature parameters, so this performs the same
        // read.
        getTemperatureMode();
    }

    public void getIrPosition() {
        // The cached position is shown at once, then replaced by the value read from the camera.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.showIrPosition(applicationState.getIrPosition());
                break;
            }
        }
        new IOUiRunnable<IrPosition>() {
            @Override
            protected Observable<IrPosition> generateObservable() {
                return rxXt709Camera.getIrPosition();
            }

            @Override
            public void onNext(IrPosition irPosition) {
                applicationState.setIrPosition(irPosition);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showIrPosition(irPosition);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    public void setIrPosition(final IrPosition irPosition) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setIrPosition(irPosition);
            }

            @Override
            public void onNext(Boolean success) {
                // The position is stored only on success, but the requested position is shown in
                // either case.
                if (success) {
                    applicationState.setIrPosition(irPosition);
                }
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showIrPosition(irPosition);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    public void doFFC() {
        // Triggers the IR flush shutter; the returned Boolean is not used.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setIrFlushShutter();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        }.execute();

    }


    public void notifyHdrSetting() {
        // Shows the cached HDR state without asking the camera; see getHdrSetting for a fresh
        // read.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }


    public void getHdrSetting() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.getHDREnable();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean success) {
                // The Boolean here is the camera's HDR enabled state, stored before the UI is
                // notified.
                applicationState.setHdrIsSelect(success);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.notifyHdrSelect(success);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

        }.execute();
    }

}
