/*
 * Data request given to VR UIs that are neither telemetry nor settings views. It exposes the
 * shared application state and reports a camera as connected whenever its product type is not
 * UNKNOWN. It forwards gimbal angles to the shared reducer, while camera fetching and update
 * toggling do nothing.
 */
package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.modelblib.lib.domain.model.vr.VisualRealityReducer;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class VRActivityDataRequest implements VRPresenter.VRDataRequest {
    private final ApplicationState state;

    private final VisualRealityReducer visualRealityReducer;


    public void setGimbalAngle(int angle) {
        visualRealityReducer.setGimbalAngle(angle);
    }

    public VRActivityDataRequest(ApplicationState state, VisualRealityReducer reducer) {
        this.state = state;
        this.visualRealityReducer = reducer;
    }

    public boolean getCameraConnection() {
        return state.getCameraProductType() != CameraProduct.UNKNOWN;
    }

    @Override
    public ApplicationState getApplicateState() {
        return state;
    }

    @Override
    public void fetchCameraState() {
        // do nothing
    }


    @Override
    public void setUpdateDataEnable(boolean enable) {

    }
}
