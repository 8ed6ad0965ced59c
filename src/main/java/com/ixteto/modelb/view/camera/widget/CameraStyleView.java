/*
 * Top-level photo style panel. Incoming lists are accepted when their first item resolves to
 * CAMERA_STYLE. The chosen text is sent as the PhotoStyleType that PhotoStyleType.find returns.
 * Constructors call super.init() once the parent constructor returns.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraStyleView extends CameraModeParameterView {

    public CameraStyleView(Context context) {
        super(context);
        super.init();
    }

    public CameraStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, final boolean isOpen) {
        if (data.size() == 0) {
            return;
        }
        String item = data.get(0).getItem();
        if (CameraCmdModeEnum.CAMERA_STYLE != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(data, isOpen);
    }

    @Override
    public void sendCameraCmd(String msg) {
        // The text is mapped through PhotoStyleType.find before sending. The custom style
        // sub-panels instead send the raw string.
        CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE);
        cameraCmdData.setValue(PhotoStyleType.find(msg));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A single label; the custom style panels put this same label first.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_style));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // Label taps are ignored here.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) {
            }
        };
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // Same help strings as every style sub-panel, set before the parent call.
        title = R.string.camera_style;
        info = R.string.style_description;
        super.updateCameraSettingHelpStatus();
    }
}
