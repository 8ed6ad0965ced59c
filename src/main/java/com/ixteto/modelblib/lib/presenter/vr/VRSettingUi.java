package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.common.gimbal.GimbalWorkMode;

/**
 * The settings panel of the VR (goggles) screen.
 */
public interface VRSettingUi extends VRPresenter.AircraftVRActivityUi {

    void showGimbalMode(GimbalWorkMode workMode);

    /** Shows the gimbal mode again after it was changed elsewhere. */
    void resumeGimbalMode();
}
