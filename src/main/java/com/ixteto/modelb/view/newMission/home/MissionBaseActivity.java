/*
 * Base for mission screens: it selects the MISSION_EDIT presenter, supplies empty loading, failure
 * and populate hooks, and hides the navigation bar on each resume. An UpgradeProgressHelper is
 * rebuilt on every onResume, with the previous one destroyed first so only one is active, and the
 * last one is destroyed in onDestroy.
 */
package com.ixteto.modelb.view.newMission.home;

import android.os.Bundle;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.view.firmwareupgrade.widget.UpgradeProgressHelper;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseActivity;

public class MissionBaseActivity<T> extends BaseActivity<T, T> {


    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MISSION_EDIT;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void onFailed(IxtetoError error) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestManager(T requestManager) {
        super.setRequestManager(requestManager);

    }

    /**
     * Null until the first onResume, so onDestroy checks it before destroying.
     */
    private UpgradeProgressHelper upgradeProgressHelper;

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
        if (null != upgradeProgressHelper) {
            upgradeProgressHelper.destroy();
        }
        upgradeProgressHelper = new UpgradeProgressHelper();
        upgradeProgressHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != upgradeProgressHelper) {
            upgradeProgressHelper.destroy();
        }
    }
}
