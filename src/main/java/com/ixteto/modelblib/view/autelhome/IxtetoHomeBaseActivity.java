/*
 * Abstract activity base for the home screen that binds to the IXTETO_HOME presenter and hides the
 * navigation bar on each resume. It stubs the loading and failure callbacks but leaves populateUi
 * to subclasses.
 */
package com.ixteto.modelblib.view.autelhome;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoHomePresenter;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseActivity;

public abstract class IxtetoHomeBaseActivity<T extends IxtetoHomePresenter.IxtetoHomeDataRequest> extends BaseActivity<T, IxtetoHomePresenter.IxtetoHomeDataRequest> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        // BaseActivity's locale receiver checks for this class, so home screens stay open when the
        // language changes.
        return PresenterManager.PresenterType.IXTETO_HOME;
    }


    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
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
