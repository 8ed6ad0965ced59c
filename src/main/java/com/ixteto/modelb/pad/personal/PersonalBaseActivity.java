/*
 * Base activity tied to the PERSONAL presenter type; it implements the presenter's UI callbacks as
 * empty methods. Subclasses override only the callbacks they need, and loading, connection,
 * failure and populate events are otherwise ignored. onResume adds nothing beyond the parent's
 * behavior.
 */
package com.ixteto.modelb.pad.personal;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.pad.personal.PersonalPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class PersonalBaseActivity<T extends PersonalPresenter.PersonalDataRequest>
        extends BaseActivity<T, PersonalPresenter.PersonalDataRequest>
        implements PersonalPresenter.PersonalUi {


    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.PERSONAL;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void onFailed(IxtetoError error) {

    }

    @Override
    public void populateUi() {

    }
}
