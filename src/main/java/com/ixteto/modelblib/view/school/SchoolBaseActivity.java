package com.ixteto.modelblib.view.school;

import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

/**
 * Base of the school screens. PresenterManager registers no presenter for SCHOOL, so the school
 * activity and its tab fragments share the one SchoolPresenter held here, built on
 * PresenterManager's application state so a connected product's type wins over the user's choice.
 */
public abstract class SchoolBaseActivity<T extends SchoolPresenter.SchoolCallBack> extends BaseActivity<T, SchoolPresenter.SchoolCallBack> {

    private static SchoolPresenter schoolPresenter;

    public static synchronized SchoolPresenter getSchoolPresenter() {
        if (schoolPresenter == null) {
            schoolPresenter = new SchoolPresenter(PresenterManager.instance().getApplicationState());
        }
        return schoolPresenter;
    }

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SCHOOL;
    }

    @Override
    protected BaseUiController getController() {
        return getSchoolPresenter();
    }
}
