/*
 * Shows the aircraft's current warning status bar and a stream of toast messages in a panel that
 * slides in from the left, driven by a WarnPresenter request manager held in mRequestManager.
 * Status beans from showWarnState, disconnect, the not-connected first show, USB notifications and
 * the self-check all go through setWarnStatus. setWarnStatus resolves a message string, speaks new
 * text, colours the background and slides the bar in or out. Toasts arrive through receiveToast,
 * are recorded in the presenter's history and current-alarm lists, and refresh the alarm count
 * row. onCreateView and initView must build the views, and showWarnToastView must put them on
 * screen (setting fragmentStatus to 0), before status and toast updates change the panel.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.util.WarnStringUtil;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.AircraftWarnToastAdapter;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelb.view.aircraft.widget.AircraftWarnToastViewGroup;
import com.ixteto.modelb.view.aircraft.widget.ToastBeanView;
import com.ixteto.modelb.view.aircraft.widget.ToastShow;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.widget.Dialog.RemoteIdTools;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.util.PrintLog;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.warn.AircraftWarnBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Typed on WarnToastRequest so mRequestManager exposes the presenter calls used here; the fragment
 * is the presenter's WarnToastUi and the click listener for the count, message and arrow views of
 * the collapsed alarm row.
 */
public class AircraftWarnFragment extends AircraftWarnBaseFragment<WarnPresenter.WarnToastRequest> implements WarnPresenter.WarnToastUi, View.OnClickListener {
    /**
     * AircraftWarnFragment TAG
     */
    public static final String TAG = "AircraftWarnFragment";
    /**
     * 创建 Fragment 时的状态, 默认 -1 (无状态)
     */
    private int fragmentStatus = -1;
    /**
     * Toast 展示区域的状态标记,
     * 0 : 显示状态
     * 1 : 隐藏状态
     */
    private int warnViewStatus = TOAST_STATE;

    private static final int WARN_STATUS_SHOW = 0;
    private static final int WARN_STATUS_HIDE = 1;

    /**
     * TOAST_STATE means the status bar is in view; TOAST_HISTORY_STATE means the status views are
     * slid off to the left and the history button moves to the top.
     */
    private static final int TOAST_STATE = 0;
    private static final int TOAST_HISTORY_STATE = 1;

    /**
     * Whether the self-check status is currently being displayed
     */
    private boolean isWarnSelfCheckingState = false;
    /**
     * Whether the self-check still has to be performed
     */
    private boolean isNeedSelfChecking = true;
    /**
     * Handler to control {@link #isWarnSelfCheckingState}
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fragment 上下文
     */
    private Context mContext;
    /**
     * Tooast 信息收集器
     */
    private AircraftWarnToastAdapter adapter;
    /**
     * Toast 区域 主要布局控件,
     * fragment layout 中 : R.id.aircraft_warn_fragment_container, 其中添加 aircraftWarnToastView
     */
    private ConstraintLayout warnContainer;
    /**
     * Host callback for opening detail, history and flight-status views; it may be null, so every
     * use here is null-checked, and onDestroy clears it.
     */
    private OnAircraftWarnFragmentListener onAircraftWarnFragmentListener;
    /**
     * 标记三秒隐藏警告状态的动画
     */
    private boolean isWaitThreeSecond;
    private View warnStatusBg;
    private TextView warnStatusTv;
    private View warnStatusClose;
    private View warnStatusCloseBtn;
    private View warnHistoryBg;
    private TextView warnHistoryMsg;
    /**
     * Panel width in pixels, computed in initView. It is also the distance the status views slide
     * left to hide, and the width (plus 40dp for the height) given to the toast container.
     */
    private int warnToastViewWidth;
    /**
     * Latches so the max-height warning is spoken once per episode: set when spoken, cleared when
     * showAircraftWarnToast reports the condition gone. isSpeakDistance does the same for max
     * range.
     */
    private boolean isSpeakAltitude;
    private boolean isSpeakDistance;
    private ConstraintLayout aircraftWarnToastView;
    /**
     * Toast 重新展示 Button
     */
    private View showToastHistoryIv;
    /**
     * 清标 toast 数据 Button
     */
    private ImageView clearToastData;
    private View aircraftWarnHistoryView;
    private View viewWarnHistoryRv;
    /**
     * 已手动关闭的警告内容
     */
    private final HashSet<String> hasClose = new HashSet<>();
    /**
     * Last bean applied by setWarnStatus, cleared when hideWarnStatus slides the bar out. Its
     * message id decides what a tap on the status bar opens and whether closing a remote ID
     * mission hides the bar.
     */
    private WarnBean mCurrentWarnBean;
    /**
     * Weak reference so an open no-GPS dialog can be detected without this fragment holding the
     * dialog once nothing else does.
     */
    private WeakReference<NotificationDialog> mNoGPSDialog = null;
    /**
     * Kept so a second red-zone dialog is not opened while one is showing.
     */
    private NotificationDialog redZoneDialog;
    /**
     * Alarm count and message views inside aircraftWarnToastView, plus the group that shows or
     * hides them together; checkAndShowWarn keeps them in step with the presenter's current alarm
     * list.
     */
    private TextView mTvWarnCount = null;
    private TextView mTvWarnContent = null;
    private Group mWarnGroup = null;

    /**
     * Implemented by the host to open detail views and react to go-home states; this fragment only
     * forwards events to it.
     */
    public interface OnAircraftWarnFragmentListener {
        /**
         * 1.显示当前报警详情
         */
        void showCurrentWarnView();

        /**
         * 2.显示报警历史
         */
        void showWarnHistoryView();

        /**
         * 3.显示飞行遥测信息
         */
        void showFlightStatusView();

        /**
         * 返回归航状态
         */
        void isGoHomeHovering(boolean isHovering);

        /**
         * 返航等待状态
         */
        void isGoHomePending();

        /**
         * 是否可以进行动画
         */
        boolean isStartAnimEnable();

        void setDetailsViewVisible(boolean isVisible, long visibleDelayTime);
    }

    @Override
    public void showBeginnerMode(@Nullable Boolean isOpen) {
        // Only an open beginner mode produces a dialog. The distance limits are fixed strings that
        // switch between feet and metres through TransformUtils.isEnUnit, and the speed is the
        // beginner speed followed by the speed unit.
        if(isOpen) {
            NotificationDialog mBeginnerDialog = new NotificationDialog(mContext);
            mBeginnerDialog.setOuterBackground(R.drawable.bg_black_70_radius_3);
            String speed = AircraftSettingState.getBeginnerSpeed() + TransformUtils.getSpeedUnitStrEn();
            String content = String.format(
                    ResourcesUtils.getString(R.string.fly_warn_dialog_beginner_mode_open_content),
                            (TransformUtils.isEnUnit() ? "98 ft" : "30 m"),
                            (TransformUtils.isEnUnit() ? "328 ft" : "100 m"),
                    speed);
            mBeginnerDialog.setContent(content);
            mBeginnerDialog.setTitle(R.string.fly_warn_dialog_beginner_mode_open_dialog_title);
            mBeginnerDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
            TextView tvMsg = (TextView) mBeginnerDialog.getContentView(R.id.tv_dlg_msg);
            tvMsg.setTextColor(ResourcesUtils.getColor(R.color.color_yellow));
            // OK only dismisses. The cancel button is relabelled as the dialog's action button and
            // opens settings at entry 1, which gotoSettingActivity also flags as beginner mode.
            mBeginnerDialog.setOkClickListener(v -> mBeginnerDialog.dismissDialog());
            mBeginnerDialog.setCancelClickListener(R.string.fly_warn_dialog_beginner_mode_open_dialog_ok_button, v -> {
                gotoSettingActivity(1);
                mBeginnerDialog.dismissDialog();
            });
            if(!mBeginnerDialog.isShowing()) {
                mBeginnerDialog.showDialogForWarnManager();
            }
        }
    }

    @Override
    public void showBeginnerModeGPSTakeOffToast() {
        showToast(getString(R.string.fly_warn_beginner_take_off), ToastBeanIcon.ICON_WARN);
    }

    @Override
    public void showBeginnerModeNoGPSTakeOffDialog() {
        // The key passed to setOkClick below matches this preference key; once the preference is
        // true the dialog is never shown again.
        boolean flag = SharedPreferencesStore.getBoolean("setting_config", "sp_setting_beginner_mode_no_gps_take_off", false);
        if(flag) {
            return;
        }

        // Avoids stacking a second dialog while the previous one is still on screen; a cleared
        // reference counts as no dialog.
        NotificationDialog dialog = mNoGPSDialog != null ? mNoGPSDialog.get() : null;
        if(dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new NotificationDialog(getActivity(), R.layout.common_dialog_notification_one_button_with_dont_show_again);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(R.string.fly_warn_dialog_content_beginner_warn);
        dialog.setOkClick("sp_setting_beginner_mode_no_gps_take_off");
        mNoGPSDialog = new WeakReference<>(dialog);
        dialog.showDialog();
    }

    @Override
    public void showBeginnerModeNoGPSTakeOffToast() {
        String content = getString(R.string.fly_warn_dialog_content_beginner_warn_toast);
        ToastBean toast = new ToastBean(content, ToastBeanIcon.ICON_WARN);
        // Builds the ToastBean here and passes it straight to the controller with the warn icon.
        getController().showToast(toast);
    }

    @Override
    public void showFirstWarnToastView() {
        // 显示Toast, 并直接显示 3s 隐藏的 Warn
        showWarnToastView(false);
        // 首次开机显示RC和飞机连接状态 如未连接显示 3s
        if (isNeedSelfChecking) {
            // The flag is cleared after the first self-check so later calls only re-show the
            // panel; onPause also clears it.
            startSelfCheckView();
            isNeedSelfChecking = false;
        }
    }

    @Override
    public void showFirstWarnToastViewIsNotConnect() {
        // Starts with the status bar hidden, so showWarnToastView parks it off-screen.
        // showWarnState below then slides it in through setWarnStatus, because fragmentStatus is 0
        // by then and neither message id is 0x1.
        warnViewStatus = TOAST_HISTORY_STATE;
        showWarnToastView(false);
        WarnBean unkonwnWarnBean = new WarnBean();
        // Chooses between two not-connected messages: with no USB link on a non-advance device the
        // bean gets level 5 and message 42, otherwise level 10 and message 2. Both use colour 1,
        // which setWarnStatus maps to the red background.
        if(!IxtetoUSBHelper.instance().isUsbOpened() &&
                !DeviceTypeManager.getInstance().isAdvance()) {
            // USB/网线未连接
            unkonwnWarnBean.setLevel(5);
            unkonwnWarnBean.setColor(1);
            unkonwnWarnBean.setMsg(42);
        } else {
            // 未连接
            unkonwnWarnBean.setLevel(10);
            unkonwnWarnBean.setColor(1);
            unkonwnWarnBean.setMsg(2);
        }
        showWarnState(unkonwnWarnBean);
    }

    @Override
    public void connect(IxtetoProductType productType) {
        // An unknown product leaves warning checks off; any known type turns on the presenter's
        // warn-state checking.
        if(productType == IxtetoProductType.UNKNOWN) {
            return;
        }

        if(null != mRequestManager) {
            mRequestManager.enableCheckWarnState(true);
        }
    }

    @Override
    public void disconnect() {
        // Shows the same not-connected state as showFirstWarnToastViewIsNotConnect, then turns off
        // warning checks and resets the presenter's stored info; without a request manager nothing
        // happens.
        if (null != mRequestManager) {
            WarnBean unkonwnWarnBean = new WarnBean();
            if(!IxtetoUSBHelper.instance().isUsbOpened() &&
                    !DeviceTypeManager.getInstance().isAdvance()) {
                // USB/网线未连接
                unkonwnWarnBean.setLevel(5);
                unkonwnWarnBean.setColor(1);
                unkonwnWarnBean.setMsg(42);
            } else {
                // 未连接
                unkonwnWarnBean.setLevel(10);
                unkonwnWarnBean.setColor(1);
                unkonwnWarnBean.setMsg(2);
            }
            showWarnState(unkonwnWarnBean);
            mRequestManager.enableCheckWarnState(false);
            mRequestManager.resetAllInfos();
        }
    }

    @Override
    public void onFlyModeChange(FlyMode mode) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        // All four views of the collapsed alarm row open the current-alarm detail, but only when
        // the host allows an animation to start.
        switch (v.getId()) {
            case R.id.iv_warn_toast_count:
            case R.id.tv_warn_toast_count:
            case R.id.toast_msg_tv:
            case R.id.iv_warn_toast_arrow:
                if(null != onAircraftWarnFragmentListener && onAircraftWarnFragmentListener.isStartAnimEnable()) {
                    onAircraftWarnFragmentListener.showCurrentWarnView();
                }
                break;
            default:
                break;
        }
    }

    public void setOnAircraftWarnFragmentListener(OnAircraftWarnFragmentListener onAircraftWarnFragmentListener) {
        this.onAircraftWarnFragmentListener = onAircraftWarnFragmentListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; warnContainer is the only part of this layout used here, and
        // the toast and history views are inflated separately and attached later.
        View fragmentLayout = inflater.inflate(R.layout.aircraft_warn_fragment, null);

        warnContainer = fragmentLayout.findViewById(R.id.aircraft_warn_fragment_container);

        // aircraftWarnToastView stays detached until showWarnToastView adds it to warnContainer.
        aircraftWarnToastView = (ConstraintLayout) inflater.inflate(R.layout.aircraft_warn_toast_view, null);
        mTvWarnCount = aircraftWarnToastView.findViewById(R.id.tv_warn_toast_count);
        mTvWarnContent = aircraftWarnToastView.findViewById(R.id.toast_msg_tv);
        mWarnGroup = aircraftWarnToastView.findViewById(R.id.group_alarm_message);
        aircraftWarnToastView.findViewById(R.id.iv_warn_toast_arrow).setOnClickListener(this);
        aircraftWarnToastView.findViewById(R.id.tv_warn_toast_count).setOnClickListener(this);
        aircraftWarnToastView.findViewById(R.id.iv_warn_toast_count).setOnClickListener(this);
        aircraftWarnToastView.findViewById(R.id.toast_msg_tv).setOnClickListener(this);

        // Clickable, so taps on the history view are consumed instead of reaching views behind it.
        aircraftWarnHistoryView = inflater.inflate(R.layout.aircraft_warn_history_view, null);
        aircraftWarnHistoryView.setClickable(true);
        // The history list layout is inflated on its own and placed into the history view's
        // warn_history_rv_group by initView.
        viewWarnHistoryRv = inflater.inflate(R.layout.view_warn_history_rv, null);

        // Adapter item taps open the history view, gated by isStartAnimEnable like the other entry
        // points; the adapter is attached to the toast container each time showWarnToastView runs.
        adapter = new AircraftWarnToastAdapter();
        adapter.setOnClickListener(v -> {
            if(null != onAircraftWarnFragmentListener && onAircraftWarnFragmentListener.isStartAnimEnable()) {
                onAircraftWarnFragmentListener.showWarnHistoryView();
            }
        });
        // initView reads the toast and history views inflated above, so it must run after them.
        initView();
        return fragmentLayout;
    }

    private void initView() {
        // For example, an intercept width of 300px and an intercept_margin_min of 8px give a 308px
        // panel, and the status views then hide at x = -308.
        warnToastViewWidth = InterceptLayoutSizeUtils.getWidth() + getResources().getDimensionPixelSize(R.dimen.intercept_margin_min);
        warnStatusBg = aircraftWarnToastView.findViewById(R.id.warn_status_bg);
        // Status bar taps branch on the current message id. 56 opens the remote ID dialog only
        // when connected, otherwise it shows a disconnected toast; 57 opens the self ID dialog; 60
        // opens the remote ID dialog without the connection check. Anything else, including no
        // current bean, asks the host for the flight status view.
        warnStatusBg.setOnClickListener(view -> {
            if(null != mCurrentWarnBean && mCurrentWarnBean.getWarnBeanMsgID() == 56) {
                if (!mRequestManager.isConnected()) {
                    ToastUtils.showToast(getString(R.string.camera_no_disconnect));
                    return;
                }
                String sn = mRequestManager.getApplicationState().getProductSn();
                RemoteIdTools.showRemoteIDDialog(requireContext(), sn, CountryManager.getCurrentCountry());
            } else if(null != mCurrentWarnBean && mCurrentWarnBean.getWarnBeanMsgID() == 57)
            {
                RemoteIdTools.showSelfIdDialog(requireContext());
            }else if(null != mCurrentWarnBean && mCurrentWarnBean.getWarnBeanMsgID() == 60){
                RemoteIdTools.showRemoteIDDialog(requireContext(), mRequestManager.getApplicationState().getProductSn(), CountryManager.getCurrentCountry());
            }else {
                if(null != onAircraftWarnFragmentListener) {
                    onAircraftWarnFragmentListener.showFlightStatusView();
                }
            }
        });
        warnStatusTv = aircraftWarnToastView.findViewById(R.id.warn_status_tv);
        warnStatusClose = aircraftWarnToastView.findViewById(R.id.warn_status_close);
        warnStatusCloseBtn = aircraftWarnToastView.findViewById(R.id.warn_status_close_btn);
        // The close icon and close button start visible and afterwards move with the status bar
        // instead of changing visibility.
        warnStatusClose.setVisibility(View.VISIBLE);
        warnStatusCloseBtn.setVisibility(View.VISIBLE);
        showToastHistoryIv = aircraftWarnToastView.findViewById(R.id.show_history_iv);

        FrameLayout warnHistoryRvGroup = aircraftWarnHistoryView.findViewById(R.id.warn_history_rv_group);
        clearToastData = aircraftWarnHistoryView.findViewById(R.id.clear_toast_history_iv);
        warnHistoryMsg = aircraftWarnHistoryView.findViewById(R.id.warn_msg_tv);
        warnHistoryBg = aircraftWarnHistoryView.findViewById(R.id.warn_status_bg);

        RecyclerView recyclerView = viewWarnHistoryRv.findViewById(R.id.warn_history_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(layoutManager);
        // The divider drawable replaces the default one for each gap between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.warn_history_item_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // 显示 历史数据Toast
        warnHistoryRvGroup.removeAllViews();
        warnHistoryRvGroup.addView(viewWarnHistoryRv);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
    }

    /**
     * Shows colour 2 (green) and message 16 through setWarnStatus before raising
     * isWarnSelfCheckingState, so this bean itself is not blocked. For the next 3000 ms every
     * other status update returns early. Afterwards the bar is hidden only if the presenter
     * reports a normal state; otherwise the self-check text stays until the next update.
     */
    private void startSelfCheckView() {
        WarnBean warnBean = new WarnBean();
        warnBean.setColor(2);
        warnBean.setMsg(16);
        setWarnStatus(warnBean);
        isWarnSelfCheckingState = true;
        handler.postDelayed(() -> {
            if(null != mRequestManager && mRequestManager.isNormal()) {
                hideWarnStatus();
            }
            isWarnSelfCheckingState = false;
        }, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-checks beginner mode. Connection state is fetched with true only before
        // the first self-check, and warning checks are re-enabled when already connected.
        mRequestManager.checkIsBeginnerMode();
        // 首次刷新连接信息
        if(isNeedSelfChecking) {
            mRequestManager.fetchConnectState(true);
        }
        if(mRequestManager.isConnected() && null != mRequestManager) {
            mRequestManager.enableCheckWarnState(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first pause, no further self-check runs on resume or in
        // showFirstWarnToastView.
        isNeedSelfChecking = false;
    }

    @Override
    public void onDestroy() {
        // The pending self-check, the 3 s flag reset and the alarm-count refresh are dropped first
        // so none of them touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        this.onAircraftWarnFragmentListener = null;
    }

    /**
     * Applies one warning bean to the status bar and the history header. Order matters: closed
     * messages are filtered first, then an unshown fragment asks for connection state, then the
     * self-check window blocks everything, then show or hide is decided. Text, colour, speech and
     * height are updated after that.
     */
    private void setWarnStatus(WarnBean warnBean) {
        PrintLog.printLog("setWarnStatus", "warnBean.getWarnBeanMsgID() = " + warnBean.toString() +
                "  fragmentStatus : " + fragmentStatus);
        String text = "";
        // An id of 0 from WarnStringUtil means no string resource; text then stays empty and the
        // status-bar update below stops after colouring.
        int stringId = WarnStringUtil.getWarnString(warnBean.getWarnBeanMsgID());
        if(stringId != 0) {
            text = WarnStringUtil.getWarnString(IxtetoConfigManager.instance().getAppContext(), warnBean.getWarnBeanMsgID());
        }

        // 已手动关闭的警告不再显示
        if(hasClose.contains(warnBean.getWarnBeanMsgID() == 48 && null != warnBean.getWarnMsg() ? warnBean.getWarnMsg().trim() : text)) {
            // The lookup key matches what the close button stored, the trimmed on-screen text. For
            // message 48 the key is the bean's own trimmed message; otherwise it is the resolved
            // string.
            return;
        }

        // While the panel has never been shown, each status update also asks the presenter to
        // fetch connection state, with false rather than the true used on the first resume.
        if(fragmentStatus == -1 && null != mRequestManager) {
            mRequestManager.fetchConnectState(false);
        }

        // During the 3 s self-check window later beans are dropped entirely, not queued.
        if(isWarnSelfCheckingState) {
            return;
        }

        // Show or hide runs only once the panel is on screen. Message 0x1 hides the bar, except
        // while the current bean is 57: the method then returns before touching text, colour or
        // mCurrentWarnBean. Any other message slides the bar in; hideWarnStatus itself does
        // nothing while isWaitThreeSecond is set.
        if(fragmentStatus == 0) {
            if(warnBean.getWarnBeanMsgID() != 0x1) {
                showWarnStatus();
            } else if(warnBean.getWarnBeanMsgID() == 0x1) {
                // 当前为远程 ID 警告时保持显示
                if(null != mCurrentWarnBean && mCurrentWarnBean.getWarnBeanMsgID() == 57) {
                    return;
                }
                hideWarnStatus();
            }
        }

        if (warnStatusBg != null && warnStatusTv != null) {
            // Colours 1, 2 and 3 map to red, green and orange backgrounds; any other value keeps
            // the previous background.
            switch (warnBean.getColor()) {
                case 1:
                    warnStatusBg.setBackgroundResource(R.drawable.shape_warn_red);
                    break;
                case 2:
                    warnStatusBg.setBackgroundResource(R.drawable.shape_warn_green);
                    break;
                case 3:
                    warnStatusBg.setBackgroundResource(R.drawable.shape_warn_orange);
                    break;
                default:
                    break;
            }
            // Unknown message id: it is logged, the colour is already applied, and the text and
            // mCurrentWarnBean are left as they were.
            if(stringId == 0) {
                IxtetoLog.debug_i("Warning", "getWarnBeanMsgID -> " + warnBean.getWarnBeanMsgID() + " level-->> " + warnBean.getLevel());
                return;
            }
            // Message 48 carries its text in the bean; a null or empty message stops at the empty
            // check below.
            if(warnBean.getWarnBeanMsgID() == 48) {
                text = warnBean.getWarnMsg();
            }
            if(TextUtils.isEmpty(text)) {
                return;
            }
            // For the EVO_2 product type the gimbal visual warning string is dropped after the
            // colour change.
            if(ResourcesUtils.getString(R.string.warn_gimbal_visual_warn).equals(text) && mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
                return;
            }
            // Speech fires only when the text differs from what is on screen, so repeated beans
            // with the same message are spoken once; the safe-to-fly message is never spoken.
            if(!warnStatusTv.getText().toString().equals(text)) {
                if(R.string.warn_safe_to_fly == stringId) {
                    // 不播报安全飞行
                } else {
                    SpeechToneManager.instance().speak(text, false);
                }
            }
            warnStatusTv.setText(text);
            // The height is set in post because getLayout is null until the TextView is laid out.
            // Estimated lines are the text width at 12sp divided by 98dp, plus one: 250px over
            // 196px gives (int)(1.27 + 1) = 2. The height becomes the larger of 2 × 16dp and the
            // laid-out height held in lineCount, plus 3dp. Safe-to-fly text keeps its current
            // height.
            if(R.string.warn_safe_to_fly != stringId) {
                final String resultText = text;
                warnStatusTv.post(() -> {
                    if(null != warnStatusTv && null != warnStatusTv.getLayout()) {
                        int lineCount = warnStatusTv.getLayout().getHeight();
                        Paint warnStatusPaint = new Paint();
                        warnStatusPaint.setTextSize(ResourcesUtils.getDimension(R.dimen.text_view_size_sp_12));
                        int warnTextCount = (int) (warnStatusPaint.measureText(resultText) / ResourcesUtils.getDimension(R.dimen.common_98dp) + 1);
                        int warStatusHeight = Math.max((int) (warnTextCount * ResourcesUtils.getDimension(R.dimen.common_16dp)), lineCount);
                        warnStatusTv.setHeight((int) (warStatusHeight + ResourcesUtils.getDimension(R.dimen.common_3dp)));
                    }
                });
            }
        }

        // The history header mirrors the colour and always shows the WarnStringUtil string for the
        // id, not a message 48 bean's own text.
        if (warnHistoryBg != null && warnHistoryMsg != null) {
            switch (warnBean.getColor()) {
                case 1:
                    warnHistoryBg.setBackgroundResource(R.drawable.shape_warn_red);
                    break;
                case 2:
                    warnHistoryBg.setBackgroundResource(R.drawable.shape_warn_green);
                    break;
                case 3:
                    warnHistoryBg.setBackgroundResource(R.drawable.shape_warn_orange);
                    break;
                default:
                    break;
            }
            warnHistoryMsg.setText(WarnStringUtil.getWarnString(warnHistoryMsg.getContext(), warnBean.getWarnBeanMsgID()));
        }
        // Stored only when no early return fired; after an early return the previous bean still
        // drives status-bar taps.
        mCurrentWarnBean = warnBean;
    }


    /**
     * 隐藏历史视图后显示 Toast 展示视图
     */
    public void showWarnToastViewWithHideHistoryView() {
        // Slides the history view to x = minus the history view width over 250 ms, then rebuilds
        // the toast panel unless the activity has gone in the meantime.
        ObjectAnimator history = ObjectAnimator.ofFloat(aircraftWarnHistoryView, "x", -(getResources().getDimensionPixelSize(R.dimen.toast_history_view_width))).setDuration(250);
        history.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                showWarnToastView(false);
            }
        });
        history.start();
    }

    /**
     * 显示 Toast 展示视图
     *
     * @param isWaitThreeSecond 是否等待 3 s
     */
    @Override
    public void showWarnToastView(boolean isWaitThreeSecond) {
        // The flag stops hideWarnStatus from sliding the bar away; it is cleared after 3000 ms or
        // when the close button is tapped.
        this.isWaitThreeSecond = isWaitThreeSecond;
        handler.postDelayed(() -> this.isWaitThreeSecond = false, 3000);

        // The panel is rebuilt on every call: warnContainer is emptied and aircraftWarnToastView
        // is re-added at the end, so repeated calls never attach the view twice.
        warnContainer.removeAllViews();
        // 错误/警告状态栏所需高度, 为 显示 状态的终点高度
        int warnStatusViewHeight = AutoSettingLayoutSizeUtils.getHeight(getActivity()) +
                InterceptLayoutSizeUtils.getHeight() + getResources().getDimensionPixelSize(R.dimen.common_42dp);
        // 移动至起点位置
        warnContainer.setY(warnStatusViewHeight);
        // Starts fully left of the visible area and slides to translationX 0 over 250 ms.
        aircraftWarnToastView.setX(-warnToastViewWidth);
        aircraftWarnToastView.animate().translationX(0).setDuration(250).start();
        // 显示历史Toast 按钮的长度
        double dis = InterceptLayoutSizeUtils.getWidth() * 0.1 + getResources().getDimensionPixelSize(R.dimen.intercept_margin_min);
        // The history button is 10% of the intercept width plus the minimum margin; 300px and 8px
        // give (int)38.0 = 38px wide.
        showToastHistoryIv.setLayoutParams(new ConstraintLayout.LayoutParams((int) dis, getResources().getDimensionPixelSize(R.dimen.warn_show_history_iv_height)));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(aircraftWarnToastView);
        // In TOAST_STATE the button sits under the status bar. In TOAST_HISTORY_STATE the status
        // views are parked off-screen left and the button moves to the top of the panel; both
        // cases use an intercept_margin_min margin.
        if(warnViewStatus == TOAST_STATE) {
            constraintSet.connect(R.id.show_history_iv, ConstraintSet.TOP, R.id.warn_status_container, ConstraintSet.BOTTOM);
            constraintSet.setMargin(R.id.show_history_iv, ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.intercept_margin_min));
        } else if(warnViewStatus == TOAST_HISTORY_STATE){
            warnStatusBg.setX(-warnToastViewWidth);
            warnStatusTv.setX(-warnToastViewWidth);
            warnStatusClose.setX(-warnToastViewWidth);
            warnStatusCloseBtn.setX(-warnToastViewWidth);
            constraintSet.connect(R.id.show_history_iv, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.setMargin(R.id.show_history_iv, ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.intercept_margin_min));
        }
        // The toast container is warnToastViewWidth wide, and the same width plus 40dp tall.
        constraintSet.constrainWidth(R.id.warn_toast_container, warnToastViewWidth);
        constraintSet.constrainHeight(R.id.warn_toast_container, warnToastViewWidth + getResources().getDimensionPixelSize(R.dimen.common_40dp));
        constraintSet.applyTo(aircraftWarnToastView);

        // Listeners are set again on every call; setOnClickListener replaces the previous one, so
        // they do not pile up.
        showToastHistoryIv.findViewById(R.id.show_history_iv).setOnClickListener(v -> {
            // 显示警告Toast 历史记录
            if (null != onAircraftWarnFragmentListener && onAircraftWarnFragmentListener.isStartAnimEnable()) {
                onAircraftWarnFragmentListener.showWarnHistoryView();
            }
        });

        // 关闭当前警告, 之后不再显示该内容
        warnStatusCloseBtn.setOnClickListener(v -> {
            // Closing clears the 3 s hold so hideWarnStatus can slide the bar out now. The trimmed
            // text is remembered, and setWarnStatus drops that message for as long as this
            // fragment instance lives.
            this.isWaitThreeSecond = false;
            String warnContent = warnStatusTv.getText().toString().trim();
            hasClose.add(warnContent);
            hideWarnStatus();
        });

        AircraftWarnToastViewGroup warnToastViewContainer = aircraftWarnToastView.findViewById(R.id.warn_toast_container);
        warnToastViewContainer.setAdapter(adapter);
        // When the container reports no toasts left, the history button comes back; receiveToast
        // hides it while a toast is added.
        warnToastViewContainer.setNoToastListener(() -> setShowHistoryBtnVisibility(true));
        warnContainer.addView(aircraftWarnToastView);
        // Marks the panel as shown; setWarnStatus and receiveToast skip show/hide and toasts until
        // this is 0.
        fragmentStatus = 0;
    }

    @Override
    public void showAircraftWarnToast(int warnType, boolean isShow) {
        // warnType 1 uses the max-height strings and 2 the max-range strings. Every isShow=true
        // call shows a toast, but speech happens only on the first such call until an isShow=false
        // call resets the latch.
        switch (warnType) {
            case 1:
                if (isShow) {
                    ToastBean toastBean = new ToastBean(ResourcesUtils.getString(R.string.fly_warn_max_height), ToastBeanIcon.ICON_WARN);
                    getController().showToast(toastBean);
                    if (!isSpeakAltitude) {
                        isSpeakAltitude = true;
                        SpeechToneManager.instance().speak(R.string.fly_warn_max_height);
                        IxtetoLog.debug_i("AircraftWarnFragment", "showAircraftWarnToast speed = WARN_REACH_MAX_HEIGHT");
                    }
                } else {
                    isSpeakAltitude = false;
                }
                break;
            case 2:
                if (isShow) {
                    ToastBean toastBean = new ToastBean(ResourcesUtils.getString(R.string.fly_warn_max_range), ToastBeanIcon.ICON_WARN);
                    getController().showToast(toastBean);
                    if (!isSpeakDistance) {
                        isSpeakDistance = true;
                        SpeechToneManager.instance().speak(R.string.fly_warn_max_range);
                        IxtetoLog.debug_i("AircraftWarnFragment", "showAircraftWarnToast speed = WARN_REACH_MAX_RANGE");
                    }
                } else {
                    isSpeakDistance = false;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showGoHomePendingDialog() {
        // Go-home states are forwarded to the host; nothing happens if no listener is set.
        if(null != onAircraftWarnFragmentListener) {
            onAircraftWarnFragmentListener.isGoHomePending();
        }
    }

    @Override
    public void showGoHomeHoveringDialog(boolean isHovering) {
        if(null != onAircraftWarnFragmentListener) {
            onAircraftWarnFragmentListener.isGoHomeHovering(isHovering);
        }
    }

    @Override
    public void showRedZoneWarnDialog() {
        // A new dialog is built only when none is showing; its OK button dismisses whatever dialog
        // the field currently holds.
        if (redZoneDialog != null && redZoneDialog.isShowing()) {
            return;
        }
        redZoneDialog = new NotificationDialog(mContext, R.layout.common_dialog_notification_one_button_no_title)
                .setContent(R.string.aircraft_warn_take_off_red_zone)
                .setOkClickListener(R.string.sure, view -> redZoneDialog.dismissDialog());
        redZoneDialog.showDialog();
    }

    @Override
    public void showTooBigWindToast() {
        showToast(getString(R.string.warn_is_too_big_wind_when_takeoff), ToastBeanIcon.ICON_WARN);
    }

    /**
     * Slides the four status views left by warnToastViewWidth and switches to TOAST_HISTORY_STATE,
     * but only from TOAST_STATE and outside the 3 s hold; otherwise it does nothing. Clearing
     * mCurrentWarnBean sends later status-bar taps to the flight status view.
     */
    private void hideWarnStatus() {
        IxtetoLog.debug_i(TAG, "showWarnStatus :   fragmentStatus : " + fragmentStatus + "  warnViewStatus : " + warnViewStatus + "  isWaitThreeSecond : " + isWaitThreeSecond);
        if (warnViewStatus == TOAST_STATE && !isWaitThreeSecond) {
            warnStatusBg.animate().translationX(-warnToastViewWidth);
            // Only the text view's animation carries the end listener. After the slide it resizes
            // the history button, unless the fragment has been detached.
            warnStatusTv.animate().translationX(-warnToastViewWidth).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(AircraftWarnFragment.this.isDetached()) {
                        return;
                    }
                    if (warnViewStatus == TOAST_HISTORY_STATE) {
                        double dis = InterceptLayoutSizeUtils.getWidth() * 0.1 + ResourcesUtils.getResources().getDimensionPixelSize(R.dimen.intercept_margin_min);
                        showToastHistoryIv.setLayoutParams(new ConstraintLayout.LayoutParams((int) dis, ResourcesUtils.getResources().getDimensionPixelSize(R.dimen.warn_show_history_iv_height)));
                    }
                }
            });
            warnStatusClose.animate().translationX(-warnToastViewWidth);
            warnStatusCloseBtn.animate().translationX(-warnToastViewWidth);
            warnViewStatus = TOAST_HISTORY_STATE;
            mCurrentWarnBean = null;
        }
    }

    /**
     * Reverses hideWarnStatus: from TOAST_HISTORY_STATE it slides the four views back to
     * translationX 0 and re-anchors the history button below the status container. In TOAST_STATE
     * it does nothing.
     */
    private void showWarnStatus() {
        IxtetoLog.debug_i(TAG, "showWarnStatus :   fragmentStatus : " + fragmentStatus + "  warnViewStatus : " + warnViewStatus);
        if (warnViewStatus == TOAST_HISTORY_STATE) {
            warnViewStatus = TOAST_STATE;
            warnStatusBg.animate().translationX(0);
            warnStatusTv.animate().translationX(0);
            warnStatusClose.animate().translationX(0);
            warnStatusCloseBtn.animate().translationX(0);
            // 重置 show_history_iv 的顶部约束及 margin
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(aircraftWarnToastView);
            constraintSet.connect(R.id.show_history_iv, ConstraintSet.TOP, R.id.warn_status_container, ConstraintSet.BOTTOM);
            constraintSet.setMargin(R.id.show_history_iv, ConstraintSet.TOP, (int) ResourcesUtils.getDimension(R.dimen.intercept_margin_min));
            constraintSet.applyTo(aircraftWarnToastView);
        }
    }


    /**
     * INVISIBLE rather than GONE, so the button keeps its space and views constrained to it do not
     * shift.
     */
    private void setShowHistoryBtnVisibility(boolean flag) {
        showToastHistoryIv.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reads fragmentStatus; the 0 set by showWarnToastView reports false.
     */
    public boolean isWarnHistoryViewShown() {
        return fragmentStatus == 1;
    }

    /**
     * entry is sent as setting_entrance, and entry 1 also sets beginner_mode. Any exception while
     * starting, such as requireActivity throwing after detach, is printed and swallowed.
     */
    private void gotoSettingActivity(int entry) {
        try{
            Intent intent = new Intent(getActivity(), AircraftSettingActivity.class);
            intent.putExtra("setting_entrance", entry);
            if(entry == 1){
                intent.putExtra("beginner_mode", true);
            }
            requireActivity().startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for dialogs and the layout manager; onAttach runs before onCreateView, so it is set
        // before initView uses it.
        this.mContext = context;
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
        // USB attach, or any advance device, shows not-connected message 2 at level 10 unless the
        // aircraft is already connected; detach shows message 42 at level 5. For this notification
        // type the payload must be a Boolean.
        if(notificationType == NotificationType.PHONE_USB_ATTACHED) {
            boolean attach = (Boolean) o;
            WarnBean unkonwnWarnBean = new WarnBean();
            if(attach || DeviceTypeManager.getInstance().isAdvance()) {
                // 连接
                if (mRequestManager.isConnected()) {
                   return;
                }
                unkonwnWarnBean.setLevel(10);
                unkonwnWarnBean.setColor(1);
                unkonwnWarnBean.setMsg(2);
                showWarnState(unkonwnWarnBean);
                return;
            }
            // 断开
            unkonwnWarnBean.setLevel(5);
            unkonwnWarnBean.setColor(1);
            unkonwnWarnBean.setMsg(42);
            showWarnState(unkonwnWarnBean);
        } else if(notificationType == NotificationType.NOTIFY_CLOSE_REMOTE_ID_MISSION){
            //关闭远程飞行任务，隐藏alert
            if(null == mCurrentWarnBean){
                return;
            }
            // Only a current message 57 is hidden when the remote ID mission closes; other current
            // messages stay.
            if(mCurrentWarnBean.getWarnBeanMsgID() == 57)
                hideWarnStatus();
        }
    }

    @Override
    public void showWarnState(WarnBean warnBean) {
        // Entry point from the presenter; every filter and check lives in setWarnStatus.
        setWarnStatus(warnBean);
    }

    @Override
    public void showStickLimitedToast() {

    }

    @Override
    public void receiveToast(ToastBean toastBean) {
        IxtetoLog.debug_i(TAG, "receiveToast toastBean = " + toastBean.toString());
        // Toasts are ignored until showWarnToastView has run; the work moves to the UI thread
        // because it touches views.
        if (fragmentStatus == 0) {
            ThreadUtils.runOnUiThread(() -> {
                setShowHistoryBtnVisibility(false);
                // A toast goes on only if ToastBeanView.add returns true or it carries the warn
                // icon. Non-warn ids are removed from ToastBeanView after display, so the same id
                // can pass again later.
                boolean isShowCurrentToast = ToastBeanView.add(toastBean.getMsgId()) ||
                        toastBean.getIcon() == ToastBeanIcon.ICON_WARN;
                if (!isShowCurrentToast) {
                    return;
                }
                boolean isWarn = false;
                if (null != mRequestManager) {
                    mRequestManager.addHistoryData(toastBean);
                    isWarn = toastBean.getIcon() == ToastBeanIcon.ICON_WARN;
                    // Warnings replace the collapsed row's text and join the current alarm list;
                    // other toasts show only as short system toasts. Both kinds go into history.
                    if (isWarn) {
                        mTvWarnContent.setText(toastBean.getMsgId());
                        mRequestManager.addCurrentWarnData(toastBean);
                    } else {
                        ToastUtils.showToastShort(toastBean.getMsgId());
                        ToastBeanView.remove(toastBean.getMsgId());
                    }
                }
                // The count is refreshed now and again 3000 ms after the last toast; removing the
                // pending runnable first keeps only one delayed refresh.
                checkAndShowWarn();
                handler.removeCallbacks(mCheckAndShowWarnRunnable);
                handler.postDelayed(mCheckAndShowWarnRunnable, 3000);
            });
        }
    }

    /**
     * Held in a field so removeCallbacks matches the same Runnable instance that was posted.
     */
    private final Runnable mCheckAndShowWarnRunnable = this::checkAndShowWarn;
    /**
     * An empty alarm list hides the whole row. Otherwise the row shows, and the count appears only
     * for more than one alarm: 3 alarms show "3", while a single alarm shows no count.
     */
    private void checkAndShowWarn() {
        ArrayList<ToastBean> alarmData = mRequestManager.getCurrentAlarmData();
        if (CollectionUtil.isEmpty(alarmData)) {
            mWarnGroup.setVisibility(View.GONE);
        } else {
            if (null != mWarnGroup) {
                mWarnGroup.setVisibility(View.VISIBLE);
            }
            if (null != mTvWarnCount) {
                mTvWarnCount.setVisibility(alarmData.size() > 1 ? View.VISIBLE : View.GONE);
                mTvWarnCount.setText(String.valueOf(alarmData.size()));
            }
        }
    }

    @Override
    public void receiveCenterToast(ToastBean toastBean) {
        // Center toasts need an attached activity; without one they are dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> ToastShow.showCenterToast(requireContext(), toastBean));
        }
    }

    @Override
    public void realTimeWarn(List<WarnBean> warnBeanList) {
        // Real-time warnings are only logged here.
        IxtetoLog.i(TAG, "realTimeWarn: " + warnBeanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ToastBeanView together with the views, so ids added for this view do not block
        // toasts in a new one.
        ToastBeanView.clear();
    }

    private void showSetMissionMsg(){

    }
}
