/*
 * Activity base for flight record sync screens, bound to the FLIGHT_SYNC presenter through its
 * sync request type. It hides the navigation bar on each resume and leaves all view callbacks
 * empty.
 */
package com.ixteto.modelblib.view.flightlog;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightRecordSyncPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class FlightRecordSyncBaseActivity<T extends FlightRecordSyncPresenter.FlightRecordSyncRequest> extends BaseActivity<T, FlightRecordSyncPresenter.FlightRecordSyncRequest> {
    @Override
    protected void onResume() {
        // Runs after super.onResume, which Android requires to come first, so the bar is hidden
        // each time the activity returns to the foreground.
        super.onResume();
        hideNavigationBar();
    }

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.FLIGHT_SYNC;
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
