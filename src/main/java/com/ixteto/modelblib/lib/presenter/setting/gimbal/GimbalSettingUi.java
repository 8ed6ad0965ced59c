/*
 * View contract for gimbal settings: work-mode code, pitch speed, live gimbal state updates and
 * the pitch-up limit switch.
 */
package com.ixteto.modelblib.lib.presenter.setting.gimbal;

import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

public interface GimbalSettingUi extends AircraftSettingPresenter.AircraftSettingUi {

    void showGimbalWorkModeUi(int mode);

    void showGimbalPitchSpeed(Integer gimbalPitchSpeed);

    void onInfoDataUpdate(GimbalState gimbalinfo);

    void setGimbalPitchUpLimit(boolean isOpen);

}
