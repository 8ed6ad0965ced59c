/*
 * Drives the top header bar of the aircraft screen: it shows the mode icon and title, the drone
 * and remote batteries, the GPS, remote and RTK signal, the obstacle-avoidance switch, the LTE
 * status icons and the country code. The presenter's request object, mRequestManager from the base
 * class, pushes telemetry through the AircraftHeaderUi callbacks, and each callback writes
 * straight into the ButterKnife-bound views. Data delivery is switched on by connect or by the
 * first packet carrying real values, and switched off in disconnect and onPause. Taps on the
 * header areas are forwarded to the host through OnHeaderItemClickListener, and the obstacle and
 * map-tools states are broadcast through PresenterManager notifications. The band-mode and
 * FCC/modem listeners are registered and removed in matching lifecycle callbacks.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.band.BandModeManager;
import com.ixteto.modelb.band.infc.BandModeCfgListener;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.dialog.BandInfoDialog;
import com.ixteto.modelb.view.aircraft.utils.HeaderBarAntiClick;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.widget.BatteryAndEnduranceView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelb.widget.SignalView;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftBatteryHeaderData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftFlyControlHeaderData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftFlyControlHeaderEvoData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftRemoteHeaderData;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftStatePresenter;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.FccAndModemListener;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.aircraft.AircraftStateBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.github.barteksc.pdfviewer.util.Util;

/**
 * Fragment behind the header bar; it receives header data as the presenter's UI and handles clicks
 * on the header areas itself.
 */
public class AircraftStateHeaderFragment extends AircraftStateBaseFragment<AircraftStatePresenter.AircraftHeaderDataRequest> implements AircraftStatePresenter.AircraftHeaderUi, View.OnClickListener {
    public static final String TAG = "HeaderFragment";

    /**
     * Host callback set through setOnHeaderItemClickListener; it is cleared in onDestroyView, so
     * every use is null-checked.
     */
    private OnHeaderItemClickListener onHeaderItemClickListener;

    /**
     * Fixed once when the fragment is built; setWidthHeight splits it between the setting and
     * location areas and derives the left area's width from it.
     */
    private final int width = AutoSettingLayoutSizeUtils.getWidgetWidth();
    /**
     * Height applied to all five header areas; read from the 40 dp dimension in onCreateView
     * before initView runs.
     */
    private int height;
    /**
     * Read from the 38 dp dimension in onCreateView; in this class it only appears in the debug
     * log.
     */
    private int moreItemHeight;
    @BindView(R.id.remotePower)
    TextView remotePower;
    @BindView(R.id.remotePowerView)
    View remotePowerView;
    @BindView(R.id.remotePowerIcon)
    ImageView remotePowerIcon;
    @BindView(R.id.signal_view)
    SignalView mSignalView;
    @BindView(R.id.drone_battery)
    BatteryAndEnduranceView droneBattery;

    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.id_header_logo_iv)
    ImageView logoIv;

    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_common_info)
    RelativeLayout rlCommonInfo;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.rl_mode)
    RelativeLayout rlMode;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.tv_mode_title)
    TextView tvModeTitle;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.iv_4g)
    ImageView ivLte_4g;
    @BindView(R.id.iv_ntrip)
    ImageView ivLteNtrip;
    @BindView(R.id.iv_mqtt)
    ImageView ivLteMqtt;
    @BindView(R.id.iv_fcc_mode)
    ImageView fccModeView;
    @BindView(R.id.iv_modem_mode)
    ImageView modemModeView;
    @BindView(R.id.iv_obstacle_avoid)
    ImageView ivObstacleAvoid;

    /**
     * Two-button warning dialog for turning obstacle avoidance off; built on first use and then
     * reused.
     */
    private NotificationDialog mShowObstacleDialog;
    private HeaderBarAntiClick antiShake;
    private View view;

    /**
     * Becomes true on the first flight-control or battery packet that carries real values, and
     * after that those packets stop re-enabling data delivery.
     */
    private boolean isConnected = false;

    /**
     * Module type last read from the host in checkHeaderTitle; onClick uses it to decide whether
     * the left area goes home or back to camera mode.
     */
    private ModuleType mCurModuleType = ModuleType.CAMERA;

    /**
     * Makes sure the boat-mode take-off warning in notifyFlyMode is shown at most once for this
     * fragment instance.
     */
    private boolean hasPopupWarnWindow = false;

    private Unbinder unbinder;

    /**
     * Local toggle state of the map-tools button, kept in step with rlLocation's selected state.
     */
    private boolean isMapToolsSelected = false;

    /**
     * Cached obstacle-avoidance state from the request manager; it sets the icon, the toast text
     * and the result of tapping the icon.
     */
    private boolean isObstacleAvoid = false;

    @Override
    public void connect(IxtetoProductType model) {
        // Data delivery is enabled only for a recognised product; for UNKNOWN the first packet
        // with real values enables it instead.
        if (model != IxtetoProductType.UNKNOWN) {
            setReceiveDataEnable(true);
        }
        setObstacleAvoidanceState();
        // Asks for both battery thresholds again, so the drone battery bar's orange and red marks
        // follow the newly connected aircraft.
        mRequestManager.getLowBatteryNotifyThreshold();
        mRequestManager.getCriticalBatteryNotifyThreshold();
        initFccAndModemListener();

    }

    @Override
    public void disconnect() {
        setReceiveDataEnable(false);
        // Both views are null after ButterKnife unbinds, so the reset is skipped once the view is
        // gone.
        if (mSignalView != null && droneBattery != null) {
            mSignalView.setGpsCount(0);
            mSignalView.setGpsSignal(-100);
            mSignalView.setRemoteSignal(0);
            droneBattery.dismissConnect();
        }
    }

    /**
     * Ignores the argument and reads the state again from the request manager, so the icon and the
     * broadcast always match the stored value.
     */
    @Override
    public void updateObstacleAvoidanceState(boolean isOpen) {
        setObstacleAvoidanceState();
    }

    /**
     * Both threshold callbacks ignore the percent passed in and set both marks from application
     * state, so either one refreshes the orange and red levels together.
     */
    @Override
    public void updateLowBatteryNotifyThreshold(float percent) {
        if (droneBattery == null) {
            return;
        }
        droneBattery.setOrangeProgress(mRequestManager.getApplicationState().getLowBatteryPercent());
        droneBattery.setRedProgress(mRequestManager.getApplicationState().getSeriousLowBatteryPercent());
    }

    @Override
    public void updateCriticalBatteryNotifyThreshold(float percent) {
        if (droneBattery == null) {
            return;
        }
        droneBattery.setOrangeProgress(mRequestManager.getApplicationState().getLowBatteryPercent());
        droneBattery.setRedProgress(mRequestManager.getApplicationState().getSeriousLowBatteryPercent());
    }

    /**
     * Chooses the on or off message from the cached isObstacleAvoid, so setObstacleAvoidanceState
     * has to run first.
     */
    private void showObstacleAvoidanceState() {
        ToastUtils.showToastShort(isObstacleAvoid ? ResourcesUtils.getString(R.string.obstacle_avoidance_switch_on) : ResourcesUtils.getString(R.string.obstacle_avoidance_switch_off));
    }

    /**
     * Shows the FCC and modem icons; registered in connect and onResume and removed in onPause.
     */
    private final FccAndModemListener listener = (fccMode, modemMode) -> {
        // The icons are updated only when AppUtil.isApkDebugable reports true for the host
        // activity; otherwise the callback does nothing.
        if (AppUtil.isApkDebugable(getActivity())) {
            boolean isConnect = mRequestManager != null && mRequestManager.getApplicationState() != null
                    && mRequestManager.getApplicationState().getProductType() != IxtetoProductType.UNKNOWN;

            // The view changes are posted to the UI thread, and the connection state is computed
            // once before posting.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fccModeView != null) {
                        // The FCC icon needs both fccMode equal to 1 and a known product type; for
                        // example fccMode 1 while the product is UNKNOWN hides it.
                        fccModeView.setVisibility(fccMode == 1 && isConnect ? View.VISIBLE : View.GONE);
                    }

                    if (modemModeView != null) {
                        modemModeView.setVisibility(isConnect ? View.VISIBLE : View.GONE);
                        // Modem mode 1 and 2 each get their own icon, and any other value, 0
                        // included, shows the third one.
                        modemModeView.setBackgroundResource(
                                modemMode == 1 ? R.mipmap.ic_modem_ms : (modemMode == 2 ? R.mipmap.ic_modem_relay : R.mipmap.ic_modem_p2p));
                    }
                }
            });
        }
    };

    /**
     * Shows the reported country code, or a fixed placeholder text when the code is null or empty.
     */
    private final BandModeCfgListener bandModeCfgListener = (countryCode, bandModeList) ->
            tvCountryCode.setText(TextUtils.isEmpty(countryCode) ? "空" : countryCode);

    /**
     * The host must call this before the fragment resumes so that checkHeaderTitle and the click
     * handlers have someone to report to.
     */
    public void setOnHeaderItemClickListener(OnHeaderItemClickListener onHeaderItemClicListener) {
        this.onHeaderItemClickListener = onHeaderItemClicListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_camera_header, container, false);
        // The dimensions are read before initView because setWidthHeight inside it needs height.
        height = (int) ResourcesUtils.getDimension(view.getContext(), R.dimen.common_40dp);
        moreItemHeight = (int) ResourcesUtils.getDimension(view.getContext(), R.dimen.common_38dp);
        antiShake = new HeaderBarAntiClick();
        // antiShake is created first because the clicks wired by setListener go through it.
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the current module from the host and redraws the logo, mode icon and title.
        checkHeaderTitle();

        // Pairs with the removal in onPause, so the FCC/modem listener is active only while the
        // fragment is resumed (connect also registers it).
        initFccAndModemListener();

        mRequestManager.fetchConnectState();
        mRequestManager.getLowBatteryNotifyThreshold();
        mRequestManager.getCriticalBatteryNotifyThreshold();
        setObstacleAvoidanceState();
        // The RTK part of the signal view is shown or hidden based on the request manager's RTK
        // support flag.
        if (mSignalView != null) {
            mSignalView.setRTKEnable(mRequestManager.isRTKSupported());
        }
        if (droneBattery != null) {
            droneBattery.setOrangeProgress(mRequestManager.getApplicationState().getLowBatteryPercent());
            droneBattery.setRedProgress(mRequestManager.getApplicationState().getSeriousLowBatteryPercent());
        }
        // On advance devices the remote battery shown is the phone's own battery, clamped to 100;
        // showRemoteStatusHeaderData skips its own battery update in that case so the two never
        // compete.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            PhoneBatteryManager.getInstance().addBatteryChangeListener(AircraftStateHeaderFragment.class.getName(), (level, isCharging) -> {
                if (level >= 100) {
                    level = 100;
                }
                setRemoteBattery(level);
            });
        }
    }

    /**
     * Draws the remote battery: the icon and text color switch at 10 percent, and the fill view's
     * width scales with the level out of the full 15 dp given by Util.getDP.
     */
    private void setRemoteBattery(int level) {
        if (remotePowerIcon == null || remotePower == null || remotePowerView == null) {
            return;
        }
        // A level of 10 or lower, including 0 and negatives, uses the weak icon and the unstable
        // color; 11 and above use the normal icon in white.
        if (level <= 10) {
            remotePowerIcon.setImageResource(R.mipmap.icon_remote_power_weak);
            remotePower.setTextColor(ContextCompat.getColor(requireContext(), R.color.dsp_unstable_color));
        } else {
            remotePowerIcon.setImageResource(R.mipmap.icon_remote_power);
            remotePower.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
        remotePower.setText(String.valueOf(level));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) remotePowerView.getLayoutParams();
        // The scale is level/100, except that a level of 0 or below draws full width: 50 gives
        // 0.5, so 7.5 dp, while 0 gives scale 1, so the full 15 dp.
        float scale = (level <= 0 ? 1 : level) / 100f;
        layoutParams.width = (int) (Util.getDP(requireContext(), 15) * scale);
        remotePowerView.setLayoutParams(layoutParams);
    }

    /**
     * Shows the map-tools button and broadcasts its current selected state, so listeners match the
     * button as soon as it appears.
     */
    public void showTopMapToolsView() {
        if (rlLocation != null) {
            rlLocation.setVisibility(View.VISIBLE);
            PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, rlLocation.isSelected());
        }
    }

    /**
     * Only hides the button; the selected state and isMapToolsSelected are kept for when it is
     * shown again.
     */
    public void hideTopMapToolsView() {
        if (rlLocation != null) {
            rlLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the map-tools selection without broadcasting, unlike tapping the button.
     */
    public void unSelectMapBtn() {
        isMapToolsSelected = false;
        rlLocation.setSelected(false);
    }

    /**
     * 界面可见时，刷新标题栏
     */
    public void checkHeaderTitle() {
        // Does nothing when no host listener is set, so mCurModuleType keeps its previous value.
        if (onHeaderItemClickListener != null) {
            mCurModuleType = onHeaderItemClickListener.getModuleType();
            updateHeaderTitle(mCurModuleType);
        }
    }
    /**
     * Registration needs both the request manager and its application state; without them the call
     * does nothing.
     */
    private void initFccAndModemListener() {
        if(mRequestManager != null && mRequestManager.getApplicationState() != null){
            mRequestManager.getApplicationState().addFccAndModemListener(listener);
        }
    }
    /**
     * Can be called directly by the host; it redraws the header but does not change
     * mCurModuleType, which only checkHeaderTitle sets.
     */
    public void updateHeaderTitle(ModuleType moduleType) {
        // Same eight module types that onClick treats as top level; they get the home logo, and
        // every other type gets a back arrow, so the two lists must change together.
        if (moduleType == ModuleType.CAMERA
                || moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || moduleType == ModuleType.MISSION_TASK_RECORD
                || moduleType == ModuleType.NEW_MISSION_EXECUTING
                || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT) {
            logoIv.setImageResource(R.mipmap.icon_header_left);
        } else {
            logoIv.setImageResource(R.mipmap.back);
        }

        // Types not listed fall to default and leave the icon and texts as they were.
        switch (moduleType) {
            case CAMERA:
                ivMode.setImageResource(R.mipmap.cam_icon_freefly);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_manual));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            // Falls through so that both tracking types share one icon and text.
            case DYNAMICTRACK:
                // 跟踪模式
            case DYNAMICTRACK_MODEL_C:
                ivMode.setImageResource(R.mipmap.cam_icon_tracking);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_dynamictrack));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case DYNAMICTRACK_MODEL_C_LOCKED:
                // 定点模式
                ivMode.setImageResource(R.mipmap.cam_icon_dingdian);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_dynamictrack_locked));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case DYNAMICTRACK_MODEL_C_PARALLEL:
                ivMode.setImageResource(R.mipmap.cam_icon_pingxing);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_dynamictrack_parallel));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case VIEWPOINT: // 视点模式
            case VIEWPOINT_MODEL_C:
                ivMode.setImageResource(R.mipmap.icon_header_viewpoint);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_viewpoint));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case VISUAL_ORBIT: // 视觉环绕
                ivMode.setImageResource(R.mipmap.icon_header_orbit);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_smart_orbit));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case ORBIT:
                ivMode.setImageResource(R.mipmap.home_cam_icon_smartorbit);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_orbit));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case WAYPOINT: // 航点模式
                ivMode.setImageResource(R.mipmap.icon_header_waypoint);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_waypoint));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case GESTURE_RECOGNITION: // 手势识别
                ivMode.setImageResource(R.mipmap.cam_icon_gesture);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_gesture));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case FOLLOW: // 跟随模式
                ivMode.setImageResource(R.mipmap.icon_header_follow);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_follow));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case TRIPOD: // 三脚架
                ivMode.setImageResource(R.mipmap.icon_header_tripod);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_tripod));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case STABILITY: // 稳定跟踪
                ivMode.setImageResource(R.mipmap.icon_header_stability);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_stability));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case ORBIT_TIMELAPSE:
                ivMode.setImageResource(R.mipmap.home_cam_icon_orbit_timelapsephoto);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_orbit_timelapse));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case TIMELAPSE:
                ivMode.setImageResource(R.mipmap.home_cam_icon_timelapsephoto);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_timelapse));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            case PANORAMIC:
                ivMode.setImageResource(R.mipmap.home_cam_icon_panoramic);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_panoramic));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.model_choice_intelligent_photo));
                break;
            // From here to MANEUVER_DART only the icon and mode text change; the title keeps
            // whatever an earlier call set.
            case PANO:
                ivMode.setImageResource(R.mipmap.home_camera_icon_360);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_360_shoot));
                break;
            case EPIC_LENS:
                ivMode.setImageResource(R.mipmap.home_camera_icon_epic);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_epic_lens));
                break;
            case RISE_LENS:
                ivMode.setImageResource(R.mipmap.home_camera_icon_rise);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_rise_lens));
                break;
            case FAR_SHOOT:
                ivMode.setImageResource(R.mipmap.home_camera_icon_fadeaway);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_far_shoot));
                break;
            case INTO_SKY_TRICK:
                ivMode.setImageResource(R.mipmap.home_camera_icon_intosky);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_into_sky_trick));
                break;
            case SURROUND_FOLLOW:
                ivMode.setImageResource(R.mipmap.home_camera_icon_around);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_surround_trick));
                break;
            case SPIRAL_SHOOT:
                ivMode.setImageResource(R.mipmap.home_camera_icon_spiral);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_spiral_shoot));
                break;
            case PARABOLA:
                ivMode.setImageResource(R.mipmap.home_camera_icon_parabola);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_parabola));
                break;
            case ASTEROID:
                ivMode.setImageResource(R.mipmap.home_camera_icon_asteroid);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_asteroid));
                break;
            case MANEUVER_DART:
                ivMode.setImageResource(R.mipmap.home_camera_icon_boomerang);
                tvMode.setText(ResourcesUtils.getString(R.string.model_type_maneuver_dart));
                break;
            case MISSION_WAYPOINT:
                ivMode.setImageResource(R.mipmap.mission_edit_header_waypoint);
                tvMode.setText(ResourcesUtils.getString(R.string.waypoint_fly));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.fly_mode_mission));
                break;
            case MISSION_RECTANGLE:
                ivMode.setImageResource(R.mipmap.mission_edit_header_rectangle);
                tvMode.setText(ResourcesUtils.getString(R.string.rectangle_route));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.fly_mode_mission));
                break;
            case MISSION_POLYGON:
                ivMode.setImageResource(R.mipmap.mission_edit_header_polygon);
                tvMode.setText(ResourcesUtils.getString(R.string.polygon_route));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.fly_mode_mission));
                break;
            case MISSION_OBLIQUE_PHOTOGRAPHY:
                ivMode.setImageResource(R.mipmap.ic_oblique_photography_small);
                tvMode.setText(ResourcesUtils.getString(R.string.oblique_photography));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.fly_mode_mission));
                break;
            case MISSION_TASK_RECORD:
                ivMode.setImageResource(R.mipmap.ic_task_record_small);
                tvMode.setText(ResourcesUtils.getString(R.string.str_task_record));
                tvModeTitle.setText(ResourcesUtils.getString(R.string.fly_mode_mission));
                break;
            case MISSION_TASK_ANGLED_FLIGHT:
                ivMode.setImageResource(R.mipmap.ic_task_angle_flight);
                tvMode.setText(R.string.str_angled_flight);
                tvModeTitle.setText(ResourcesUtils.getString(R.string.fly_mode_mission));
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored state, updates the icon, and broadcasts NOTIFY_OBSTACLE_MODE so other
     * presenters see the same value.
     */
    private void setObstacleAvoidanceState() {
        isObstacleAvoid = mRequestManager.getObstacleAvoidState();
        if (isObstacleAvoid) {
            ivObstacleAvoid.setImageResource(R.mipmap.icon_header_more_info_obstacle_avoid_open);
        } else {
            ivObstacleAvoid.setImageResource(R.mipmap.icon_header_more_info_obstacle_avoid_close);
        }
        PresenterManager.instance().notification(NotificationType.NOTIFY_OBSTACLE_MODE, isObstacleAvoid);

    }

    /**
     * Stops data delivery and removes the FCC/modem listener that onResume added.
     */
    @Override
    public void onPause() {
        mRequestManager.setReceiveDataEnable(false);
        if(mRequestManager != null && mRequestManager.getApplicationState() != null){
            mRequestManager.getApplicationState().removeFccAndModemListener(listener);
        }
        super.onPause();
    }

    private void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        IxtetoLog.debug_i(TAG, "width:" + width + ",height:" + height + ",h:" + moreItemHeight);
        IxtetoLog.debug_i(TAG, "screenWidth:" + AutoSettingLayoutSizeUtils.getScreenWidth() + ",screenHeight:" + AutoSettingLayoutSizeUtils.getScreenHeight() + ",h:" + moreItemHeight);

        // The size setup needs the bound layouts and the height already read in onCreateView.
        setWidthHeight();

        initCountryCodeView();

    }

    private void initCountryCodeView() {
        // The country-code label is shown only when AppInfoManager.isSupportCountryUpdate is true,
        // but the listener below is added either way.
        tvCountryCode.setVisibility(AppInfoManager.isSupportCountryUpdate() ? View.VISIBLE : View.GONE);

        // Added here when the view is created and removed in onDestroyView; the two calls must
        // stay paired.
        BandModeManager.INSTANCE.addBandModeCfgListener(bandModeCfgListener);

        // The band info dialog opens only while the fragment is attached to an activity.
        tvCountryCode.setOnClickListener(v -> {
            if (getActivity() != null) {
                BandInfoDialog dialog = new BandInfoDialog(getActivity());
                dialog.show();
            }
        });
    }

    /**
     * Also removes the band-mode listener; onDestroyView has already done so, and the second call
     * here covers the case where onDestroy runs without it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BandModeManager.INSTANCE.removeBandModeCfgListener(bandModeCfgListener);
    }

    /**
     * Sizes the header areas from width and height; for example a width of 200 and a margin of 10
     * give the setting and location areas 100 each and the left area 180.
     */
    private void setWidthHeight() {
        RelativeLayout.LayoutParams rlLocationLP = (RelativeLayout.LayoutParams) rlLocation.getLayoutParams();

        RelativeLayout.LayoutParams rlSettingLP = (RelativeLayout.LayoutParams) rlSetting.getLayoutParams();
        RelativeLayout.LayoutParams rlLeftLP = (RelativeLayout.LayoutParams) rlLeft.getLayoutParams();
        LinearLayout.LayoutParams rlMiddleLP = (LinearLayout.LayoutParams) rlCommonInfo.getLayoutParams();
        RelativeLayout.LayoutParams rlRightLP = (RelativeLayout.LayoutParams) rlMode.getLayoutParams();

        setConnectedWidgetWidth();

        // The setting and location areas each take half the widget width.
        rlSettingLP.width = width / 2;
        rlSettingLP.height = height;

        rlLocationLP.width = width / 2;
        rlLocationLP.height = height;


        // The left area's width is the widget width less a margin on each side; the middle and
        // right areas keep their layout widths and only take the height.
        rlLeftLP.width = width - 2 * AutoSettingLayoutSizeUtils.getMargin();
        rlLeftLP.height = height;

        rlMiddleLP.height = height;

        rlRightLP.height = height;

        rlSetting.setLayoutParams(rlSettingLP);

        rlLocation.setLayoutParams(rlLocationLP);

        rlLeft.setLayoutParams(rlLeftLP);

        rlCommonInfo.setLayoutParams(rlMiddleLP);
        rlMode.setLayoutParams(rlRightLP);
    }

    private void setConnectedWidgetWidth() {
    }

    /**
     * Every header area routes to onClick, which tells them apart by view identity.
     */
    private void setListener() {
        rlLeft.setOnClickListener(this);

        rlSetting.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        rlMode.setOnClickListener(this);
        rlCommonInfo.setOnClickListener(this);
        ivObstacleAvoid.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // When antiShake.check reports true for this tag, the tap is dropped before any action.
        if (antiShake.check(TAG)) {
            return;
        }
        // The left area goes home from a top-level module and otherwise asks the host to return to
        // camera mode.
        if (v == rlLeft) {
            if (mCurModuleType == ModuleType.CAMERA
                    || mCurModuleType == ModuleType.MISSION_WAYPOINT
                    || mCurModuleType == ModuleType.NEW_MISSION_EXECUTING
                    || mCurModuleType == ModuleType.MISSION_RECTANGLE
                    || mCurModuleType == ModuleType.MISSION_POLYGON
                    || mCurModuleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                    || mCurModuleType == ModuleType.MISSION_TASK_RECORD
                    || mCurModuleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT) {
                goHome();
            } else {
                if (onHeaderItemClickListener != null) {
                    onHeaderItemClickListener.goCameraMode();
                }
            }
        } else if (v == rlSetting) {
            goSetting();
        } else if (v == rlLocation) {
            // Each tap flips the selection and broadcasts the new state, so listeners always get
            // the value now shown.
            if (!isMapToolsSelected) {
                isMapToolsSelected = true;
                rlLocation.setSelected(true);
                PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, true);
            } else {
                isMapToolsSelected = false;
                rlLocation.setSelected(false);
                PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
            }
        } else if (v == rlMode) {
            switchMode();
        } else if (v == ivObstacleAvoid) {
            // Turning avoidance off goes through a confirmation dialog; turning it on is sent to
            // the request manager at once.
            if (isObstacleAvoid) { //关闭障碍物
                showDisableTrackingNotification();
            } else {
                mRequestManager.setSystemObstacleAvoidance(true);
            }

        }
    }

    /**
     * 提示框
     */
    private void showDisableTrackingNotification() {
        //飞行模式
        FlyMode curFlyMode = FlyMode.UNKNOWN;
        // Without application state the fly mode stays UNKNOWN, and the dialog can still be shown.
        if (mRequestManager != null && mRequestManager.getApplicationState() != null) {
            curFlyMode = mRequestManager.getApplicationState().getFlyMode();
        }
        // While a go-home mode is active the request is logged and dropped, with no dialog.
        if (AppUtil.isGoHomeMode(curFlyMode)) {
            IxtetoLog.debug_i(TAG, "can not close the tracking -> curFlyMode=" + curFlyMode);
            return;
        }

        // Built once; the OK button dismisses the dialog and then turns avoidance off through the
        // request manager.
        if (mShowObstacleDialog == null) {
            mShowObstacleDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_two_button);
            mShowObstacleDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            mShowObstacleDialog.setContent(R.string.visual_setting_disable_tracking_tip);
            mShowObstacleDialog.setTitle(R.string.visual_setting_warning_title);
            mShowObstacleDialog.setOkClickListener((view) -> {
                mShowObstacleDialog.dismissDialog();
                mRequestManager.setSystemObstacleAvoidance(false);
            });
            mShowObstacleDialog.setCancelClickListener((view) -> {
                mShowObstacleDialog.dismissDialog();
            });
        }
        // A repeat tap while the dialog is open does not show it a second time.
        if (!mShowObstacleDialog.isShowing()) {
            mShowObstacleDialog.showDialog();
        }
    }

    /**
     * 返回首页
     */
    private void goHome() {
        // Does nothing when no host is attached.
        if (onHeaderItemClickListener != null) {
            onHeaderItemClickListener.onLogoItemClick();
        }
    }


    /**
     * 进入设置
     */
    private void goSetting() {
        if (onHeaderItemClickListener != null) {
            onHeaderItemClickListener.onSettingItemClick();
        }
    }

    /**
     * 切换模式
     */
    private void switchMode() {
        if (onHeaderItemClickListener != null) {
            onHeaderItemClickListener.onModeItemClick();
        }
    }

    /**
     * On an avoidance change the icon is refreshed at once, and the toast follows 1200 ms later
     * using the refreshed state.
     */
    @Override
    public void receiveNotification(NotificationType type, Object message) {
        if (type == NotificationType.VISUAL_SETTING_AVOIDANCE) {
            setObstacleAvoidanceState();
            // The delayed toast reads isObstacleAvoid when it runs, so it reflects any change made
            // during the 1200 ms.
            ThreadUtils.postDelayedOnUiThread(() -> {
                showObstacleAvoidanceState();
            }, 1200);
        }
    }

    /**
     * Until isConnected is set, the first packet with real values enables data delivery; then the
     * GPS signal and satellite count are pushed to the signal view.
     */
    @Override
    public void showFlyControllerHeaderData(AircraftFlyControlHeaderEvoData aircraftFlyControlHeaderEvoData) {
        if (!isConnected) {
            // A packet counts as real when speed, altitude or distance is not the "N/A" text, or
            // when the GPS level is negative.
            if (!TextUtils.equals(aircraftFlyControlHeaderEvoData.getSpeed(), "N/A")
                    || !TextUtils.equals(aircraftFlyControlHeaderEvoData.getAltitude(), "N/A")
                    || !TextUtils.equals(aircraftFlyControlHeaderEvoData.getDistance(), "N/A")
                    || aircraftFlyControlHeaderEvoData.getGpsLevel() < 0) {
                setConnectedWidgetWidth();
                setReceiveDataEnable(true);
                isConnected = true;
            }
        }

        int signal = aircraftFlyControlHeaderEvoData.getGpsLevel();

        // A negative level is shown as 0, for example -3 becomes 0.
        if (signal < 0) {
            signal = 0;   // MAX(0,signal)
        }

        // In ATTI_FLIGHT the GPS signal is shown as 0 whatever the aircraft reports, while the
        // satellite count is still shown.
        if (aircraftFlyControlHeaderEvoData.getFlyModeEnum() == FlyMode.ATTI_FLIGHT) {
            signal = 0;

        }
        if (mSignalView != null) {
            mSignalView.setGpsSignal(signal);
            int count = aircraftFlyControlHeaderEvoData.getGpsCount();
            mSignalView.setGpsCount(count);
        }
    }

    /**
     * Every enable or disable in this class goes through here, so a missing request manager is
     * handled in one place.
     */
    private void setReceiveDataEnable(boolean enable) {
        if (mRequestManager != null) {
            mRequestManager.setReceiveDataEnable(enable);
        }
    }

    /**
     * The first packet whose remaining time is not "N/A" marks the link as connected; then the
     * battery text, endurance and bar are updated.
     */
    @Override
    public void showBatteryStatusHeaderData(AircraftBatteryHeaderData aircraftBatteryHeaderData) {
        if (!isConnected) {
            if (!TextUtils.equals(aircraftBatteryHeaderData.getBatteryRemainTime(), "N/A")) {
                setConnectedWidgetWidth();
                setReceiveDataEnable(true);
                isConnected = true;
            }
        }

        if (droneBattery != null) {
            // The percent is cut to an int for the label, while the bar gets the unrounded value;
            // for example 57.8 shows 57.
            droneBattery.setBatter((int) aircraftBatteryHeaderData.getBatteryPowerPercent());
            droneBattery.setEndurance(aircraftBatteryHeaderData.getBatteryRemainTime());
            droneBattery.setCurrentProgress(aircraftBatteryHeaderData.getBatteryPowerPercent());
        }
    }

    /**
     * This older flight-control packet type is accepted but has no effect on the header.
     */
    @Override
    public void showFlyControllerHeaderData(AircraftFlyControlHeaderData aircraftFlyControlHeaderData) {
    }

    @Override
    public void showRemoteStatusHeaderData(AircraftRemoteHeaderData aircraftRemoteHeaderData) {
        // Only on devices that are not advance does the remote battery come from this packet,
        // clamped to 100; advance devices use the phone battery listener set in onResume.
        if (!DeviceTypeManager.getInstance().isAdvance()) {
            int remoteBatteryDecimal = aircraftRemoteHeaderData.getRemoteBatteryDecimal();
            if (remoteBatteryDecimal >= 100) {
                remoteBatteryDecimal = 100;
            }
            setRemoteBattery(remoteBatteryDecimal);
        }

        // The signal bars are updated on every device type.
        showRemoteStrengthInfo(aircraftRemoteHeaderData);
    }

    /**
     * Passes the RTK status and type straight to the signal view; it is ignored once the view is
     * unbound.
     */
    @Override
    public void updateRtkStatus(int status, int type) {
        if (mSignalView != null) {
            mSignalView.setRTKState(status, type);
        }
    }

    @Override
    public void notifyFlyMode(FlyMode flyMode) {
        // Warns once about take-off in boat mode when the motors spin; hasPopupWarnWindow is only
        // ever set to true here, so later spins show nothing.
        if (!hasPopupWarnWindow && mRequestManager.isBoatMode() && flyMode == FlyMode.MOTOR_SPINNING) {
            NotificationDialog dialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_one_button);
            dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            dialog.setTitle(ResourcesUtils.getString(R.string.take_off_warn));
            dialog.setContent(R.string.dialog_boat_mode_take_off_warn);
            dialog.setOkClickListener(R.string.button_ok, v -> dialog.dismissDialog());
            dialog.showDialog();
            hasPopupWarnWindow = true;
        }
    }

    /**
     * Turns remote strength into 0 to 5 bars; with a LIVE_DECK remote the strength is first
     * rebuilt from the live-deck signal value.
     */
    private void showRemoteStrengthInfo(AircraftRemoteHeaderData aircraftRemoteHeaderData) {
        int remoteStrength = aircraftRemoteHeaderData.getRemoteStrength();

        // With any other remote the strength from the packet is used as it is.
        boolean isRcLiveDeck = DeviceTypeManager.getInstance().getRcType() == RcType.LIVE_DECK;
        if (mRequestManager.getApplicationState() != null && isRcLiveDeck) {
            float msg = mRequestManager.getApplicationState().getLiveDeckSignalStrength();
            // The live-deck value is mapped onto the bar thresholds used below: for example 4.7
            // becomes 40, which gives 4 bars, and anything under 1 becomes 1, which gives 1 bar.
            if (msg >= 5.5) {
                remoteStrength = 55;
            } else if (msg >= 4) {
                remoteStrength = 40;
            } else if (msg >= 2.5) {
                remoteStrength = 25;
            } else if (msg >= 1) {
                remoteStrength = 10;
            } else {
                remoteStrength = 1;
            }
        }


        if (mSignalView == null) {
            return;
        }
        // Thresholds 55, 40, 25, 10 and above 0 give 5 to 1 bars; 0 or a negative value gives 0,
        // for example 30 gives 3 bars.
        if (remoteStrength >= 55) {
            mSignalView.setRemoteSignal(5);
        } else if (remoteStrength >= 40) {
            mSignalView.setRemoteSignal(4);
        } else if (remoteStrength >= 25) {
            mSignalView.setRemoteSignal(3);
        } else if (remoteStrength >= 10) {
            mSignalView.setRemoteSignal(2);
        } else if (remoteStrength > 0) {
            mSignalView.setRemoteSignal(1);
        } else {
            mSignalView.setRemoteSignal(0);
        }
    }

    /**
     * A null info leaves the three LTE icons as they were; otherwise all three are made visible
     * and refreshed.
     */
    @Override
    public void updateLteModelInfo(LteModelInfo lteModelInfo) {
        if (lteModelInfo != null) {
            ivLteNtrip.setVisibility(View.VISIBLE);
            ivLte_4g.setVisibility(View.VISIBLE);
            ivLteMqtt.setVisibility(View.VISIBLE);
            ivLteNtrip.setImageResource(lteModelInfo.getNtripStatus() == 1 ? R.mipmap.ntrip_success : R.mipmap.ntrip_fail);
            ivLteMqtt.setImageResource(lteModelInfo.getMqttStatus() == 1 ? R.mipmap.mqtt_success : R.mipmap.mqtt_fail);

            // A signal of 0 uses the zero icon, and the ranges 1–20, 21–40 and 41–60 each have
            // their own; anything else, negative values included, uses the last icon, for example
            // 75 or -5.
            if (lteModelInfo.getLteSignal() == 0) {
                ivLte_4g.setImageResource(R.mipmap.lte_4g_0);
            } else if (lteModelInfo.getLteSignal() > 0 && lteModelInfo.getLteSignal() <= 20) {
                ivLte_4g.setImageResource(R.mipmap.lte_4g_20);
            } else if (lteModelInfo.getLteSignal() > 20 && lteModelInfo.getLteSignal() <= 40) {
                ivLte_4g.setImageResource(R.mipmap.lte_4g_40);
            } else if (lteModelInfo.getLteSignal() > 40 && lteModelInfo.getLteSignal() <= 60) {
                ivLte_4g.setImageResource(R.mipmap.lte_4g_60);
            } else {
                ivLte_4g.setImageResource(R.mipmap.lte_4g_80);
            }


        }
    }

    /**
     * Clears the host callback and the band-mode listener before unbinding, so no callback reaches
     * views that ButterKnife has set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onHeaderItemClickListener = null;
        BandModeManager.INSTANCE.removeBandModeCfgListener(bandModeCfgListener);
        unbinder.unbind();
    }

    /**
     * Implemented by the host screen; getModuleType is read in checkHeaderTitle, and the other
     * calls carry taps on the logo, setting and mode areas.
     */
    public interface OnHeaderItemClickListener {
        void goCameraMode();

        void onLogoItemClick();

        void onSettingItemClick();

        void onModeItemClick();

        void onShowMoreInfo(boolean isShow, int height);

        ModuleType getModuleType();
    }

}
