/*
 * Base fragment for map-based aircraft screens. It ties itself to the MapSTATE presenter and gives
 * empty bodies for the presenter UI callbacks, so subclasses override only the ones they need. It
 * also keeps adjustable height and speed limits, a full-screen helper and an optional listener for
 * mission save results.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.view.WindowManager;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class AircraftBaseFragment <T extends MapPresenter.MapBaseRequest> extends BaseFragment<T, MapPresenter.MapBaseRequest> implements MapPresenter.MapBaseUi {

    /**
     * Height bounds. The Hong Kong limit equals the general maximum, so both currently cap at 800.
     */
    public static final int DEFAULT_MIN_HEIGHT = 10;
    public static final int DEFAULT_MAX_HEIGHT = 800;
    public static final int DEFAULT_MAX_HEIGHT_HK = 800;//香港地区高度限制
    public static final int DEFAULT_MIN_SPEED = 1;
    public static final int DEFAULT_MAX_SPEED = 10;

    /**
     * Working limits start at the defaults. They are public and non-final, so subclasses or
     * callers may change them.
     */
    public int curMaxHeight = DEFAULT_MAX_HEIGHT;
    public int curMaxSpeed = DEFAULT_MAX_SPEED;
    public int curTiltMaxSpeed = DEFAULT_MAX_SPEED;

    public boolean needCallback = false;
    public MissionSaveListener missionSaveListener;

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MapSTATE;
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {

    }

    @Override
    public void hideLoadingView() {

    }


    @Override
    public void populateUi() {

    }


    @Override
    public void showLoadingView() {


    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }


    /**
     * Combines hide-navigation, full-screen and sticky immersive flags, so the system bars
     * reappear only briefly after a swipe. Needs an attached activity, because getActivity() is
     * dereferenced directly.
     */
    public void hideNavigationBar() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getActivity().getWindow().setAttributes(params);

    }


    public void setMissionSaveListener(MissionSaveListener listener) {
        this.missionSaveListener = listener;
    }


    /**
     * Reports the outcome of saving a mission. This class only stores the listener; subclasses
     * decide when to call saveSuccess or saveFail.
     */
    public interface MissionSaveListener {

        void saveSuccess();
        void saveFail();

    }
}
