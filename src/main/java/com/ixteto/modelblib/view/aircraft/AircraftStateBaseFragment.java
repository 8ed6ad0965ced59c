/*
 * Fragment base that binds to the AircraftSTATE presenter through BaseFragment's lifecycle attach
 * and detach. Its UI callbacks are empty for subclasses to override, and unlike the activity bases
 * it is not abstract.
 */
package com.ixteto.modelblib.view.aircraft;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftStatePresenter;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseFragment;

public class AircraftStateBaseFragment<T extends AircraftStatePresenter.AircraftStateRequest>  extends BaseFragment<T, AircraftStatePresenter.AircraftStateRequest> {
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
                // This is the key BaseFragment passes to PresenterManager to find this fragment's
                // controller.
                return PresenterManager.PresenterType.AircraftSTATE;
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
