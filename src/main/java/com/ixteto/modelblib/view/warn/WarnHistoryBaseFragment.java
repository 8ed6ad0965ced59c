/*
 * Binds warning-history fragments to the WARN_HISTORY presenter key and the WarnHistoryRequest
 * type, with the same empty UI, failure and loading callbacks as the other bases.
 */
package com.ixteto.modelblib.view.warn;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.warn.WarnHistoryPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class WarnHistoryBaseFragment<T extends WarnHistoryPresenter.WarnHistoryRequest> extends BaseFragment<T, WarnHistoryPresenter.WarnHistoryRequest>{
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.WARN_HISTORY;
    }

    /**
     * populateUi does nothing here, so a subclass must override it to draw anything.
     */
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
