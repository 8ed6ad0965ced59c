/*
 * Shows the three custom style values (sharpness, contrast and saturation) as a list of signed
 * labels, with one entry marked as selected. sendCameraCmd selects the entry named by the command
 * and pushes the list. getCameraModeParaRange stores the list and getStyleCustomRange returns it,
 * both with the second entry selected. No setPhotoStyle call is made here; the values only come
 * from the CameraStateManager.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import java.util.List;
import java.util.Set;

public class CameraStyleCustomReducer extends CameraCmdReducer {
    public CameraStyleCustomReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);
    }

    /**
     * The value must be a CameraCmdModeEnum naming the parameter to highlight; anything else is
     * ignored before the base class runs.
     */
    @Override
    public void sendCameraCmd(IxtetoBaseCamera cameraAndRange, CameraCmdData cameraCmdParamData) {
        Object val = cameraCmdParamData.getValue();
        if (!(val instanceof CameraCmdModeEnum)) {
            return;
        }
        CameraCmdModeEnum cameraModeEnum = (CameraCmdModeEnum) val;
        super.sendCameraCmd(cameraAndRange, cameraCmdParamData);
        int contrast = mCameraStateManager.getContrast();
        int saturation = mCameraStateManager.getSaturation();
        int sharpness = mCameraStateManager.getSharpness();
        // Entry i of the range list gets paras[i]: the first shows sharpness, the second contrast,
        // the third saturation, so a list of more than three entries would overrun this array.
        // Labels use + above zero and ± at zero, so -3 shows as "-3" and 0 as "±0".
        int paras[] = {sharpness, contrast, saturation};
        List<CameraSettingData> slists = CameraSettingUtil.getCameraStyleCustomRange();
        for (int i = 0; i < slists.size(); i++) {
            if (paras[i] > 0) {
                slists.get(i).setParameterUiStr("+" + paras[i]);
            } else if (paras[i] == 0) {
                slists.get(i).setParameterUiStr("±" + paras[i]);
            } else {
                slists.get(i).setParameterUiStr("" + paras[i]);
            }
            // Selection comes from the entry's own item text mapped back through
            // CameraCmdModeEnum.find, so it does not depend on list position.
            CameraCmdModeEnum cameraModeEnumTmp = CameraCmdModeEnum.find(slists.get(i).getItem());
            if (cameraModeEnumTmp == cameraModeEnum) {
                slists.get(i).setSelected(true);
            } else {
                slists.get(i).setSelected(false);
            }
        }

        mCameraStateManager.setCameraModeParaData(slists);
        // Pushed with true, since nothing here asks the camera for a result.
        notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), true);
    }

    /**
     * Ignores both arguments and always selects the second entry, the one holding contrast.
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum cameraModeEnum) {
        int contrast = mCameraStateManager.getContrast();
        int saturation = mCameraStateManager.getSaturation();
        int sharpness = mCameraStateManager.getSharpness();
        int paras[] = {sharpness, contrast, saturation};
        List<CameraSettingData> slists = CameraSettingUtil.getCameraStyleCustomRange();
        for (int i = 0; i < slists.size(); i++) {
            if (paras[i] > 0) {
                slists.get(i).setParameterUiStr("+" + paras[i]);
            } else if (paras[i] == 0) {
                slists.get(i).setParameterUiStr("±" + paras[i]);
            } else {
                slists.get(i).setParameterUiStr("" + paras[i]);
            }
            if (i == 1) {
                slists.get(i).setSelected(true);
            } else {
                slists.get(i).setSelected(false);
            }
        }

        mCameraStateManager.setCameraModeParaData(slists);
    }

    /**
     * Same list as getCameraModeParaRange, returned instead of stored, which
     * CameraStyleCustomCmdReducer pushes after a successful change.
     */
    public List<CameraSettingData> getStyleCustomRange() {
        int contrast = mCameraStateManager.getContrast();
        int saturation = mCameraStateManager.getSaturation();
        int sharpness = mCameraStateManager.getSharpness();
        int paras[] = {sharpness, contrast, saturation};
        List<CameraSettingData> slists = CameraSettingUtil.getCameraStyleCustomRange();
        for (int i = 0; i < slists.size(); i++) {
            if (paras[i] > 0) {
                slists.get(i).setParameterUiStr("+" + paras[i]);
            } else if (paras[i] == 0) {
                slists.get(i).setParameterUiStr("±" + paras[i]);
            } else {
                slists.get(i).setParameterUiStr("" + paras[i]);
            }
            if (i == 1) {
                slists.get(i).setSelected(true);
            } else {
                slists.get(i).setSelected(false);
            }
        }
        return slists;
    }
}
