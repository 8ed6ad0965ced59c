/*
 * Custom style panel, one level below style. It accepts a setting list only when its first three
 * items are sharpness, contrast and saturation, in that order. It sends the selected sub-setting
 * as a CAMERA_STYLE_CUSTOM command. A tap on the first mode label reports CAMERA_STYLE to
 * mOnCameraSettingItemClickListener. Constructors run super.init() after the parent constructor.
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

public class CameraStyleCustomView extends CameraModeParameterView {

    public CameraStyleCustomView(Context context) {
        super(context);
        super.init();
    }

    public CameraStyleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraStyleCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, final boolean isOpen) {
        if (data.size() < 3) {
            return;
        }
        if (CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS == CameraCmdModeEnum.find(data.get(0).getItem())
        && CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST == CameraCmdModeEnum.find(data.get(1).getItem())
        && CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION == CameraCmdModeEnum.find(data.get(2).getItem())){
            super.notifyModeParaUi(data, isOpen);
        }
    }

    @Override
    public void sendCameraCmd(String msg) {
        // The message is turned into a CameraCmdModeEnum by find, rather than sent as text. The
        // command is sent whatever find returns.
        CameraCmdData<CameraCmdModeEnum, CameraCmdModeEnum> cameraCmdData = new CameraCmdData<>();
        cameraCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
        cameraCmdData.setValue(CameraCmdModeEnum.find(msg));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // Two labels, style then custom style, set before the parent's updateText runs.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_style));
        strings.add(getResources().getString(R.string.camera_style_custom));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // Only tv_left_mode_first is handled; taps on any other id do nothing.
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
                }
            }
        };
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // Style help strings are set before delegating.
        title = R.string.camera_style;
        info = R.string.style_description;
        super.updateCameraSettingHelpStatus();
    }
}
