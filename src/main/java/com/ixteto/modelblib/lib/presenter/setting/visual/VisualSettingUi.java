package com.ixteto.modelblib.lib.presenter.setting.visual;

import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

/**
 * The vision (obstacle sensing) settings screen.
 */
public interface VisualSettingUi extends AircraftSettingPresenter.AircraftSettingUi {
}
