/*
 * Activity base for firmware upgrade screens, bound to the FIRMWARE_UPGRADE presenter. It hides
 * the navigation bar each time it resumes and otherwise leaves the view callbacks empty.
 */
package com.ixteto.modelblib.view.firmwareupgrade;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.firmwareupgrade.FirmwareUpgradePresent;
import com.ixteto.modelblib.view.base.BaseActivity;

public class FirmwareUpgradeBaseActivity<T extends FirmwareUpgradePresent.FirmwareUpgradeDataRequest> extends BaseActivity<T, FirmwareUpgradePresent.FirmwareUpgradeDataRequest> {
    @Override
    protected void onResume() {
        // Android requires super.onResume to run first; hiding the bar after it hides the bar
        // again whenever the activity returns to the foreground.
        super.onResume();
        hideNavigationBar();
    }
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.FIRMWARE_UPGRADE;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
