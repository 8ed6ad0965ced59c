/*
 * Abstract activity base that ties its screen to the AIRCRAFT presenter and hides the navigation
 * bar on each resume. The loading, failure and populate callbacks are empty, so subclasses
 * override only the ones they need.
 */
package com.ixteto.modelblib.view.aircraft;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftActivityPresenter;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseActivity;

public abstract class AircraftBaseActivity<T extends AircraftActivityPresenter.AircraftActivityDataRequest> extends BaseActivity<T, AircraftActivityPresenter.AircraftActivityDataRequest> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.AIRCRAFT;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, after BaseActivity's resume handling has run.
        hideNavigationBar();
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
    public void onFailed(IxtetoError error) {

    }

}
