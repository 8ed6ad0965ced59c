/*
 * Shows digital zoom as a single camera parameter panel and sends the picked zoom step to the
 * camera. Setting lists whose first item is not DIGITAL_ZOOM are dropped before the shared
 * parameter view sees them. A choice is parsed as an integer and wrapped in a CameraCmdData for
 * the request manager. The header label and the help text are set before the matching super calls.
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

public class DigitalZoomView extends CameraModeParameterView {




    /**
     * init runs after each super constructor, so every creation path gets the same setup.
     */
    public DigitalZoomView(Context context) {
        super(context);
        super.init();
    }

    public DigitalZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public DigitalZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean cameraChange) {
        // This guards get(0) against an empty list; the first element alone decides whether the
        // list belongs to this panel.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        String item = cameraSettingDatas.get(0).getItem();
        if (CameraCmdModeEnum.DIGITAL_ZOOM != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, cameraChange);
    }

    @Override
    public void sendCameraCmd(String item) {
        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
        // A null or empty item leaves the value unset, but the command is still sent with only its
        // type. A non-numeric string such as "2x" makes parseInt throw a NumberFormatException.
        if (!TextUtils.isEmpty(item)) {
            cameraCmdData.setValue(Integer.parseInt(item));
        }
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // The list is rebuilt on each call, so calling again replaces the single label rather than
        // appending a second one.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.digital_zoom));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // A no-op listener: taps on the mode indicator are ignored by this panel.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View v) {
            }
        };

    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        title = R.string.digital_zoom;
        info = R.string.digital_zoom_description;
        super.updateCameraSettingHelpStatus();
    }
}
