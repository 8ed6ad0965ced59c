/*
 * Base activity that ties its subclasses to the MISSION_EDIT_EVO presenter type, hides the
 * navigation bar again each time it resumes, and gives empty bodies to the loading, failure and
 * populate callbacks.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseActivity;

public class MissionBaseActivityEvo<T> extends BaseActivity<T,T> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MISSION_EDIT_EVO;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume because the screen can return from another activity or from the
        // background.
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

    @Override
    public void populateUi() {

    }
}
