/*
 * The gimbal adjust view receives the full angle set after a fetch and one boxed Double per axis
 * after a successful adjustment.
 */
package com.ixteto.modelblib.lib.presenter.setting.gimbal;

import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

public interface GimbalRollAdjustUi extends AircraftSettingPresenter.AircraftSettingUi {
    void showGimbalAngle(GimbalAdjustmentAngle gimbalAdjustmentAngle);

    void setRollAdjustAngle(Double angle);

    void setYawAdjustAngle(Double angle);

    void setPitchAdjustAngle(Double angle);
}
