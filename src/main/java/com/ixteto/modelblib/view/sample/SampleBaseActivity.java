/*
 * Abstract base for sample activities that returns the SAMPLE presenter key and the
 * SampleDataRequest type, and gives empty failure and loading callbacks. Unlike its siblings it
 * does not define populateUi, which it leaves to subclasses or BaseActivity.
 */
package com.ixteto.modelblib.view.sample;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.sample.SamplePresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public abstract class SampleBaseActivity<T extends SamplePresenter.SampleDataRequest> extends BaseActivity<T,SamplePresenter.SampleDataRequest>{
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SAMPLE;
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
