/*
 * Activity base for flight log screens, bound to the FLIGHT_LOG presenter. It hides the navigation
 * bar on every resume and gives subclasses empty populate, loading and failure hooks.
 */
package com.ixteto.modelblib.view.flightlog;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightLogPresent;
import com.ixteto.modelblib.view.base.BaseActivity;

public class FlightLogBaseActivity<T extends FlightLogPresent.FlightLogDataRequest> extends BaseActivity<T, FlightLogPresent.FlightLogDataRequest> {
    @Override
    protected void onResume() {
        // Android requires super.onResume to run first; the bar is then hidden again after each
        // resume.
        super.onResume();
        hideNavigationBar();
    }
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.FLIGHT_LOG;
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
