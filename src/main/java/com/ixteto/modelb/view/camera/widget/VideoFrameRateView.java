/*
 * Ties the video frame rate setting to the shared parameter widget from CameraModeParameterView.
 * Incoming lists are forwarded to the base class only when the first entry maps to
 * VIDEO_FRAME_RATE, and a chosen label is converted with VideoFps.find and sent as a
 * VIDEO_FRAME_RATE command.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class VideoFrameRateView extends CameraModeParameterView {
    public VideoFrameRateView(Context context) {
        super(context);
        super.init();
    }

    public VideoFrameRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public VideoFrameRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isSu) {
        // Zero entries means nothing to show, and returning here also guards the get(0) call.
        if (cameraSettingData.size() == 0) return;

        String item = cameraSettingData.get(0).getItem();
        // The rest of the list is assumed to belong to the same setting; only index 0 is
        // inspected.
        if (CameraCmdModeEnum.VIDEO_FRAME_RATE != CameraCmdModeEnum.find(item))
            return;

        super.notifyModeParaUi(cameraSettingData,isSu);
    }

    @Override
    public void sendCameraCmd(String data) {

        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
        cameraCmdData.setValue(VideoFps.find(data));
        // mRequestManager is inherited from the base class; this view only builds the command
        // object.
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        strings = new ArrayList<>();
        // Replaced rather than appended to, so the list always holds one label.
        strings.add(getResources().getString(R.string.video_frame_rate));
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
        // Help title and description ids are filled before the base method is called.
        this.title = R.string.video_frame_rate;
        this.info = R.string.video_frame_rate_description;
        super.updateCameraSettingHelpStatus();
    }
}
