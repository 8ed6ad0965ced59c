/*
 * Parameter panel for the shutter setting, built on CameraModeParameterView. It accepts only
 * setting lists whose first item resolves to CAMERA_SHUTTER. The chosen text is sent to the camera
 * as the ShutterSpeed that ShutterSpeed.find returns. Each constructor calls super.init() after
 * the parent constructor.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraShutterView extends CameraModeParameterView {

    public CameraShutterView(Context context) {
        super(context);
        super.init();
    }

    public CameraShutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, final boolean isOpen) {
        if (data.size() == 0) {
            return;
        }
        String item = data.get(0).getItem();
        if (CameraCmdModeEnum.CAMERA_SHUTTER != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(data, isOpen);
    }

    @Override
    public void sendCameraCmd(String msg) {
        // The raw message goes to ShutterSpeed.find unchanged. The command is sent whatever find
        // returns for text it does not know.
        CameraCmdData<CameraCmdModeEnum, ShutterSpeed> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
        cameraCmdData.setValue(ShutterSpeed.find(msg));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // One heading label, rebuilt on each call before super.updateText() uses the list.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_shutter));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // Taps on the mode labels are ignored.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) {
            }
        };
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // Help title and description are chosen before the parent method runs.
        title = R.string.camera_shutter;
        info = R.string.shutter_description;
        super.updateCameraSettingHelpStatus();
    }
}
