/*
 * Pre-flight self-check screen: a list of check rows (flight status, compass, flight mode, IMU,
 * remote controller, batteries, temperature, radio signal, gimbal, SD and flash space, plus
 * optional Remote ID rows) kept current by a WarnPresenter request manager through the
 * SelfCheckingUi callbacks. onResume builds the rows and tap handlers and asks the manager for the
 * connection and flash state, and the manager then pushes states into preList and the
 * flight-status row. Tapping certain rows starts compass calibration, SD formatting or Remote ID
 * dialogs, or swaps the list for a calibration or stick-mode view inside rel_container;
 * backToFragment shows the list again. Connection events rewrite the first row's warning.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.SelfCheckingStringUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.SelfCheckingAdapter;
import com.ixteto.modelb.view.aircraft.engine.SelfCheckingModule;
import com.ixteto.modelb.view.aircraft.engine.SelfCheckingModuleType;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.remote.RCStickModeView;
import com.ixteto.modelb.view.aircraft.widget.selfchecking.AircraftCompassCalibrateView;
import com.ixteto.modelb.widget.Dialog.RemoteIdTools;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.SelfCheckingBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.warn.AircraftWarnBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckingFragment extends AircraftWarnBaseFragment<WarnPresenter.SelfCheckingRequest> implements WarnPresenter.SelfCheckingUi {

    @BindView(R.id.tv_flight_state)
    TextView tv_flight_state;
    @BindView(R.id.rv_list_self_checking)
    RecyclerView list_self_checking;
    @BindView(R.id.rel_self_checking_container)
    RelativeLayout rel_container;
    private Unbinder unbinder;
    private SelfCheckingAdapter mSelfCheckingAdapter;

    /**
     * Handed to the adapter at construction; showSelfCheckingState later clears and refills it in
     * place and then calls notifyDataSetChanged.
     */
    private final List<SelfCheckingBean> preList = new ArrayList<>();

    private RCStickModeView rcStickModeView;
    private AircraftCompassCalibrateView calibrateView;

    /**
     * The first row; showWarnState writes its titleID and color directly and refreshes position 0.
     */
    private SelfCheckingModule mFlightModule;
    private NotificationDialog formatSdCardDialog;
    /**
     * 是否有闪存
     */
    private boolean hasFlashCard = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selfchecking, container, false);
        // ButterKnife fills the @BindView fields here, and the returned unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        List<SelfCheckingModule> modules = new ArrayList<>();
        List<SelfCheckingBean> selfCheckingStrs = new ArrayList<>();

        // Added first so it sits at position 0, the row showWarnState refreshes. Its starting text
        // is the remote-controller or the phone disconnected warning, depending on
        // DeviceTypeManager.isTablet79().
        mFlightModule = new SelfCheckingModule(SelfCheckingModuleType.FLIGHT_STATUS, DeviceTypeManager.getInstance().isTablet79() ?
                R.string.warn_rc_disconnected : R.string.warn_phone_disconnected, R.color.warn_bean_red);
        modules.add(mFlightModule);
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.COMPASS, R.mipmap.icon_self_checking_compass, R.string.aircraft_self_checking_compass, ResourcesUtils.getString(R.string.aircraft_self_checking_compass_calibrate)));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.FLIGHT_MODE, R.mipmap.icon_self_checking_flight_mode, R.string.aircraft_self_checking_flight_mode, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.IMU, R.mipmap.icon_self_checking_imu, R.string.aircraft_self_checking_imu, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.RC_MODE, R.mipmap.icon_self_checking_rc_mode, R.string.aircraft_self_checking_rc_mode, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.RC_BATTERY, R.mipmap.icon_self_checking_rc_tem, R.string.aircraft_self_checking_rc_battery, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.AIRCRAFT_BATTERY, R.mipmap.icon_self_checking_aircraft_battery, R.string.aircraft_self_checking_aircraft_battery, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.AB_TEM, R.mipmap.icon_self_checking_ab_tem, R.string.aircraft_self_checking_ab_temperature, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.DSP, R.mipmap.icon_self_checking_dsp, R.string.aircraft_self_checking_radio_signal_strength, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.GIMBAL_STATUS, R.mipmap.icon_self_checking_gimbal, R.string.aircraft_self_checking_gimbal_status, ""));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.REMAINING_SD_CAPACITY, R.mipmap.icon_self_checking_sd_card, R.string.aircraft_self_checking_sd_remaining, ResourcesUtils.getString(R.string.aircraft_self_checking_sd_card_format)));
        modules.add(new SelfCheckingModule(SelfCheckingModuleType.REMAINING_FLASH_CAPACITY, R.mipmap.icon_self_checking_sd_card, R.string.aircraft_self_checking_flash_remaining, ResourcesUtils.getString(R.string.aircraft_self_checking_sd_card_format)));
        // Remote ID rows are added only when the AppInfoManager flags allow them, so the list has
        // 12, 13 or 14 modules.
        if (AppInfoManager.isEnableRemoteId()) {
            modules.add(new SelfCheckingModule(SelfCheckingModuleType.REMOTE_ID, R.mipmap.icon_self_checking_sd_card, R.string.remote_id, ResourcesUtils.getString(R.string.unopened)));
        }

        if (AppInfoManager.isEnableRidMissionMessage()) {
            modules.add(new SelfCheckingModule(SelfCheckingModuleType.REMOTE_ID_MISSION_MSG, R.mipmap.icon_self_checking_sd_card, R.string.remote_id_mission_msg, ResourcesUtils.getString(R.string.unopened)));
        }

        // A single N/A bean is created and the same instance is added once per module, so every
        // row starts in that state until showSelfCheckingState replaces the contents.
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_na));
        selfCheckingBean.setColor(2);
        for (int i = 0; i < modules.size(); i++) {
            selfCheckingStrs.add(selfCheckingBean);
            preList.add(selfCheckingBean);
        }

        mSelfCheckingAdapter = new SelfCheckingAdapter(modules, preList);
        list_self_checking.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list_self_checking.setAdapter(mSelfCheckingAdapter);
        // Divider lines in aircraft_setting_divider color, with per-row margins supplied by the
        // adapter through marginProvider.
        list_self_checking.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .marginProvider(mSelfCheckingAdapter)
                .size(1).color(ResourcesUtils
                        .getColor(R.color.aircraft_setting_divider))
                .build());
        list_self_checking.setVerticalScrollBarEnabled(false);
        OverScrollDecoratorHelper.setUpOverScroll(list_self_checking, 0);
    }

    private void setListeners() {
        tv_flight_state.setOnClickListener(null);

        // Reads back the adapter set in initView, so initView must run first; onResume keeps that
        // order.
        SelfCheckingAdapter adapter = (SelfCheckingAdapter) list_self_checking.getAdapter();
        adapter.setOnItemClickListener((view, selfCheckingModule) -> {
            // Only five row types react to taps. The compass and SD actions go through the
            // manager, whose replies come back in showCompassCalibrateState and
            // showSDCardFormatUi.
            switch (selfCheckingModule.type) {
                case COMPASS:
                    mRequestManager.startCalibrateCompass();
                    break;
                case RC_MODE:
                    switchStickModeView();
                    break;
                case REMAINING_SD_CAPACITY:
                    mRequestManager.goToStartFormatSDCard();
                    break;
                case REMOTE_ID:
                    showRemoteId();
                    break;
                case REMOTE_ID_MISSION_MSG:
                    showRIDMissionMsg();
                    break;
            }
        });

    }

    /**
     * The dialog needs the product serial from the manager's application state, so it opens only
     * while connected; otherwise a not-connected toast appears.
     */
    private void showRemoteId() {
        if (mRequestManager.isConnected()) {
            String productSn = mRequestManager.getApplicationState().getProductSn();
            RemoteIdTools.showRemoteIDDialog(requireContext(), productSn, CountryManager.getCurrentCountry());
        } else {
            ToastUtils.showToast(getString(R.string.camera_no_disconnect));
        }
    }

    private void showRIDMissionMsg() {
        if (mRequestManager.isConnected()) {
            RemoteIdTools.showSelfIdDialog(requireContext());
        } else {
            ToastUtils.showToast(getString(R.string.camera_no_disconnect));
        }
    }

    /**
     * Returns if the dialog is already on screen, so repeated showSDCardFormatUi(true) calls do
     * not stack dialogs; otherwise a new dialog replaces the field.
     */
    private void showFormatSDCardDialog() {
        if (formatSdCardDialog != null && formatSdCardDialog.isShowing()) {
            return;
        }
        formatSdCardDialog = new NotificationDialog(getActivity());
        formatSdCardDialog.setTitle(R.string.question);
        formatSdCardDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        formatSdCardDialog.setContent(R.string.camera_sure_to_format);
        // OK starts the format through the manager and closes the dialog; the result arrives later
        // in showSdCardFormatState.
        formatSdCardDialog.setOkClickListener(view -> {
            mRequestManager.startFormatSdCard();
            formatSdCardDialog.dismissDialog();
        });
        formatSdCardDialog.setCancelClickListener(v -> formatSdCardDialog.dismissDialog());
        if (!formatSdCardDialog.isShowing()) {
            formatSdCardDialog.showDialog();
        }
    }

    /**
     * The calibration view is built only while the container is not shown; later status updates
     * reuse calibrateView and only pass the new state.
     */
    private void switchCompassCalibrateView(CalibrateCompassStatus state) {
        //first shown
        if (!rel_container.isShown()) {
            FragmentActivity activity = getActivity();
            // The back icon and calibration title are set only when the host is
            // AircraftSettingActivity; other hosts skip this step.
            if (activity instanceof AircraftSettingActivity) {
                ((AircraftSettingActivity) activity).setBackIconVisibility(R.string.aircraft_compass_calibration_title);
            }

            list_self_checking.setVisibility(View.GONE);
            rel_container.setVisibility(View.VISIBLE);
            // Any earlier content, such as a stick-mode view, is dropped before the calibration
            // view is added.
            rel_container.removeAllViews();

            calibrateView = new AircraftCompassCalibrateView(getActivity());
            rel_container.addView(calibrateView);

            calibrateView.setCompassBackListener(new AircraftCompassCalibrateView.OnCompassCalibrateViewListener() {
                @Override
                public void onBackSelfCheckingView() {
                    backToFragment();
                }

                @Override
                public void onRecalibrateListener() {
                    mRequestManager.startCalibrateCompass();
                }
            });
        }

        if (calibrateView != null) {
            calibrateView.setCompassCalibrateState(state);
        }
    }

    /**
     * Each tap builds a fresh RCStickModeView. The current mode is requested from the manager and
     * arrives in onGetRCModeResult, which fills this view, and a mode picked in the view is sent
     * back through setCommandStickMode.
     */
    private void switchStickModeView() {
        list_self_checking.setVisibility(View.GONE);
        rel_container.setVisibility(View.VISIBLE);
        rel_container.removeAllViews();

        rcStickModeView = new RCStickModeView(getActivity());
        rel_container.addView(rcStickModeView);

        mRequestManager.getSelfCheckingRcMode();
        rcStickModeView.setOnRCStickModeViewListener(mode -> mRequestManager.setCommandStickMode(mode));
    }

    /**
     * Only switches visibility; the view in rel_container stays until the next switch removes it.
     */
    public void backToFragment() {
        list_self_checking.setVisibility(View.VISIBLE);
        rel_container.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView creates the adapter that setListeners reads back; the flash check then runs on
        // the finished list.
        initView();
        setListeners();
        mRequestManager.fetchConnectState();
        hasFlashCard = mRequestManager.hasFlashCard();
        removeFlashItem();
    }

    /**
     * Removes the adapter's last item when no flash card is present; both onResume and connect
     * call this.
     */
    private void removeFlashItem() {
        if (!hasFlashCard) {
            mSelfCheckingAdapter.removeLastItem();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void receiveNotification(NotificationType type, Object arg) {
        if (type == NotificationType.PHONE_USB_ATTACHED) {
            // arg must be a Boolean for this notification; a null would fail on unboxing.
            boolean isAttach = (Boolean) arg;
            WarnBean warnBean = new WarnBean();
            // Detach on a device that is not an advance device shows level 5, red, message 42.
            // Attach, or any event on an advance device, shows level 10, red, message 2 only while
            // the manager reports no connection; when connected nothing changes.
            if (!isAttach && !DeviceTypeManager.getInstance().isAdvance()) {
                warnBean.setLevel(5);
                warnBean.setColor(1);
                warnBean.setMsg(42);
                showWarnState(warnBean);
            } else {
                if(!mRequestManager.isConnected()){
                    warnBean.setLevel(10);
                    warnBean.setColor(1);
                    warnBean.setMsg(2);
                    showWarnState(warnBean);
                }
            }
        } else if (type == NotificationType.NOTIFY_REMOTE_ID_NOT_RUNNING) {
            // no message for this state
        } else if (type == NotificationType.REMOTE_ID_NORMAL) {
            ToastUtils.showToast(getString(R.string.common_text_rid_check_success_remote));
        }
    }

    @Override
    public void showWarnState(WarnBean warnBean) {
        int colorID;

        // Colour codes: 1 is red, 2 green, 3 orange, and any other value falls back to red, so
        // color 0 gives warn_bean_red.
        switch (warnBean.getColor()) {
            case 1:
                colorID = R.color.warn_bean_red;
                break;
            case 2:
                colorID = R.color.warn_bean_green;
                break;
            case 3:
                colorID = R.color.warn_bean_orange;
                break;
            default:
                colorID = R.color.warn_bean_red;
                break;
        }

        // The title is resolved from the bean's message id before the colour, because the check
        // below tests it.
        mFlightModule.titleID = SelfCheckingStringUtil.getWarnString(warnBean.getWarnBeanMsgID());

        //no adv gimbal gles_visual_occlusion
        if (mFlightModule.titleID == R.string.aircraft_self_checking_gimbal_visual_warn &&
                mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
            return;
        }

        mFlightModule.color = colorID;
        // Only position 0, the flight-status row, is refreshed.
        mSelfCheckingAdapter.notifyItemChanged(0);
    }

    @Override
    public void flyModeChange(FlyMode flyMode) {

    }

    @Override
    public void showSelfCheckingState(List<SelfCheckingBean> stateList) {
        preList.clear();
        // Position 0 gets an empty bean because mFlightModule drives the flight-status row.
        // stateList entries fill positions 1 onward, the positions of the compass row and the rows
        // after it in initView's order.
        preList.add(new SelfCheckingBean());
        preList.addAll(stateList);
        mSelfCheckingAdapter.notifyDataSetChanged();
    }

    @Override
    public void realTimeWarn(List<WarnBean> list) {

    }

    @Override
    public void showSDCardFormatUi(boolean show) {
        // true opens the confirmation dialog; false only shows the not-idle toast.
        if (show) {
            showFormatSDCardDialog();
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.camera_no_idle_format_toast));
        }
    }

    @Override
    public void showSdCardFormatState(boolean state) {
        if (state) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.camera_format_succeed));
            // After a successful format the SD info is fetched again so the remaining-capacity row
            // updates.
            mRequestManager.getSelfCheckingSDCardInfo();
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.camera_format_failed));
        }
    }

    @Override
    public void onGetRCModeResult(RemoteControllerCommandStickMode stickMode) {
        if (rcStickModeView != null) {
            rcStickModeView.setCurStickMode(stickMode);
        }
    }

    @Override
    public void showCompassCalibrateState(CalibrateCompassStatus status) {
        // NO_GPS, UNKNOWN and NORMAL neither open nor update the calibration view; every other
        // status does.
        if (status != CalibrateCompassStatus.NO_GPS && status != CalibrateCompassStatus.UNKNOWN && status != CalibrateCompassStatus.NORMAL) {
            switchCompassCalibrateView(status);
        }
    }

    @Override
    public void showCompassCalibrateError(IxtetoError error) {
        // Two known errors get their own toasts, and any other error gets the generic
        // command-failed toast.
        if (error == IxtetoError.FLY_CALIBRATE_COMPASS_FAILED_AS_NOT_IN_DISARM_MODE) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.disarm_cannot_cab_compass));
        } else if (error == IxtetoError.FLY_CALIBRATE_COMPASS_FAILED_AS_GPS_UNAVAILABLE) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.aircraft_compass_calibration_no_gps));
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.aircraft_compass_calibrate_command_failed));
        }
    }

    @Override
    public void showSDCardState(SDCardState sdCardState) {
        // NO_CARD and UNKNOWN skip the refresh; any other state asks the manager for fresh SD
        // info.
        if (sdCardState == SDCardState.NO_CARD || sdCardState == SDCardState.UNKNOWN) {
            return;
        }
        if (mRequestManager != null) {
            mRequestManager.getSelfCheckingSDCardInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is read from the list before unbinder.unbind(), which clears the bound
        // fields, list_self_checking among them.
        RecyclerView recyclerView = list_self_checking;
        SelfCheckingAdapter selfCheckingAdapter = (SelfCheckingAdapter) recyclerView.getAdapter();
        if (selfCheckingAdapter != null) {
            selfCheckingAdapter.onAdapterDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void connect(IxtetoProductType productType) {
        // An UNKNOWN product is ignored; any other product turns warning checks on and checks the
        // flash row again.
        if (productType == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (mRequestManager != null) {
            mRequestManager.enableCheckWarnState(true);
            hasFlashCard = mRequestManager.hasFlashCard();
            removeFlashItem();
        }
    }

    @Override
    public void disconnect() {
        if (mRequestManager != null) {
            WarnBean warnBean = new WarnBean();
            boolean isUsb = IxtetoUSBHelper.instance().isUsbOpened();
            // Uses the same codes as the USB notification: with USB open or on an advance device,
            // level 10 and message 2, otherwise level 5 and message 42, all red. Warning checks
            // are turned off after the warning is posted.
            if(isUsb || DeviceTypeManager.getInstance().isAdvance()){
                warnBean.setLevel(10);
                warnBean.setColor(1);
                warnBean.setMsg(2);
            }else {
                warnBean.setLevel(5);
                warnBean.setColor(1);
                warnBean.setMsg(42);
            }
            showWarnState(warnBean);
            mRequestManager.enableCheckWarnState(false);
        }
    }


}
