/*
 * Shows a four-column grid of flight and camera modes for the connected drone and turns a tap into
 * either a selected mode or a warning. onCreate reads the current mode from the intent and finds
 * the views. The first onResume builds the list for the drone type and records that type. Taps
 * reach onModelChoiceChildListener, which runs a fixed chain of checks: each failing check shows a
 * toast or opens a confirmation dialog and stops. A tap that passes every check is sent to
 * ModelChoiceObserver and the screen closes. Dialog buttons repeat the later checks, may open the
 * next dialog, and finish the screen once a mode is sent on.
 */
package com.ixteto.modelb.view.modelchoice.old;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.ToastShow;
import com.ixteto.modelb.view.modelchoice.ModelChoiceObserver;
import com.ixteto.modelb.view.modelchoice.engine.ModelChoiceModule;
import com.ixteto.modelb.view.modelchoice.interfaces.OnModelChoiceChildListener;
import com.ixteto.modelb.view.modelchoice.utils.ModelChoiceSizeUtils;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.modelchoice.ModelChoicePresenter;
import com.ixteto.modelblib.util.NumUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.modelchoice.ModelChoiceBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式选择界面
 */
public class ModelChoiceActivityOld extends ModelChoiceBaseActivity<ModelChoicePresenter.ModelChoiceDataRequest> implements ModelChoicePresenter.ModelChoiceUi {

    /**
     * 模式选择列表
     */
    private RecyclerView rvIntelligent;
    private LinearLayout llOneKeyClip;
    private RelativeLayout rlCancel;
    private RelativeLayout rlTopContainer;
    private LinearLayout llIntelligent;
    /**
     * Mode that was active when the screen opened. The listener's lambda parameter has the same
     * name, so the listener reads this field as this.moduleType. Re-tapping this mode skips the
     * camera-state and beginner-mode dialogs and goes straight to the precision-speed check.
     */
    private ModuleType moduleType = ModuleType.UNKNOWN; //当前选中的飞行模式
    /**
     * Intent extra that carries the current mode's name. onCreate passes it to ModuleType.find to
     * fill moduleType.
     */
    public static final String key = "type";
    private boolean autoScroll = false;
    /**
     * Set on the first onResume so the mode list and adapter are built once. Later resumes keep
     * the existing grid.
     */
    private boolean mInit = false;
    /**
     * Drone type recorded right after the list was built. connect() finishes the screen when the
     * live type no longer matches, because the list contents depend on this type.
     */
    private DroneType droneType = DroneType.UNKNOWN;
    /**
     * Holds the latest beginner-mode dialog so its button lambdas can dismiss it. Each call to
     * showBeginnerModeWarningDialog replaces it.
     */
    private NotificationDialog mBeginnerModeDialog;
    /**
     * The current mode is parsed before the layout is inflated. The grid stays empty until
     * onResume attaches the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(key);
        moduleType = ModuleType.find(type);
        setContentView(R.layout.activity_model_choice_old);
        initView();
    }

    /**
     * Builds the grid only on the first resume. droneType is read after initData, so connect()
     * compares against the type seen when the list was built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mInit) {
            mInit = true;
            initData();
            droneType = mRequestManager.getDroneType();
        }
    }

    /**
     * 设置布局的尺寸
     */
    private void setLayoutSize() {
        //取消按钮margin
        ConstraintLayout.LayoutParams rlCancelLp = (ConstraintLayout.LayoutParams) rlCancel.getLayoutParams();
        rlCancelLp.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        rlCancelLp.rightMargin = ModelChoiceSizeUtils.getModelGeneralMargin() * 2;
        rlCancel.setLayoutParams(rlCancelLp);
        //上部分的margin
        ConstraintLayout.LayoutParams rlTopContainerLP = (ConstraintLayout.LayoutParams) rlTopContainer.getLayoutParams();
        rlTopContainerLP.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        rlTopContainer.setLayoutParams(rlTopContainerLP);
        //智能飞行控的Margin
        ConstraintLayout.LayoutParams llIntelligentLP = (ConstraintLayout.LayoutParams) llIntelligent.getLayoutParams();
        llIntelligentLP.topMargin = ModelChoiceSizeUtils.getIntelligentTopMargin();
        llIntelligent.setLayoutParams(llIntelligentLP);
        //飞行模式列表的margin
        LinearLayout.LayoutParams rvIntelligentLP = (LinearLayout.LayoutParams) rvIntelligent.getLayoutParams();
        rvIntelligentLP.height = ModelChoiceSizeUtils.getModelItemHeight();
        rvIntelligentLP.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        rvIntelligent.setLayoutParams(rvIntelligentLP);

        TextView tv_intelligent = findViewById(R.id.tv_intelligent);
        LinearLayout.LayoutParams tv_intelligentLP = (LinearLayout.LayoutParams) tv_intelligent.getLayoutParams();
        tv_intelligentLP.leftMargin = ModelChoiceSizeUtils.getBorderWidth();
        tv_intelligent.setLayoutParams(tv_intelligentLP);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        rlCancel = findViewById(R.id.rl_cancel);
        // Cancel closes the screen without calling ModelChoiceObserver, so the active mode stays
        // unchanged.
        rlCancel.setOnClickListener(view -> finish());

        rlTopContainer = findViewById(R.id.rl_top_container);
        llIntelligent = findViewById(R.id.ll_intelligent_control);
        rvIntelligent = findViewById(R.id.rv_intelligent_flight);
    }

    /**
     * Builds the mode entries from the live drone type. DroneType.EVO gets six entries: manual,
     * DYNAMICTRACK, VIEWPOINT, ORBIT, WAYPOINT and VR. Every other type gets manual plus five or
     * six entries, because panoramic is left out for four camera products. Example: 7 entries fill
     * the four-column grid as one row of 4 and one row of 3.
     */
    private void initData() {
        List<ModelChoiceModule> intelligentList = new ArrayList<>();
        List<ModelChoiceModule> commonList = new ArrayList<>();
        List<ModelChoiceModule> fpvList = new ArrayList<>();
        List<ModelChoiceModule> mutilHoveringList = new ArrayList<>();
        // The manual CAMERA entry comes first for every drone type. CAMERA is the only type the
        // listener lets past the connection, takeoff and GPS checks.
        intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_manual), R.mipmap.home_cam_icon_freefly, ModuleType.CAMERA, 0));
        // The EVO branch uses DYNAMICTRACK and VIEWPOINT. The other branch uses
        // DYNAMICTRACK_MODEL_C, which the listener subjects to the visual-readiness checks.
        if (mRequestManager.getDroneType() == DroneType.EVO) {
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_dynamictrack), R.mipmap.cam_icon_tracking, ModuleType.DYNAMICTRACK, 1));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_viewpoint), R.mipmap.icon_model_choice_view_point, ModuleType.VIEWPOINT, 1));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_orbit), R.mipmap.cam_icon_smartorbit, ModuleType.ORBIT, 2));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_waypoint), R.mipmap.icon_model_choice_waypoint, ModuleType.WAYPOINT, 0));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_vr), R.mipmap.cam_icon_vr, ModuleType.VR, 2));
        } else {
            //以下相机型号不添加全景拍照
            if (!CameraManager.instance().getCameraRealType().equals(CameraProduct.XL729.getValue()) &&
                    !CameraManager.instance().getCameraRealType().equals(CameraProduct.XL725.getValue()) &&
                    !CameraManager.instance().getCameraRealType().equals(CameraProduct.XL726.getValue()) &&
                    !CameraManager.instance().getCameraRealType().equals(CameraProduct.XL706.getValue())
                    ) {
                // Added only when the camera's real type matches none of the four listed
                // CameraProduct values. getCameraRealType is queried once per comparison.
                intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_panoramic), R.mipmap.cam_icon_panoramic, ModuleType.PANORAMIC, 0));
            }
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_timelapse), R.mipmap.cam_icon_timelapsephoto, ModuleType.TIMELAPSE, 1));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_orbit_timelapse), R.mipmap.cam_icon_orbit_timelapsephoto, ModuleType.ORBIT_TIMELAPSE, 2));
            // Shares the label and icon of the EVO tracking entry but carries a different
            // ModuleType. The listener routes the two types differently.
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_dynamictrack), R.mipmap.cam_icon_tracking, ModuleType.DYNAMICTRACK_MODEL_C, 1));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_smart_orbit), R.mipmap.icon_model_choice_orbit, ModuleType.VISUAL_ORBIT, 1));
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_orbit), R.mipmap.cam_icon_smartorbit, ModuleType.ORBIT, 1));
            DeviceTypeManager.getInstance().isAdvance();
        }

        // The adapter reports each tap to onModelChoiceChildListener with the tapped type and the
        // burst and timelapse flags.
        ModelChoiceAdapterOld adapter = new ModelChoiceAdapterOld(intelligentList);
        // The list never changes after this point, because initData runs only once per activity
        // instance.
        rvIntelligent.setHasFixedSize(true);
        // Four columns, so the six-entry EVO list lays out as rows of 4 and 2.
        rvIntelligent.setLayoutManager(new GridLayoutManager(IxtetoConfigManager.instance().getAppContext(), 4));
        rvIntelligent.setAdapter(adapter);
        adapter.setOnModelChoiceListener(onModelChoiceChildListener);
    }

    /**
     * Checks run in this order, and the first one that fails wins. (1) Types unsupported unless
     * the drone is EVO_2. (2) Unknown product. (3) Not taken off. (4) Attitude mode. (5) Visual
     * state. (6) Firmware. (7) Mode-change checks on EVO or EVO_2 products. (8) Precision speed. A
     * failed check shows a toast or a dialog and leaves the screen open. Only a pass through all
     * checks selects the mode and finishes.
     */
    private final OnModelChoiceChildListener onModelChoiceChildListener = (moduleType, isBourstTaking, isTimelapseRecording) -> {
        // Uses the live getDroneType(), not the droneType field. On EVO_2 the listed types skip
        // this rejection and continue to the later checks.
        if (mRequestManager.getDroneType() != DroneType.EVO_2) {
            switch (moduleType) {
                //相机类
                case PANO:
                case EPIC_LENS:
                case RISE_LENS:
                case FAR_SHOOT:
                //当前机型用不了的智能模式
                case TRIPOD:
                case STABILITY:
                case INTO_SKY_TRICK:
                case SURROUND_FOLLOW:
                case PARABOLA:
                case SPIRAL_SHOOT:
                case MANEUVER_DART:
                case ASTEROID:
                case GESTURE_RECOGNITION:
                    // This toast is posted through runOnUiThread. The other rejections call
                    // ToastUtils directly.
                    ToastBean toastBean = new ToastBean(ResourcesUtils.getString(R.string.current_aircraft_can_not_support), ToastBeanIcon.ICON_WARN);
                    runOnUiThread(() -> {
                        ToastShow.showCenterToast(ModelChoiceActivityOld.this, toastBean);
                    });
                    return;
            }
        }
        //服务未连接
        if (mRequestManager.getProductType().equals(IxtetoProductType.UNKNOWN) && (moduleType != ModuleType.CAMERA)) {
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.aircraft_not_disconnet_not_enter));
            return;
        }
        //飞机未起飞
        if (mRequestManager.getApplicationState().getFlyMode().getValue() < FlyMode.TAKEOFF.getValue() && (moduleType != ModuleType.CAMERA)) {
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.aircraft_not_takeoff_not_enter));
            return;
        }

        //无 GPS 状态
        if ((mRequestManager.getApplicationState().getFlyMode() == FlyMode.ATTI_FLIGHT || mRequestManager.getApplicationState().getMainFlyState() == MainFlyState.ATTITUDE) && (moduleType != ModuleType.CAMERA) ) {
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.gs_start_only_in_gps_mode));
            return;
        }
        //视觉不满足
        if (mRequestManager.getApplicationState().getVisualSettingInfo().isVisualLimitWhenDark()
                && (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                moduleType == ModuleType.VIEWPOINT_MODEL_C
                || moduleType == ModuleType.GESTURE_RECOGNITION)) {
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.visual_warning_dark));
            return;
        } else if (!mRequestManager.getApplicationState().getVisualSettingInfo().isVisualReady()
                && (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                moduleType == ModuleType.VIEWPOINT_MODEL_C
                || moduleType == ModuleType.GESTURE_RECOGNITION)) {
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.visual_model_not_ready));
            return;
        } else if (mRequestManager.getApplicationState().getVisualSettingInfo().isVisualModelException()
                && (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                moduleType == ModuleType.VIEWPOINT_MODEL_C
                || moduleType == ModuleType.GESTURE_RECOGNITION)) {
            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.visual_model_exception));
            return;
        }
        else {
                // Runs only after none of the visual conditions matched. The remaining checks,
                // through to selection, all sit inside this else block.
                if (!DeviceTypeManager.getInstance().isAdvance()&&!NumUtil.isSupportVisualOrbit && (moduleType==ModuleType.VISUAL_ORBIT||moduleType ==ModuleType.ORBIT_TIMELAPSE)){
                    ToastUtils.showToastShort(ResourcesUtils.getString(R.string.firmware_not_support));
                    return;
                }
                //切换到与当前不同的飞行模式
                if (!this.moduleType.equals(moduleType) && (mRequestManager.getProductType().equals(IxtetoProductType.EVO) || mRequestManager.getProductType().equals(IxtetoProductType.EVO_2))) {
                    /**
                     * 只有切换到跟随或者跟随包线或锁定包线时才检查相机状态并显示弹框
                     * */
                    if (moduleType.equals(ModuleType.DYNAMICTRACK) || moduleType.equals(ModuleType.DYNAMICTRACK_MODEL_C)
                            ||moduleType.equals(ModuleType.DYNAMICTRACK_MODEL_C_LOCKED)||moduleType.equals(ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL)) {
                        // The camera state comes from mRequestManager, not from the adapter flags.
                        // The flags are only passed on to the dialog and the selection. Burst
                        // shooting refuses outright. A timelapse recording opens a dialog that can
                        // idle the camera first.
                        if (mRequestManager.isBurstShootingToDynamicTrack()) {//连拍
                            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.tracking_warning_camera_burst));
                            return;
                        } else {
                            if (mRequestManager.isTimelapseRecordingToDynamicTrack()) {
                                showGoToTrackViewDialog(moduleType, isBourstTaking, isTimelapseRecording);
                                return;
                            }
                        }
                    }else{//不是跟随或者跟随包线
                        // Tracking status is cleared for any non-tracking target before the later
                        // checks. It stays cleared even if a following dialog is cancelled.
                        mRequestManager.saveTrackingStatus(false);
                    }
                    /**
                     * 新手模式下进入智能飞行模式或VR时弹框提示关闭新手模式
                     * */
                    if (mRequestManager.isBeginnerMode() && (ModuleType.isIntelligentModuleType(moduleType)||moduleType.equals(ModuleType.VR))) {
                        showBeginnerModeWarningDialog(moduleType, isBourstTaking, isTimelapseRecording);
                        return;
                    }
                    /**
                     * 手势识别：连拍时提示，定时拍照时弹框提示
                     */
                    if (moduleType.equals(ModuleType.GESTURE_RECOGNITION)){
                        if (mRequestManager.isBurstShootingToDynamicTrack()) {//连拍
                            ToastUtils.showToastShort(ResourcesUtils.getString(R.string.tracking_warning_camera_burst));
                            return;
                        } else {
                            if (mRequestManager.isTimelapseRecordingToDynamicTrack()) {
                                showGoToGestureRecognitionDialog(isBourstTaking, isTimelapseRecording);
                                return;
                            }
                        }
                    }
                }
                //抗干扰精准模式时，除了相机外都不可进入
                if ((mRequestManager.getProductType().equals(IxtetoProductType.EVO) || mRequestManager.getProductType().equals(IxtetoProductType.EVO_2))
                        && !moduleType.equals(ModuleType.CAMERA)
                        && mRequestManager.getHorizontalSpeed() < 5 && mRequestManager.getHorizontalSpeed() != 0) {
                    showPrecisionCanNotEnterDialog(moduleType, isBourstTaking, isTimelapseRecording);
                } else {
                    // The selection is sent to the observer before the screen closes.
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isBourstTaking, isTimelapseRecording);
                    finish();
                }
            }
    };


    /**
     * ModelChoiceUi callback. For the four tracking types it saves tracking status as true before
     * forwarding the selection. It does not call finish itself.
     */
    @Override
    public void notifySwitchSpeedModeToStd(ModuleType moduleType, boolean isBourstTaking, boolean isTimelapseRecording) {
        if (moduleType == ModuleType.DYNAMICTRACK || moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
            mRequestManager.saveTrackingStatus(true);
        }
        ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isBourstTaking, isTimelapseRecording);

    }

    @Override
    public void receiveNotification(NotificationType paramType, Object data) {
        switch (paramType) {
            default: {
            }
        }
    }

    @Override
    public void connect(IxtetoProductType productType) {
        if (mRequestManager.getDroneType() != droneType){
            finish();
        }
    }

    /**
     * 断开连接
     */
    @Override
    public void disconnect() {

    }

    @Override
    public void setBeginnerModeResult(boolean result) {

    }

    private void showWholeItem(RecyclerView rv) {
        View item = rv.getChildAt(0);
        //item可能为空
        if (item == null) {
            return;
        }
        int right = rv.getLayoutManager().getDecoratedRight(item);
        int left = rv.getLayoutManager().getDecoratedLeft(item);
        int position = rv.getChildLayoutPosition(item);
        //超过一半向左滑动，滑到不能滑了为止
        if (right < ModelChoiceSizeUtils.getModelItemWidthWithInMargin() / 2) {
            rv.smoothScrollBy(right - ModelChoiceSizeUtils.getBorderWidth(), 0, new AccelerateInterpolator());
        }
        //不到一半想右滑动，滑到不能滑了为止
        else if (right >= (ModelChoiceSizeUtils.getModelItemWidthWithInMargin() / 2)) {
            if (position == 0 && right < (ModelChoiceSizeUtils.getModelItemWidthWithInMargin() + ModelChoiceSizeUtils.getBorderWidth())) {
                rv.smoothScrollBy(left - ModelChoiceSizeUtils.getBorderWidth(), 0, new AccelerateInterpolator());
            } else if (right < ModelChoiceSizeUtils.getModelItemWidthWithInMargin()) {
                rv.smoothScrollBy(left - ModelChoiceSizeUtils.getBorderWidth(), 0, new AccelerateInterpolator());
            }
        }
    }

    /**
     * 弹出开关精准模式的对话框
     *
     * @param moduleType
     * @param isBourstTaking
     * @param isTimelapseRecording
     */
    private void showPrecisionCanNotEnterDialog(ModuleType moduleType, boolean isBourstTaking, boolean isTimelapseRecording) {
        switch (moduleType) {
            case VR: {
                showPrecisionCanNotEnterDialog(R.string.to_vr_note_from_modelchoice, ModuleType.VR, isBourstTaking, isTimelapseRecording);
                break;
            }
            case WAYPOINT: {
                showPrecisionCanNotEnterDialog(R.string.to_waypoint_note_from_modelchoice, ModuleType.WAYPOINT, isBourstTaking, isTimelapseRecording);
                break;
            }
            case ORBIT: {
                showPrecisionCanNotEnterDialog(R.string.to_orbit_note_from_modelchoice, ModuleType.ORBIT, isBourstTaking, isTimelapseRecording);
                break;
            }
            case DYNAMICTRACK: {
                showPrecisionCanNotEnterDialog(R.string.to_dynamic_note_from_modelchoice, ModuleType.DYNAMICTRACK, isBourstTaking, isTimelapseRecording);
                break;
            }
            case DYNAMICTRACK_MODEL_C:
            case DYNAMICTRACK_MODEL_C_LOCKED:
            case DYNAMICTRACK_MODEL_C_PARALLEL:
            {
                showPrecisionCanNotEnterDialog(R.string.to_dynamic_note_from_modelchoice, ModuleType.DYNAMICTRACK_MODEL_C, isBourstTaking, isTimelapseRecording);
                break;
            }
            case VIEWPOINT:
            case VIEWPOINT_MODEL_C:{
                showPrecisionCanNotEnterDialog(R.string.to_viewpoint_note_from_modelchoice, ModuleType.VIEWPOINT, isBourstTaking, isTimelapseRecording);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 弹出精准模式对话框（进入飞行模式）
     *
     * @param msgSource
     * @param moduleType
     * @param isBourstTaking
     * @param isTimelapseRecording
     */
    private void showPrecisionCanNotEnterDialog(int msgSource, ModuleType moduleType, boolean isBourstTaking, boolean isTimelapseRecording) {
        // Yes hands the target and flags to switchSpeedModeToStandard and closes the screen. No
        // only dismisses the dialog, so the user stays on the grid and can pick again.
        final NotificationDialog dialog = new NotificationDialog(ModelChoiceActivityOld.this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(msgSource);
        dialog.setOkClickListener(R.string.yes, view -> {
            // The selection is not sent to ModelChoiceObserver here. It goes to the request
            // manager together with the speed-mode switch.
            mRequestManager.switchSpeedModeToStandard(moduleType, isBourstTaking, isTimelapseRecording);
            dialog.dismissDialog();
            finish();
        });

        dialog.setCancelClickListener(R.string.no, view -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }

    /**
     * 跟随变灰弹框
     */
    private void showGoToTrackViewDialog(ModuleType moduleType, boolean isBourstTaking, boolean isTimelapseRecording) {
        // Warns that the camera is busy before tracking starts. OK idles the camera, then repeats
        // the beginner and precision checks. If both pass, it selects and finishes.
        final NotificationDialog dialog = new NotificationDialog(ModelChoiceActivityOld.this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        String curModelName = ResourcesUtils.getString(R.string.tracking_warning_camera_work);
        // The format string's placeholder gets the generic tracking name. The locked and parallel
        // variants replace it with their own names.
        String resultMsg = String.format(curModelName, ResourcesUtils.getString(R.string.model_type_dynamictrack));
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED){//锁定包线
            resultMsg = String.format(curModelName, ResourcesUtils.getString(R.string.model_type_dynamictrack_locked));
        }else if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL){//平行包线
            resultMsg = String.format(curModelName, ResourcesUtils.getString(R.string.model_type_dynamictrack_parallel));
        }
        dialog.setContent(resultMsg);
        dialog.setOkClickListener(R.string.setting_common_videodecoder_continue, view -> {
            // The camera is idled before any branch. It stays idle even if a following beginner or
            // precision dialog is then cancelled.
            mRequestManager.makeCameraStatusIdle();
            // Unlike the listener's own beginner check, this one does not include VR. VR never
            // reaches this dialog, since it is not a tracking type.
            if (mRequestManager.isBeginnerMode() && ModuleType.isIntelligentModuleType(moduleType)) {
                showBeginnerModeWarningDialog(moduleType, isBourstTaking, isTimelapseRecording);
                dialog.dismissDialog();
                return;
            }
            if (mRequestManager.getHorizontalSpeed() < 5 && mRequestManager.getHorizontalSpeed() != 0) {//抗干扰切模式
                // On EVO the precision dialog is asked for DYNAMICTRACK whatever type was tapped.
                // Other drone types pass the tapped type through.
                showPrecisionCanNotEnterDialog(mRequestManager.getDroneType() == DroneType.EVO ? ModuleType.DYNAMICTRACK : moduleType, isBourstTaking, isTimelapseRecording);
                dialog.dismissDialog();
            } else {
                if (mRequestManager.getDroneType() == DroneType.EVO){
                    // On EVO the selection is forced to DYNAMICTRACK, mirroring the precision
                    // branch above.
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.DYNAMICTRACK, isBourstTaking, isTimelapseRecording);
                }else{
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isBourstTaking, isTimelapseRecording);
                }
                // The tracking status is saved after the selection is sent. The listener's direct
                // path does not save it.
                mRequestManager.saveTrackingStatus(true);
                dialog.dismissDialog();
                finish();
            }
        });
        dialog.setCancelClickListener(view -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }

    /**
     * 手势识别框
     */
    private void showGoToGestureRecognitionDialog(boolean isBourstTaking, boolean isTimelapseRecording) {
        // OK idles the camera and closes the screen for any drone type. It sends
        // GESTURE_RECOGNITION only when getDroneType() is EVO_2, and it runs no beginner or
        // precision check.
        final NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        dialog.setContent(R.string.gesture_warning_camera_work);
        dialog.setOkClickListener(R.string.setting_common_videodecoder_continue, view -> {
            mRequestManager.makeCameraStatusIdle();
            if (mRequestManager.getDroneType() == DroneType.EVO_2){
                ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.GESTURE_RECOGNITION, isBourstTaking, isTimelapseRecording);
            }
            dialog.dismissDialog();
            finish();
        });
        dialog.setCancelClickListener(view -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }

    /**
     *  新手模式下进入智能飞行模式的提示框，确认后关闭新手模式并进入所选模式
     **/
    private void showBeginnerModeWarningDialog(ModuleType moduleType, boolean isBourstTaking, boolean isTimelapseRecording) {
        // A new dialog replaces the field on each call, so the OK and cancel lambdas act on the
        // dialog they were created for.
        mBeginnerModeDialog = new NotificationDialog(ModelChoiceActivityOld.this, R.layout.common_dialog_notification_two_button);
        String curModelToLog = ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight);
        // Defaults to the tracking name. Types without a matching branch, such as the MODEL_C
        // tracking variants, keep this default.
        String resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_dynamictrack));
        if (moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)){
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_viewpoint));
        }else if (moduleType.equals(ModuleType.WAYPOINT)){
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_waypoint));
        }else if (moduleType.equals(ModuleType.ORBIT)){
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_orbit));
        }else if (moduleType.equals(ModuleType.FOLLOW)){
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_follow));
        }else if (moduleType.equals(ModuleType.VR)){
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_vr));
        }else if (moduleType.equals(ModuleType.VISUAL_ORBIT)){
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_smart_orbit));
        }else if (moduleType.equals(ModuleType.GESTURE_RECOGNITION)) {
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_gesture));
        }else if (moduleType.equals(ModuleType.TIMELAPSE) || moduleType.equals(ModuleType.ORBIT_TIMELAPSE)){
                // The two timelapse types share one branch. The ternary picks which name fills the
                // placeholder.
                int model = moduleType == ModuleType.TIMELAPSE ? R.string.model_type_timelapse : R.string.model_type_orbit_timelapse;
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(model));
        }else if (moduleType.equals(ModuleType.STABILITY)) {
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_stability));
        }else if (moduleType.equals(ModuleType.TRIPOD)) {
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_tripod));
        }else if (moduleType.equals(ModuleType.PANORAMIC)) {
            resultMsgToLog = String.format(curModelToLog, ResourcesUtils.getString(R.string.model_type_panoramic));
        }
        mBeginnerModeDialog.setContent(resultMsgToLog);
        mBeginnerModeDialog.setOkClickListener(R.string.button_ok, view -> {
            // Beginner mode is turned off before the precision check. It stays off even if the
            // following precision dialog is cancelled.
            mRequestManager.setBeginnerMode(false);
            // Same rule as the listener: a speed strictly between 0 and 5 reroutes to the
            // precision dialog instead of selecting.
            if (mRequestManager.getHorizontalSpeed()<5.0f&&mRequestManager.getHorizontalSpeed()!=0){
                showPrecisionCanNotEnterDialog(moduleType, isBourstTaking, isTimelapseRecording);
                mBeginnerModeDialog.dismissDialog();
            }else{
                mRequestManager.setBeginnerMode(false);
                // Selects the mode only after beginner mode was turned off, then closes the
                // screen.
                ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isBourstTaking, isTimelapseRecording);
                mBeginnerModeDialog.dismissDialog();
                finish();
            }
        });
        // Cancel dismisses only this dialog, so beginner mode stays on and no mode is selected.
        mBeginnerModeDialog.setCancelClickListener(view -> {
            mBeginnerModeDialog.dismissDialog();
        });
        mBeginnerModeDialog.showDialog();
    }

    //未开启视觉避障提示框
    private void showGoToViewpointDialog(boolean isBourstTaking, boolean isTimelapseRecording) {
        final NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(R.string.viewpoint_note);
        dialog.setOkClickListener(R.string.button_enable, view -> {
            mRequestManager.setSettingStatus(VisualSettingSwitchblade.AVOIDANCE_SYSTEM,true);
            if (mRequestManager.getHorizontalSpeed() < 5 && mRequestManager.getHorizontalSpeed() != 0) {
                showPrecisionCanNotEnterDialog(ModuleType.VIEWPOINT, isBourstTaking, isTimelapseRecording);
                dialog.dismissDialog();
            } else {
                if (mRequestManager.getDroneType() == DroneType.EVO){
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.VIEWPOINT, isBourstTaking, isTimelapseRecording);
                }else{
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.VIEWPOINT_MODEL_C, isBourstTaking, isTimelapseRecording);
                }
                dialog.dismissDialog();
                finish();
            }
        });
        dialog.setCancelClickListener(view -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }
}
