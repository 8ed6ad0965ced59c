/*
 * Connects the photo mode setting to the shared parameter widget from CameraModeParameterView.
 * Incoming setting lists pass to the base class only when their first entry resolves to
 * PHOTO_SIGNAL, while user picks leave as PHOTO_MODE commands through the inherited request
 * manager.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

/*
 * 摄影模式
 */

public class PhotoModeView extends CameraModeParameterView {
    public PhotoModeView(Context context) {
        super(context);
        super.init();
    }

    public PhotoModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public PhotoModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isSu) {
        // Returning on an empty list keeps get(0) from throwing; a null list still throws
        // NullPointerException.
        if (cameraSettingData.size() == 0) return;

        String item = cameraSettingData.get(0).getItem();
        // Only the first entry is checked: if find yields any other constant, for example
        // PHOTO_SIZE, the whole list is dropped.
        if (CameraCmdModeEnum.PHOTO_SIGNAL != CameraCmdModeEnum.find(item))
            return;

        super.notifyModeParaUi(cameraSettingData,isSu);
    }

    @Override
    public void sendCameraCmd(String data) {

        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
        // The chosen label string is mapped through MediaMode.find and that result becomes the
        // command value.
        cameraCmdData.setValue(MediaMode.find(data));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A fresh one-element list replaces the old one, so repeated calls never stack duplicate
        // labels.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.photo_mode));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View iconView) {

            }
        };
    }



    @Override
    protected void updateCameraSettingHelpStatus() {
        // Both resource ids are stored before the base method runs.
        this.title = R.string.photo_mode;
        this.info = R.string.photo_mode_mode_description;
        super.updateCameraSettingHelpStatus();
    }
}
