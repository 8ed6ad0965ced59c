/*
 * Binds warning fragments to the WarnSTATE presenter key and the WarnRequest type, leaving the UI,
 * failure and loading callbacks empty for subclasses to fill in.
 */
package com.ixteto.modelblib.view.warn;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class AircraftWarnBaseFragment<T extends WarnPresenter.WarnRequest> extends BaseFragment<T, WarnPresenter.WarnRequest>{

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        // This differs from WarnHistoryBaseFragment, which uses WARN_HISTORY, so the two warning
        // bases use separate presenter types.
        return PresenterManager.PresenterType.WarnSTATE;
    }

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

}
