/*
 * Binds the video resolution setting to the shared parameter widget from CameraModeParameterView.
 * A setting list is handed to the base class only if its first entry maps to VIDEO_RESOLUTION, and
 * a picked label goes out as a VIDEO_RESOLUTION command carrying the matching VideoResolution
 * value.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class VideoResolutionView extends CameraModeParameterView {
    public VideoResolutionView(Context context) {
        super(context);
        // The base init call follows the superclass constructor in all three constructor forms.
        super.init();
    }

    public VideoResolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public VideoResolutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isSu) {
        // Without this early return an empty list would make get(0) throw
        // IndexOutOfBoundsException.
        if (cameraSettingData.size() == 0) return;

        String item = cameraSettingData.get(0).getItem();
        // For example, a list whose first item maps to VIDEO_FPS-style settings such as
        // VIDEO_FRAME_RATE stops here and never reaches the base class.
        if (CameraCmdModeEnum.VIDEO_RESOLUTION != CameraCmdModeEnum.find(item))
            return;

        super.notifyModeParaUi(cameraSettingData,isSu);
    }

    @Override
    public void sendCameraCmd(String data) {

        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
        // VideoResolution.find maps the label text to the value stored in the command.
        cameraCmdData.setValue(VideoResolution.find(data));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A new single-element list is built on each call, so labels never duplicate.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.video_resolution));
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
        // Title and description ids are set before delegating to the base method.
        this.title = R.string.video_resolution;
        this.info = R.string.video_resolution_description;
        super.updateCameraSettingHelpStatus();
    }
}
