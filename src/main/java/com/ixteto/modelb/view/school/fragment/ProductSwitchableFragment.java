package com.ixteto.modelb.view.school.fragment;

import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;
import com.ixteto.modelblib.view.school.SchoolBaseActivity;

/**
 * Base of the school tab fragments: they use the school activity's presenter, and a product switch
 * (AndroidDisplay.resetSchoolFragments) calls resetUiData4Switch so each tab drops the lists of the
 * previous product.
 */
public abstract class ProductSwitchableFragment<T extends SchoolPresenter.SchoolCallBack> extends BaseFragment<T, SchoolPresenter.SchoolCallBack> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SCHOOL;
    }

    @Override
    protected BaseUiController getController() {
        return SchoolBaseActivity.getSchoolPresenter();
    }

    /**
     * Called when the chosen product changes. Subclasses clear their adapters after this.
     */
    public void resetUiData4Switch() {
    }
}
