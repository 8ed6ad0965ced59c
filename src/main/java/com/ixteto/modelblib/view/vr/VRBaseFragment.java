/*
 * Fragment counterpart of VRBaseActivity. It uses the same VisualReality presenter key and
 * VRDataRequest type with empty UI, failure and loading callbacks, but unlike the activity it does
 * not touch the navigation bar.
 */
package com.ixteto.modelblib.view.vr;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.vr.VRPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class VRBaseFragment<T extends VRPresenter.VRDataRequest> extends BaseFragment<T, VRPresenter.VRDataRequest> {
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.VisualReality;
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
