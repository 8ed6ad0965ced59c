/*
 * Gives the PIV setting its own parameter panel on top of CameraModeParameterView. Incoming
 * setting lists are filtered so only PIV data reaches the parent's UI code. User choices are
 * turned into CAMERA_PIV commands and sent through mRequestManager. Each constructor runs the
 * parent constructor first and then super.init(), so init starts only after the parent constructor
 * has finished.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraPIVView extends CameraModeParameterView {

    public CameraPIVView(Context context) {
        super(context);
        super.init();
    }

    public CameraPIVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraPIVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, final boolean isOpen) {
        if (data.size() == 0) {
            return;
        }
        String item = data.get(0).getItem();
        if (CameraCmdModeEnum.CAMERA_PIV != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(data, isOpen);
    }

    @Override
    public void sendCameraCmd(String msg) {
        if(TextUtils.equals(msg, "Manual")) {
            CameraCmdData<CameraCmdModeEnum, PIVMode> cameraCmdData = new CameraCmdData<>();
            cameraCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
            cameraCmdData.setValue(PIVMode.Manual);
            mRequestManager.sendCameraCmd(cameraCmdData);
        } else {
            CameraCmdData<CameraCmdModeEnum, VideoSnapshotTimelapseInterval> cameraCmdData = new CameraCmdData<>();
            cameraCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
            if (!TextUtils.isEmpty(msg)) {
                cameraCmdData.setValue(VideoSnapshotTimelapseInterval.find(Integer.parseInt(msg)));
            }
            mRequestManager.sendCameraCmd(cameraCmdData);
        }
    }

    @Override
    public void updateText() {
        // Replaced with a new one-entry list on every call, and filled before super.updateText()
        // runs.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_piv));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // Mode label taps do nothing here, unlike the nested style and white balance panels, which
        // report taps to their click listener.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View view) {
            }
        };
    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // Both help ids are set before the parent call runs.
        title = R.string.camera_piv;
        info = R.string.piv_description;
        super.updateCameraSettingHelpStatus();
    }
}
