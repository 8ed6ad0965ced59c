/*
 * Callback interface through which RTK setting results reach the screen: the use-RTK flag, the
 * coordinate system, RTK parameters and account information.
 */
package com.ixteto.modelblib.lib.presenter.setting.rtk;

import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.RtkCoordinateSystem;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

public interface RTKSettingUi extends AircraftSettingPresenter.AircraftSettingUi {

    void onUpdateUseRtkResult(boolean useRtk);

    void onSetRtkCoordinateSystemResult(boolean preUseRtk);

    void updateRTKParams(RTKInternal rtkInternal);

    void updateRtkCoordinateSystem(RtkCoordinateSystem rtkCoordinateSystem);

    void updateRTKAccount(AuthInfo authInfo);

}
