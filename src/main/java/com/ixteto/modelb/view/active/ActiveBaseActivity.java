/*
 * Gives the activation screens empty defaults for every ActivePresenter.ActiveUI callback, so
 * subclasses override only what they use. initPresenterID returns the ACTIVE presenter type. The
 * one non-empty default, showToast, only logs the message under the "Active_log" tag and never
 * displays it, which is why ActiveActivity overrides it.
 */
package com.ixteto.modelb.view.active;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.presenter.active.ActivePresenter;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.view.base.BaseActivity;
import com.ixteto.util.log.IxtetoLog;

public class ActiveBaseActivity<T extends ActivePresenter.ActiveRequest> extends BaseActivity<T, ActivePresenter.ActiveRequest> implements ActivePresenter.ActiveUI {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.ACTIVE;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void populateUi() {

    }

    @Override
    public void receiveNotification(NotificationType type, Object obj) {

    }

    @Override
    public void showToast(String msg) {
        IxtetoLog.d("Active_log", "showToast " + msg);
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void onFailed(IxtetoError error) {

    }

    @Override
    public void activeSuccess(boolean success) {

    }
}
