/*
 * Fragment counterpart of BindSnBaseActivity. It returns the PERSONAL_CENTER presenter key, fixes
 * the request type to PersonalCenterBaseRequest, and leaves the UI, failure and loading callbacks
 * empty.
 */
package com.ixteto.modelblib.view.personalcenter;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class PersonalCenterBaseFragment<T extends PersonalCenterPresenter.PersonalCenterBaseRequest> extends BaseFragment<T, PersonalCenterPresenter.PersonalCenterBaseRequest>{

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.PERSONAL_CENTER;
    }

    @Override
    public void populateUi() {

    }

    /**
     * Because this body is empty, a subclass that must react to an IxtetoError has to override
     * onFailed itself.
     */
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
