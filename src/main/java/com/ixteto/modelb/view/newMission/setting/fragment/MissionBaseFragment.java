/*
 * Provides the shared base for the mission-setting fragments and ties each one to the
 * mission-setting presenter. It supplies empty handlers for the connection, notification, loading
 * and failure callbacks, so subclasses override only the ones they need. It also holds
 * per-fragment height and speed limits and an optional save listener, and hideNavigationBar
 * switches the host window to immersive full screen.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;
import android.view.WindowManager;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class MissionBaseFragment<T extends MissionPresenter.BaseRequest> extends BaseFragment<T, MissionPresenter.BaseRequest> implements MissionPresenter.BaseUi {

    public interface MissionSaveListener {
        void saveSuccess();

        void saveFail();
    }

    public static final int DEFAULT_MAX_HEIGHT = 800;
    public static final int DEFAULT_MAX_HEIGHT_HK = 800;
    public static final int DEFAULT_MAX_SPEED = 10;
    public static final int DEFAULT_MIN_SPEED = 1;
    public static final int DEFAULT_MIN_HEIGHT = 10;

    /**
     * These start at the defaults and are public and mutable, so each fragment instance carries
     * its own current limits, for example 800 and 10 until changed.
     */
    public int curMaxHeight = DEFAULT_MAX_HEIGHT;
    public int curMaxSpeed = DEFAULT_MAX_SPEED;
    public int curTiltMaxSpeed = DEFAULT_MAX_SPEED;

    public boolean needCallback;
    public MissionSaveListener missionSaveListener;

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.MISSION_SETTING;
    }

    @Override
    public void connect(IxtetoProductType type) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {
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
    public void onFailed(IxtetoError error) {

    }

    public void hideNavigationBar() {
        // Both checks are needed because getActivity returns null when the fragment is not
        // attached to an activity.
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // With immersive sticky, the user can swipe the hidden bars back into view briefly,
            // and they then hide again.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getActivity().getWindow().setAttributes(params);
        }
    }

    public void setMissionSaveListener(MissionSaveListener listener) {
        this.missionSaveListener = listener;
    }
}
