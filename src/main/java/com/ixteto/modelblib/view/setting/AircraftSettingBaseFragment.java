/*
 * Base for setting fragments that shares the SettingSTATE key with AircraftSettingBaseActivity and
 * implements the AircraftSettingUi callbacks for notifications, toasts and connection changes. All
 * of these do nothing here except showCenterToast and showToast, which pass straight to
 * BaseFragment.
 */
package com.ixteto.modelblib.view.setting;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class AircraftSettingBaseFragment<T extends AircraftSettingPresenter.AircraftSettingRequest> extends BaseFragment<T,AircraftSettingPresenter.AircraftSettingRequest> implements AircraftSettingPresenter.AircraftSettingUi {

    /**
     * Built from the runtime class, so a subclass named SpeedSettingFragment gets the tag
     * "SpeedSettingFragment" rather than this base name.
     */
    protected final String TAG = getClass().getSimpleName();


    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.SettingSTATE;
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

    @Override
    public void receiveNotification(NotificationType notificationType, Object obj) {

    }

    @Override
    public void receiveCenterToast(ToastBean centernotiy) {

    }

    @Override
    public void receiveToast(ToastBean toast) {

    }

    @Override
    public void showCenterToast(String toast, ToastBeanIcon toastBeanIcon) {
        // This only forwards unchanged, so a subclass can intercept center toasts here and still
        // reach the base display.
        super.showCenterToast(toast,toastBeanIcon);
    }

    @Override
    public void showToast(String msg, ToastBeanIcon toastBeanIcon) {
        super.showToast(msg,toastBeanIcon);
    }

    @Override
    public void showSettingToast(String toast) {

    }


    /**
     * Both connect and disconnect do nothing until a subclass overrides them.
     */
    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {

    }
}
