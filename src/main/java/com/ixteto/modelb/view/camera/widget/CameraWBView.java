/*
 * Shows the white balance setting as a single camera parameter panel and turns a chosen entry into
 * a camera command. Incoming setting lists are filtered so that only white balance data reaches
 * the shared parameter view. A pick is converted with WhiteBalanceType.find and then handed to the
 * request manager. The header label and the help title and description are filled in before each
 * matching super call.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class CameraWBView extends CameraModeParameterView {



    /**
     * Each constructor calls init right after its super constructor, so setup runs however the
     * view is created.
     */
    public CameraWBView(Context context) {
        super(context);
        super.init();
    }

    public CameraWBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public CameraWBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean cameraChange) {
        // An empty list returns here, before get(0) could throw; only the first entry's item
        // decides whether the whole list is accepted.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        String item = cameraSettingDatas.get(0).getItem();
        if (CameraCmdModeEnum.CAMERA_WB != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, cameraChange);
    }

    @Override
    public void sendCameraCmd(String item) {
        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.CAMERA_WB);
        // The raw string is mapped to a WhiteBalanceType, so the value sent is whatever find
        // returns for that text.
        cameraCmdData.setValue(WhiteBalanceType.find(item));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A new list on each call keeps repeated calls from stacking duplicate labels.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.camera_wb));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // The listener does nothing, so a tap on a mode indicator starts no action from this
        // panel.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View v) {
            }
        };

    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        title = R.string.camera_wb;
        info = R.string.wb_description;
        super.updateCameraSettingHelpStatus();
    }
}
