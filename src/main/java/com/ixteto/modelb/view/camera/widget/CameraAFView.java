/*
 * A settings control for camera auto focus, built on CameraModeParameterView. It accepts only
 * CAMERA_AF setting data, turns the chosen parameter string into an AF command for
 * mRequestManager, and supplies its label and help texts. Each constructor calls init after the
 * base constructor.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraAFView extends CameraModeParameterView {

    public CameraAFView(Context context) {
        super(context);
        super.init();
    }

    public CameraAFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraAFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean isFromMode) {
        // An empty list is ignored. Only the first entry's item decides whether the data belongs
        // to this view, and data for other commands goes no further.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        CameraSettingData cameraSettingData = cameraSettingDatas.get(0);
        String item = cameraSettingData.getItem();
        if (CameraCmdModeEnum.CAMERA_AF != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, isFromMode);
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // The indicator update callback does nothing for this setting.
        this.modeIndicateUpdateListener = view -> {
        };
    }

    @Override
    public void sendCameraCmd(String curParas) {
        // "AF" and "AF_C" are sent as a LensFocusMode, and any other text is sent as an integer,
        // so "3" becomes 3. A null or empty string sends the command with no value set, and text
        // that is not a number makes parseInt throw NumberFormatException.
        if (TextUtils.equals(curParas, "AF") || TextUtils.equals(curParas, "AF_C")) {
            CameraCmdData<CameraCmdModeEnum, LensFocusMode> cameraCmdData = new CameraCmdData<>();
            cameraCmdData.setType( CameraCmdModeEnum.CAMERA_AF);
            cameraCmdData.setValue(LensFocusMode.find(curParas));
            mRequestManager.sendCameraCmd(cameraCmdData);
        } else {
            CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData = new CameraCmdData<>();
            cameraCmdData.setType( CameraCmdModeEnum.CAMERA_AF);
            if (!TextUtils.isEmpty(curParas)) {
                cameraCmdData.setValue(Integer.parseInt(curParas));
            }
            mRequestManager.sendCameraCmd(cameraCmdData);
        }
    }

    @Override
    public void updateText() {
        // Replaces the label list with the single AF label before the base class runs.
        strings = new ArrayList();
        strings.add(getResources().getString(R.string.camera_af));
        super.updateText();
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // The help title and description resources are assigned before the base update runs.
        title = R.string.camera_af;
        info = R.string.af_description;
        super.updateCameraSettingHelpStatus();
    }
}
