/*
 * Shows the AEB count options under a photo mode header and sends the chosen count to the camera.
 * The header has two labels: the photo mode first, then AEB. A tap on the first label is passed to
 * the item listener as a PHOTO_MODE click, which leads back to the mode choice. Lists are filtered
 * to PHOTO_AEB, and a pick is converted with PhotoAEBCount.find before it goes to the request
 * manager.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import java.util.ArrayList;
import java.util.List;

public class PhotoModeAebView extends CameraModeParameterView {

    /**
     * init runs after each super constructor, and it runs again on window attach below.
     */
    public PhotoModeAebView(Context context) {
        super(context);
        super.init();
    }

    public PhotoModeAebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.init();
    }

    public PhotoModeAebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        super.init();

    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> cameraSettingDatas, boolean cameraChange) {
        // An empty list returns before get(0); the first entry alone decides whether the list is
        // for PHOTO_AEB.
        if (cameraSettingDatas.size() == 0) {
            return;
        }
        String item = cameraSettingDatas.get(0).getItem();
        if (CameraCmdModeEnum.PHOTO_AEB != CameraCmdModeEnum.find(item)) {
            return;
        }
        super.notifyModeParaUi(cameraSettingDatas, cameraChange);
    }

    @Override
    public void sendCameraCmd(String item) {
        CameraCmdData cameraCmdData = new CameraCmdData();
        cameraCmdData.setType(CameraCmdModeEnum.PHOTO_AEB);
        // The item text is converted to a PhotoAEBCount through find before it is sent.
        cameraCmdData.setValue(PhotoAEBCount.find(item));
        mRequestManager.sendCameraCmd(cameraCmdData);
    }

    @Override
    public void updateText() {
        // The order matters for the listener below: the photo mode label comes first and the AEB
        // label second.
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.photo_mode));
        strings.add(getResources().getString(R.string.photo_aeb));
        super.updateText();
    }

    @Override
    protected void setModeIndicateUpdateListener() {
        modeIndicateUpdateListener = new ModeIndicateUpdateListener() {
            @Override
            public void onModeIndicateUpdate(View v) {
                // Only the first header label responds, by sending PHOTO_MODE to the item listener
                // when one is set; taps on other views are ignored.
                if (v.getId() == R.id.tv_left_mode_first) {
                    if (mOnCameraSettingItemClickListener != null) {
                        mOnCameraSettingItemClickListener.onCameraSettingItemClick(v, CameraCmdModeEnum.PHOTO_MODE);
                    }
                }
            }
        };

    }

    @Override
    protected void updateCameraSettingHelpStatus() {
        // The help title describes photo mode as a whole, not the AEB option alone.
        title = R.string.photo_mode;
        info = R.string.photo_mode_mode_description;
        super.updateCameraSettingHelpStatus();
    }
}
