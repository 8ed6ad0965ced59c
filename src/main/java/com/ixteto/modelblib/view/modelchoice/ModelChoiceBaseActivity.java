/*
 * Abstract base for model-choice screens. It binds them to the MODEL_CHOICE presenter key and the
 * ModelChoiceDataRequest type, supplies empty UI, failure and loading callbacks, and hides the
 * navigation bar whenever the activity resumes.
 */
package com.ixteto.modelblib.view.modelchoice;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.modelchoice.ModelChoicePresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public abstract class ModelChoiceBaseActivity<T extends ModelChoicePresenter.ModelChoiceDataRequest> extends BaseActivity<T, ModelChoicePresenter.ModelChoiceDataRequest> {
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MODEL_CHOICE;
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

    /*
    * 组件适应全面屏
    * */

    public void onResume() {
        // The base resume work runs first, and the bar is then hidden on every resume, not only
        // when the activity is first shown.
        super.onResume();
        hideNavigationBar();
    }


}
