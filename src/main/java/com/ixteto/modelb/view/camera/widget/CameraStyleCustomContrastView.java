/*
 * Contrast step of the custom style menu. It is a three-level panel whose labels read style,
 * custom style and contrast. The chosen value is sent as a plain string under
 * CAMERA_STYLE_CUSTOM_CMD_CONTRAST. Taps on the first two mode labels are passed to
 * mOnCameraSettingItemClickListener as CAMERA_STYLE or CAMERA_STYLE_CUSTOM. Incoming setting lists
 * reach the parent only when their first item is the contrast setting.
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

public class CameraStyleCustomContrastView extends CameraModeParameterView {

    public CameraStyleCustomContrastView(Context context) {
        super(context);
        super.init();
    }

    public CameraStyleCustomContrastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraStyleCustomContrastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, final boolean isOpen) {
        if (data.size() == 0) {
            return;
        }
        String item = data.get(0).getItem();
        if (CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(data, isOpen);
    }

    @Override
    public void sendCameraCmd(String msg) {
        // The message is stored as given, with no parsing or range check. Null or any other text
        // is sent unchanged.
        CameraCmdData<CameraCmdModeEnum, String> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
        cameraCmdData.setValue(msg);
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // Three labels in menu order, outermost level first. They must be in place before
        // super.updateText() runs.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_style));
        strings.add(getResources().getString(R.string.camera_style_custom));
        strings.add(getResources().getString(R.string.camera_style_custom_cmd_contrast));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // tv_left_mode_first reports CAMERA_STYLE and tv_left_mode_second reports
        // CAMERA_STYLE_CUSTOM. Any other id falls through without effect. Nothing is reported
        // while no click listener is set.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) {
                switch (view.getId()) {
                    case R.id.tv_left_mode_first:
                        //style
                        if (mOnCameraSettingItemClickListener != null) {
                            mOnCameraSettingItemClickListener.onCameraSettingItemClick(view, CameraCmdModeEnum.CAMERA_STYLE);
                        }
                        break;
                    case R.id.tv_left_mode_second:
                        //style_custom
                        if (mOnCameraSettingItemClickListener != null) {
                            mOnCameraSettingItemClickListener.onCameraSettingItemClick(view, CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // Uses the general style help text, the same as the other style panels, rather than text
        // specific to contrast.
        title = R.string.camera_style;
        info = R.string.style_description;
        super.updateCameraSettingHelpStatus();
    }
}
