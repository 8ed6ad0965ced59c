/*
 * Drives the remote-controller settings screen. A RecyclerView lists setting entries, and tapping
 * one hides the list and shows one sub-page in container_layout: stick calibration, stick mode,
 * binding or pairing notes, or custom buttons. Commands go out through mRequestManager, and
 * results come back through the RCSettingUi callbacks, which update whichever views exist at that
 * moment. Pair reports also arrive from DspRFManager2 through a listener that is registered in
 * onViewCreated and removed in onDestroy. backToFragment closes the open sub-page, and the
 * RemoteControlManager singleton holds the custom-button values across visits.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.IxtetoNet2.dsp.data.MatchStatusEnum;
import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.pad.RCStickCalibrateView79;
import com.ixteto.modelb.pad.RcCalibrateView79;
import com.ixteto.modelb.pad.RollCalibrateView79;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.RemoteControllerSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.RemoteSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelb.view.aircraft.widget.remote.BindState;
import com.ixteto.modelb.view.aircraft.widget.remote.CustomButtonEvent;
import com.ixteto.modelb.view.aircraft.widget.remote.RC64CustomView;
import com.ixteto.modelb.view.aircraft.widget.remote.RCBindNote79View;
import com.ixteto.modelb.view.aircraft.widget.remote.RCBindNoteView;
import com.ixteto.modelb.view.aircraft.widget.remote.RCBindingView;
import com.ixteto.modelb.view.aircraft.widget.remote.RCCustomView;
import com.ixteto.modelb.view.aircraft.widget.remote.RCStickCalibrateView;
import com.ixteto.modelb.view.aircraft.widget.remote.RCStickModeView;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlManager;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 遥控器设置Fragment
 */

public class RCSettingFragment extends AircraftSettingBaseFragment<RCSettingRequest> implements RCSettingUi {
    /**
     * Set by ButterKnife.bind in onCreateView and valid until unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.recycle_rc_setting)
    RecyclerView recyclerView;
    /**
     * Holds at most one sub-page at a time, because each show method calls removeAllViews first.
     * It is visible only while recyclerView is GONE.
     */
    @BindView(R.id.container_layout)
    FrameLayout container_layout;

    /**
     * These constants are written into view_type when a sub-page opens, and backToFragment resets
     * it to VIEW_TYPE_MAIN.
     */
    private final int VIEW_TYPE_MAIN = 0;
    private final int VIEW_TYPE_CALIBRATE = 1;
    private final int VIEW_TYPE_STICKMODE = 2;
    private final int VIEW_TYPE_BINDING = 3;
    private final int VIEW_TYPE_CUSTOM_BUTTON = 4;

    private Unbinder unbinder;
    private HashMap<String, Boolean> calibrateResultMaps = new HashMap<>();

    private LoadingDialog loadingDialog;
    private RemoteControllerSettingAdapter adapter;

    private int view_type = VIEW_TYPE_MAIN;

    /**
     * Used for devices that are not Advance. It is created lazily in showCalibrateView and reused
     * on later visits, so it keeps its listener.
     */
    private RCStickCalibrateView rc_calibrate_view;//两摇杆
    /**
     * The Advance counterpart of rc_calibrate_view. It is fed by showStickCalibrationData79 while
     * the polling in disposable runs.
     */
    private RCStickCalibrateView79 rc_calibrate_view79;//两摇杆
    /**
     * 遥控器自定义按钮
     */
    private CustomButtonEvent rcCustomView;
    /**
     * Recreated on each showStickModeView call. It stays null until the first visit, which is why
     * the result callbacks check it for null.
     */
    private RCStickModeView stick_mode_view;
    /**
     * Set only by showBindingView. onBackPressed forwards to it only when it is non-null.
     */
    private RCBindingView binding_view;

    private boolean isCalibrateStarted;
    /**
     * The no-argument constructor binds the Handler to the Looper of the thread that constructs
     * the fragment.
     */
    private final Handler handler = new Handler();

    /**
     * Holds the once-a-second status polling used during Advance stick calibration. It is disposed
     * on a new start, on timeout, in backToFragment and in onDestroy.
     */
    private Disposable disposable;
    /**
     * Replaced by a new instance each time showBindNote79View runs. The pair-result handlers do
     * nothing while it is null.
     */
    private RCBindNote79View mRCBindNote79View;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rc_setting_layout, container, false);
        // The bind must come before initRecyclerView, because recyclerView is null until
        // ButterKnife sets it.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here but removed only in onDestroy, so the listener stays attached across
        // view re-creation for the whole fragment lifetime.
        DspRFManager2.getInstance().addPairReportListener(pairReportListener);
        DspRFManager2.getInstance().setSystemDateAndTime();
    }

    /**
     * Receives pair reports from DspRFManager2. The UI work is posted with runOnUiThread, so a
     * report delivered off the main thread can still touch views. Only SUCCESS and TIMEOUT change
     * the bind view; any other status only cancels the timeout.
     */
    private final CallbackWithOneParam<PairReportBean> pairReportListener = new CallbackWithOneParam<PairReportBean>() {
        @Override
        public void onSuccess(PairReportBean pairReportBean) {
            IxtetoLog.debug_i(TAG_C, "PairReport -> " + pairReportBean.toString());
            // Runs for every report, before the status is examined, so even a status that is not
            // handled stops the pending timeout.
            mRequestManager.removeTimeOut();
            MatchStatusEnum mse = MatchStatusEnum.find(pairReportBean.Status);

            ThreadUtils.runOnUiThread(() -> {
                if (mse == MatchStatusEnum.SUCCESS) {
                    dealPairSuccess();
                } else if (mse == MatchStatusEnum.TIMEOUT) {
                    dealPairFailure();
                }
            });
        }

        // Failures from the pair channel are ignored here. Request failures reach onPairFail
        // instead.
        @Override
        public void onFailure(IxtetoError ixtetoError) {
        }
    };

    /**
     * Shared by the TIMEOUT report and onPairFail. The state change and callback removal happen
     * only while the fragment is resumed and the 79 bind view exists; otherwise the result is
     * dropped.
     */
    private void dealPairFailure() {
        if (isResumed() && mRCBindNote79View != null) {
            mRCBindNote79View.setBindState(BindState.FAILURE);
            mRequestManager.removePairCallBack();
        }
    }
    /**
     * Mirrors dealPairFailure with BindState.SUCCESS, under the same resumed and non-null
     * conditions.
     */
    private void dealPairSuccess() {
        if (isResumed() && mRCBindNote79View != null) {
            mRCBindNote79View.setBindState(BindState.SUCCESS);
            mRequestManager.removePairCallBack();
        }
    }

    /**
     * Each resume rebuilds the main list content and re-requests the stick mode. It also resets
     * the calibration views and re-reads the custom keys so the UI reflects the controller's
     * current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the adapter content is replaced here. The visibility of container_layout and
        // recyclerView is left as it was.
        enterMainList();
        getCommandStickMode();

        // The non-Advance view is reset only when the aircraft is not connected, while the Advance
        // view below is reset on every resume.
        if (mRequestManager != null && !mRequestManager.isAircraftConnect() && rc_calibrate_view != null) {
            rc_calibrate_view.switchCalibrateState(RemoteControllerStickCalibration.NO_CALIBRATE);
        }
        if (DeviceTypeManager.getInstance().isAdvance() && rc_calibrate_view79 != null) {
            rc_calibrate_view79.switchCalibrateState(RemoteControllerStickCalibration.NO_CALIBRATE);
        }
        if (mRequestManager != null) {
            mRequestManager.getCustomKey();
            IxtetoLog.d("RCTest"," getApplicationState A " + mRequestManager.getApplicationState().getCurButtonA() + " getApplicationState B " + mRequestManager.getApplicationState().getCurButtonB() + " ");
            // Reapplies the A, B and C values kept in RemoteControlManager so a custom-button page
            // that is already built shows them again after a resume.
            if (rcCustomView != null) {
                //获取维护的界面显示状态 重新绑定界面状态
                rcCustomView.setCustomEvent(rcManager.getCustomButtonA(), rcManager.getCustomButtonB(), rcManager.getCustomButtonC());
            }
        }
        if (mRequestManager != null) {
            mRequestManager.getCustomKey();
        }
    }

    /**
     * Builds a vertical list with 20dp left and right insets and over-scroll. The click listener
     * maps each module id to a sub-page: 0 calibrate, 1 stick mode, 3 or 4 binding note, 5
     * student-mode binding note, 6 custom buttons. Ids with no case do nothing.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ListItemDecoration listItemDecoration = new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        listItemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        listItemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        recyclerView.addItemDecoration(listItemDecoration);
        adapter = new RemoteControllerSettingAdapter();
        recyclerView.setAdapter(adapter);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
        adapter.setOnRemoteControllerSettingAdapterListener(settingModule -> {
            switch (settingModule) {
                case 0:
                    showCalibrateView();
                    break;
                case 1:
                    showStickModeView();
                    break;
                // With no break, case 3 runs the case-4 code. Both open the Advance pair view or
                // the binding note in mode 0.
                case 3:
                    // 展示绑定界面
                case 4:
                    if(DeviceTypeManager.getInstance().isAdvance()){
                        showBindNote79View();
                    }else {
                        showBindNoteView(0);
                    }
                    break;
                case 5:
                    showBindNoteView(1);
                    break;

                case 6:
                    showCustomButtonView();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 切换主列表
     */
    private void enterMainList() {
        // Ids 0, 1 and 3 are always listed, and 6 is added unless the drone type is EVO. For
        // example, an EVO connection shows three rows and any other type shows four.
        ArrayList<RemoteSettingModule> list = new ArrayList<>();
        list.add(new RemoteSettingModule(0, ResourcesUtils.getString(R.string.rc_setting_calibrate)));
        list.add(new RemoteSettingModule(1, ResourcesUtils.getString(R.string.rc_setting_stick_mode)));
        list.add(new RemoteSettingModule(3, ResourcesUtils.getString(R.string.rc_setting_binding)));
        if (mRequestManager.getDroneType() !=  DroneType.EVO){
            list.add(new RemoteSettingModule(6, ResourcesUtils.getString(R.string.rc_setting_custom_button)));
        }
        adapter.setRemoteSettingModuleList(list);
    }

    /**
     * 切换绑定子列表
     */
    private void enterBindList() {
        ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_binding);
        // The teacher-mode row (id 4) is always listed. The student-mode row (id 5) appears only
        // when the device is neither Advance nor WiMax, so an Advance device gets a single row.
        ArrayList<RemoteSettingModule> list = new ArrayList<>();
        list.add(new RemoteSettingModule(4, ResourcesUtils.getString(R.string.rc_setting_binding_teacher_mode)));
        //Advance、WiMax设备不展示学生模式
        if (!DeviceTypeManager.getInstance().isAdvance() && !DeviceTypeManager.getInstance().isWiMaxDevice()) {
            list.add(new RemoteSettingModule(5, ResourcesUtils.getString(R.string.rc_setting_binding_student_mode)));
        }
        adapter.setRemoteSettingModuleList(list);
    }

    /**
     * Builds a fresh pair view on each call. Start sends setRCMatchAircraft(MASTER), and the
     * outcome arrives later through pairReportListener or onPairFail. Exit leaves binding mode and
     * asks the activity to go back.
     */
    private void showBindNote79View() {
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();
        ((AircraftSettingActivity) requireActivity()).setBackIconVisibility(R.string.rc_setting_binding);

        mRCBindNote79View = new RCBindNote79View(getActivity());
        mRCBindNote79View.setPairListener(new RCBindNote79View.PairListener() {

            @Override
            public void onStartPair() {
                IxtetoLog.debug_i(TAG_C, "PairReport -> start pair");
                mRequestManager.setRCMatchAircraft(AircraftRole.MASTER);
            }

            @Override
            public void onExitPair() {
                mRequestManager.exitBinding();
                if (getActivity() != null) {
                    ((AircraftSettingActivity) getActivity()).backToOutFragment();
                }
            }
        });
        container_layout.addView(mRCBindNote79View);

    }

    /**
     * Releases everything tied to the fragment: it leaves binding mode, closes the stick-mode
     * dialog, stops calibration polling, and detaches the pair listener registered in
     * onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestManager != null) {
            mRequestManager.exitBinding();
        }

        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        DspRFManager2.getInstance().removePairReportListener(pairReportListener);
    }

    /**
     * Delegates to the pair view, so showBindNote79View must have run at least once before this is
     * called.
     */
    public boolean isPairing() {
        return mRCBindNote79View.isPairing();
    }

    /**
     * 展示绑定说明View
     */
    private void showBindNoteView(int mode) {
        // Mode 0 sets the binding title and mode 1 sets the student-mode title. Any other mode
        // leaves the title as it was. The mode is also passed to the view before showContent.
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();

        // The note view receives the current drone type at construction, so it reflects the
        // connection at the moment the page opens.
        RCBindNoteView rcBindNoteView = new RCBindNoteView(getActivity(), mRequestManager.getDroneType());
        rcBindNoteView.setBindMode(mode);
        container_layout.addView(rcBindNoteView);
        rcBindNoteView.showContent();

        switch (mode){
            case 0:
                ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_binding);
                break;
            case 1:
                ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_binding_student_mode);
                break;
            default:
                break;
        }


    }

    /**
     * 展示两摇杆校准界面
     */
    private void showCalibrateView() {
        // Both branches reuse a lazily created view, add it back after removeAllViews, and reset
        // it to NO_CALIBRATE. Opening the page therefore always starts from the idle state, even
        // if an earlier run did not finish.
        view_type = VIEW_TYPE_CALIBRATE;
        ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_calibrate);
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();

        // Advance devices use the 79 view and a polled status flow. Other devices use the plain
        // view, whose state arrives through onInfoDataUpdate.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            if (rc_calibrate_view79 == null) {
                rc_calibrate_view79 = new RCStickCalibrateView79(getActivity());
                rc_calibrate_view79.setOnRCStickCalibrateViewListener(new RCStickCalibrateView.OnRCStickCalibrateViewListener() {

                    @Override
                    public void onCalibrateClick() {
                        // Calibration is allowed only when the fly mode is DISARM or UNKNOWN. Any
                        // other mode shows the forbidden toast and sends nothing.
                        if (mRequestManager.getFlyMode() != FlyMode.DISARM && mRequestManager.getFlyMode() != FlyMode.UNKNOWN) {
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_remote_control_calibrate_forbidden_message));
                            return;
                        }
                        // For the 79 view the status is polled once a second on the main thread
                        // until backToFragment, a timeout, a new start or onDestroy disposes the
                        // subscription. The disposable is held only for that.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Observable.interval first emits after one second on a background
                        // scheduler, and each tick is moved to the main thread to query status.
                        // The replies come back through showStickCalibrationData79.
                        disposable = Observable.interval(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> mRequestManager.queryRCStickCalibrationStatus79());
                        // The view switches to CALIBRATING before the start command is sent, so it
                        // shows progress without waiting for the first poll.
                        rc_calibrate_view79.switchCalibrateState(RemoteControllerStickCalibration.CALIBRATING);
                        mRequestManager.startStickCalibration79();
                    }
                });
            }
            container_layout.addView(rc_calibrate_view79);
            rc_calibrate_view79.switchCalibrateState(RemoteControllerStickCalibration.NO_CALIBRATE);
        } else {
            if (rc_calibrate_view == null) {
                rc_calibrate_view = new RCStickCalibrateView(getActivity());
                rc_calibrate_view.setOnRCStickCalibrateViewListener(new RCStickCalibrateView.OnRCStickCalibrateViewListener() {

                    @Override
                    public void onCalibrateClick() {
                        if (mRequestManager.getFlyMode() != FlyMode.DISARM && mRequestManager.getFlyMode() != FlyMode.UNKNOWN) {
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_remote_control_calibrate_forbidden_message));
                            return;
                        }
                        // No polling is started on this path. State changes for this view come
                        // only from onInfoDataUpdate.
                        mRequestManager.startStickCalibration();
                    }
                });
            }
            container_layout.addView(rc_calibrate_view);
            rc_calibrate_view.switchCalibrateState(RemoteControllerStickCalibration.NO_CALIBRATE);
        }
    }


    /**
     * Builds nine direction entries in a fixed order: center, right, right_top, top, left_top,
     * left, left_bottom, bottom, right_bottom. The same index is passed to every getter, so one
     * call describes one set of stick data.
     */
    private List<RcCalibrateView79.RcDirection> getRcData(RemoteControllerStickCalibration jsonCalibration, int index) {
        List<RcCalibrateView79.RcDirection> list = new ArrayList<>();
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcCenterData(index), RcCalibrateView79.RcDirection.Direction.center));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcRightData(index), RcCalibrateView79.RcDirection.Direction.right));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcRightTopData(index), RcCalibrateView79.RcDirection.Direction.right_top));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcTopData(index), RcCalibrateView79.RcDirection.Direction.top));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcLeftTopData(index), RcCalibrateView79.RcDirection.Direction.left_top));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcLeftData(index), RcCalibrateView79.RcDirection.Direction.left));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcLeftButtomData(index), RcCalibrateView79.RcDirection.Direction.left_bottom));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcButtomData(index), RcCalibrateView79.RcDirection.Direction.bottom));
        list.add(new RcCalibrateView79.RcDirection(jsonCalibration.getRcRightButtomData(index), RcCalibrateView79.RcDirection.Direction.right_bottom));
        return list;
    }

    /**
     * Builds three roll entries in the order left, center, right, all read with the same index.
     */
    private List<RollCalibrateView79.RollDirection> getRollData(RemoteControllerStickCalibration jsonCalibration, int index) {
        List<RollCalibrateView79.RollDirection> list = new ArrayList<>();
        list.add(new RollCalibrateView79.RollDirection(jsonCalibration.getRollLeftData(index), RollCalibrateView79.RollDirection.Direction.left));
        list.add(new RollCalibrateView79.RollDirection(jsonCalibration.getRollCenterData(index), RollCalibrateView79.RollDirection.Direction.center));
        list.add(new RollCalibrateView79.RollDirection(jsonCalibration.getRollRightData(index), RollCalibrateView79.RollDirection.Direction.right));
        return list;
    }
    /**
     * 展示遥控器摇杆模式View
     */
    private void showStickModeView() {
        // Selecting a mode sends it at once and shows the loading dialog.
        // onSetCommandStickModeResult closes that dialog and updates the view.
        view_type = VIEW_TYPE_STICKMODE;
        ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_stick_mode);
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();

        stick_mode_view = new RCStickModeView(getActivity());
        container_layout.addView(stick_mode_view);
        stick_mode_view.setOnRCStickModeViewListener(new RCStickModeView.OnRCStickModeViewListener() {
            @Override
            public void onStickModeSelect(RemoteControllerCommandStickMode stickMode) {
                mRequestManager.setCommandStickMode(stickMode);
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext(), ResourcesUtils.getString(R.string.setting));
                    // 13 * 1000 gives a 13000 ms display time. The dialog is created once and
                    // reused for later selections.
                    loadingDialog.setDurationTime(13 * 1000);
                }
                loadingDialog.showDialog();
            }
        });
        // Requests the current mode so onGetCommandStickModeResult can mark it in the newly built
        // view.
        mRequestManager.getCommandStickMode();
    }

    /**
     * Advance64 devices get the RC64 layout and every other device gets the common three-button
     * layout. Both paths fill the view from RemoteControlManager.
     */
    private void showCustomButtonView()
    {
        view_type = VIEW_TYPE_CUSTOM_BUTTON;
        ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_custom_button);
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();

        if(DeviceTypeManager.getInstance().isAdvance64()){
            show64CustomButtonView();
        }else{
            showCommonButtonView();
        }
    }

    /**
     * The singleton outlives this fragment, so custom-button choices stored in it survive leaving
     * and reopening the page.
     */
    private final RemoteControlManager rcManager = RemoteControlManager.getInstance();
    /**
     * 展示通用遥控器自定义按钮界面
     */
    private void showCommonButtonView() {
        // Built only once per fragment instance. Each of the three listener callbacks writes its
        // button's choice into RemoteControlManager.
        if(rcCustomView == null)
        {
            rcCustomView = new RCCustomView(getContext());
            ((RCCustomView)rcCustomView).setRCCustomViewListener(new RCCustomView.RCCustomViewListener() {

                @Override
                public void onButtonAChange(RemoteControlEvents Custom) {
                    if(rcManager != null)
                    {
                        rcManager.setCustomA(Custom);
                    }
                }

                @Override
                public void onButtonBChange(RemoteControlEvents Custom) {
                    if(rcManager != null)
                    {
                        rcManager.setCustomB(Custom);
                    }
                }

                @Override
                public void onButtonCChange(RemoteControlEvents Custom) {
                    if(rcManager != null)
                    {
                        rcManager.setCustomC(Custom);
                    }
                }
            });
        }

        // The field is typed as CustomButtonEvent, so the cast to a View type is needed. The view
        // is added only when the instance is an RCCustomView.
        if(rcCustomView instanceof RCCustomView)
        {
            container_layout.addView((RCCustomView)rcCustomView);
        }

        // Fills the view from the stored A, B and C values, then copies the stored A and B into
        // the current-button slots.
        rcCustomView.setCustomEvent(rcManager.getCustomButtonA(), rcManager.getCustomButtonB(), rcManager.getCustomButtonC());

        rcManager.setCurButtonA(rcManager.getCustomButtonA());
        rcManager.setCurButtonB(rcManager.getCustomButtonB());
    }

    /**
     * 展示RC64遥控器自定义按钮界面
     */
    private void show64CustomButtonView() {
        // Only the button-A callback does anything, and it writes into the 64C slot through
        // setCustom64C. The B and C callbacks are empty.
        if(rcCustomView == null)
        {
            rcCustomView = new RC64CustomView(getContext());
            ((RC64CustomView)rcCustomView).setRCCustomViewListener(new RC64CustomView.RCCustomViewListener() {
                @Override
                public void onButtonAChange(RemoteControlEvents Custom) {
                    //将设置的数据维护在RemoteControlManager里
                    if(rcManager != null)
                    {
                        rcManager.setCustom64C(Custom);
                    }
                }

                @Override
                public void onButtonBChange(RemoteControlEvents Custom) {

                }

                @Override
                public void onButtonCChange(RemoteControlEvents Custom) {

                }
            });
        }

        // The view is added only when the stored instance is an RC64CustomView.
        if(rcCustomView instanceof RC64CustomView)
        {
            container_layout.addView((RC64CustomView)rcCustomView);
        }
        IxtetoLog.d("RCTest"," RCSettingFragment rcCustomView value " + rcManager.getCustomButtonA() );
        rcCustomView.setCustomEvent(rcManager.getCustomButtonA(), rcManager.getCustomButtonB(), rcManager.getCustomButtonC());
        // Seeds the 64C slot from the stored button-C value each time the page opens.
        rcManager.setCustom64C(rcManager.getCustomButtonC());
    }

    /**
     * 展示绑定View
     */
    private void showBindingView() {
        // The listener is attached before enterBinding is called, so callbacks from the binding
        // request find it in place.
        view_type = VIEW_TYPE_BINDING;
        ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_binding);
        recyclerView.setVisibility(View.GONE);
        container_layout.setVisibility(View.VISIBLE);
        container_layout.removeAllViews();
        binding_view = new RCBindingView(getActivity());
        container_layout.addView(binding_view);
        binding_view.setOnRCBindingViewListener(new RCBindingView.OnRCBindingViewListener() {
            @Override
            public void cancelBinding() {
                mRequestManager.exitBinding();
                ((AircraftSettingActivity) getActivity()).backToOutFragment();
            }

            @Override
            public void bindingSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void bindingFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // 调用SDK接口，申请绑定
        mRequestManager.enterBinding();
    }

    /**
     * 按键返回处理
     */
    public void onBackPressed() {
        // Back presses are forwarded only to the binding view. Other sub-pages get no back
        // handling here.
        if (binding_view != null) {
            binding_view.onBackPressed();
        }
    }

    /**
     * The null check covers calls made before the base class has set mRequestManager.
     */
    public void getCommandStickMode() {
        if (mRequestManager != null) {
            mRequestManager.getCommandStickMode();
        }
    }

    /**
     * A null stick mode is ignored and the error is not examined. Otherwise both the sub-page and
     * the list row show the reported mode.
     */
    @Override
    public void onGetCommandStickModeResult(RemoteControllerCommandStickMode stickMode, IxtetoError error) {
        if (stick_mode_view != null && stickMode != null) {
            stick_mode_view.setCurStickMode(stickMode);
        }
        if (adapter != null && stickMode != null) {
            adapter.setCurStickMode(stickMode);
        }
    }

    /**
     * The dialog is closed before the outcome is checked. On failure a toast is shown and the
     * views keep their previous mode.
     */
    @Override
    public void onSetCommandStickModeResult(RemoteControllerCommandStickMode stickMode, boolean isSuccess, IxtetoError error) {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        if (!isSuccess) {
            showSettingToast(ResourcesUtils.getString(R.string.setting_parameter_configuration_failed));
        } else {
            if (stick_mode_view != null) {
                stick_mode_view.setCurStickMode(stickMode);
            }

            if (adapter != null) {
                adapter.setCurStickMode(stickMode);
            }
        }
    }

    /**
     * Only the non-Advance calibration view is driven from controller info. The Advance view is
     * updated by showStickCalibrationData79.
     */
    @Override
    public void onInfoDataUpdate(RemoteControllerInfo infoData) {
        if (infoData != null) {
            if (rc_calibrate_view != null) {
                rc_calibrate_view.switchCalibrateState(infoData.getStickCalibration());
            }
        }
    }

    @Override
    public void onBindingResult(boolean isSuccess, IxtetoError error) {
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {
    }

    /**
     * On timeout it stops polling, shows a toast and rebuilds the calibration page, which resets
     * the view to NO_CALIBRATE. Otherwise it passes right-stick, left-stick, right-roll and
     * left-roll data to the view, in that argument order. On completion the JSON array is stored
     * on the shared COMPLETE value before the view switches to it. Polling stops only through
     * backToFragment or onDestroy.
     */
    @Override
    public void showStickCalibrationData79(RemoteControllerStickCalibration calibrationParam) {
        if (calibrationParam.isTimeout()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            ToastUtils.showToast(getString(R.string.calibration_failed));
            showCalibrateView();
            return;
        }

        // A poll can arrive before the Advance view exists, so the method returns early in that
        // case.
        if (rc_calibrate_view79 == null) {
            return;
        }
        rc_calibrate_view79.setRcAndRollData(
                getRcData(calibrationParam, calibrationParam.getRightRcCalibrateData()),
                getRcData(calibrationParam, calibrationParam.getLeftRcCalibrateData()),
                getRollData(calibrationParam, calibrationParam.getRightRollCalibrateData()),
                getRollData(calibrationParam, calibrationParam.getLeftRollCalibrateData()));
        if(calibrationParam.isComplete()) {
            RemoteControllerStickCalibration completeCalibration =  RemoteControllerStickCalibration.COMPLETE;
            completeCalibration.setJsonArray(calibrationParam.getJsonArray());
            rc_calibrate_view79.switchCalibrateState(completeCalibration);
        }
    }

    /**
     * Only a timeout adds the toast. Every failure then goes through dealPairFailure.
     */
    @Override
    public void onPairFail(boolean timeout) {
        if (timeout) {
            ToastUtils.showToast(getString(R.string.send_cmd_timeout));
        }
        dealPairFailure();
    }

    /**
     * On Advance devices it ends calibration and stops polling whatever page was open. When a
     * sub-page is shown, it clears the page and reveals the list; if the list's first row is id 4
     * (the bind sub-list), the binding title is restored. When no sub-page is shown, for example
     * from the bind sub-list, it rebuilds the main list.
     */
    public void backToFragment() {
        view_type = VIEW_TYPE_MAIN;
        if(DeviceTypeManager.getInstance().isAdvance()) {
            mRequestManager.completeStickCalibration();
            if(disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (container_layout.isShown()) {
            container_layout.removeAllViews();
            container_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter.getFirstListItemRemoteSettingModule() == 4) {
                ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.rc_setting_binding);
            }
        } else {
            enterMainList();
        }
    }

    /**
     * After a new connection it re-requests the stick mode to refresh the list row and any open
     * stick-mode page.
     */
    @Override
    public void connect(IxtetoProductType productType) {
        mRequestManager.getCommandStickMode();
    }

    /**
     * Clears the stick-mode display in the adapter and the stick-mode view, and resets the
     * non-Advance calibration view to idle.
     */
    @Override
    public void disconnect() {
        if (adapter != null) {
            adapter.reset();
        }

        if (stick_mode_view != null) {
            stick_mode_view.setCurStickMode(null);
        }

        if (rc_calibrate_view != null) {
            rc_calibrate_view.switchCalibrateState(RemoteControllerStickCalibration.NO_CALIBRATE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are cleared before unbind, because ButterKnife's unbind sets the bound fields
        // to null.
        container_layout.removeAllViews();
        unbinder.unbind();

        // Copies the stored button values back into the current slots for A, B and the 64C slot as
        // the view goes away.
        rcManager.setCustom64C(rcManager.getCustomButtonC());
        rcManager.setCustomA(rcManager.getCustomButtonA());
        rcManager.setCustomB(rcManager.getCustomButtonB());
    }

    @Override
    public void showSettingToast(String content) {
        // The toast is attached to the current activity.
        SettingToast.show(content, getActivity());
    }

}
