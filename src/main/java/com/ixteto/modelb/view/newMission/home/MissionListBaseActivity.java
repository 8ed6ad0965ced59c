/*
 * Serves as the shared base for the mission-list screens: it links them to the MISSION_LIST
 * presenter and leaves the loading, failure and populate callbacks empty. On every resume it hides
 * the navigation bar again and replaces the upgrade progress helper with a new one started on this
 * activity; onDestroy destroys whichever helper is current.
 */
package com.ixteto.modelb.view.newMission.home;

import android.os.Bundle;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.view.firmwareupgrade.widget.UpgradeProgressHelper;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class MissionListBaseActivity<T extends MissionListPresenter.BaseMissionListDataRequest> extends BaseActivity<T, MissionListPresenter.BaseMissionListDataRequest> {


    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MISSION_LIST;
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }

    @Override
    public void populateUi() {

    }

    private UpgradeProgressHelper upgradeProgressHelper;

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
        if (upgradeProgressHelper != null){
            // Destroying the helper from the previous resume first keeps only one helper alive
            // after a pause and resume.
            upgradeProgressHelper.destroy();
        }
        upgradeProgressHelper = new UpgradeProgressHelper();
        upgradeProgressHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (upgradeProgressHelper != null){
            upgradeProgressHelper.destroy();
        }
    }


}
