/*
 * Abstract base for VR activities that returns the VisualReality presenter key and the
 * VRDataRequest type, hides the navigation bar on each resume, and provides empty UI, failure and
 * loading callbacks.
 */
package com.ixteto.modelblib.view.vr;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.vr.VRPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public abstract class VRBaseActivity<T extends VRPresenter.VRDataRequest> extends BaseActivity<T, VRPresenter.VRDataRequest> {
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.VisualReality;
    }
    public void onResume() {
        // The base resume runs before the bar is hidden, so the hiding is applied again on every
        // resume.
        super.onResume();
        hideNavigationBar();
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
