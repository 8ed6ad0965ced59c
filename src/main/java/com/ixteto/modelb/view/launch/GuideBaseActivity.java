/*
 * Common base for guide screens: it ties the activity to the IXTETO_GUIDE presenter, leaves the
 * failure, populate and loading callbacks empty, and hides the navigation bar on each resume.
 */
package com.ixteto.modelb.view.launch;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoGuidePresenter;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseActivity;

/**
 * Base for guide screens. It uses the IXTETO_GUIDE presenter and leaves the error, populate and
 * loading callbacks empty.
 */
public abstract class GuideBaseActivity<T extends IxtetoGuidePresenter.IxtetoGuideRequest> extends BaseActivity<T, IxtetoGuidePresenter.IxtetoGuideRequest> {
    @Override
    public void onFailed(IxtetoError error) {
    }

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        // This id selects which presenter the base activity attaches.
        return PresenterManager.PresenterType.IXTETO_GUIDE;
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
    public void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, so the bar is hidden again whenever the
        // screen returns.
        hideNavigationBar();
    }

}
