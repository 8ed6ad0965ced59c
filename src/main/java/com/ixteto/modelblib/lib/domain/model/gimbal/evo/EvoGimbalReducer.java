/*
 * Builds the gimbal pitch options shown in the camera settings UI. switchCameraCmdMode returns a
 * fresh EvoGimbalCmdReducer to carry out commands. As a side effect, it rebuilds the option list
 * from the angle range held in ApplicationState and marks the option matching the current angle.
 * The list is stored in the camera state manager and pushed to the first mode-parameter UI found
 * in the shared UI set.
 */
package com.ixteto.modelblib.lib.domain.model.gimbal.evo;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.gimbal.GimbalReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvoGimbalReducer extends GimbalReducer {

    private ApplicationState applicationState;
    private EvoGimbal evoGimbal;

    public EvoGimbalReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, IxtetoGimbal ixtetoGimbal, ApplicationState applicationState) {
        super(cameraStateManager, uis, ixtetoGimbal, applicationState);
        this.applicationState = applicationState;
        // The constructor requires an EvoGimbal; any other IxtetoGimbal makes this cast throw
        // ClassCastException.
        evoGimbal = (EvoGimbal) ixtetoGimbal;
    }

    @Override
    public ICmdReducer switchCameraCmdMode(CameraCmdModeEnum cameraCmdModeEnum) {

        // The requested mode is not inspected, so every mode gets a gimbal command reducer and
        // triggers an option refresh.
        EvoGimbalCmdReducer reducer = new EvoGimbalCmdReducer(cameraStateManager, uis);
        // The argument is not read inside getGimbalCmdSettingData, which fetches the range from
        // applicationState again itself.
        getGimbalCmdSettingData(applicationState.getGimbalAngleRange());
        return reducer;
    }

    @Override
    public void destroy() {

    }

    private void notifyGimbalAngle(int angle) {
        // Only the first UI implementing CameraGimbalUi is notified, because the method returns
        // right after it.
        for (BaseUiController.Ui ui : this.uis) {
            if (ui instanceof CameraPresenter.CameraGimbalUi) {
                ((CameraPresenter.CameraGimbalUi) ui).notifyGimbalAngle(angle);
                return;
            }
        }
    }

    private void notifyGimbal(List<CameraSettingData> items) {
        // As with the angle notice, only the first CameraModeParaUi gets the list; the refresh
        // flag is always true.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraModeParaUi) {
                ((CameraPresenter.CameraModeParaUi) ui).notifyModeParaUi(items,true);
                return;
            }
        }
    }

    /**
     * Negative pitch angles are offered when the reported gimbal angle range goes below zero.
     */
    private void getGimbalCmdSettingData(int[] data) {
        int[] datas = applicationState.getGimbalAngleRange();
        boolean isSupportBottom = false;
        // At least two range values are needed. A null or shorter array leaves only non-negative
        // options.
        if (datas != null && datas.length > 1) {
            // Taking the minimum makes the order of the two values irrelevant. For example, {30,
            // -45} gives -45, so -30 is offered.
            int rtmin = Math.min(datas[0], datas[1]);
            if (rtmin < 0) {
                isSupportBottom = true;
            }
        }
        refreshParam(isSupportBottom);
    }

    private void refreshParam(boolean isSupportBottom) {
        List<CameraSettingData> cameraSettingItems = new ArrayList<>();
        // The option set is fixed and does not depend on the size of the range. Supporting
        // downward pitch only prepends -30.
        int[] items = new int[]{0, 30,45,50,60, 90};
        if (isSupportBottom) {
            items = new int[]{-30, 0, 30,45,50,60, 90};
        }

        for (int item : items) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.GIMBAL_ANGLE.value());
            settingData.setParameter(item + "");
            settingData.setParameterUiStr(item + "°");
            settingData.setViewType(CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV.value);
            // Selection needs an exact integer match with the current angle. A current angle of 40
            // leaves no option selected.
            if (item == cameraStateManager.getGimbalAngle()) {
                settingData.setSelected(true);
            } else {
                settingData.setSelected(false);
            }
            cameraSettingItems.add(settingData);
        }
        // The same list is both saved as the current mode data and delivered to the UI.
        cameraStateManager.setCameraModeParaData(cameraSettingItems);
        notifyGimbal(cameraSettingItems);
    }
}
