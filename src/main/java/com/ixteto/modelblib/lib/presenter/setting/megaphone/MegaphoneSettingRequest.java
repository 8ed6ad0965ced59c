/*
 * An AircraftSettingRequest for megaphone settings that declares no members.
 */
package com.ixteto.modelblib.lib.presenter.setting.megaphone;

import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

public class MegaphoneSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {
}
