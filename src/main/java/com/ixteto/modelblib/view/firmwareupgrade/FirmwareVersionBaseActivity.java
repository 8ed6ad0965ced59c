/*
 * Activity base for firmware version screens. Unlike the upgrade base, it is typed on the aircraft
 * setting request and uses the SettingSTATE presenter key; it does not hide the navigation bar on
 * resume, and all its view callbacks are empty.
 */
package com.ixteto.modelblib.view.firmwareupgrade;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class FirmwareVersionBaseActivity <T extends AircraftSettingPresenter.AircraftSettingRequest> extends BaseActivity<T, AircraftSettingPresenter.AircraftSettingRequest> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SettingSTATE;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
