/*
 * Data request for the VR settings UI that forwards gimbal work-mode reads and writes to the
 * shared reducer. Its camera fetch and update toggle do nothing, and getApplicateState returns
 * null, so this request carries no application state.
 */
package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.modelblib.lib.domain.model.vr.VisualRealityReducer;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class VRSettingDataRequest implements VRPresenter.VRDataRequest {
    private final VisualRealityReducer visualRealityReducer;

    public VRSettingDataRequest(VisualRealityReducer reducer) {
        this.visualRealityReducer = reducer;
    }

    @Override
    public void fetchCameraState() {
        // do nothing
    }

    @Override
    public ApplicationState getApplicateState() {
        return null;
    }

    @Override
    public void setUpdateDataEnable(boolean enable) {

    }

    public void fetchGimbalMode() {
        visualRealityReducer.fetchGimbalWorkModel();
    }

    public void setGimbalMode(GimbalWorkMode mode) {
        visualRealityReducer.setGimbalWorkMode(mode);
    }
}
