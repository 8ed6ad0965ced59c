/*
 * A settings control for image color. It accepts only CAMERA_COLOR setting data, sends the chosen
 * parameter string as a ColorStyle command through mRequestManager, and supplies its label and
 * help texts. Each constructor runs init after the base constructor.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraColorView  extends CameraModeParameterView {

    public CameraColorView(Context context) {
        super(context);
        super.init();
    }

    public CameraColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean isFromMode) {
        // An empty list is ignored. Only the first entry's item is checked, and data for any
        // command other than CAMERA_COLOR stops here.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        CameraSettingData cameraSettingData = cameraSettingDatas.get(0);
        String item = cameraSettingData.getItem();
        if (CameraCmdModeEnum.CAMERA_COLOR != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, isFromMode);
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // This setting has no indicator behaviour, so the listener is a no-op.
        this.modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) { }
        };
    }

    @Override
    public void sendCameraCmd(String curParas) {
        // The parameter text is converted with ColorStyle.find and sent as the CAMERA_COLOR
        // command.
        CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType( CameraCmdModeEnum.CAMERA_COLOR);
        cameraCmdData.setValue(ColorStyle.find(curParas));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // The label list is replaced by one entry, the color label, before the base update.
        strings = new ArrayList();
        strings.add(getResources().getString(R.string.camera_color));
        super.updateText();
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // The color help title and description are assigned before the base help update runs.
        title = R.string.camera_color;
        info = R.string.color_description;
        super.updateCameraSettingHelpStatus();
    }
}
