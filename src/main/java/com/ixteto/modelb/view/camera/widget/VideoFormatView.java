/*
 * Ties the video format setting to the shared parameter widget from CameraModeParameterView. The
 * same constant, VIDEO_FORMAT, is used both to filter incoming setting lists by their first entry
 * and to tag outgoing commands, whose value is the VideoFormat found for the picked label.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

/*
 * 视频格式
 */

public class VideoFormatView extends CameraModeParameterView {
    public VideoFormatView(Context context) {
        super(context);
        // init from the base class runs in each constructor, after the superclass constructor.
        super.init();
    }

    public VideoFormatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public VideoFormatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isSu) {
        // An empty list is skipped before get(0), avoiding IndexOutOfBoundsException.
        if (cameraSettingData.size() == 0) return;

        String item = cameraSettingData.get(0).getItem();
        // Any list whose first item resolves to something other than VIDEO_FORMAT is not passed on
        // to the base class.
        if (CameraCmdModeEnum.VIDEO_FORMAT != CameraCmdModeEnum.find(item))
            return;

        super.notifyModeParaUi(cameraSettingData,isSu);
    }

    @Override
    public void sendCameraCmd(String data) {

        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
        // VideoFormat.find converts the display string into the command value.
        cameraCmdData.setValue(VideoFormat.find(data));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A new list each time keeps exactly one label, the video_format string.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.video_format));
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
        // Resource ids are set ahead of the base call.
        this.title = R.string.video_format;
        this.info = R.string.video_format_description;
        super.updateCameraSettingHelpStatus();
    }
}
