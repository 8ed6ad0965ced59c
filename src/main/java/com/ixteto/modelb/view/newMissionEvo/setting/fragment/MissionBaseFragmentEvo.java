/*
 * Supplies a base for the mission-setting fragments by tying each subclass to the
 * MISSION_SETTING_EVO presenter type. It gives empty bodies to the notification, connection,
 * failure, population and loading callbacks, so a subclass overrides only the callbacks it reacts
 * to and inherits no-ops for the rest.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.view.base.BaseFragment;

public class MissionBaseFragmentEvo<T extends MissionPresenterEvo.BaseRequest> extends BaseFragment<T, MissionPresenterEvo.BaseRequest> implements MissionPresenterEvo.BaseUi {

    /**
     * Every subclass shares this presenter type unless it overrides this method.
     */
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MISSION_SETTING_EVO;
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {

    }

    @Override
    public void populateUi() {

    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {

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
}
