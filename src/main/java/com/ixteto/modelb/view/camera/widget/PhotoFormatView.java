/*
 * Shows the photo file format as a single camera parameter panel and sends the chosen format to
 * the camera. Setting lists whose first item is not PHOTO_FORMAT are dropped before the shared
 * parameter view renders them. A pick is converted with PhotoFormat.find and wrapped in a
 * CameraCmdData for the request manager. The header label and the help text are set before the
 * matching super calls.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class PhotoFormatView extends CameraModeParameterView {



    /**
     * Every constructor runs init after super, so setup does not depend on how the view was
     * created.
     */
    public PhotoFormatView(Context context) {
        super(context);
        super.init();
    }

    public PhotoFormatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public PhotoFormatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean cameraChange) {
        // An empty list returns before get(0) would throw; the first entry's item stands for the
        // whole list.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        String item = cameraSettingDatas.get(0).getItem();
        if (CameraCmdModeEnum.PHOTO_FORMAT != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, cameraChange);
    }

    @Override
    public void sendCameraCmd(String item) {
        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
        // The chosen text is mapped through PhotoFormat.find, so the value sent is whatever find
        // yields for it.
        cameraCmdData.setValue(PhotoFormat.find(item));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // A single label goes into a new list each time, so repeated calls do not add duplicates.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.photo_format));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        // The listener is empty, so indicator taps do nothing in this panel.
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View v) {
            }
        };

    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        title = R.string.photo_format;
        info = R.string.photo_format_description;
        super.updateCameraSettingHelpStatus();
    }
}
