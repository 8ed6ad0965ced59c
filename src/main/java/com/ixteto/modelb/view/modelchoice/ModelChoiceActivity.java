/*
 * Shows the flight-mode picker: two horizontally scrolling rows of mode tiles, one for intelligent
 * flight modes and one for one-key clip modes, sized at runtime from ModelChoiceSizeUtils.
 * onCreate reads the current mode from the intent and lays out the views. The tile lists are built
 * once, on the first onResume, and vary with the drone type reported by mRequestManager. A tap on
 * any tile goes through onModelChoiceChildListener, which runs a chain of checks and may open one
 * of several confirmation dialogs; paths that accept a mode end by finishing the activity, usually
 * after reporting the mode to the ModelChoiceObserver singleton. Both rows share one scroll
 * listener that snaps a partly visible first tile into place after the user drags.
 */
package com.ixteto.modelb.view.modelchoice;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.ToastShow;
import com.ixteto.modelb.view.modelchoice.adapter.ModelChoiceAdapter;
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
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.modelchoice.ModelChoiceBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as the view side of ModelChoicePresenter: mRequestManager, inherited from the base
 * activity, supplies drone state and carries out actions, while the overridden ModelChoiceUi
 * methods receive the presenter-side events.
 */
public class ModelChoiceActivity extends ModelChoiceBaseActivity<ModelChoicePresenter.ModelChoiceDataRequest> implements ModelChoicePresenter.ModelChoiceUi {
    /**
     * Mode that was active when the picker opened, parsed from the "type" extra; it stays UNKNOWN
     * until onCreate runs. Tapping this same mode again skips the conflict, beginner-mode and
     * avoidance checks in the tile listener, though the speed check still applies.
     */
    private ModuleType moduleType = ModuleType.UNKNOWN;

    private RelativeLayout rlCancel;
    private RelativeLayout rlTopContainer;
    private LinearLayout llIntelligent;
    private LinearLayout llOneKeyClip;
    private RecyclerView rvIntelligent;
    private RecyclerView rvOneKeyClip;
    /**
     * Set when the user drags a row and cleared once that gesture's scroll settles, so
     * showWholeItem runs once per drag and not again for the snap's own smooth scroll.
     */
    private boolean autoScroll = false;

    /**
     * Kept in a field, unlike the other dialogs, so receiveNotification can reach it; null until
     * the first beginner-mode warning is built, and replaced by each later one.
     */
    private NotificationDialog mBeginnerModeDialog;
    /**
     * Guards initData so the tile lists and adapters are built only on the first onResume, not
     * each time the activity returns to the front.
     */
    private boolean mInit = false;
    /**
     * Intent extra name under which callers pass the current mode's string for ModuleType.find.
     */
    public static final String key = "type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent, null is what gets passed to ModuleType.find.
        String type = getIntent().getStringExtra(key);
        moduleType = ModuleType.find(type);
        setContentView(R.layout.activity_model_choice);
        // initView must run before setLayoutSize, which reads the view fields that initView
        // assigns; with the order reversed those fields would still be null.
        initView();
        setLayoutSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mInit) {
            mInit = true;
            initData();
        }
    }

    /**
     * Replaces XML margins and heights with values from ModelChoiceSizeUtils. Each cast assumes
     * the view's parent type in activity_model_choice: the cancel button and the containers sit in
     * a ConstraintLayout, the rows and titles in LinearLayouts; any other parent makes the cast
     * throw ClassCastException.
     */
    private void setLayoutSize() {
        ConstraintLayout.LayoutParams rlCancelLayoutParams = (ConstraintLayout.LayoutParams) rlCancel.getLayoutParams();
        rlCancelLayoutParams.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        // The cancel button is inset from the right by twice the general margin, e.g. 24 when the
        // general margin is 12.
        rlCancelLayoutParams.rightMargin = ModelChoiceSizeUtils.getModelGeneralMargin() * 2;
        rlCancel.setLayoutParams(rlCancelLayoutParams);

        ConstraintLayout.LayoutParams rlTopContainerLayoutParams = (ConstraintLayout.LayoutParams) rlTopContainer.getLayoutParams();
        rlTopContainerLayoutParams.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        rlTopContainer.setLayoutParams(rlTopContainerLayoutParams);

        ConstraintLayout.LayoutParams llIntelligentLayoutParams = (ConstraintLayout.LayoutParams) llIntelligent.getLayoutParams();
        llIntelligentLayoutParams.topMargin = ModelChoiceSizeUtils.getIntelligentTopMargin();
        llIntelligent.setLayoutParams(llIntelligentLayoutParams);

        ConstraintLayout.LayoutParams llOneKeyClipLayoutParams = (ConstraintLayout.LayoutParams) llOneKeyClip.getLayoutParams();
        llOneKeyClipLayoutParams.topMargin = ModelChoiceSizeUtils.getOneKeyClipTopMargin();
        llOneKeyClip.setLayoutParams(llOneKeyClipLayoutParams);

        LinearLayout.LayoutParams rvIntelligentLayoutParams = (LinearLayout.LayoutParams) rvIntelligent.getLayoutParams();
        // Both rows get the same fixed height, which fits the setHasFixedSize calls in initData.
        rvIntelligentLayoutParams.height = ModelChoiceSizeUtils.getModelItemHeight();
        rvIntelligentLayoutParams.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        rvIntelligent.setLayoutParams(rvIntelligentLayoutParams);

        LinearLayout.LayoutParams rvOneKeyClipLayoutParams = (LinearLayout.LayoutParams) rvOneKeyClip.getLayoutParams();
        rvOneKeyClipLayoutParams.height = ModelChoiceSizeUtils.getModelItemHeight();
        rvOneKeyClipLayoutParams.topMargin = ModelChoiceSizeUtils.getModelGeneralMargin();
        rvOneKeyClip.setLayoutParams(rvOneKeyClipLayoutParams);

        TextView tvIntelligent = findViewById(R.id.tv_intelligent);
        LinearLayout.LayoutParams tvIntelligentLayoutParams = (LinearLayout.LayoutParams) tvIntelligent.getLayoutParams();
        // Titles are indented by the border width, the same offset showWholeItem leaves before a
        // snapped tile's left edge.
        tvIntelligentLayoutParams.leftMargin = ModelChoiceSizeUtils.getBorderWidth();
        tvIntelligent.setLayoutParams(tvIntelligentLayoutParams);

        TextView tvOneKeyClip = findViewById(R.id.tv_one_key_clip);
        LinearLayout.LayoutParams tvOneKeyClipLayoutParams = (LinearLayout.LayoutParams) tvOneKeyClip.getLayoutParams();
        tvOneKeyClipLayoutParams.leftMargin = ModelChoiceSizeUtils.getBorderWidth();
        tvOneKeyClip.setLayoutParams(tvOneKeyClipLayoutParams);
    }

    private void initView() {
        rlCancel = findViewById(R.id.rl_cancel);
        // Cancel closes the picker without reporting any mode.
        rlCancel.setOnClickListener(v -> finish());
        rlTopContainer = findViewById(R.id.rl_top_container);
        llIntelligent = findViewById(R.id.ll_intelligent_control);
        llOneKeyClip = findViewById(R.id.ll_one_key_clip);
        rvIntelligent = findViewById(R.id.rv_intelligent_flight);
        rvOneKeyClip = findViewById(R.id.rv_one_key_clip);
        // One listener instance, and with it the single autoScroll flag, is shared by both rows.
        rvIntelligent.addOnScrollListener(onScrollListener);
        rvOneKeyClip.addOnScrollListener(onScrollListener);
    }

    /**
     * On an EVO the tracking and viewpoint tiles carry plain DYNAMICTRACK and VIEWPOINT; on any
     * other drone they carry the _MODEL_C variants. Gesture recognition is listed only for an
     * EVO_2. The clip tiles, tripod and stability are listed for every drone, but the tap listener
     * rejects them with a toast unless the drone is an EVO_2.
     */
    private void initData() {
        List<ModelChoiceModule> intelligentList = new ArrayList<>();
        if (mRequestManager.getDroneType() == DroneType.EVO) {
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_dynamictrack), R.mipmap.icon_model_choice_tricking, ModuleType.DYNAMICTRACK, 0));
        } else {
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_dynamictrack), R.mipmap.icon_model_choice_tricking, ModuleType.DYNAMICTRACK_MODEL_C, 0));
        }
        if (mRequestManager.getDroneType() == DroneType.EVO) {
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_viewpoint), R.mipmap.icon_model_choice_view_point, ModuleType.VIEWPOINT, 1));
        } else {
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_viewpoint), R.mipmap.icon_model_choice_view_point, ModuleType.VIEWPOINT_MODEL_C, 1));
        }
        intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_orbit), R.mipmap.icon_model_choice_orbit, ModuleType.ORBIT, 1));
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_gesture), R.mipmap.icon_model_choice_waypoint, ModuleType.GESTURE_RECOGNITION, 1));
        }

        intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_vr), R.mipmap.cam_icon_vr, ModuleType.VR, 1));
        intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_tripod), R.mipmap.icon_model_choice_tripod, ModuleType.TRIPOD, 1));
        intelligentList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_stability), R.mipmap.icon_model_choice_stability, ModuleType.STABILITY, 2));

        List<ModelChoiceModule> clipList = new ArrayList();
        clipList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_360_shoot), R.mipmap.camera_icon_360, ModuleType.PANO, 0));
        clipList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_epic_lens), R.mipmap.camera_icon_epic, ModuleType.EPIC_LENS, 1));
        clipList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_rise_lens), R.mipmap.camera_icon_rise, ModuleType.RISE_LENS, 1));
        clipList.add(new ModelChoiceModule(ResourcesUtils.getString(R.string.model_type_far_shoot), R.mipmap.camera_icon_fadeaway, ModuleType.FAR_SHOOT, 1));

        // Each row has its own adapter, but both report taps to the same listener, so the tapped
        // mode type alone decides what happens.
        ModelChoiceAdapter intelligentAdapter = new ModelChoiceAdapter(intelligentList);
        ModelChoiceAdapter clipAdapter = new ModelChoiceAdapter(clipList);

        rvIntelligent.setHasFixedSize(true);
        rvOneKeyClip.setHasFixedSize(true);
        // Horizontal, non-reversed layout; showWholeItem relies on this, as it measures left and
        // right edges and scrolls on the x axis only.
        rvIntelligent.setLayoutManager(new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), RecyclerView.HORIZONTAL, false));
        rvOneKeyClip.setLayoutManager(new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), RecyclerView.HORIZONTAL, false));

        rvIntelligent.setAdapter(intelligentAdapter);
        rvOneKeyClip.setAdapter(clipAdapter);

        intelligentAdapter.setOnModelChoiceListener(onModelChoiceChildListener);
        clipAdapter.setOnModelChoiceListener(onModelChoiceChildListener);

        OverScrollDecoratorHelper.setUpOverScroll(rvIntelligent, 1);
        OverScrollDecoratorHelper.setUpOverScroll(rvOneKeyClip, 1);

    }

    /**
     * Handles a tile tap. Gates run in this order: drone support; then, only when the mode changes
     * on an EVO or EVO_2 product, tracking camera conflicts, beginner mode, viewpoint avoidance
     * and gesture camera conflicts; each gate that fires shows a toast or dialog and returns.
     * Whatever passes reaches the speed check. The moduleType parameter is the tapped mode and
     * shadows the field, which is therefore read as this.moduleType.
     */
    private OnModelChoiceChildListener onModelChoiceChildListener = (moduleType, isSpeedModeStandard, mIsVioReady) -> {
        if (mRequestManager.getDroneType() != DroneType.EVO_2) {
            // On anything but an EVO_2 these modes are rejected: a warning toast is posted to the
            // UI thread and the tap ends. Modes not listed, such as ORBIT or VR, fall through the
            // switch.
            switch (moduleType) {
                case PANO:
                case EPIC_LENS:
                case RISE_LENS:
                case FAR_SHOOT:
                case TRIPOD:
                case STABILITY:
                case INTO_SKY_TRICK:
                case SURROUND_FOLLOW:
                case PARABOLA:
                case SPIRAL_SHOOT:
                case MANEUVER_DART:
                case ASTEROID:
                case GESTURE_RECOGNITION:
                    ToastBean toastBean = new ToastBean(ResourcesUtils.getString(R.string.current_aircraft_can_not_support),ToastBeanIcon.ICON_WARN);
                    runOnUiThread(() -> ToastShow.showCenterToast(ModelChoiceActivity.this, toastBean));
                    return;
            }
        }
        // Product type here comes from getProductType, not the drone type used in the gate above.
        if (!this.moduleType.equals(moduleType) && (mRequestManager.getProductType().equals(IxtetoProductType.EVO) || mRequestManager.getProductType().equals(IxtetoProductType.EVO_2))) {
            // All four tracking variants share the camera check: an active burst blocks entry with
            // a toast, while an active timelapse asks first through showGoToTrackViewDialog, which
            // can stop the camera.
            if (moduleType.equals(ModuleType.DYNAMICTRACK) || moduleType.equals(ModuleType.DYNAMICTRACK_MODEL_C) || moduleType.equals(ModuleType.DYNAMICTRACK_MODEL_C_LOCKED) || moduleType.equals(ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL)) {
                if (mRequestManager.isBurstShootingToDynamicTrack()) {
                    ToastUtils.showToastShort(ResourcesUtils.getString(R.string.tracking_warning_camera_burst));
                    return;
                } else if (mRequestManager.isTimelapseRecordingToDynamicTrack()) {
                    showGoToTrackViewDialog(moduleType, isSpeedModeStandard, mIsVioReady);
                    return;
                }
            } else {
                // Choosing a non-tracking mode clears the saved tracking status; in this class
                // only the timelapse dialog and notifySwitchSpeedModeToStd set it back to true.
                mRequestManager.saveTrackingStatus(false);
            }

            // In beginner mode, intelligent modes and VR require the user to turn beginner mode
            // off first; other modes go on to the next gate.
            if (mRequestManager.isBeginnerMode()) {
                if (ModuleType.isIntelligentModuleType(moduleType) || moduleType.equals(ModuleType.VR)) {
                    showBeginnerModeWarningDialog(moduleType, isSpeedModeStandard, mIsVioReady);
                    return;
                }
            }

            // Either viewpoint variant triggers this; the dialog picks the variant again from the
            // drone type.
            if ((moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)) && !mRequestManager.getVisualSettingInfoData().isAvoidanceSystemEnable()) {
                // Viewpoint needs the avoidance system; ask to enable it first
                showGoToViewpointDialog(isSpeedModeStandard, mIsVioReady);
                return;
            }

            // Gesture recognition reuses the tracking camera checks, with its own dialog for the
            // timelapse case.
            if (moduleType.equals(ModuleType.GESTURE_RECOGNITION)) {
                if (mRequestManager.isBurstShootingToDynamicTrack()) {
                    ToastUtils.showToastShort(ResourcesUtils.getString(R.string.tracking_warning_camera_burst));
                    return;
                } else if (mRequestManager.isTimelapseRecordingToDynamicTrack()) {
                    showGoToGestureRecognitionDialog(isSpeedModeStandard, mIsVioReady);
                    return;
                }
            }
        }
        // For EVO or EVO_2 products and any mode but CAMERA, a horizontal speed below 5 that is
        // not exactly 0 routes to the speed-mode dialog instead of entering. For example 3.2 shows
        // the dialog, while 0 or 5.0 enter directly; a negative reading also counts as below 5.
        if ((mRequestManager.getProductType().equals(IxtetoProductType.EVO) || mRequestManager.getProductType().equals(IxtetoProductType.EVO_2)) && !moduleType.equals(ModuleType.CAMERA) && mRequestManager.getHorizontalSpeed() < 5.0F && mRequestManager.getHorizontalSpeed() != 0) {
            showPrecisionCanNotEnterDialog(moduleType, isSpeedModeStandard, mIsVioReady);

        } else {
            // Normal exit: the observer singleton gets the choice with both flags passed through
            // unchanged, and the picker closes.
            ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isSpeedModeStandard, mIsVioReady);
            finish();
        }
    };

    /**
     * No action is taken on this callback.
     */
    @Override
    public void setBeginnerModeResult(boolean beginnerModeEnabled) {

    }

    /**
     * Marks tracking as active for any of the four tracking variants, then reports the mode to the
     * observer; unlike the tap listener, it does not finish the activity.
     */
    @Override
    public void notifySwitchSpeedModeToStd(ModuleType moduleType, boolean isSpeedModeStandard, boolean mIsVioReady) {
        if (moduleType == ModuleType.DYNAMICTRACK || moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
            mRequestManager.saveTrackingStatus(true);
        }
        ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isSpeedModeStandard, mIsVioReady);
    }

    /**
     * Maps the tapped mode to its family's message and to the mode passed on: the three MODEL_C
     * tracking variants collapse to DYNAMICTRACK_MODEL_C, and both viewpoint types to plain
     * VIEWPOINT. A mode not listed, such as TRIPOD, shows no dialog and the picker stays open.
     */
    private void showPrecisionCanNotEnterDialog(ModuleType moduleType, boolean isSpeedModeStandard, boolean mIsVioReady) {
        switch (moduleType) {
            case WAYPOINT:
                showPrecisionCanNotEnterDialog(R.string.to_waypoint_note_from_modelchoice, ModuleType.WAYPOINT, isSpeedModeStandard, mIsVioReady);
                break;
            case ORBIT:
                showPrecisionCanNotEnterDialog(R.string.to_orbit_note_from_modelchoice, ModuleType.ORBIT, isSpeedModeStandard, mIsVioReady);
                break;
            case DYNAMICTRACK:
                showPrecisionCanNotEnterDialog(R.string.to_dynamic_note_from_modelchoice, ModuleType.DYNAMICTRACK, isSpeedModeStandard, mIsVioReady);
                break;
            case DYNAMICTRACK_MODEL_C_LOCKED:
            case DYNAMICTRACK_MODEL_C_PARALLEL:
            case DYNAMICTRACK_MODEL_C:
                showPrecisionCanNotEnterDialog(R.string.to_dynamic_note_from_modelchoice, ModuleType.DYNAMICTRACK_MODEL_C, isSpeedModeStandard, mIsVioReady);
                break;
            case VIEWPOINT:
            case VIEWPOINT_MODEL_C:
                showPrecisionCanNotEnterDialog(R.string.to_viewpoint_note_from_modelchoice, ModuleType.VIEWPOINT, isSpeedModeStandard, mIsVioReady);
                break;
            case VR:
                showPrecisionCanNotEnterDialog(R.string.to_vr_note_from_modelchoice, ModuleType.VR, isSpeedModeStandard, mIsVioReady);
                break;
        }
    }

    /**
     * Two-button note. Yes asks mRequestManager to switch to standard speed mode for the mapped
     * mode and closes the picker; No only closes the dialog, leaving the picker open for another
     * choice.
     */
    private void showPrecisionCanNotEnterDialog(int strRes, ModuleType moduleType, boolean isSpeedModeStandard, boolean mIsVioReady) {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(strRes);
        dialog.setOkClickListener(R.string.yes, v -> {
            mRequestManager.switchSpeedModeToStandard(moduleType, isSpeedModeStandard, mIsVioReady);
            dialog.dismissDialog();
            finish();
        });
        dialog.setCancelClickListener(R.string.no, v -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }

    /**
     * Warns that the camera is busy and names the tracking variant in the message: locked and
     * parallel get their own names, and every other type falls back to the generic dynamic-track
     * name.
     */
    private void showGoToTrackViewDialog(ModuleType moduleType, boolean isSpeedModeStandard, boolean mIsVioReady) {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        String msg = String.format(ResourcesUtils.getString(R.string.tracking_warning_camera_work), ResourcesUtils.getString(R.string.model_type_dynamictrack));
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED) {
            msg = String.format(ResourcesUtils.getString(R.string.tracking_warning_camera_work), ResourcesUtils.getString(R.string.model_type_dynamictrack_locked));
        } else if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
            msg = String.format(ResourcesUtils.getString(R.string.tracking_warning_camera_work), ResourcesUtils.getString(R.string.model_type_dynamictrack_parallel));
        }
        dialog.setContent(msg);
        // Continue stops the camera first, then repeats the gates the tap listener never reached
        // because it returned early, beginner mode and then speed, in the same order.
        dialog.setOkClickListener(R.string.setting_common_videodecoder_continue, v -> {
            mRequestManager.makeCameraStatusIdle();
            if (mRequestManager.isBeginnerMode() && ModuleType.isIntelligentModuleType(moduleType)) {
                showBeginnerModeWarningDialog(moduleType, isSpeedModeStandard, mIsVioReady);
                dialog.dismissDialog();
                return;
            }
            if (mRequestManager.getHorizontalSpeed() < 5.0F && mRequestManager.getHorizontalSpeed() != 0) {
                // EVO passes plain DYNAMICTRACK. Other drones pass the variant that was picked.
                showPrecisionCanNotEnterDialog(mRequestManager.getDroneType() == DroneType.EVO ? ModuleType.DYNAMICTRACK : moduleType, isSpeedModeStandard, mIsVioReady);
                dialog.dismissDialog();
            } else {
                if (mRequestManager.getDroneType() == DroneType.EVO) {
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.DYNAMICTRACK, isSpeedModeStandard, mIsVioReady);
                } else {
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isSpeedModeStandard, mIsVioReady);
                }
                // Tracking is marked active only on this direct-entry branch; the speed-dialog
                // branch does not set it here.
                mRequestManager.saveTrackingStatus(true);
                dialog.dismissDialog();
                finish();
            }
        });
        dialog.setCancelClickListener(v -> dialog.dismissDialog());
        dialog.showDialog();
    }

    /**
     * Same busy-camera warning for gesture recognition. Continue stops the camera and closes the
     * picker, but reports the mode only when the drone is an EVO_2; no beginner or speed check
     * runs on this path.
     */
    private void showGoToGestureRecognitionDialog(boolean isSpeedModeStandard, boolean mIsVioReady) {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        String msg = String.format(ResourcesUtils.getString(R.string.tracking_warning_camera_work), ResourcesUtils.getString(R.string.model_type_gesture));
        dialog.setContent(msg);
        dialog.setOkClickListener(R.string.setting_common_videodecoder_continue, v -> {
            mRequestManager.makeCameraStatusIdle();
            if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.GESTURE_RECOGNITION, isSpeedModeStandard, mIsVioReady);
            }
            dialog.dismissDialog();
            finish();
        });
        dialog.setCancelClickListener(v -> dialog.dismissDialog());
        dialog.showDialog();
    }

    /**
     * Asks the user to turn off beginner mode before entering. The message names the mode's family
     * and defaults to dynamic track for any type without its own branch, such as the tracking
     * variants. Because the dialog is stored in the field, a FLYCONTROL_PARAMS_CHANGED
     * notification can close it.
     */
    private void showBeginnerModeWarningDialog(ModuleType moduleType, boolean isSpeedModeStandard, boolean mIsVioReady) {
        mBeginnerModeDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        String msg = String.format(ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight), ResourcesUtils.getString(R.string.model_type_dynamictrack));
        if (moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)) {
            msg = String.format(ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight), ResourcesUtils.getString(R.string.model_type_viewpoint));
        } else if (moduleType.equals(ModuleType.WAYPOINT)) {
            msg = String.format(ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight), ResourcesUtils.getString(R.string.model_type_waypoint));
        } else if (moduleType.equals(ModuleType.ORBIT)) {
            msg = String.format(ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight), ResourcesUtils.getString(R.string.model_type_orbit));
        } else if (moduleType.equals(ModuleType.FOLLOW)) {
            msg = String.format(ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight), ResourcesUtils.getString(R.string.model_type_follow));
        } else if (moduleType.equals(ModuleType.VR)) {
            msg = String.format(ResourcesUtils.getString(R.string.model_choice_note_to_open_beginner_mode_to_intelligent_flight), ResourcesUtils.getString(R.string.model_type_vr));
        }
        mBeginnerModeDialog.setContent(msg);
        // OK turns beginner mode off, then applies the same speed check as the tap listener: a
        // speed below 5 and not 0 hands over to the speed-mode dialog, and otherwise the mode is
        // reported and the picker closes.
        mBeginnerModeDialog.setOkClickListener(R.string.button_ok, v -> {
            mRequestManager.setBeginnerMode(false);
            if (mRequestManager.getHorizontalSpeed() < 5.0F && mRequestManager.getHorizontalSpeed() != 0) {
                showPrecisionCanNotEnterDialog(moduleType, isSpeedModeStandard, mIsVioReady);
                mBeginnerModeDialog.dismissDialog();
            } else {
                mRequestManager.setBeginnerMode(false);
                ModelChoiceObserver.getInstance().onModuleTypeSelect(moduleType, isSpeedModeStandard, mIsVioReady);
                mBeginnerModeDialog.dismissDialog();
                finish();
            }
        });
        mBeginnerModeDialog.setCancelClickListener(v -> mBeginnerModeDialog.dismissDialog());
        mBeginnerModeDialog.showDialog();
    }

    /**
     * Offers to enable the avoidance system for viewpoint. After enabling it, the speed branch
     * passes plain VIEWPOINT, which the speed dialog keeps as VIEWPOINT for every drone, while
     * direct entry picks VIEWPOINT on an EVO and VIEWPOINT_MODEL_C otherwise.
     */
    private void showGoToViewpointDialog(boolean isSpeedModeStandard, boolean mIsVioReady) {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(R.string.viewpoint_note);
        dialog.setOkClickListener(R.string.button_enable, v -> {
            mRequestManager.setSettingStatus(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, true);
            if (mRequestManager.getHorizontalSpeed() < 5.0F && mRequestManager.getHorizontalSpeed() != 0) {
                showPrecisionCanNotEnterDialog(ModuleType.VIEWPOINT, isSpeedModeStandard, mIsVioReady);
                dialog.dismissDialog();
            } else {
                if (mRequestManager.getDroneType() == DroneType.EVO) {
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.VIEWPOINT, isSpeedModeStandard, mIsVioReady);
                } else {
                    ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.VIEWPOINT_MODEL_C, isSpeedModeStandard, mIsVioReady);
                }
                dialog.dismissDialog();
                finish();
            }
        });
        dialog.setCancelClickListener(v -> dialog.dismissDialog());
        dialog.showDialog();
    }

    /**
     * Connection events are not acted on here.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {
    }


    /**
     * Only FLYCONTROL_PARAMS_CHANGED is handled: it closes the beginner-mode warning if one has
     * been built and is on screen. The null check covers the case where no warning has been built
     * yet, and all other notification types are ignored.
     */
    @Override
    public void receiveNotification(NotificationType notificationType, Object arg) {
        switch (notificationType) {
            case FLYCONTROL_PARAMS_CHANGED:
                if (mBeginnerModeDialog != null) {
                    if (mBeginnerModeDialog.isShowing()) {
                        mBeginnerModeDialog.dismissDialog();
                    }
                }
                break;
        }

    }


    /**
     * DRAGGING arms the flag, and the next IDLE, after any fling has settled, runs showWholeItem
     * once and disarms it. The snap's own smoothScrollBy goes through SETTLING to IDLE without
     * DRAGGING, so it does not start another snap.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (autoScroll) {
                    showWholeItem(recyclerView);
                    autoScroll = false;
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                autoScroll = true;
            }
        }
    };

    /**
     * Aligns the row so that a whole tile starts at the border offset, judged from the first
     * attached child's decorated edges, with W as the tile width with margin and B as the border
     * width. With W = 200 and B = 20: a right edge of 80 is under W/2, so the row scrolls by 60
     * and that edge lands at 20; a right edge of 150 with a left edge of -50 scrolls by -70,
     * moving the tile back to start at 20.
     */
    private void showWholeItem(RecyclerView recyclerView) {
        View firstChild = recyclerView.getChildAt(0);
        // An empty row has no child to align.
        if (firstChild == null) {
            return;
        }
        int loc = recyclerView.getLayoutManager().getDecoratedRight(firstChild);
        int firstId = recyclerView.getLayoutManager().getDecoratedLeft(firstChild);
        int position = recyclerView.getChildLayoutPosition(firstChild);

        if (loc < ModelChoiceSizeUtils.getModelItemWidthWithInMargin() / 2) {
            recyclerView.smoothScrollBy(loc - ModelChoiceSizeUtils.getBorderWidth(), 0, new AccelerateInterpolator());
        } else if (loc >= ModelChoiceSizeUtils.getModelItemWidthWithInMargin() / 2) {
            // For the tile at position 0 the bound is W + B rather than W: a left edge of 10 and a
            // right edge of 210 is under 220, so the row scrolls by -10 and the left edge moves to
            // 20. A first child whose right edge reaches its bound is left where it is.
            if (position == 0 && loc < ModelChoiceSizeUtils.getModelItemWidthWithInMargin() + ModelChoiceSizeUtils.getBorderWidth()) {
                recyclerView.smoothScrollBy(firstId - ModelChoiceSizeUtils.getBorderWidth(), 0, new AccelerateInterpolator());
            } else if (loc < ModelChoiceSizeUtils.getModelItemWidthWithInMargin()) {
                recyclerView.smoothScrollBy(firstId - ModelChoiceSizeUtils.getBorderWidth(), 0, new AccelerateInterpolator());
            }
        }
    }

}
