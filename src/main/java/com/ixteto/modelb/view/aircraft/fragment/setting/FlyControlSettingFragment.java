/*
 * Shows the aircraft's flight-control settings as a RecyclerView list and swaps full-size
 * sub-pages over it (advanced settings, expo curve, sensitivity, compass and IMU calibration), all
 * placed in the same root container. The field curView records which page is showing, and
 * backToFragment uses it to pick the page to step back to. The request manager from the base class
 * is given to the list adapter in onResume and taken away in onPause. Its results come back
 * through the FlyControlSettingUi callbacks, each of which updates whichever page view currently
 * exists and does nothing when that view is null. Each show method builds a new sub-page view, and
 * the pages it leaves are only hidden, not removed.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStep;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.FlyControlSettingAdapter;
import com.ixteto.modelb.view.aircraft.adpater.FlyControlSettingAdvanceAdapter2;
import com.ixteto.modelb.view.aircraft.engine.FlyControlSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.CompassCalibrateView;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.FlyControlAdvanceSettingView;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.FlyControlExpView;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.FlyControlSensitivityView;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.IMUCalibrateView;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.ModelCFlyControlExpView;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingConstant;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FlyControlSettingFragment extends AircraftSettingBaseFragment<FlyControlSettingRequest> implements FlyControlSettingUi {
    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, which
     * is why the calibration show methods check it for null.
     */
    @BindView(R.id.flycontrol_setting_rv)
    RecyclerView flycontrol_setting_rv;

    /**
     * Root container returned by onCreateView; every sub-page view is added here, sized to its
     * current width and height.
     */
    private ViewGroup contentView;
    private FlyControlSettingAdapter flyControlSettingAdapter;

    /**
     * Replaced by a new instance on each showAdvanceView call, so LED callbacks reach only the
     * latest advanced page.
     */
    private FlyControlAdvanceSettingView flyControlAdvanceSettingView;
    /**
     * Expo page used for the EVO drone type; the other drone types get modelCFlyControlExpView
     * instead.
     */
    private FlyControlExpView flyControlExpView;
    private ModelCFlyControlExpView modelCFlyControlExpView;
    /**
     * Holds slider progress on a 0–100 scale; the request manager works with the matching 0–1
     * ratio.
     */
    private FlyControlSensitivityView flyControlSensitivityView;
    /**
     * Stays null until its page has been opened once, so its callbacks are ignored until then.
     */
    private CompassCalibrateView mCompassCalibrateView;
    private IMUCalibrateView mImuCalibrateView;

    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;
    //page type
    private static final int FLYCONTROL_NORMAL_SETTING = 1;
    /**
     * Page ids, compared only against curView to choose what backToFragment shows next.
     */
    private static final int FLYCONTROL_ADVANCE_SETTING = 2;
    private static final int FLYCONTROL_EXP_SETTING = 3;
    private static final int FLYCONTROL_COMPASS_CALIBRATION = 4;
    /**
     * Shares a back branch with the expo page: both return to the advanced page.
     */
    private static final int FLYCONTROL_SENSITIVITY_SETTING = 5;
    private static final int FLYCONTROL_IMU_CALIBRATION = 6;
    /**
     * Each show method sets this before changing visibility, so backToFragment always sees the
     * page that was opened last.
     */
    private int curView = FLYCONTROL_NORMAL_SETTING;
    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view.
        contentView = (ViewGroup) inflater.inflate(R.layout.fragment_flycontrol_setting, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // A stored flag picks the height caps below, and those caps only affect the range text in
        // two list titles.
        boolean isInsideHk = SharedPreferencesStore.getBoolean("setting_config",
                "sp_is_inside_hk", false);
        // For example, with the flag false the return-height title shows MIN_GO_HOME_HEIGHT
        // through MAX_GO_HOME_HEIGHT, each converted for display by TransformUtils.
        int maxBackHeight = isInsideHk ? AircraftSettingConstant.MAX_GO_HOME_HEIGHT_HK : AircraftSettingConstant.MAX_GO_HOME_HEIGHT;
        int maxFlyHeight = isInsideHk ? AircraftSettingConstant.MAX_FLY_HEIGHT_HK : AircraftSettingConstant.MAX_FLY_HEIGHT;
        // second argument is the adapter's item type
        List<FlyControlSettingModule> datas = new ArrayList<>();
        // The numeric second argument selects the adapter row type, and the order of the add calls
        // is the order of the rows on screen.
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_beginner_mode), 2));
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_go_home_height_range, String.valueOf(TransformUtils.getHeight(AircraftSettingConstant.MIN_GO_HOME_HEIGHT)), TransformUtils.getDistanceValueWithm(maxBackHeight)), 1));
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_horizontal_speed), 3));
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_altitude_limit_range, String.valueOf(TransformUtils.getHeight(AircraftSettingConstant.MIN_FLY_HEIGHT)), TransformUtils.getDistanceValueWithm(maxFlyHeight)), 4));
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_distance_limit), 5));

        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_rise_speed), 18));
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_decline_speed), 19));

        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.aircraft_compass_calibration_title), 14));
        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.aircraft_imu_calibration_title), 16));

        // The coach-mode row is added only when AppInfoManager reports ATTI mode support;
        // otherwise the emergency-stop row directly follows the IMU row.
        if (AppInfoManager.isSupportATTIMode()) {
            datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.coach_mode), 22));
        }

        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.emergency_stop), 23));

        datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_advance_setting), 6));
        // The country-change row is conditional in the same way and, when present, is always last.
        if (AppInfoManager.isSupportUserChangeCountry()) {
            datas.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.setting_user_change_country), 24));
        }
        // Built here but attached to the RecyclerView only in onResume, after it has received the
        // request manager and the cached states.
        flyControlSettingAdapter = new FlyControlSettingAdapter(getContext());
        flyControlSettingAdapter.setOnShowAdvanceViewListener(new AdvanceViewListener());
        flyControlSettingAdapter.setDatas(datas);

        flycontrol_setting_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Dividers get a 20dp inset on the left and on the right.
        ListItemDecoration decoration = new ListItemDecoration(getActivity(), 1);
        decoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        decoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        flycontrol_setting_rv.addItemDecoration(decoration);
        // Adds an overscroll effect to the vertical list.
        OverScrollDecoratorHelper.setUpOverScroll(flycontrol_setting_rv, 0);
        return contentView;
    }

    /**
     * Checks isShowingDialog first, so the delayed call from showLoadingDialog does nothing if the
     * dialog was already closed.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowingDialog()) {
            mLoadingDialog.dismissDialog();
        }
    }

    /**
     * Lets adapter rows open the sub-pages and show a short busy dialog while a setting is being
     * written.
     */
    private class AdvanceViewListener implements FlyControlSettingAdapter.FlyControlSettingAdapterListener {
        @Override
        public void onShowAdvance() {
            showAdvanceView();
        }

        @Override
        public void onShowCompassCalibrationView() {
            showCompassCalibrationView();
        }

        @Override
        public void onShowIMUCalibrationView() {
            showIMUCalibrationView();
        }

        @Override
        public void showLoadingDialog() {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(FlyControlSettingFragment.this.getContext(), ResourcesUtils.getString(R.string.setting));
            }
            // Calls made while the dialog is already up neither re-show it nor extend its timer; a
            // call at 0 ms and another at 1500 ms still close at 2000 ms.
            if (!mLoadingDialog.isShowingDialog()) {
                mLoadingDialog.showDialog();
                // The dialog closes by itself 2000 ms after it opens, whether or not the write has
                // finished.
                ThreadUtils.postDelayedOnUiThread(() -> dismissLoadingDialog(), 2000L);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and cleared in onPause, so adapter rows reach the request manager
        // only while the fragment is resumed.
        flyControlSettingAdapter.setFlyControlSettingRequest(mRequestManager);
        // Seeds cached beginner, distance-limit and boat-mode states before the adapter is
        // attached, so the first bind shows them.
        flyControlSettingAdapter.setBeginnerModeState(mRequestManager.getBeginnerMode());
        flyControlSettingAdapter.setDistanceLimitState(mRequestManager.getDistanceMode());
        flyControlSettingAdapter.setBoatModeState(mRequestManager.getBoatMode());
        // Setting the adapter again on each resume makes the list rebind with the states set just
        // above.
        flycontrol_setting_rv.setAdapter(flyControlSettingAdapter);
        // The fetched height arrives later through showReturnHeightData.
        mRequestManager.fetchBackHeight();
        flyControlSettingAdapter.setDroneType(mRequestManager.getDroneType());
        // While the aircraft is disconnected, cached aircraft values are cleared so the list shows
        // none.
        if (!mRequestManager.getConnectStatus()) {
            flyControlSettingAdapter.clearAircraftSettingDatas();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the adapter's reference so rows cannot issue requests while paused.
        flyControlSettingAdapter.setFlyControlSettingRequest(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, flycontrol_setting_rv is null until the view is created again.
        unbinder.unbind();

        // Only the IMU page has a listener to remove; the other sub-pages are left as they are.
        if (mImuCalibrateView != null) {
            mImuCalibrateView.removeListener();
        }
    }

    public void setNeedEnterCompassView(boolean enter) {
    }

    /**
     * Reached from the list row and also from backToFragment on the expo and sensitivity pages, so
     * it hides those pages and stops expo updates before it builds a new advanced page.
     */
    private void showAdvanceView() {
        curView = FLYCONTROL_ADVANCE_SETTING;
        flycontrol_setting_rv.setVisibility(View.GONE);
        if (flyControlExpView != null) {
            flyControlExpView.setVisibility(View.GONE);
        }
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.setVisibility(View.GONE);
        }
        if (mRequestManager != null) {
            mRequestManager.removeExpListener();
        }
        if (flyControlSensitivityView != null) {
            flyControlSensitivityView.setVisibility(View.GONE);
        }
        // The advanced view receives the drone type when it is built, so it reflects the type
        // known at that moment.
        flyControlAdvanceSettingView = new FlyControlAdvanceSettingView(getActivity(), mRequestManager.getDroneType());
        flyControlAdvanceSettingView.setFlyControlSettingRequest(mRequestManager);
        // Uses the container's laid-out size, so this must run after the container has been
        // measured, which holds for a click after the list is on screen.
        flyControlAdvanceSettingView.setLayoutParams(new ConstraintLayout.LayoutParams(contentView.getWidth(), contentView.getHeight()));
        contentView.addView(flyControlAdvanceSettingView);

        FragmentActivity activity = getActivity();
        // The toolbar title and back icon change only when the host is AircraftSettingActivity;
        // other hosts show the page without them.
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.flycontrol_setting_advance_setting);
        }

        flyControlAdvanceSettingView.setOnAdvanceClickListener(new FlyControlSettingAdvanceAdapter2.OnFlyControlSettingListener() {
            @Override
            public void showExp() {
                DroneType droneType = mRequestManager.getDroneType();
                // Only EVO gets the single-curve expo page; every other value, null included, gets
                // the page with expo, gas, pitch and roll.
                if (droneType == DroneType.EVO) {
                    showExpView();
                } else {
                    showModelcExpView();
                }
            }

            @Override
            public void showSensitivity() {
                showSensitivityView();
            }
        });
    }

    public void showCompassCalibrationView() {
        // Returns early when the view is not bound (before onCreateView or after onDestroyView),
        // leaving curView unchanged.
        if (flycontrol_setting_rv == null) return;
        curView = FLYCONTROL_COMPASS_CALIBRATION;
        flycontrol_setting_rv.setVisibility(View.GONE);
        // requireActivity throws if the fragment is not attached, so this runs only while
        // attached.
        mCompassCalibrateView = new CompassCalibrateView(requireActivity());
        mCompassCalibrateView.setFlyControlSettingRequest(mRequestManager);
        mCompassCalibrateView.setLayoutParams(new ConstraintLayout.LayoutParams(contentView.getWidth(), contentView.getHeight()));
        contentView.addView(mCompassCalibrateView);
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.aircraft_compass_calibration_title);
        }

    }

    public void showIMUCalibrationView() {
        // Same guard as the compass page; afterwards curView says IMU calibration, so back hides
        // the calibration pages.
        if (flycontrol_setting_rv == null) return;
        curView = FLYCONTROL_IMU_CALIBRATION;
        flycontrol_setting_rv.setVisibility(View.GONE);
        mImuCalibrateView = new IMUCalibrateView(requireActivity());
        mImuCalibrateView.setFlyControlSettingRequest(mRequestManager);
        mImuCalibrateView.setLayoutParams(new ConstraintLayout.LayoutParams(contentView.getWidth(), contentView.getHeight()));
        contentView.addView(mImuCalibrateView);
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.aircraft_imu_calibration_title);
        }

    }

    /**
     * Used only when backing out of the advanced page. The ModelC expo and sensitivity views are
     * not hidden here because showAdvanceView already hid them before the advanced page could be
     * shown.
     */
    private void showFlyControlView() {
        curView = FLYCONTROL_NORMAL_SETTING;
        flycontrol_setting_rv.setVisibility(View.VISIBLE);
        if (flyControlAdvanceSettingView != null) {
            flyControlAdvanceSettingView.setVisibility(View.GONE);
        }
        if (flyControlExpView != null) {
            flyControlExpView.setVisibility(View.GONE);
        }
        if (mCompassCalibrateView != null) {
            mCompassCalibrateView.setVisibility(View.GONE);
        }
        if (mImuCalibrateView != null) {
            mImuCalibrateView.setVisibility(View.GONE);
        }
    }

    private void showExpView() {
        curView = FLYCONTROL_EXP_SETTING;
        flycontrol_setting_rv.setVisibility(View.GONE);
        // Reached only from the advanced page's listener, so flyControlAdvanceSettingView is
        // non-null here.
        flyControlAdvanceSettingView.setVisibility(View.GONE);
        flyControlExpView = new FlyControlExpView(getActivity());
        // Each curve change is written straight to the aircraft as a ratio.
        flyControlExpView.setFlyControlExpViewListener(expNum -> mRequestManager.setExpNum(expNum));
        flyControlExpView.setLayoutParams(new ConstraintLayout.LayoutParams(contentView.getWidth(), contentView.getHeight()));
        contentView.addView(flyControlExpView);
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.flycontrol_setting_exp);
        }
        // Removing before setting keeps exactly one expo listener registered, even when this page
        // is opened more than once.
        mRequestManager.removeExpListener();
        mRequestManager.setExpListener();
        // The value comes back through showExpNum and showExpControlNum, which update this new
        // view.
        mRequestManager.fetchExpNum();
    }

    private void showModelcExpView() {
        curView = FLYCONTROL_EXP_SETTING;
        flycontrol_setting_rv.setVisibility(View.GONE);
        flyControlAdvanceSettingView.setVisibility(View.GONE);
        modelCFlyControlExpView = new ModelCFlyControlExpView(getActivity());
        // Each slider writes its ratio to the aircraft as soon as it changes.
        modelCFlyControlExpView.setModelCFlyControlExpViewListener(new ModelCFlyControlExpView.ModelCFlyControlExpViewListener() {
            @Override
            public void onExpChange(float ratio) {
                mRequestManager.setExpNum(ratio);
            }

            @Override
            public void onGasChange(float ratio) {
                mRequestManager.setGasNum(ratio);
            }

            @Override
            public void onPitchChange(float ratio) {
                mRequestManager.setPitchSensitivity(ratio);
            }

            @Override
            public void onRollChange(float ratio) {
                mRequestManager.setRollSensitivity(ratio);
            }

            @Override
            public void onReset() {
                // Reset writes 0.5 for each of the four values and also updates the view at once,
                // without waiting for values to be fetched back.
                mRequestManager.setExpNum(0.5f);
                showExpNum(0.5f);
                mRequestManager.setGasNum(0.5f);
                showGasNum(0.5f);
                mRequestManager.setPitchSensitivity(0.5f);
                showPitchNum(0.5f);
                mRequestManager.setRollSensitivity(0.5f);
                showRollNum(0.5f);
            }
        });
        modelCFlyControlExpView.setLayoutParams(new ConstraintLayout.LayoutParams(contentView.getWidth(), contentView.getHeight()));
        contentView.addView(modelCFlyControlExpView);
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.flycontrol_setting_exp);
        }
        // Same listener re-registration as the EVO page, followed by fetches of all four values
        // shown on this page.
        mRequestManager.removeExpListener();
        mRequestManager.setExpListener();
        mRequestManager.fetchExpNum();
        mRequestManager.fetchGasNum();
        mRequestManager.fetchPitchSensitivity();
        mRequestManager.fetchRollSensitivity();
    }

    private void showSensitivityView() {
        curView = FLYCONTROL_SENSITIVITY_SETTING;
        flycontrol_setting_rv.setVisibility(View.GONE);
        flyControlAdvanceSettingView.setVisibility(View.GONE);
        flyControlSensitivityView = new FlyControlSensitivityView(getActivity());
        flyControlSensitivityView.setOnSensitivityViewListener(new FlyControlSensitivityView.OnSensitivityViewListener() {
            @Override
            public void attitudeChange(int progress) {
                // Progress is converted to a ratio, for example 75 becomes 0.75f; the show methods
                // below convert it back.
                mRequestManager.setAttitudeSensitivity(progress / 100f);
            }

            @Override
            public void brakeChange(int progress) {
                mRequestManager.setBrakeSensitivity(progress / 100f);
            }

            @Override
            public void yawFormatChange(int progress) {
                mRequestManager.setYawFormatSensitivity(progress / 100f);
            }
        });
        flyControlSensitivityView.setLayoutParams(new ConstraintLayout.LayoutParams(contentView.getWidth(), contentView.getHeight()));
        contentView.addView(flyControlSensitivityView);
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.flycontrol_setting_sensitivity);
        }
        // The results arrive through showAttitudeSensitivity, showBrakeSensitivity and
        // showYawFormatSensitivity.
        mRequestManager.fetchAttitudeSensitivity();
        mRequestManager.fetchBrakeSensitivity();
        mRequestManager.fetchYawFormatSensitivity();
    }

    @Override
    public void receiveNotification(NotificationType type, Object arg) {
        // Only visual-setting updates matter here; they refresh the adapter's avoidance status.
        if (type == NotificationType.VISUAL_SETTING_INFO_UPDATED) {
            flyControlSettingAdapter.notifyAvoidanceStatus();
        }
    }

    /**
     * Steps back one level: advanced to the list, expo or sensitivity to a freshly built advanced
     * page, and calibration to the list. On the list itself it does nothing.
     */
    public void backToFragment() {
        if (curView == FLYCONTROL_ADVANCE_SETTING) {
            showFlyControlView();
        } else if (curView == FLYCONTROL_EXP_SETTING || curView == FLYCONTROL_SENSITIVITY_SETTING) {
            showAdvanceView();
        } else if (curView == FLYCONTROL_COMPASS_CALIBRATION || curView == FLYCONTROL_IMU_CALIBRATION) {
            if (mCompassCalibrateView != null) {
                mCompassCalibrateView.setVisibility(View.GONE);
            }
            if (null != mImuCalibrateView) {
                mImuCalibrateView.setVisibility(View.GONE);
            }
            flycontrol_setting_rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReturnHeightData(String height) {
        // Callbacks can arrive before onCreateView has created the adapter, so each one checks it
        // first.
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.setReturnHeightData(height);
        }
    }

    @Override
    public void showBeginnerModeView(Boolean isOpen) {
        // A null state is ignored and the row keeps its previous value.
        if (flyControlSettingAdapter != null && isOpen != null) {
            flyControlSettingAdapter.setBeginnerModeData(isOpen);
        }
    }

    @Override
    public void showSpeedView(int speed) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.setSpeedData(speed);
        }
    }

    @Override
    public void showAltitudeView(String height) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.setAltitudeData(height);
        }
    }

    @Override
    public void showDistanceView(String distance) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.setDistanceData(distance);
        }
    }

    @Override
    public void showLedView(boolean isOpen) {
        // LED states go to the advanced page only, so they are dropped if that page was never
        // opened.
        if (flyControlAdvanceSettingView != null) {
            flyControlAdvanceSettingView.showLedView(isOpen);
        }
    }

    @Override
    public void showLedBehindView(boolean isOpen) {
        if (flyControlAdvanceSettingView != null) {
            flyControlAdvanceSettingView.showLedBehindView(isOpen);
        }
    }

    @Override
    public void showExpNum(Float expRatio) {
        // Both expo views can exist at once if both were opened, so each non-null view gets the
        // ratio; a null ratio updates neither.
        if (flyControlExpView != null && expRatio != null) {
            flyControlExpView.updateCurrentRatio(expRatio);
        }
        if (modelCFlyControlExpView != null && expRatio != null) {
            modelCFlyControlExpView.updateCurrentRatio(expRatio);
        }
    }

    @Override
    public void showGasNum(Float gasRatio) {
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.updateGas(gasRatio);
        }
    }

    @Override
    public void showPitchNum(float pitch) {
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.updatePitch(pitch);
        }
    }

    @Override
    public void showRollNum(float roll) {
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.updateRoll(roll);
        }
    }

    @Override
    public void showCanNotOpenBeginnerDialog() {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.showCanNotOpenBeginnerDialog();
        }
    }

    @Override
    public void showConfirmReturnHeightChangeDialog(int height) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.showConfirmReturnHeightChangeDialog(height);
        }
    }

    @Override
    public void hideDistanceView() {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.hideDistanceView(false);
        }
    }

    /**
     * The EVO view takes both numbers, and the ModelC view takes only the expo number.
     */
    @Override
    public void showExpControlNum(int expNum, int pitchNum) {
        if (flyControlExpView != null) {
            flyControlExpView.showExpControlNum(expNum, pitchNum);
        }
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.showExpControlNum(expNum);
        }
    }

    @Override
    public void showGasControlNum(int gasNum) {
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.showGasControlNum(gasNum);
        }
    }

    @Override
    public void showPitchControlNum(int pitchNum) {
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.showPitchControlNum(pitchNum);
        }
    }

    @Override
    public void showRollControlNum(int rollNum) {
        if (modelCFlyControlExpView != null) {
            modelCFlyControlExpView.showRollControlNum(rollNum);
        }
    }

    @Override
    public void showAttitudeSensitivity(float ratio) {
        if (flyControlSensitivityView != null) {
            // Converts back to slider progress: 0.29f * 100 is 28.999998, and rounding gives 29
            // rather than truncating to 28.
            flyControlSensitivityView.setAttitude(Math.round(ratio * 100));
        }
    }

    @Override
    public void showBrakeSensitivity(float ratio) {
        if (flyControlSensitivityView != null) {
            flyControlSensitivityView.setBrake(Math.round(ratio * 100));
        }
    }

    @Override
    public void showYawFormatSensitivity(float ratio) {
        if (flyControlSensitivityView != null) {
            flyControlSensitivityView.setYawFormat(Math.round(ratio * 100));
        }
    }

    @Override
    public void showImuCalibrateState(Pair<CalibrateIMUStep, CalibrateIMUStatus> pair) {
        // Passes the step and status pair to the IMU page as received, once that page exists.
        if (null != mImuCalibrateView) {
            mImuCalibrateView.setImuCalibrateState(pair);
        }
    }

    @Override
    public void notifyCloseAvoidStatus(boolean isSuccess) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.notifyAvoidanceStatus();
        }
    }

    @Override
    public void notifySendSpeedSuccess(float speed, boolean isSuccess) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.notifySendSpeedSuccess(speed, isSuccess);
        }
    }

    @Override
    public void showBoatModeView(Boolean boatModeState) {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.setBoatModeData(boatModeState);
        }
    }

    @Override
    public void showCompassCalibrateState(CalibrateCompassStatus status) {
        // NORMAL and UNKNOWN are skipped, so the compass page keeps showing the last meaningful
        // state.
        if (mCompassCalibrateView != null && status != CalibrateCompassStatus.NORMAL && status != CalibrateCompassStatus.UNKNOWN) {
            mCompassCalibrateView.setCompassCalibrateState(status);
        }
    }

    @Override
    public void showCompassCalibrateError(IxtetoError error) {
        // Every error shows up as a plain FAILED state; the error object itself is not shown.
        if (mCompassCalibrateView != null) {
            mCompassCalibrateView.setCompassCalibrateState(CalibrateCompassStatus.FAILED);
        }
    }

    @Override
    public void showSettingToast(String message) {
        // Shows the message as a toast through the current activity.
        SettingToast.show(message, getActivity());
    }

    @Override
    public void connect(IxtetoProductType type) {
        if (flyControlSettingAdapter != null) {
            // On reconnect the adapter fetches its aircraft values again; the disconnect callback
            // below clears them, as onResume does when offline.
            flyControlSettingAdapter.fetchAircraftSettingDatas();
        }
    }

    @Override
    public void disconnect() {
        if (flyControlSettingAdapter != null) {
            flyControlSettingAdapter.clearAircraftSettingDatas();
        }
    }

    @Override
    public void showAscendSpeed(float ascend) {
        // Posted to the UI thread, and the adapter is checked when the task runs, not when it is
        // posted.
        ThreadUtils.runOnUiThread(() -> {
            if (flyControlSettingAdapter != null) {
                flyControlSettingAdapter.setAscendSpeedData(ascend);
            }
        });
    }

    @Override
    public void showDescendSpeed(float descend) {
        ThreadUtils.runOnUiThread(() -> {
            if (flyControlSettingAdapter != null) {
                flyControlSettingAdapter.setDeclineSpeedData(descend);
            }
        });
    }
}
