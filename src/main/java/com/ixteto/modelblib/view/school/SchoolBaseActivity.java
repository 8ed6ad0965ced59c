package com.ixteto.modelblib.view.school;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

/**
 * Base for the academy screens, bound to the SCHOOL presenter.
 */
public abstract class SchoolBaseActivity<T extends SchoolPresenter.SchoolCallBack> extends BaseActivity<T, SchoolPresenter.SchoolCallBack> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SCHOOL;
    }
}
