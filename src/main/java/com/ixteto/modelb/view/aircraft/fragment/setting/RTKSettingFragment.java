/*
 * Runs the RTK settings page: it switches RTK positioning and the RTK service on the aircraft,
 * picks a receive mode (none, account-based service or a custom NTRIP caster), manages the login
 * and stored accounts for each mode, and shows live position data and a link diagnosis. The
 * receive mode is kept in preferences as an old index, and changeRtkView swaps the visible panels
 * and tears down the previous mode's link. The NTRIP flow moves through connectState 0, 1 and 2:
 * clicks on tvContent start steps, CustomRTKManager callbacks finish them, and delayed runnables
 * on one Handler carry the network calls. The login form, history list and diagnosis page each
 * replace the main layout, and backToFragment restores it. Position data reaches the page through
 * updateRTKParams from the request manager and updateCustomRTKParams from the NTRIP manager.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.AuthInternal;
import com.ixteto.common.flycontroller.RtkCoordinateSystem;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.RTKAccountUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.RTKAccountAdapter;
import com.ixteto.modelb.view.aircraft.engine.RTKAccount;
import com.ixteto.modelb.view.aircraft.engine.RTKType;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitcherCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.util.RTKManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.rtk.CustomRTKManager;
import com.ixteto.modelblib.lib.presenter.setting.rtk.RTKSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.rtk.RTKSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * RTK 设置页
 */
public class RTKSettingFragment extends AircraftSettingBaseFragment<RTKSettingRequest> implements RTKSettingUi, RTKManager.RtkAccountException {

    private final static String TAG = "RTKSettingFragment";
    @BindView(R.id.network_connect_status)
    TextView mConnectStatusTv;
    @BindView(R.id.network_connect_status_title)
    TextView mConnectStatusTitle;
    @BindView(R.id.network_state_tv)
    TextView mNetworkStateTv;
    /**
     * Released in onDestroyView. ButterKnife's unbind sets the bound view fields back to null,
     * which is why later callbacks null-check views such as mConnectStatusTv.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.drone_rtk_location_item)
    CommonSwitcherCell mUseRtkLocationItem;

    @BindView(R.id.activate_item)
    CommonTextCell mActivateRtkItem;

    @BindView(R.id.receive_rtk_signal_item)
    CommonSpinnerCell mReceiveRtkItem;
    @BindView(R.id.rtk_coordinate_system_item)
    CommonSpinnerCell mRtkCoordinateSystemItem;

    @BindView(R.id.tv_item_arrow_title)
    TextView mRtkDiagnosisTv;

    @BindView(R.id.rtk_account_edit)
    EditText accountEdit;
    @BindView(R.id.rtk_password_edit)
    EditText passwordEdit;

    @BindView(R.id.rtk_sn_edit)
    EditText rtkSnEdit;
    @BindView(R.id.rtk_type_edit)
    EditText rtkTypeEdit;
    @BindView(R.id.rtk_main_layout)
    LinearLayout mRtkMainLayout;
    @BindView(R.id.rtk_logout)
    RelativeLayout rtkLogoutRelative;
    @BindView(R.id.third_line)
    View thirdLine;

    @BindView(R.id.layout_historical_account)
    FrameLayout layoutHistoricalAccount;
    @BindView(R.id.list_historical_account)
    RecyclerView listHistoricalAccount;

    @BindView(R.id.account_edit_layout)
    FrameLayout accountEditLayout;

    /**
     * Credentials from the latest login submission. They are handed to RTKManager only after the
     * aircraft answers the setRtkAuthenInfo call in onRtkLoginClick.
     */
    private AuthInfo enterAuthInfo;

    @BindView(R.id.rtk_account_linear)
    RelativeLayout rlAccountLinear;


    @BindView(R.id.rtk_active_btn)
    Button loginBtn;
    @BindView(R.id.text_rtk_valid_date)
    TextView rtkInvalidText;
    @BindView(R.id.rtk_info)
    View rtkInfo;


    @BindView(R.id.drone_connect_state_tv)
    TextView mDroneConnectStateTv;
    @BindView(R.id.gnss_start_state_tv)
    TextView mGnssStartStateTv;
    @BindView(R.id.gnss_tv)
    TextView mGnssStarsTv;
    @BindView(R.id.drone_standard_deviation_lat_tv)
    TextView mDroneStandardDeviationLatTv;
    @BindView(R.id.drone_standard_deviation_lng_tv)
    TextView mDroneStandardDeviationLngTv;
    @BindView(R.id.drone_standard_deviation_alt_tv)
    TextView mDroneStandardDeviationAltTv;
    @BindView(R.id.drone_gps_number_tv)
    TextView mDroneGpsNumberTv;
    @BindView(R.id.drone_beidou_number_tv)
    TextView mDroneBeidouNumberTv;
    @BindView(R.id.drone_glonass_number_tv)
    TextView mDroneGlonassNumberTv;
    @BindView(R.id.drone_galileo_number_tv)
    TextView mDroneGalileoNumberTv;
    @BindView(R.id.drone_latitude_tv)
    TextView mDroneLatitudeTv;
    @BindView(R.id.drone_longitude_tv)
    TextView mDroneLongitudeTv;
    @BindView(R.id.drone_altitude_tv)
    TextView mDroneAltitudeTv;
    @BindView(R.id.drone_location_tv)
    TextView mDroneLocationTypeTv;
    @BindView(R.id.rtk_standard_deviation_lat_tv)
    TextView mRtkStandardDeviationLatTv;
    @BindView(R.id.rtk_standard_deviation_lng_tv)
    TextView mRtkStandardDeviationLngTv;
    @BindView(R.id.rtk_standard_deviation_alt_tv)
    TextView mRtkStandardDeviationAltTv;
    @BindView(R.id.rtk_gps_number_tv)
    TextView mRtkGpsNumberTv;
    @BindView(R.id.rtk_beidou_number_tv)
    TextView mRtkBeidouNumberTv;
    @BindView(R.id.rtk_glonass_number_tv)
    TextView mRtkGlonassNumberTv;
    @BindView(R.id.rtk_galileo_number_tv)
    TextView mRtkGalileoNumberTv;
    @BindView(R.id.rtk_latitude_tv)
    TextView mRtkLatitudeTv;
    @BindView(R.id.rtk_longitude_tv)
    TextView mRtkLongitudeTv;
    @BindView(R.id.rtk_altitude_tv)
    TextView mRtkAltitudeTv;
    @BindView(R.id.rtk_location_tv)
    TextView mRtkLocationTypeTv;
    @BindView(R.id.rtk_connect_layout)
    LinearLayout mRtkConnectLayout;
    @BindView(R.id.rtk_service)
    CommonSwitcherCell rtkServiceSwitch;
    @BindView(R.id.auto_connect_rtk)
    IxtetoSlidingSwitch autoConnectRTKSwitch;
    @BindView(R.id.layout_auto_connect)
    ConstraintLayout layoutAutoConnect;
    @BindView(R.id.rtk_diagnosis_view)
    ConstraintLayout mRtkDiagnosisView;
    @BindView(R.id.rc_rtk_status)
    ImageView mRcRtkStatus;
    @BindView(R.id.gnss_drone_status)
    ImageView mGnssDroneStatus;
    @BindView(R.id.drone_rc_status)
    ImageView mDroneRcStatus;

    @BindView(R.id.rc_rtk_line)
    View mRcRtkLine;
    @BindView(R.id.gnss_drone_line)
    View mGnssDroneLine;
    @BindView(R.id.drone_rc_line)
    View mDroneRcLine;
    /**
     * Despite its name, this holds rtkData.solnSVs from the last updateRTKParams. The diagnosis
     * page treats a value above 0 as a working GNSS link and 0 as abnormal, and it stays 0 until
     * the first update arrives.
     */
    private int mGlonassSta;
    /**
     * Last coordinate system reported by the aircraft. onSetRtkCoordinateSystemResult uses it to
     * put the spinner back when a change is rejected.
     */
    private int mRtkCoordinateSystem;
    /**
     * Created the first time the history list opens and reused on later openings.
     */
    private RTKAccountAdapter mRTKAccountAdapter;

    /**
     * Kept so that a second tap on the activate item while the dialog is showing does not open
     * another dialog.
     */
    private NotificationDialog confirmDialog;
    /**
     * This field is static, so all instances of this fragment share it. It is true between
     * onResume and onPause, and the login callback checks it before touching views.
     */
    private static boolean isRunning;

    @BindView(R.id.cl_custom_network)
    ConstraintLayout clCustomNetwork;

    @BindView(R.id.et_host)
    EditText etHost;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_mount_point)
    EditText etMountPoint;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.diagnosis_layout)
    View rtkDiagnosislayout;

    private int connectState = 1; // 0: 获取套餐，连接新的账号    1：连接新套餐    2：断开套餐
    private int getMountListCount = 0;
    private final int MAX_MOUNT_LIST_COUNT = 0;
    private int connectCount = 0;
    private final int CONNECT_COUNT = 0;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. It carries the one-second delayed mount-point query and connect attempt.
     */
    private final Handler handler = new Handler();
    /**
     * The pending mount-point query. It is removed before a new one is posted, when a connect is
     * scheduled, and in onDestroyView.
     */
    private Runnable runnableMount;
    /**
     * The pending connect attempt. It is removed before a new one is posted and in onDestroyView.
     */
    private Runnable runnableConnect;

    @BindView(R.id.rtk_switch_layout)
    View rtkSwitchLayout;

    /**
     * Current receive mode as an old index, meaning the value stored under sp_rtk_connect_mode
     * rather than the spinner position. changeRtkView reads it as the previous mode before
     * overwriting it.
     */
    private int rtkConnectMode = 0;

    @BindView(R.id.network_connect_status_signal)
    ImageView mRtkSignalIcon;
    private IxtetoPhoneStateListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_rtk, container, false);
        // Binding must come before initViews, because initViews configures the bound cells
        // straight away.
        mUnbinder = ButterKnife.bind(this, view);
        initViews();
        initPhoneStateListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        // Each resume asks the aircraft for the current use-RTK state and coordinate system. The
        // answers come back through onUpdateUseRtkResult and updateRtkCoordinateSystem.
        mRequestManager.getRTKIsUsed();
        mRequestManager.getRTKCoordinateSystem();

        // Only the account mode is rechecked on resume, so a login made on another screen shows up
        // here. The NTRIP fields keep what they held.
        if (rtkConnectMode == 1) {
            initQianxunRTK();
        }
    }


    /**
     * Refreshes the account-mode panel from stored state: whether the activate item shows, whether
     * RTKManager holds credentials, and which label and status follow from that.
     */
    private void initQianxunRTK() {
        // The flag defaults to true, which hides the activate item. The item shows only after the
        // activation dialog's cancel button stores false.
        if (!SharedPreferencesStore.getBoolean("SP_RTK_INACTIVE", "SP_RTK_INACTIVE_STATE", true)) {
            mActivateRtkItem.setVisibility(View.VISIBLE);
        } else {
            mActivateRtkItem.setVisibility(View.GONE);
        }
        IxtetoLog.debug_i(TAG, "init qianxun rtk ");
        // Runs on every refresh, including each resume and each update from updateRTKAccount,
        // before the stored auth info is read.
        RTKManager.instance().init();
        // A stored AuthInfo with a non-empty key counts as logged in: the status turns green and
        // the expiry text hides. A null AuthInfo or an empty key shows the failure status and
        // keeps that text visible.
        if ((RTKManager.instance().getAuthInfo() != null) && (!TextUtils.isEmpty(RTKManager.instance().getAuthInfo().key))) {
            mRtkLoginText.setText(getString(R.string.rtk_edit_account));
            rtkInvalidText.setVisibility(View.GONE);
            connectSuccess();
        } else {
            mRtkLoginText.setText(getString(R.string.rtk_login_text));
            rtkInvalidText.setVisibility(View.VISIBLE);
            initConnectState();
        }
        // Registers this fragment for account error codes, which arrive in onErrorCodeCallback.
        // onDestroyView clears the registration.
        RTKManager.instance().setRtkAccountException(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Drops the callbacks and any pending delayed runnables so nothing touches the views after
        // they are unbound.
        CustomRTKManager.instance().setCallback(null);
        RTKManager.instance().setRtkAccountException(null);
        if (runnableMount != null) {
            handler.removeCallbacks(runnableMount);
        }
        if (runnableConnect != null) {
            handler.removeCallbacks(runnableConnect);
        }
    }

    /**
     * Wires every cell, restores the stored receive mode, RTK service switch and auto-connect
     * flag, and embeds the grid NTRIP child fragment. It runs once for each view creation.
     */
    private void initViews() {
        mUseRtkLocationItem.setTitle(R.string.drone_rtk_location);
        // Only calls with onTouch false send setUseRTk. The switch is later moved to the
        // aircraft's own answer by onUpdateUseRtkResult.
        mUseRtkLocationItem.setSeekbarChangeListener(((index, isChecked, onTouch) -> {
            if (!onTouch) {
                mRequestManager.setUseRTk(isChecked);
            }
        }));

        mActivateRtkItem.setTitle(ResourcesUtils.getString(R.string.activate_rtk));
        mActivateRtkItem.setSubTitle(ResourcesUtils.getString(R.string.activate));

        mActivateRtkItem.setSubTitleClickListener(view -> {
            showRtkInActiveDialog();
        });

        mReceiveRtkItem.setTitle(R.string.receive_rtk_mode);
        mReceiveRtkItem.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_120dp));
        rtkConnectMode = SharedPreferencesStore.getInt("sp_rtk", "sp_rtk_connect_mode", 0);
        mReceiveRtkItem.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.rtk_receive_signal_array));
        // The stored old index is turned into the spinner position through RTKType, because the
        // spinner list and the stored values use different numbering.
        RTKType oriType = RTKType.getTypeFromOldIndex(rtkConnectMode);
        mReceiveRtkItem.selectIndex(oriType.newIndex);
        // On selection, the spinner index is turned back into an old index, saved, and applied by
        // changeRtkView. That call tears down the previous mode's link before showing the new
        // panels.
        mReceiveRtkItem.setCellSpinnerViewListener(index -> {
            RTKType type = RTKType.getTypeFromNewIndex(index);
            SharedPreferencesStore.saveInt("sp_rtk", "sp_rtk_connect_mode", type.oldIndex);
            changeRtkView(type.oldIndex);
        });

        mRtkCoordinateSystemItem.setTitle(R.string.rtk_coordinate_system);
        mRtkCoordinateSystemItem.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.rtk_coordinate_system_array));
        // The spinner position goes straight to RtkCoordinateSystem.find, and
        // updateRtkCoordinateSystem selects by getValue(). The order of
        // rtk_coordinate_system_array therefore lines up with those values.
        mRtkCoordinateSystemItem.setCellSpinnerViewListener(index -> mRequestManager.setRTkCoordinateSystem(RtkCoordinateSystem.find(index)));
        mRtkDiagnosisTv.setText(R.string.rtk_diagnosis);

        // 信号图标暂不显示
        mRtkSignalIcon.setVisibility(View.GONE);

        // Called with the stored mode itself, so the mode-change teardown is skipped. Only the
        // panel visibility and the mode's own setup run.
        changeRtkView(rtkConnectMode);
        // ntrip
        {
            // Installs the tvContent click handler and the CustomRTKManager callback.
            // onDestroyView clears that callback again.
            initCustomRtkView();
        }
        {
            // Uses the child fragment manager, so GridNtripFragment sits in
            // account_edit_layout and belongs to this page.
            getChildFragmentManager().beginTransaction().replace(R.id.account_edit_layout, new GridNtripFragment()).commit();
        }


        // RTK服务开关
        boolean switchEnable = SharedPreferencesStore.getBoolean("sp_rtk", "nav_cmd_aircraft_rtk_enable", true);
        // The stored state defaults to true and is written only after the aircraft confirms a
        // change, so the preference follows the last accepted value.
        rtkServiceSwitch.setChecked(switchEnable);
        rtkServiceSwitch.setSeekbarChangeListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
            // Lets a single listener call skip sending the command. It is cleared in onFailure and
            // re-armed at the end of every call.
            boolean needSummit = true;
            @Override
            public void onCheckChanged(int index, boolean isChecked, boolean onTouch) {
                if (needSummit) {
                    FlyControllerManager2.getInstance().setAircraftRTKEnable(isChecked, new CallbackWithOneParam<CommandInfoInternal>() {
                        @Override
                        public void onSuccess(CommandInfoInternal result) {
                            IxtetoLog.d(TAG, "setAircraftRTKEnable ok");
                            SharedPreferencesStore.saveBoolean("sp_rtk", "nav_cmd_aircraft_rtk_enable", isChecked);
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            // On failure the switch is flipped back. Clearing needSummit first
                            // means a listener call caused by that revert does not send the
                            // reverted value to the aircraft.
                            needSummit = false;
                            rtkServiceSwitch.setChecked(!isChecked);
                            IxtetoLog.e(TAG, "setAircraftRTKEnable error:" + error);
                        }
                    });
                }
                needSummit = true;
            }
        });
        rtkServiceSwitch.setTitle(R.string.rtk_service);

        // Auto-connect is only a stored preference on this page. It is written on calls where
        // isTouch is false.
        autoConnectRTKSwitch.setState(SharedPreferencesStore.getBoolean("sp_rtk", "SP_AUTO_CONNECT_RTK", false));
        autoConnectRTKSwitch.setListener((index, isOn, isTouch) -> {
            if (!isTouch){
                SharedPreferencesStore.saveBoolean("sp_rtk", "SP_AUTO_CONNECT_RTK", isOn);
            }
        });
    }

    /**
     * The index is an old index. The status is reset to failure first. The previous type is read
     * from rtkConnectMode before the assignment at the end, and its link is torn down only when
     * the mode really changes: NTRIP calls disConnect, the account mode calls destory. For
     * example, going from NTRIP to NONE disconnects the caster, hides the connection sections and
     * also destroys the account manager.
     */
    private void changeRtkView(int index) {
        initConnectState();
        RTKType oldType = RTKType.getTypeFromOldIndex(rtkConnectMode);
        if (rtkConnectMode != index) {
            switch (oldType) {
                case NTRIP_RTK:
                    CustomRTKManager.instance().disConnect();
                    break;
                case QIANXUN_RTK:
                    RTKManager.instance().destory();
                    break;
                default:
                    break;

            }
        }
        RTKType type = RTKType.getTypeFromOldIndex(index);
        switch (type) {
            case QIANXUN_RTK:
                layoutAutoConnect.setVisibility(View.VISIBLE);
                mRtkConnectLayout.setVisibility(View.VISIBLE);
                clCustomNetwork.setVisibility(View.GONE);
                accountEditLayout.setVisibility(View.GONE);
                mRtkCoordinateSystemItem.setVisibility(View.VISIBLE);
                thirdLine.setVisibility(View.VISIBLE);
                rlAccountLinear.setVisibility(View.VISIBLE);
                mConnectStatusTitle.setVisibility(View.VISIBLE);
                mConnectStatusTv.setVisibility(View.VISIBLE);
                rtkSwitchLayout.setVisibility(View.GONE);
                rtkInfo.setVisibility(View.VISIBLE);
                rtkDiagnosislayout.setVisibility(View.VISIBLE);
                // The account mode checks stored credentials at once, so its status matches the
                // saved auth info as soon as it is chosen.
                initQianxunRTK();
                break;
            case NTRIP_RTK:
                layoutAutoConnect.setVisibility(View.VISIBLE);
                mRtkConnectLayout.setVisibility(View.VISIBLE);
                accountEditLayout.setVisibility(View.GONE);
                clCustomNetwork.setVisibility(View.VISIBLE);
                mRtkCoordinateSystemItem.setVisibility(View.GONE);
                thirdLine.setVisibility(View.GONE);
                rlAccountLinear.setVisibility(View.GONE);
                rtkSwitchLayout.setVisibility(View.GONE);
                rtkInfo.setVisibility(View.VISIBLE);
                mConnectStatusTitle.setVisibility(View.VISIBLE);
                mConnectStatusTv.setVisibility(View.VISIBLE);
                // NTRIP starts in state 1, connecting directly, with the login label.
                // initCustomRtkData moves it to state 2 if the manager already holds a live
                // session.
                tvTip.setText("");
                tvContent.setText(getString(R.string.rtk_login_account));
                connectState = 1;
                rtkDiagnosislayout.setVisibility(View.GONE);
                initCustomRtkData();
                // The account manager is shut down here as well as in NONE, so only one RTK source
                // stays active.
                RTKManager.instance().destory();
                break;
            case NONE:
                // NONE hides only the auto-connect and connection sections. The other panels keep
                // whatever visibility the previous mode left them.
                layoutAutoConnect.setVisibility(View.GONE);
                mRtkConnectLayout.setVisibility(View.GONE);
                RTKManager.instance().destory();
                break;

            default:
                break;
        }

        // Assigned last so that the teardown above compared against the previous mode.
        rtkConnectMode = index;
    }

    /**
     * Refills the NTRIP fields from what CustomRTKManager holds. Empty values and a port of 0 are
     * skipped, so any text already in a field is not cleared.
     */
    private void initCustomRtkData() {
        if (!TextUtils.isEmpty(CustomRTKManager.instance().getHost())) {
            etHost.setText(CustomRTKManager.instance().getHost());
        }

        if (CustomRTKManager.instance().getPort() != 0) {
            etPort.setText(String.valueOf(CustomRTKManager.instance().getPort()));
        }

        if (!TextUtils.isEmpty(CustomRTKManager.instance().getUserName())) {
            etUsername.setText(CustomRTKManager.instance().getUserName());
        }

        if (!TextUtils.isEmpty(CustomRTKManager.instance().getPassword())) {
            etPassword.setText(CustomRTKManager.instance().getPassword());
        }

        if (!TextUtils.isEmpty(CustomRTKManager.instance().getMountPoint())) {
            etMountPoint.setText(CustomRTKManager.instance().getMountPoint());

            // The page resumes in the connected state 2, with the disconnect label, only when a
            // mount point is stored and the manager reports connected.
            if (CustomRTKManager.instance().isConnected()) {
                connectState = 2;
                tvContent.setText(getString(R.string.rtk_disconnect));
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setTextColor(ResourcesUtils.getColor(R.color.dsp_stable_color));
                tvTip.setText(getString(R.string.rtk_login_success));
                connectSuccess();
            }
        }
    }

    private void initCustomRtkView() {
        // tvContent acts as one button whose action follows connectState: 0 queries mount points,
        // 1 connects, and 2 disconnects and returns to 1.
        tvContent.setOnClickListener(v -> {
            IxtetoLog.debug_i("CustomRTKManager", "tvContent " + connectState);

            if (connectState == 0) {
                getMountPointList();

            } else if (connectState == 1) {
                connectMountPoint();

            } else if (connectState == 2) {
                // The disconnect takes effect at once with no callback awaited. The state goes
                // straight to 1 and the status back to failure.
                CustomRTKManager.instance().disConnect();
                connectState = 1;
                tvContent.setText(getString(R.string.rtk_login_account));
                tvTip.setTextColor(ResourcesUtils.getColor(R.color.dsp_stable_color));
                tvTip.setText("");
                initConnectState();
            }
        });

        // These callbacks write to the views directly, so they depend on onDestroyView clearing
        // the callback before the views are unbound.
        CustomRTKManager.instance().setCallback(new CustomRTKManager.Callback() {

            @Override
            public void getMountPointListSuccess(ArrayList<String> mountPointList) {
                // Receiving a mount-point list keeps the status at failure, since nothing is
                // connected yet, and moves to state 1. The list itself is only logged by its size.
                initConnectState();

                IxtetoLog.debug_i("CustomRTKManager", "getMountPointListSuccess " + mountPointList.size());
                connectState = 1;

                tvContent.setText(getString(R.string.rtk_login_account));
                tvTip.setTextColor(ResourcesUtils.getColor(R.color.dsp_stable_color));
                tvTip.setText(getString(R.string.rtk_get_mount_point_success));
            }

            @Override
            public void getMountPointListFail() {
                initConnectState();

                IxtetoLog.debug_i("CustomRTKManager", "getMountPointListFail");
                tvTip.setText(getString(R.string.rtk_get_mount_point_fail));
                tvTip.setTextColor(ResourcesUtils.getColor(R.color.dsp_unstable_color));

                if (getMountListCount < MAX_MOUNT_LIST_COUNT && connectState == 0) {
                    getMountListCount++;
                }
            }

            @Override
            public void connectMountPointSuccess() {
                IxtetoLog.debug_i("CustomRTKManager", "connectMountPointSuccess");
                connectState = 2;
                tvContent.setText(getString(R.string.rtk_disconnect));
                tvTip.setText(getString(R.string.rtk_login_success));
                tvTip.setTextColor(ResourcesUtils.getColor(R.color.dsp_stable_color));
                connectSuccess();
            }

            @Override
            public void connectMountPointFail(int type) {
               IxtetoLog.debug_i("CustomRTKManager", "connectMountPointFail");
                tvTip.setTextColor(ResourcesUtils.getColor(R.color.dsp_unstable_color));

                if (type == 0) {
                    tvTip.setText(getString(R.string.rtk_login_user_fail));

                } else if (type == 1) {
                    tvTip.setText(getString(R.string.rtk_login_host_fail));
                }
                initConnectState();
            }

            @Override
            public void updateCustomRTKParams(RTKInternal rtk) {
                mRtkLocationTypeTv.setText(getRTKPositionType(rtk.posType));
                mRtkLatitudeTv.setText(formatCoordinateValue(rtk.latitude / Math.pow(10, 7)));
                mRtkLongitudeTv.setText(formatCoordinateValue(rtk.longitude / Math.pow(10, 7)));
                mRtkAltitudeTv.setText(formatCoordinateValue(rtk.altitude / Math.pow(10, 7)));
                mRtkGpsNumberTv.setText(String.valueOf(rtk.gpsSta));
                mRtkBeidouNumberTv.setText(String.valueOf(rtk.beidouSta));
                mRtkGlonassNumberTv.setText(String.valueOf(rtk.glonassSta));
                mRtkGalileoNumberTv.setText(String.valueOf(rtk.galileoSta));
                mRtkStandardDeviationLatTv.setText(String.format("Lat: %scm", formatSigmaValue(rtk.latSigma * 100.0)));
                mRtkStandardDeviationLngTv.setText(String.format("Lng: %scm", formatSigmaValue(rtk.lonSigma * 100.0)));
                mRtkStandardDeviationAltTv.setText(String.format("Alt: %scm", formatSigmaValue(rtk.altSigma * 100.0)));
            }
        });
    }

    /**
     * Runs only in state 0. The host needs at least 2 characters and the port at least 4, so 2101
     * passes and 80 shows the host tip.
     */
    private void getMountPointList() {
        IxtetoLog.debug_i("CustomRTKManager", "getMountPointList " + connectState);
        if (connectState != 0) {
            return;
        }

        tvTip.setText("");
        if (etHost.getText().length() > 1 && etPort.getText().length() > 3 ) {
            if (runnableMount != null) {
                handler.removeCallbacks(runnableMount);
            }
            // The fields are read when the runnable runs, one second later. Because a pending
            // query is removed first, taps within that second collapse into one query that uses
            // the latest text.
            runnableMount = () -> {
                IxtetoLog.debug_i("CustomRTKManager", "getMountPointList start");
                CustomRTKManager.instance().init(etHost.getText().toString().trim(), Integer.parseInt(etPort.getText().toString().trim()));
                CustomRTKManager.instance().queryMountPointList();
            };
            handler.postDelayed(runnableMount, 1000);

        } else {
            tvTip.setText(getString(R.string.rtk_host_null_tip));
        }
    }

    /**
     * Runs only in state 1. Host and port are checked as in getMountPointList and passed to init
     * at once, before the credentials are checked.
     */
    private void connectMountPoint() {
        IxtetoLog.debug_i("CustomRTKManager", "connectMountPoint " + connectState);
        if (connectState != 1) {
            return;
        }

        String host = etHost.getText().toString().trim();
        String port = etPort.getText().toString().trim();
        String user = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String mountPoint = etMountPoint.getText().toString().trim();

        if (host.length() > 1 && port.length() > 3 ) {
            CustomRTKManager.instance().init(host, Integer.parseInt(port));
        } else {
            tvTip.setText(getString(R.string.rtk_host_null_tip));
            return;
        }


        // User, password and mount point each need at least two characters. They are captured now,
        // and the runnable applies them and connects one second later, after any pending query or
        // connect has been cancelled.
        if (user.length() > 1 && password.length() > 1 && mountPoint.length() > 1) {
            if (runnableMount != null) {
                handler.removeCallbacks(runnableMount);
            }
            if (runnableConnect != null) {
                handler.removeCallbacks(runnableConnect);
            }
            runnableConnect = () -> {
                IxtetoLog.debug_i("CustomRTKManager", "setUserNameAndPassword start");
                CustomRTKManager.instance().setUserNameAndPassword(user, password);
                CustomRTKManager.instance().setMountPoint(mountPoint);
                CustomRTKManager.instance().connectMountPoint();
            };

            handler.postDelayed(runnableConnect, 1000);

            // The account is stored as Base64 of its Gson JSON and added to the history when the
            // attempt is scheduled, before any result arrives. Attempts that later fail are
            // therefore saved too.
            String s = new Gson().toJson(new RTKAccount(user, host, port, password, mountPoint));
            SharedPreferencesStore.saveString("sp_rtk", "SP_RTK_ACCOUNT", Base64Utils.encode(s.getBytes(StandardCharsets.UTF_8)));

            RTKAccountUtils.addAccount(new RTKAccount(user, host, port, password, mountPoint));
        } else {
            tvTip.setText(getString(R.string.rtk_account_null_tip));
        }
    }


    /**
     * Shows a two-button dialog. OK dismisses it and asks RTKManager to activate. Cancel shows a
     * toast and stores false under SP_RTK_INACTIVE_STATE, which makes the activate item visible at
     * the next check.
     */
    private void showRtkInActiveDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new NotificationDialog(getActivity(), R.layout.common_dialog_notification_two_button);
        // The dismiss listener removes itself after the first dismissal.
        confirmDialog.setOnDismissListener(dialog -> confirmDialog.setOnDismissListener(null));

        confirmDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.rtk_inactive_tips)
                .setOkClickListener(R.string.activate, view -> {
                    confirmDialog.dismissDialog();
                    RTKManager.instance().activate();

                });

        confirmDialog.setCancelClickListener(R.string.cancel, view -> {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.rtk_cancel_tips));
            confirmDialog.dismissDialog();

            SharedPreferencesStore.saveBoolean("SP_RTK_INACTIVE", "SP_RTK_INACTIVE_STATE", false);
        });
        if (!confirmDialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }


    /**
     * Returns without feedback unless all four fields hold text. The values are trimmed after the
     * emptiness check, so a field of only spaces passes and sends an empty string.
     */
    @OnClick(R.id.rtk_active_btn)
    void onRtkLoginClick() {
        if (TextUtils.isEmpty(accountEdit.getText())) {
            return;
        }
        if (TextUtils.isEmpty(passwordEdit.getText())) {
            return;
        }
        if (TextUtils.isEmpty(rtkSnEdit.getText())) {
            return;
        }
        if (TextUtils.isEmpty(rtkTypeEdit.getText())) {
            return;
        }

        // The same trimmed values go to the aircraft as AuthInternal and into enterAuthInfo, which
        // RTKManager keeps once the aircraft answers.
        AuthInternal rtkAuthenInfoInternal = new AuthInternal();
        rtkAuthenInfoInternal.setDevice_id(rtkSnEdit.getText().toString().trim());
        rtkAuthenInfoInternal.setDevice_type(rtkTypeEdit.getText().toString().trim());
        rtkAuthenInfoInternal.setService_key(accountEdit.getText().toString().trim());
        rtkAuthenInfoInternal.setService_secret(passwordEdit.getText().toString().trim());

        enterAuthInfo = new AuthInfo();
        enterAuthInfo.deviceId = rtkAuthenInfoInternal.getDevice_id();
        enterAuthInfo.deviceType = rtkAuthenInfoInternal.getDevice_type();
        enterAuthInfo.key = rtkAuthenInfoInternal.getService_key();
        enterAuthInfo.secret = rtkAuthenInfoInternal.getService_secret();

        IxtetoLog.debug_i("RTK_AUTH", "setRtkAuthenInfo start " + accountEdit.getText().toString());

        FlyControllerManager2.getInstance().setRtkAuthenInfo(rtkAuthenInfoInternal, new CallbackWithOneParam<CommandInfoInternal>() {
            @Override
            public void onSuccess(CommandInfoInternal commandInfoInternal) {
                // View changes run only while isRunning is true and the bound views are non-null,
                // but the auth info is stored in every case. The toast and finish run on the UI
                // thread, and finish closes the hosting activity, leaving this page.
                IxtetoLog.debug_i("RTK_AUTH", "setRtkAuthenInfo isSuccess " + commandInfoInternal.isSuccess() + " errorCode " + commandInfoInternal.errorCode());
                if (isRunning) {
                    if (mRtkLoginText != null && mRtkMainLayout != null && rtkLogoutRelative != null && rtkInvalidText != null) {
                        mRtkLoginText.setVisibility(View.GONE);
                        mRtkMainLayout.setVisibility(View.VISIBLE);
                        rtkLogoutRelative.setVisibility(View.GONE);
                        rtkInvalidText.setVisibility(View.GONE);
                    }
                    connectSuccess();
                }
                RTKManager.instance().setAuthInfo(enterAuthInfo);
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.setup_success));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // On failure only the error description is shown as a toast. The fields keep what
                // was typed, ready for another try.
                IxtetoLog.debug_i("RTK_AUTH", "setRtkAuthenInfo getErrCode " + ixtetoError.getErrCode() + " getDescription " + ixtetoError.getDescription());
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtils.showToast(ixtetoError.getDescription());
                });

            }
        });
    }

    /**
     * Marks the link as connected in green. The null check covers calls from callbacks that arrive
     * after unbind has cleared the field.
     */
    private void connectSuccess() {
        if (null != mConnectStatusTv) {
            mConnectStatusTv.setTextColor(ResourcesUtils.getColor(R.color.green_00ff4e));
            mConnectStatusTv.setText(ResourcesUtils.getString(R.string.connect_success));
        }
    }

    /**
     * The failure counterpart of connectSuccess: red text, with the same null check.
     */
    private void initConnectState() {
        if (null != mConnectStatusTv) {
            mConnectStatusTv.setTextColor(ResourcesUtils.getColor(R.color.red));
            mConnectStatusTv.setText(ResourcesUtils.getString(R.string.connect_failure));
        }
    }

    /**
     * Opens the login form in place of the main layout and prefills it from the stored auth info,
     * so an edit starts from the previous values. backToFragment closes the form.
     */
    @OnClick(R.id.rtk_active_login)
    void onRtkLoginTextClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.rtk_login_text);
        }

        mRtkMainLayout.setVisibility(View.GONE);
        rtkLogoutRelative.setVisibility(View.VISIBLE);

        if (RTKManager.instance().getAuthInfo() != null) {
            accountEdit.setText(RTKManager.instance().getAuthInfo().key);
            passwordEdit.setText(RTKManager.instance().getAuthInfo().secret);
            rtkSnEdit.setText(RTKManager.instance().getAuthInfo().deviceId);
            rtkTypeEdit.setText(RTKManager.instance().getAuthInfo().deviceType);
        }
    }

    @OnClick(R.id.layout_historical_account)
    void onHistoryAccountClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.historical_account);
        }

        // Replaces the main layout with the history list, which initHistoricalAccount fills from
        // storage.
        mRtkMainLayout.setVisibility(View.GONE);
        layoutHistoricalAccount.setVisibility(View.VISIBLE);

        initHistoricalAccount();
    }

    /**
     * Reloads the stored accounts on each call and marks the entry built from the current NTRIP
     * fields. The click listener is set again on each call, replacing the previous one.
     */
    private void initHistoricalAccount() {
        if (mRTKAccountAdapter == null) {
            mRTKAccountAdapter = new RTKAccountAdapter();
            listHistoricalAccount.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            listHistoricalAccount.setAdapter(mRTKAccountAdapter);
        }

        List<RTKAccount> accounts = RTKAccountUtils.getRTKAccounts();
        // 当前
        String host = etHost.getText().toString().trim();
        String port = etPort.getText().toString().trim();
        String user = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String mountPoint = etMountPoint.getText().toString().trim();

        RTKAccount current = new RTKAccount(user, host, port, password, mountPoint);
        mRTKAccountAdapter.setCurrentAccount(current);
        mRTKAccountAdapter.setNewData(accounts);

        mRTKAccountAdapter.setOnItemClickListener(new RTKAccountAdapter.OnItemClickListener() {
            // 选择一条历史套餐，进行登录
            @Override
            public void onItemClick(RTKAccount account) {
                // Picking an entry leaves the history page through the activity's back handling
                // and fills the NTRIP fields. It then forces state 1 so that connectMountPoint's
                // guard passes whatever state the page was in.
                if (requireActivity() instanceof AircraftSettingActivity) {
                    ((AircraftSettingActivity) requireActivity()).backClick();
                }
                etHost.setText(account.getHost());
                etUsername.setText(account.getUserName());
                etPassword.setText(account.getPassword());
                etPort.setText(account.getPort());
                etMountPoint.setText(account.getMount());
                connectState = 1;

                connectMountPoint();
            }

            @Override
            public void onDeleteClick(RTKAccount account) {
                // Deleting reloads the list, drops the entry with List.remove (which matches by
                // equals), writes the list back and rebuilds the page. A null list is passed on
                // unchanged.
                List<RTKAccount> accounts = RTKAccountUtils.getRTKAccounts();
                if (accounts != null) {
                    accounts.remove(account);
                }
                RTKAccountUtils.resetAccounts(accounts);
                initHistoricalAccount();

            }
        });
    }

    /**
     * Checks three links and marks each with a success icon on a green line or a failure icon on
     * an orange line. The rc-rtk link follows phone network access, the GNSS-drone link follows
     * mGlonassSta being above 0, and the drone-rc link follows isDroneConnected. The text summary
     * is then filled in by setTotalStateText.
     */
    @OnClick(R.id.rtk_diagnosis_item)
    void onDiagnosisItemClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.rtk_diagnosis);
        }

        mRtkMainLayout.setVisibility(View.GONE);
        mRtkDiagnosisView.setVisibility(View.VISIBLE);

        mRcRtkStatus.setVisibility(View.VISIBLE);
        mGnssDroneStatus.setVisibility(View.VISIBLE);
        mDroneRcStatus.setVisibility(View.VISIBLE);

        boolean isNetConnected = NetworkUtils.isConnectNetwork();
        boolean isApConnected = mRequestManager.isDroneConnected();

        if (isNetConnected) {
            mRcRtkStatus.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.rtk_diagnosis_success));
            mRcRtkLine.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_line_green));
        } else {
            mRcRtkStatus.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.rtk_diagnosis_failure));
            mRcRtkLine.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_line_orange));
        }

        if (mGlonassSta > 0) {
            mGnssDroneStatus.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.rtk_diagnosis_success));
            mGnssDroneLine.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_line_green));
        } else {
            mGnssDroneStatus.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.rtk_diagnosis_failure));
            mGnssDroneLine.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_line_orange));
        }

        if (mRequestManager.isDroneConnected()) {
            mDroneRcStatus.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.rtk_diagnosis_success));
            mDroneRcLine.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_line_green));
        } else {
            mDroneRcStatus.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.rtk_diagnosis_failure));
            mDroneRcLine.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_line_orange));
        }

        setTotalStateText(isNetConnected, isApConnected);
    }

    @BindView(R.id.rtk_login_text)
    TextView mRtkLoginText;

    /**
     * Hides every sub-page (login form, history list and diagnosis) and shows the main layout
     * again, so it works whichever sub-page is open.
     */
    public void backToFragment() {
        if (rtkLogoutRelative.getVisibility() == View.VISIBLE) {
            rtkLogoutRelative.setVisibility(View.GONE);
        }
        layoutHistoricalAccount.setVisibility(View.GONE);
        mRtkDiagnosisView.setVisibility(View.GONE);

        mRtkMainLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void updateRTKParams(RTKInternal rtkData) {
        rtkInfo.setVisibility(View.VISIBLE);

        // Both values are kept for later use: the coordinate system restores a rejected spinner
        // change, and the solution satellite count drives the diagnosis page and the GNSS label
        // below.
        mRtkCoordinateSystem = rtkData.coordinateSys;
        mGlonassSta = rtkData.solnSVs;

        mDroneLocationTypeTv.setText(getRTKPositionType(rtkData.posType));
        mDroneLatitudeTv.setText(formatCoordinateValue(rtkData.latitude / Math.pow(10, 7)));
        mDroneLongitudeTv.setText(formatCoordinateValue(rtkData.longitude / Math.pow(10, 7)));
        mDroneAltitudeTv.setText(formatCoordinateValue(rtkData.altitude / Math.pow(10, 7)));
        mDroneGpsNumberTv.setText(String.valueOf(rtkData.gpsSta));
        mDroneBeidouNumberTv.setText(String.valueOf(rtkData.beidouSta));
        mDroneGlonassNumberTv.setText(String.valueOf(rtkData.glonassSta));
        mDroneGalileoNumberTv.setText(String.valueOf(rtkData.galileoSta));
        mDroneStandardDeviationLatTv.setText(String.format("Lat: %scm", formatSigmaValue(rtkData.latSigma * 100.0)));
        mDroneStandardDeviationLngTv.setText(String.format("Lng: %scm", formatSigmaValue(rtkData.lonSigma * 100.0)));
        mDroneStandardDeviationAltTv.setText(String.format("Alt: %scm", formatSigmaValue(rtkData.altSigma * 100.0)));

        mGnssStarsTv.setText(ResourcesUtils.getString(R.string.gnss_starts, mGlonassSta));
    }

    @Override
    public void updateRTKAccount(AuthInfo authInfo) {
        // The refresh is posted to the UI thread because initQianxunRTK changes views.
        ThreadUtils.runOnUiThread(this::initQianxunRTK);
    }

    @Override
    public void onSetRtkCoordinateSystemResult(boolean isSuccess) {
        // A rejected change puts the spinner back on the last system reported by updateRTKParams,
        // which is 0 before any update. On success nothing is done, because the spinner already
        // shows the choice.
        if (!isSuccess) {
            mRtkCoordinateSystemItem.selectIndex(mRtkCoordinateSystem);
        }
    }

    @Override
    public void onUpdateUseRtkResult(boolean useRtk) {
        mUseRtkLocationItem.setChecked(useRtk);
    }

    @Override
    public void updateRtkCoordinateSystem(RtkCoordinateSystem rtkCoordinateSystem) {
        // getValue() is used directly as the spinner position, which matches find(index) in
        // initViews.
        mRtkCoordinateSystemItem.selectIndex(rtkCoordinateSystem.getValue());
    }

    @Override
    public void onErrorCodeCallback(int code) {

        // Posted to the UI thread and guarded against an unbound view. The code is appended in
        // parentheses, so code 401 shows the inactive-account text followed by "(401)".
        ThreadUtils.runOnUiThread(() -> {
            if (rtkInvalidText != null) {
                rtkInvalidText.setVisibility(View.VISIBLE);
                rtkInvalidText.setText(ResourcesUtils.getString(R.string.rtk_account_inactive) + "(" + code + ")");
            }
        });
    }

    /**
     * Maps the aircraft's position type to a label. Values above 47 give the fixed-solution
     * string, 17 to 47 the float string, exactly 16 the single string, and anything below 16 an
     * empty string. For example, 50 shows as fixed and 34 as float.
     */
    private String getRTKPositionType(int posType) {
        if (posType > 47) {
            return ResourcesUtils.getString(R.string.rtk_state_fix);
        } else if (posType > 16) {
            return ResourcesUtils.getString(R.string.rtk_state_float);
        } else if (posType == 16) {
            return ResourcesUtils.getString(R.string.rtk_state_single);
        }
        return "";
    }

    /**
     * All three messages are hidden first, then each failing check shows its own. Whichever
     * message is shown first gets a 30dp top margin. For example, with the drone connected and
     * mGlonassSta at 0, the GNSS message is moved down.
     */
    private void setTotalStateText(boolean isNetConnected, boolean isApConnected) {
        mDroneConnectStateTv.setVisibility(View.GONE);
        mGnssStartStateTv.setVisibility(View.GONE);
        mNetworkStateTv.setVisibility(View.GONE);
        if (!isApConnected) {
            mDroneConnectStateTv.setVisibility(View.VISIBLE);
            mDroneConnectStateTv.setText(ResourcesUtils.getString(R.string.rtk_connect_abnormal_drone));
        }
        if (mGlonassSta == 0) {
            mGnssStartStateTv.setVisibility(View.VISIBLE);
            mGnssStartStateTv.setText(ResourcesUtils.getString(R.string.rtk_connect_abnormal_gnss));
            if (mDroneConnectStateTv.getVisibility() == View.GONE) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGnssStartStateTv.getLayoutParams();
                layoutParams.topMargin = (int) ResourcesUtils.getDimension(R.dimen.common_30dp);
            }
        }
        if (!isNetConnected) {
            mNetworkStateTv.setVisibility(View.VISIBLE);
            mNetworkStateTv.setText(ResourcesUtils.getString(R.string.rtk_connect_abnormal_rtk));
            if (mDroneConnectStateTv.getVisibility() == View.GONE && mGnssStartStateTv.getVisibility() == View.GONE) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mNetworkStateTv.getLayoutParams();
                layoutParams.topMargin = (int) ResourcesUtils.getDimension(R.dimen.common_30dp);
            }
        }
    }

    /**
     * Truncates rather than rounds the decimal text to at most nine digits after the point, and
     * zero gives nine zeros. For 22.543210987654 the point is at index 2, the cut is at 12, and
     * the result is "22.543210987". Shorter text such as 123.456789 is returned as it is.
     */
    private String formatCoordinateValue(double value) {
        if (value == 0) {
            return "0.000000000";
        }
        String valueStr = String.valueOf(value);
        int index = valueStr.indexOf(".") + 10;
        if (index < valueStr.length()) {
            return valueStr.substring(0, index);
        } else {
            return valueStr;
        }
    }

    private String formatSigmaValue(double value) {
        // The pattern rounds to two decimals and keeps at least one integer digit, so 1.536 gives
        // "1.54" and 0.5 gives "0.50". A new DecimalFormat is built on each call and uses the
        // default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(value);
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {
        super.receiveNotification(type, value);
        switch (type) {
            case RTK_ACTIVATE:
                ThreadUtils.runOnUiThread(() -> {
                    if (!SharedPreferencesStore.getBoolean("SP_RTK_INACTIVE", "SP_RTK_INACTIVE_STATE", true)) {
                        mActivateRtkItem.setVisibility(View.VISIBLE);
                    } else {
                        mActivateRtkItem.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Turns cellular signal changes into one of six icons for mRtkSignalIcon. With no network it
     * shows level 0, and it returns early only when the icon view exists. On API 23 and later it
     * uses getLevel, which gives 0 to 4. On older versions the GSM ASU value is mapped: 20 and up
     * gives 5, 12–19 gives 4, 8–11 gives 3, 5–7 gives 2, and 0–4 gives 1. Values above 63, such as
     * the unknown value 99, leave the level at 0.
     */
    private class IxtetoPhoneStateListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int level = 0;
            boolean isConnectNetwork = NetworkUtils.isConnectNetwork();
            if (!isConnectNetwork) {
                if (mRtkSignalIcon != null) {
                    mRtkSignalIcon.setImageDrawable(ResourcesUtils.getDrawable(getRtkSignalIcon(0)));
                    return;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                level = signalStrength.getLevel();
            } else {
                int mGsmSignalStrength = signalStrength.getGsmSignalStrength();
                int asu = mGsmSignalStrength;
                if (asu <= 63) {
                    if (asu >= 20) {
                        level = 5;
                    } else if (asu >= 12) {
                        level = 4;
                    } else if (asu >= 8) {
                        level = 3;
                    } else if (asu >= 5) {
                        level = 2;
                    } else if (asu >= 0) {
                        level = 1;

                    }
                }
            }
            // Null-checked because signal callbacks can arrive after the views are unbound.
            if (mRtkSignalIcon != null) {
                mRtkSignalIcon.setImageDrawable(ResourcesUtils.getDrawable(getRtkSignalIcon(level)));
            }
        }
    }

    /**
     * Levels 1 to 5 map to the matching strength icons. Any other value, including 0 and
     * negatives, gets the strength0 icon, so the initial assignment is always replaced.
     */
    private int getRtkSignalIcon(int level) {
        int imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength1;
        switch (level) {
            case 1:
                imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength1;
                break;
            case 2:
                imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength2;
                break;
            case 3:
                imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength3;
                break;
            case 4:
                imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength4;
                break;
            case 5:
                imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength5;
                break;
            default:
                imageId = R.mipmap.icon_camera_bottom_satellite_signal_strength0;
                break;
        }
        return imageId;
    }

    private void initPhoneStateListener() {
    }
}
