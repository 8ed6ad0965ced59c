/*
 * Binds the video standard setting to the shared parameter widget from CameraModeParameterView.
 * Lists whose first entry maps to VIDEO_STANDARD are forwarded to the base class, others are
 * dropped, and a picked label is sent as a VIDEO_STANDARD command whose value comes from
 * VideoStandard.find.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class VideoStandardView extends CameraModeParameterView {
    public VideoStandardView(Context context) {
        super(context);
        // Each constructor calls the base init after the superclass constructor returns.
        super.init();
    }

    public VideoStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public VideoStandardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isSu) {
        // The empty check must come before get(0), which would otherwise throw
        // IndexOutOfBoundsException.
        if (cameraSettingData.size() == 0) return;

        String item = cameraSettingData.get(0).getItem();
        // Only the first entry's item is compared, so a mixed list is accepted or rejected as a
        // whole.
        if (CameraCmdModeEnum.VIDEO_STANDARD != CameraCmdModeEnum.find(item))
            return;

        super.notifyModeParaUi(cameraSettingData,isSu);
    }

    @Override
    public void sendCameraCmd(String data) {

        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.VIDEO_STANDARD);
        // The chosen label string is converted by VideoStandard.find into the command value.
        cameraCmdData.setValue(VideoStandard.find(data));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // The list is replaced, not appended to, leaving exactly one label per call.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.video_standard));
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
        // Both resource ids are in place before the base method is invoked.
        this.title = R.string.video_standard;
        this.info = R.string.video_standard_description;
        super.updateCameraSettingHelpStatus();
    }
}
