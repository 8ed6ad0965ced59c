/*
 * Binds setting activities to the SettingSTATE presenter key and the AircraftSettingRequest type.
 * It leaves the UI, failure and loading callbacks empty and hides the navigation bar on each
 * resume.
 */
package com.ixteto.modelblib.view.setting;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class AircraftSettingBaseActivity<T extends AircraftSettingPresenter.AircraftSettingRequest> extends BaseActivity<T,AircraftSettingPresenter.AircraftSettingRequest>{
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SettingSTATE;    }

    @Override
    public void populateUi() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }
    public void onResume() {
        // Calling the base resume first lets its work finish before the bar is hidden again, and
        // this repeats every time the screen comes back.
        super.onResume();
        hideNavigationBar();
    }
}
