/*
 * A settings control for exposure mode. It accepts only CAMERA_EXPOSURE_MODE setting data, sends
 * the chosen parameter string as an ExposureMode command through mRequestManager, and supplies its
 * label and help texts. Each constructor calls init after the base constructor.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraExposureModeView  extends CameraModeParameterView {

    public CameraExposureModeView(Context context) {
        super(context);
        super.init();
    }

    public CameraExposureModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraExposureModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean isFromMode) {
        // An empty list returns at once. Only the first entry is checked, and it must map to
        // CAMERA_EXPOSURE_MODE before the base class updates the UI.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        CameraSettingData cameraSettingData = cameraSettingDatas.get(0);
        String item = cameraSettingData.getItem();
        if (CameraCmdModeEnum.CAMERA_EXPOSURE_MODE != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, isFromMode);
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // The indicator update callback does nothing here.
        this.modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) { }
        };
    }

    @Override
    public void sendCameraCmd(String curParas) {
        // ExposureMode.find converts the chosen text, which is sent under the CAMERA_EXPOSURE_MODE
        // command type.
        CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType( CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        cameraCmdData.setValue(ExposureMode.find(curParas));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }


    @Override
    public void updateText() {
        // The label list is rebuilt with one entry, the exposure mode label, before the base
        // update.
        strings = new ArrayList();
        strings.add(getResources().getString(R.string.camera_exposure_mode));
        super.updateText();
    }


    @Override
    protected void updateCameraSettingHelpStatus() {
        // The exposure mode help title and description are assigned before the base help update
        // runs.
        title = R.string.camera_exposure_mode;
        info = R.string.exposure_mode_description;
        super.updateCameraSettingHelpStatus();
    }

}
