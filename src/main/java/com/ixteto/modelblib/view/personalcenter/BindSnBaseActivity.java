/*
 * Binds this activity family to the PERSONAL_CENTER presenter key and the
 * PersonalCenterBaseRequest type, with empty callbacks that concrete activities override as
 * needed.
 */
package com.ixteto.modelblib.view.personalcenter;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class BindSnBaseActivity<T extends PersonalCenterPresenter.PersonalCenterBaseRequest> extends BaseActivity<T, PersonalCenterPresenter.PersonalCenterBaseRequest>{

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        // PersonalCenterBaseFragment returns the same key, so activities and fragments of this
        // family share one presenter type.
        return PresenterManager.PresenterType.PERSONAL_CENTER;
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
