/*
 * Custom white balance panel under the white balance setting. It takes setting lists whose first
 * item resolves to CAMERA_WB_CUSTOM. It sends the selected text unchanged as a CAMERA_WB_CUSTOM
 * command. A tap on its first mode label is reported as CAMERA_WB. Each constructor finishes with
 * super.init() after the parent constructor.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraWBCustomView extends CameraModeParameterView {

    public CameraWBCustomView(Context context) {
        super(context);
        super.init();
    }

    public CameraWBCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraWBCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, final boolean isOpen) {
        if (data.size() == 0) {
            return;
        }
        String item = data.get(0).getItem();
        if (CameraCmdModeEnum.CAMERA_WB_CUSTOM != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(data, isOpen);
    }

    @Override
    public void sendCameraCmd(String msg) {
        // No conversion is done: msg, including null, becomes the command value as is.
        CameraCmdData<CameraCmdModeEnum, String> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
        cameraCmdData.setValue(msg);
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // Two labels, white balance then custom white balance, set before super.updateText() runs.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_wb));
        strings.add(getResources().getString(R.string.camera_wb_custom));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // Only tv_left_mode_first is handled. The callback is skipped while no click listener is
        // registered.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) {
                switch (view.getId()) {
                    case R.id.tv_left_mode_first:
                        //wb
                        if (mOnCameraSettingItemClickListener != null) {
                            mOnCameraSettingItemClickListener.onCameraSettingItemClick(view, CameraCmdModeEnum.CAMERA_WB);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // Uses the general white balance help strings.
        title = R.string.camera_wb;
        info = R.string.wb_description;
        super.updateCameraSettingHelpStatus();
    }
}
