/*
 * Forwards RTK setting changes and queries to RTKSettingReducer and reads the product type from
 * ApplicationState. The get methods return nothing; each only calls the matching reducer method.
 */
package com.ixteto.modelblib.lib.presenter.setting.rtk;

import com.ixteto.common.flycontroller.RtkCoordinateSystem;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.setting.RTKSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class RTKSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {
    private ApplicationState mApplicationState;
    private RTKSettingReducer mRTKSettingReducer;

    public RTKSettingRequest(ApplicationState applicationState, RTKSettingReducer rtkSettingReducer) {
        mApplicationState = applicationState;
        mRTKSettingReducer = rtkSettingReducer;
    }


    public void setUseRTk(boolean useRTK) {
        mRTKSettingReducer.setUseRtk(useRTK);
    }

    public void setRTkCoordinateSystem(RtkCoordinateSystem coordinateSystem) {
        mRTKSettingReducer.setRTkCoordinateSystem(coordinateSystem);
    }

    public void getRTKIsUsed() {
        mRTKSettingReducer.getUseRtk();
    }

    public void getRTKCoordinateSystem() {
        mRTKSettingReducer.getRTkCoordinateSystem();
    }

    /**
     * Any product type other than UNKNOWN counts as a connected drone.
     */
    public boolean isDroneConnected() {
        return mApplicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    public void getRtkAccount() {
        mRTKSettingReducer.getRtkAuthInfo();
    }
}
