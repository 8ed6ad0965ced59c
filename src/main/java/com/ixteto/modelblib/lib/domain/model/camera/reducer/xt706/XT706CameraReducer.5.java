package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.text.TextUtils;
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
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Camera reducer for the XT706: builds the settings lists shown in the camera menu, pushes
 * display-mode, IR and HDR changes to the camera, and mirrors the results into applicationState
 * and the first Xt706CameraUi found in uis.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    /**
     * Starts as CAMERA, which gets the full frame-rate lists in filterFpsList; the DYNAMICTRACK,
     * GESTURE_RECOGNITION and VIEWPOINT types limit 1080p, 2.7K and 4K to 24, 25 and 30.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    private RxIxtetoXT706 rxXt706Camera;

    protected Set<CameraPresenter.CameraUi> uis;

    protected ApplicationState applicationState;

    protected CameraStateManager mCameraStateManager;

    /**
     * Returns the entries from getVideoFrameRate() that the current resolution allows, in the
     * order that list gives them. A resolution with no case here returns an empty list, and a null
     * resolution throws NullPointerException at the switch.
     */
    private List<CameraSettingData> filterFpsList() {
        List<CameraSettingData> fitlerlist;
        VideoResolution videoResolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        List<CameraSettingData> fpslist = XT706ResoureUtil.getVideoFrameRate();

        fitlerlist = new ArrayList<CameraSettingData>();

        switch (videoResolution) {
            case Resolution_640x512:
                for (CameraSettingData data : fpslist) {
                    // 640x512 allows only the single "p9" entry.
                    if (data.getParameter().equals("p9")) {
                        fitlerlist.add(data);
                    }
                }
                break;
            case Resolution_1920x1080:

                for (CameraSettingData data : fpslist) {
                    // These module types cap frame rate at 30 at this resolution; every other type
                    // also gets 48, 50, 60 and 120.
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")) {
                            fitlerlist.add(data);
                        }
                    }else{
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48")
                                || data.getParameter().equals("p50")
                                || data.getParameter().equals("p60")
                                || data.getParameter().equals("p120")) {
                            fitlerlist.add(data);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                for (CameraSettingData data : fpslist) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")) {
                            fitlerlist.add(data);
                        }
                    }else{
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48")
                                || data.getParameter().equals("p50")
                                || data.getParameter().equals("p60")
                                || data.getParameter().equals("p120")) {
                            fitlerlist.add(data);
                        }
                    }
                }
                break;
            case Resolution_3840x2160:
                for (CameraSettingData data : fpslist) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")) {
                            fitlerlist.add(data);
                        }
                    }else{
                        // At 4K the upper limit is 60; "p120" is not offered here, unlike 1080p
                        // and 2.7K.
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48")
                                || data.getParameter().equals("p50")
                                || data.getParameter().equals("p60")) {
                            fitlerlist.add(data);
                        }
                    }

                }
                break;
            case Resolution_5760x3240:
                for (CameraSettingData data : fpslist) {
                    // 5760x3240 allows only 24, 25 and 30, whatever the module type.
                    if (data.getParameter().equals("p24")
                            || data.getParameter().equals("p25")
                            || data.getParameter().equals("p30")) {
                        fitlerlist.add(data);
                    }
                }
                break;
            case Resolution_7680x4320:
                for (CameraSettingData data : fpslist) {
                    // 7680x4320 allows only 24 and 25.
                    if (data.getParameter().equals("p24")
                            || data.getParameter().equals("p25")) {
                        fitlerlist.add(data);
                    }
                }
                break;
        }
        return fitlerlist;
    }

    /**
     * Builds the settings list for one menu entry, marks the current value as selected, stores it
     * as the active mode list and notifies the UI. Menu entries without a case here return null
     * and notify nothing.
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum ccme) {
        List<CameraSettingData> listData = null;

        switch (ccme) {
            case PHOTO_MODE:
                listData = getPhotoMode();

                if (listData != null) {
                    String photoBurstModel = mCameraStateManager.getBurstCount();
                    String photoAeb = mCameraStateManager.getAebCount();
                    String photoTimelapse = mCameraStateManager.getTimeCount();

                    for (CameraSettingData data : XT706ResoureUtil.getPhotoBurst()) {
                        if (TextUtils.equals(data.getParameter(), photoBurstModel)) {
                            // Index 1 must be the burst row; the icon of the matching burst option
                            // replaces the row icon.
                            listData.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    for (CameraSettingData data : getPhotoTimelapse()) {
                        if(TextUtils.equals(data.getParameter(), photoTimelapse)){
                            // Index 2 must be the timelapse row.
                            listData.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    // The AEB row icon (index 3) is updated only in VISIBLE display mode.
                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                        for (CameraSettingData data : XT706ResoureUtil.getPhotoAEB()) {
                            if(TextUtils.equals(data.getParameter(), photoAeb)){
                                listData.get(3).setParameterUiIcon(data.getParameterUiIcon());
                                break;
                            }
                        }
                    }
                    int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // -1 means the current mode is not in the modes list; the list is then not
                    // stored, but the UI is still notified.
                    if (modesIndex != -1) {
                        CameraSettingData mode = mCameraStateManager.getCameraModesData().get(modesIndex);
                        for (CameraSettingData data : listData) {
                            if (TextUtils.equals(mode.getParameter(), data.getParameter()))
                                data.setSelected(true);
                        }
                        mCameraStateManager.setCameraModeParaData(listData);
                    }
                    notifyModeParaUI(listData, true);
                }
                notifyPreModeEnum(null);
                break;
            case CAMERA_WB:
                listData = XT706ResoureUtil.getCameraWB();
                if (listData != null) {
                    for (CameraSettingData data : listData) {
                        // The custom row is found by comparing against the localized label, so it
                        // is matched in the app's current language. Its label becomes the current
                        // colour temperature, e.g. 5600 gives "5600K".
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            data.setItemUiStr(colorTemperature + "K");
                            data.setParameterUiStr(colorTemperature + "K");
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(listData);
                    notifyModeParaUI(listData, true);

                }
                notifyPreModeEnum(null);
                break;
            case CAMERA_STYLE:
                // This branch does not check listData for null.
                listData = XT706ResoureUtil.getCameraStyle();
                int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex != -1) {
                    CameraSettingData mode = mCameraStateManager.getCameraModesData().get(modesIndex);
                    for (CameraSettingData data : listData) {
                        if (TextUtils.equals(mode.getParameter(), data.getParameter()))
                            data.setSelected(true);
                        if (PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom) {
                            String contrast;
                            String saturation ;
                            String sharpness ;
                            // Each value gets an explicit sign, and zero shows as "±0".
                            if (mCameraStateManager.getContrast()>0) {
                                contrast="+"+mCameraStateManager.getContrast();
                            }else if(mCameraStateManager.getContrast()==0){
                                contrast="±"+mCameraStateManager.getContrast();
                            }else{
                                contrast=""+mCameraStateManager.getContrast();
                            }
                            if (mCameraStateManager.getSaturation()>0) {
                                saturation="+"+mCameraStateManager.getSaturation();
                            }else if(mCameraStateManager.getSaturation()==0){
                                saturation="±"+mCameraStateManager.getSaturation();

                            }else{
                                saturation=""+mCameraStateManager.getSaturation();

                            }
                            if (mCameraStateManager.getSharpness()>0) {
                                sharpness="+"+mCameraStateManager.getSharpness();
                            }else if(mCameraStateManager.getSharpness()==0){
                                sharpness="±"+mCameraStateManager.getSharpness();

                            }else{
                                sharpness=""+mCameraStateManager.getSharpness();

                            }
                            // The order is sharpness, contrast, saturation: sharpness 2, contrast
                            // 0, saturation -1 gives "+2 ±0 -1".
                            data.setParameterUiStr(sharpness + " "+contrast+" "+saturation);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(listData);
                    notifyModeParaUI(listData, true);
                    // Unlike the other branches, no notification is sent when the current mode is
                    // not in the modes list.
                    notifyPreModeEnum(null);
                }
                break;
            case CAMERA_STYLE_CUSTOM:
                listData = XT706ResoureUtil.getCameraCustomStyle();
                // Rows 0, 1 and 2 of the custom-style list take sharpness, contrast and saturation
                // in that order. A list with more than three rows would throw
                // ArrayIndexOutOfBoundsException.
                int values[]={0, 0, 0};
                int sharpness = mCameraStateManager.getSharpness();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                values[0]=sharpness;
                values[1]=contrast;
                values[2]=saturation;
                for (int i = 0; i < listData.size(); i++) {
                    if (values[i]>0) {
                        listData.get(i).setParameterUiStr("+"+values[i]);
                    }else if(values[i]==0){
                        listData.get(i).setParameterUiStr("±"+values[i]);

                    }else{
                        listData.get(i).setParameterUiStr(""+values[i]);
                    }
                    // Only the row whose parameter maps to the current custom style type stays
                    // selected; all others are cleared.
                    CameraCmdModeEnum cameraStyleData = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData data : listData) {
                        if (CameraCmdModeEnum.find(data.getParameter())==cameraStyleData) {
                            data.setSelected(true);
                        } else {
                            data.setSelected(false);
                        }
                    }
                }

                mCameraStateManager.setCameraModeParaData(listData);
                notifyModeParaUI(listData, true);
                // CAMERA_STYLE is passed as the previous mode here, where the other branches pass
                // null.
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                break;
            case GIMBAL_ANGLE:
                listData = XT706ResoureUtil.getGimbal();
                for (CameraSettingData data : listData) {
                    // The current gimbal angle is matched as text, so the row parameter must equal
                    // the angle's string form exactly.
                    if (TextUtils.equals(data.getParameter(),  mCameraStateManager.getGimbalAngle()+"")) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }

                }
                mCameraStateManager.setCameraModeParaData(listData);
                notifyModeParaUI(listData, true);
                notifyPreModeEnum(null);
                break;
        }
        return listData;
    }


    /**
     * Shows the cached display mode without asking the camera. Only the first Xt706CameraUi in uis
     * is updated.
     */
    public void getDisplayMode() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showDisplayMode(applicationState.getDisplayMode());
                break;
            }
        }
    }

    /**
     * Hides the display-mode indicator when a change has not finished within the delay set in
     * setDisplayMode.
     */
    private Runnable mCheckDisplayModelTimeoutRunnable = new Runnable() {
        @Override public void run() {
            IxtetoLog.d("DisplayMode timeout, and hide shape");
            showDisplayModeShape(false);
        }
    };

    private void showDisplayModeShape(boolean isDisplay) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showDisplayModeShape(isDisplay);
                break;
            }
        }
    }

    private DisplayMode mLatestSettingDisplayMode = null;

    /**
     * Shows the indicator at once, then sends the change to the camera.
     */
    public void setDisplayMode(final DisplayMode displayMode) {
        showDisplayModeShape(true);
        mLatestSettingDisplayMode = displayMode;
        // Removing the pending timeout first means repeated calls restart the 3000 ms delay
        // instead of stacking several hides.
        mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
        mHandler.postDelayed(mCheckDisplayModelTimeoutRunnable, 3000);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setDisplayMode(displayMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                applicationState.setDisplayMode(displayMode);
                getStateInfo();
                updateCameraParameterSettingBar();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showDisplayMode(displayMode);
                        break;
                    }
                }
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("DisplayMode timeout, and hide shape");
                // On error the indicator hides immediately and the pending timeout is cancelled,
                // so it cannot fire later.
                showDisplayModeShape(false);
                mLatestSettingDisplayMode = null;
                mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            }
        }.execute();
    }


    /**
     * Despite its name, this reads all IR temperature parameters from the camera, caches them and
     * shows them.
     */
    public void getTemperatureMode() {
        IOUiRunnable<IrTempetureParams> getTmpParam = new IOUiRunnable<IrTempetureParams>() {
            @Override
            protected Observable<IrTempetureParams> generateObservable() {
                return rxXt706Camera.getIrTemperatureParams();
            }

            @Override
            public void onNext(IrTempetureParams irTempetureParams) {
                applicationState.setIrTempetureParams(irTempetureParams);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showTemperatureParams(irTempetureParams);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        getTmpParam.execute();
    }


    public void setIrTemperatureParams(IrTempetureParams irTempetureParams) {
        IOUiRunnable<Boolean> setTmpParam = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrTemperatureParams(irTempetureParams);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The cache changes only when the camera reports success; a false result leaves
                // the previous parameters in place.
                if(aBoolean){
                    applicationState.setIrTempetureParams(irTempetureParams);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        setTmpParam.execute();
    }

    public void setTemperatureMode(final IrTemperatureMode irTemperatureMode) {
        IOUiRunnable<Boolean> setTmpMode = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Only temperatureMode is set; every other field of the new params object keeps
                // its default value when sent.
                final IrTempetureParams irTempetureParams = new IrTempetureParams();
                irTempetureParams.temperatureMode = irTemperatureMode;
                return rxXt706Camera.setIrTemperatureParams(irTempetureParams);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The mode is shown whatever the camera returned.
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showTemperatureMode(irTemperatureMode);
                        break;
                    }
                }

                // In REGION and TOUCH modes the full parameters are read back from the camera so
                // the UI gets them.
                if(irTemperatureMode == IrTemperatureMode.REGION
                        || irTemperatureMode == IrTemperatureMode.TOUCH){
                    getTemperatureMode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        setTmpMode.execute();
    }


    /**
     * Shows the cached IR position without asking the camera.
     */
    public void getIrPosition() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showIrPosition(applicationState.getIrPosition());
                break;
            }
        }
    }


    public void setIrPosition(final IrPosition irPosition) {
        IOUiRunnable setIrPositionUi = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrPosition(irPosition);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only success updates the cache, but the requested position is shown either way,
                // so the UI can differ from the cache after a false result.
                if(aBoolean){
                    applicationState.setIrPosition(irPosition);
                }

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showIrPosition(irPosition);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        setIrPositionUi.execute();
    }


    /**
     * Sends the IR flush-shutter command; the result is not used.
     */
    public void doFFC() {
        IOUiRunnable<Boolean> doFFC = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrFlushShutter();
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        doFFC.execute();
    }


    /**
     * Shows the cached HDR state without asking the camera, then refreshes the HDR parameter UI.
     */
    public void notifyHdrSetting() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }

    /**
     * Reads the HDR state from the camera, caches it and refreshes the HDR UI.
     */
    public void getHdrSetting() {
        IOUiRunnable<Boolean> getHdrEnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.getHDREnable();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                applicationState.setHdrIsSelect(aBoolean);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).notifyHdrSelect(aBoolean);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        getHdrEnable.execute();
    }

    public void setHdrEnable(final boolean enable){
        log("setHdrEnable: " + enable);
        IOUiRunnable<Boolean> getHdrEnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                log("setHdrEnable generateObservable: " + enable);
                return rxXt706Camera.setHDREnable(enable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                log("setHdrEnable onNext: " + aBoolean);
                // The requested value is stored, not the returned Boolean, so a false result still
                // updates the cache and the UI.
                applicationState.setHdrIsSelect(enable);
                getStateInfo();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).notifyHdrSelect(enable);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setHdrEnable onError: " + e.getMessage());
            }
        };

        getHdrEnable.execute();
    }

}
