/*
 * Lists the gimbal angle choices as a camera parameter panel and sends the picked angle as a
 * command. Data comes in two ways: setting lists pass through a GIMBAL_ANGLE filter to the shared
 * view, and a reported integer angle is matched against the stored entries to move the selection.
 * A choice goes out as its raw string. The header and help text are set before the super calls.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class GimbalAngleCmdView extends CameraModeParameterView {

    /**
     * Each constructor runs init after super, so all inflation paths get the same setup.
     */
    public GimbalAngleCmdView(Context context) {
        super(context);
        super.init();
    }

    public GimbalAngleCmdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public GimbalAngleCmdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean cameraChange) {
        // An empty list returns before get(0); only the first entry's item is checked against
        // GIMBAL_ANGLE.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        String item = cameraSettingDatas.get(0).getItem();
        if (CameraCmdModeEnum.GIMBAL_ANGLE != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, cameraChange);
    }

    @Override
    public void notifyItemDataChange(CameraCmdModeEnum item, Object value) {
        // Only an Integer value for GIMBAL_ANGLE is handled; any other item or value type is
        // ignored without effect.
        if (item == CameraCmdModeEnum.GIMBAL_ANGLE && value instanceof Integer) {
            List<CameraSettingData> cameraSettingDatas = new ArrayList<>();
            // The number becomes text to compare with each entry's parameter; a value of 45
            // selects the entry whose parameter is "45" and deselects every other gimbal angle
            // entry.
            String strValue = value + "";
            for (CameraSettingData cameraSettingData : modeParameterDatas) {
                // Entries for other items are skipped and left as they are. If no parameter
                // matches, all gimbal angle entries end up deselected.
                if (TextUtils.equals(cameraSettingData.getItem(), CameraCmdModeEnum.GIMBAL_ANGLE.value())) {
                    if (TextUtils.equals(cameraSettingData.getParameter(), strValue)) {
                        cameraSettingData.setSelected(true);
                    } else {
                        cameraSettingData.setSelected(false);
                    }
                    cameraSettingDatas.add(cameraSettingData);
                }
            }
            // The rebuilt list goes through this class's own filter, with cameraChange set to
            // true; if no entry matched GIMBAL_ANGLE the list is empty and nothing is updated.
            notifyModeParaUi(cameraSettingDatas, true);
        }
    }

    @Override
    public void sendCameraCmd(String item) {
        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
        // Unlike the other panels, the item string is sent as is, without conversion to an enum or
        // a number.
        cameraCmdData.setValue(item);
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A new single-label list is built on each call before the super call runs.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.gimbal_angle));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View v) {
            }
        };

    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        title = R.string.gimbal_angle;
        info = R.string.gimbal_description;
        super.updateCameraSettingHelpStatus();
    }
}
