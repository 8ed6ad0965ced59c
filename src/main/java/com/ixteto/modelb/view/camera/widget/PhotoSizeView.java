/*
 * Connects the photo size setting to the shared parameter widget from CameraModeParameterView.
 * Setting lists reach the base class only when their first entry resolves to PHOTO_SIZE, and user
 * choices are sent back as PHOTO_SIZE commands whose value comes from PhotoAspectRatio.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class PhotoSizeView extends CameraModeParameterView {
    public PhotoSizeView(Context context) {
        super(context);
        // Every constructor form calls the base init once the superclass constructor has returned.
        super.init();
    }

    public PhotoSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public PhotoSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isSu) {
        if (cameraSettingData.size() == 0) return;

        String item = cameraSettingData.get(0).getItem();
        // Only the first entry decides: a list whose first item maps to, say, VIDEO_FORMAT is
        // ignored entirely.
        if (CameraCmdModeEnum.PHOTO_SIZE != CameraCmdModeEnum.find(item))
            return;

        super.notifyModeParaUi(cameraSettingData,isSu);
    }

    @Override
    public void sendCameraCmd(String data) {

        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.PHOTO_SIZE);
        // The label string is turned into a PhotoAspectRatio by find before being sent.
        cameraCmdData.setValue(PhotoAspectRatio.find(data));
        mRequestManager.sendCameraCmd (cameraCmdData);
    }

    @Override
    public void updateText() {
        // Rebuilt on every call as a single-label list, so nothing accumulates between calls.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.photo_size));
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
        // Title and info ids are assigned first so they are in place when the base method runs.
        this.title = R.string.photo_size;
        this.info = R.string.video_size_description;
        super.updateCameraSettingHelpStatus();
    }
}
