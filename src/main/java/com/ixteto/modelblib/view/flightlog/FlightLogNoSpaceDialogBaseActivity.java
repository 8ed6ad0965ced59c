/*
 * Activity base for the flight log no-space dialog. It shares the FLIGHT_LOG presenter key with
 * the flight log base but is typed on the no-space request, hides the navigation bar on resume and
 * keeps empty view callbacks.
 */
package com.ixteto.modelblib.view.flightlog;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightLogPresent;
import com.ixteto.modelblib.view.base.BaseActivity;

public class FlightLogNoSpaceDialogBaseActivity<T extends FlightLogPresent.FlightLogNoSpaceDataRequest> extends BaseActivity<T, FlightLogPresent.FlightLogNoSpaceDataRequest> {
    /**
     * Only delegates to the base class, so it changes no behaviour; subclasses can extend it here.
     */
    @Override
    public void setRequestManager(FlightLogPresent.FlightLogNoSpaceDataRequest requestManager) {
        super.setRequestManager(requestManager);
    }

    @Override
    protected void onResume() {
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
