/*
 * Builds the gimbal settings page: a RecyclerView of setting rows driven by GimbalSettingAdapter,
 * whose callbacks forward user changes to mRequestManager, while the GimbalSettingUi methods push
 * fetched values back into the adapter. The row list is rebuilt on every resume according to drone
 * type, and then the work mode and pitch-up limit are fetched. Choosing auto calibration swaps the
 * list for a GimbalAutoCalibrateView inside container_layout. onInfoDataUpdate then drives that
 * view's state, and backToFragment swaps the list back. A loading dialog covers the pitch-up limit
 * request until setGimbalPitchUpLimit reports the result.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.GimbalSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.GimbalSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelb.view.aircraft.widget.gimbal.GimbalAutoCalibrateView;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalSettingUi;
import com.ixteto.modelblib.util.NumUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;

/**
 * 云台
 */
public class GimbalSettingFragment extends AircraftSettingBaseFragment<GimbalSettingRequest> implements GimbalSettingUi {
    @BindView(R.id.gimbal_setting_rv)
    RecyclerView recyclerView;
    @BindView(R.id.container_layout)
    RelativeLayout container_layout;
    private Unbinder unbinder;
    /**
     * Reused across resumes; onResume clears and refills it before handing it to the adapter.
     */
    private ArrayList<GimbalSettingModule> gimbalSettingModules = new ArrayList<>();
    private GimbalSettingAdapter gimbalSettingAdapter;
    /**
     * Created lazily on the first calibration request and reused afterwards, together with its
     * listener below.
     */
    private GimbalAutoCalibrateView gimbalAutoCalibrateView;
    private GimbalAutoCalibrateView.OnGimbalCalibrateListener onGimbalCalibrateListener;

    /**
     * Created lazily on the first pitch-up limit change and dismissed when the result arrives.
     */
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gimbal_setting, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ListItemDecoration divider = new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        divider.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        divider.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        recyclerView.addItemDecoration(divider);
        gimbalSettingAdapter = new GimbalSettingAdapter();
        recyclerView.setAdapter(gimbalSettingAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
        // The roll adjust row does not open a view here; it leaves the settings screen through
        // showRollAdjustView.
        gimbalSettingAdapter.setGimbalRollAdjustClickListener(v -> showRollAdjustView());
        gimbalSettingAdapter.setGimbalSettingListener(new GimbalSettingAdapter.GimbalSettingListener() {
            @Override
            public void setPitchSpeedNum(int value) {
                mRequestManager.setGimbalPitchSpeed(value);
            }

            @Override
            public void fetchPitchSpeedNum() {
                mRequestManager.fetchGimbalPitchSpeed();
            }

            @Override
            public void changeGimbalMode(int mode) {
                // The adapter's mode index is shifted by one to the device work mode: index 0
                // (follow) sends 1 and index 1 (FPV) sends 2, matching the values that
                // showGimbalWorkModeUi maps back to labels.
                if (mode == 0) {
                    // 跟随
                    if (mRequestManager != null) {
                        mRequestManager.setGimbalWorkMode(1);
                    }
                } else if (mode == 1) {
                    // FPV
                    if (mRequestManager != null) {
                        mRequestManager.setGimbalWorkMode(2);
                    }
                }
            }

            @Override
            public void setPitchUpLimitSwitch(boolean isOn) {
                // The request is sent only while the drone is connected, so the dialog is never
                // shown for a change that cannot reach the aircraft.
                if (mRequestManager != null && mRequestManager.isDroneConnect()) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(GimbalSettingFragment.this.getContext(),
                                ResourcesUtils.getString(R.string.setting));
                    }
                    loadingDialog.showDialog();
                    mRequestManager.setGimbalPitchUpLimit(isOn);
                }
            }
        });
        gimbalSettingAdapter.setGimbalAutoCalibrateClickListener(v -> showAutoCalibrateView());

        return view;
    }

    //开始校准
    private void showAutoCalibrateView() {
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();
        if (gimbalAutoCalibrateView == null) {
            gimbalAutoCalibrateView = new GimbalAutoCalibrateView(getActivity());

            // Calibration starts only once a fly mode is known and the mode value is not above
            // DISARM. For example, UNKNOWN gives a remote-controller-disconnected toast, and any
            // mode ranked above DISARM gives a flying toast.
            onGimbalCalibrateListener = () -> {
                FlyMode mode = mRequestManager.getFlyMode();
                if (mode == FlyMode.UNKNOWN) {
                    //接受不到飞行模式，无法校准
                    ToastUtils.showToast(getString(R.string.warn_rc_disconnected));
                } else if (mode.getValue() > FlyMode.DISARM.getValue()) {
                    //飞行中不能校准
                    ToastUtils.showToast(getString(R.string.ATFlyingCanotCalibration));
                } else {
                    // The view is moved to its start state before the request is sent. The
                    // callback, which receives an error, resets the view to CALIBRATION_NULL and
                    // shows a combined failure message.
                    onInfoDataUpdate(GimbalState.CALIBRATION_START);
                    mRequestManager.gimbalCalibrate(error -> {
                        onInfoDataUpdate(GimbalState.CALIBRATION_NULL);
                        ToastUtils.showToast(getString(R.string.gimbal_calibrate_failed) + "," + getString(R.string.gimbal_warn) + "," + getString(R.string.gimbal_calibrate_restart));
                    });
                }
            };
        }
        // Each visit starts the reused view from a fresh calibration state.
        gimbalAutoCalibrateView.resetCalibrate();
        // A view can have only one parent, so the view is detached from any earlier container
        // before addView; otherwise Android throws IllegalStateException.
        if (gimbalAutoCalibrateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) gimbalAutoCalibrateView.getParent()).removeView(gimbalAutoCalibrateView);
        }
        container_layout.addView(gimbalAutoCalibrateView);
        gimbalAutoCalibrateView.setOnGimbalCalibrateListener(onGimbalCalibrateListener);

        // Only AircraftSettingActivity is told to show its back icon with the gimbal title; other
        // hosts get no back icon.
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            AircraftSettingActivity viewPager = (AircraftSettingActivity) activity;
            viewPager.setBackIconVisibility(R.string.aircraft_setting_title_gimbal);
        }
    }

    /**
     * Reverses the swap made by showAutoCalibrateView. The calibration view stays in
     * container_layout until the next showAutoCalibrateView clears it.
     */
    public void backToFragment() {
        container_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showRollAdjustView() {
        // Finishes the hosting activity and records the roll-adjust request under the
        // setting_config preferences.
        requireActivity().finish();
        SharedPreferencesStore.saveBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes do not duplicate rows.
        gimbalSettingModules.clear();
        // EVO_2 gets the gimbal_adjust row and always the pitch-up limit row. Other types get
        // gimbal_roll_adjust and get the limit row only when NumUtil.isSupportGimbalLimit is set.
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_mode, 1));
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_adjust, 2));
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_auto_calibrate, 5));
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_up_limit, 4));
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_pitch_adjust_speed, 3));
        } else {
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_mode, 1));
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_roll_adjust, 2));
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_auto_calibrate, 5));
            if (NumUtil.isSupportGimbalLimit) {
                gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_up_limit, 4));
            }
            gimbalSettingModules.add(new GimbalSettingModule(R.string.gimbal_pitch_adjust_speed, 3));
        }
        gimbalSettingAdapter.setDatas(gimbalSettingModules);
        // Results come back through showGimbalWorkModeUi and setGimbalPitchUpLimit.
        mRequestManager.fetchGimbalWorkMode();
        mRequestManager.fetchGimbalPitchUpLimit();
    }


    /**
     * The connection, notification and toast callbacks are left empty, so this page reacts only to
     * gimbal-specific updates.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {

    }

    @Override
    public void receiveToast(ToastBean toastBean) {
    }

    @Override
    public void showGimbalWorkModeUi(int gimbalWorkMode) {
        // A value of 0 shows N/A, 1 shows follow and 2 shows FPV. Any other value leaves the
        // current label unchanged.
        if (gimbalWorkMode == 0) {
            gimbalSettingAdapter.setGimbalWorkMode(R.string.aircraft_self_check_na);
        } else if (gimbalWorkMode == 1) {
            gimbalSettingAdapter.setGimbalWorkMode(R.string.gimbal_follow);
        } else if (gimbalWorkMode == 2) {
            gimbalSettingAdapter.setGimbalWorkMode(R.string.gimbal_fpv);
        }
    }

    @Override
    public void showGimbalPitchSpeed(Integer value) {
        gimbalSettingAdapter.setGimbalPitchSpeed(value);
    }

    @Override
    public void onInfoDataUpdate(GimbalState gimbalState) {
        // States that arrive before the calibration view exists are ignored.
        if (gimbalAutoCalibrateView != null) {
            gimbalAutoCalibrateView.switchCalibrateState(gimbalState);
            IxtetoLog.e(TAG, "onInfoDataUpdate:GimbalState:" + gimbalState);
        }
    }

    @Override
    public void setGimbalPitchUpLimit(boolean isOn) {
        // The dialog is dismissed only if it is still showing, so a result that arrives without a
        // pending request just updates the switch.
        if (loadingDialog != null && loadingDialog.isShowingDialog()) {
            loadingDialog.dismissDialog();
        }
        gimbalSettingAdapter.setPitchLimitSwitch(isOn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView and container_layout; calling it a second time throws.
        unbinder.unbind();
    }

    @Override
    public void showSettingToast(String message) {
        SettingToast.show(message, getActivity());
    }
}
