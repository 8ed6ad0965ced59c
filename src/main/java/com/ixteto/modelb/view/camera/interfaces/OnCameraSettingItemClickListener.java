package com.ixteto.modelb.view.camera.interfaces;

import android.view.View;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;

/** Told which camera setting item was clicked. */
public interface OnCameraSettingItemClickListener {
    void onCameraSettingItemClick(View view, CameraCmdModeEnum cameraCmdModeEnum);
}
