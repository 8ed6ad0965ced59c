/*
 * Fragment that shows the aircraft's obstacle-avoidance state: four radar map views (front, rear,
 * left, right), a flickering warning banner, toasts, warning sounds and landing dialogs. The
 * presenter held in mRequestManager pushes radar frames to onAvoidanceFrontRadarInfoUpdate. That
 * method either feeds the maps, the top/bottom toasts and the sound thresholds, or clears them,
 * depending on curModuleType, the fly mode and the isWarning flag. Visual warning states and
 * setting info arrive through the two onVisualWarningUpdate overloads and become toasts or
 * dialogs. Those dialogs share the visualWarnDialog and notSafeDialog fields, and each show method
 * yields to or dismisses the other one. onResume turns radar pushing on according to the user
 * setting, onPause turns it off, and onDestroy releases sounds, dialogs and view bindings.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlickeringTextView;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualAvoidanceRadarMapView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.utils.WarningPlaySoundUtil;
import com.ixteto.modelblib.lib.domain.model.codec.VisualWarningNotificationObject;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the presenter's avoidance callbacks as CodecPresenter.AvoidanceUi; the base class
 * supplies mRequestManager, which nearly every method reads without a null check except disconnect
 * and isAvoidInHorizontal.
 */
public class ModelCAvoidanceFragment extends CodecBaseFragment<CodecPresenter.AvoidanceDataRequest> implements CodecPresenter.AvoidanceUi {

    @BindView(R.id.voa_radarmap)
    VisualAvoidanceRadarMapView frontRadarMap;

    @BindView(R.id.tof_radarmap)
    VisualAvoidanceRadarMapView rearRadarMap;

    @BindView(R.id.left_radarmap)
    VisualAvoidanceRadarMapView leftRadarMap;

    @BindView(R.id.right_radarmap)
    VisualAvoidanceRadarMapView rightRadarMap;

    @BindView(R.id.visual_warning)
    FlickeringTextView visual_warning;

    @BindView(R.id.layout_warning)
    RelativeLayout layout_warning;

    private AtomicBoolean isCriticalBoolean = new AtomicBoolean(false);
    private Handler handler = new Handler();

    private Unbinder unbinder;

    /**
     * Starts as CAMERA, which alone is enough for the radar condition to pass, so radar maps
     * update from the first frame until a caller picks another module.
     */
    private ModuleType curModuleType = ModuleType.CAMERA;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View expandableLayout = inflater.inflate(R.layout.fragment_modelc_avoidance, container, false);
        // Views must be bound before initVisualWarningView and any callback touches them; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, expandableLayout);
        initVisualWarningView();
        return expandableLayout;
    }

    /**
     * Read only on the next radar frame; nothing is redrawn or cleared at the moment of the
     * change.
     */
    public void setCurModuleType(ModuleType moduleType) {
        curModuleType = moduleType;
    }

    /**
     * A null text hides the whole banner layout, not just the text, so callers pass null to clear
     * it whatever color they give.
     */
    private void setVisualWarningText(String text, int color) {
        visual_warning.setTextAndColor(text, color);
        layout_warning.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void cameraConnect(CameraProduct product) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {
        switch (type) {
            case VISUAL_WARNING_UPDATE:
                // Any other payload type, including null, hides the banner rather than leaving an
                // old message showing.
                if (data instanceof VisualWarningNotificationObject) {
                    VisualWarningNotificationObject visualWarningObject = (VisualWarningNotificationObject) data;
                    setVisualWarningText(visualWarningObject.message, visualWarningObject.color);

                } else {
                    setVisualWarningText(null, 0);
                }
                break;

            case VISUAL_SETTING_INFO_UPDATED:
                // Re-applies the radar-map setting to the presenter so the data stream follows the
                // user toggle; when it is off no more frames arrive, so the maps are cleared here
                // or they would keep showing stale distances.
                mRequestManager.setAvoidanceRadarEnable(mRequestManager.isRadarMapEnable());
                if (!mRequestManager.isRadarMapEnable()) {
                    frontRadarMap.clearAllValues();
                    rearRadarMap.clearAllValues();
                    leftRadarMap.clearAllValues();
                    rightRadarMap.clearAllValues();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void connect(IxtetoProductType ixtetoProductType) {


    }

    @Override
    public void disconnect() {
        // Guarded because disconnect can come before the presenter is attached; the banner and
        // dialogs are cleared either way.
        if (mRequestManager != null) {
            mRequestManager.setAvoidanceRadarEnable(false);
        }
        setVisualWarningText(null, 0);
        cancelDialog();
    }

    private NotificationDialog visualWarnDialog;
    private NotificationDialog notSafeDialog;

    /**
     * Only dismisses dialogs that are showing; the dialog objects stay in their fields and are
     * replaced the next time a show method builds one.
     */
    private void cancelDialog() {
        if (visualWarnDialog != null && visualWarnDialog.isShowing()) {
            visualWarnDialog.dismissDialog();
        }

        if (notSafeDialog != null && notSafeDialog.isShowing()) {
            notSafeDialog.dismissDialog();
        }
    }


    private void initVisualWarningView() {

    }

    private boolean isAvoidInHorizontal() {
        // Each step of the chain is null-checked, so a missing presenter, application state or
        // setting info yields false instead of throwing.
        return mRequestManager != null && mRequestManager.getApplicationState() != null && mRequestManager.getApplicationState().getVisualSettingInfo() != null && mRequestManager.getApplicationState().getVisualSettingInfo().isAvoidInHorizontal();
    }

    private float[] radarArray;

    @Override
    public void onAvoidanceFrontRadarInfoUpdate(IxtetoProductType type, AvoidanceRadarInfo info) {
        // Any exception, for example a null direction array from info, is caught and printed, so a
        // bad frame leaves the maps as they were and does not end the callback chain.
        try {
            // the radar maps are shown in camera mode, while warning, or in flight for the listed modes
            if (type != null && ((curModuleType == ModuleType.CAMERA || isWarning)
                    || (null != mRequestManager
                    && null != mRequestManager.getApplicationState()
                    && mRequestManager.getApplicationState().getFlyMode().getValue() > FlyMode.TAKEOFF.getValue() &&
                    (curModuleType == ModuleType.TIMELAPSE
                            || curModuleType == ModuleType.STABILITY
                            || curModuleType == ModuleType.ORBIT_TIMELAPSE
                            || curModuleType == ModuleType.PANORAMIC
                            || curModuleType == ModuleType.TRIPOD
                            || curModuleType == ModuleType.ORBIT
                            || curModuleType == ModuleType.VISUAL_ORBIT
                            || curModuleType == ModuleType.MISSION_WAYPOINT
                            || curModuleType == ModuleType.MISSION_RECTANGLE
                            || curModuleType == ModuleType.MISSION_POLYGON
                            || curModuleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                            || curModuleType == ModuleType.MISSION_TASK_RECORD
                            || curModuleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT
                            || mRequestManager
                            .getApplicationState()
                            .getFlyMode() == FlyMode.WAYPOINT_MODE || mRequestManager
                            .getApplicationState()
                            .getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD || mRequestManager
                            .getApplicationState()
                            .getFlyMode() == FlyMode.RECTANGLE || mRequestManager.getApplicationState()
                            .getFlyMode() == FlyMode.RECTANGLE_HOLD || mRequestManager
                            .getApplicationState()
                            .getFlyMode() == FlyMode.POLYGON || mRequestManager.getApplicationState()
                            .getFlyMode() == FlyMode.POLYGON_HOLD || mRequestManager
                            .getApplicationState()
                            .getFlyMode() == FlyMode.OBLIQUE_MISSION || mRequestManager
                            .getApplicationState()
                            .getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE)))) {
                // The direction arrays go to the maps as received; the filtering of non-positive
                // readings below applies only to the toasts and sounds.
                frontRadarMap.updateNewValues(info.getFront());
                leftRadarMap.updateNewValues(info.getLeft());
                rightRadarMap.updateNewValues(info.getRight());
                rearRadarMap.updateNewValues(info.getRear());

                // getMinValue returns 2000 when an array has no positive reading, and 2000 is
                // above SHOW_AVOID_VALUE, so an empty or all-zero top or bottom array shows no
                // toast.
                float buttonDis = getMinValue(info.getBottom());
                float topDis = getMinValue(info.getTop());

                // Example: top readings {0, 850, 1200} give topDis 850, which is at most 1000 and
                // above 0, so the top warning toast is posted.
                if (topDis <= SHOW_AVOID_VALUE && topDis > 0) {
                    // The toast is posted through ThreadUtils.runOnUiThread so it is shown on the
                    // UI thread whichever thread delivered the frame.
                    ThreadUtils.runOnUiThread(() -> {
                        showToast(ResourcesUtils.getString(R.string.warn_avoid_top_tip_1), ToastBeanIcon.ICON_WARN);
                    });
                }

                if (buttonDis <= SHOW_AVOID_VALUE && buttonDis > 0) {
                    ThreadUtils.runOnUiThread(() -> {
                        showToast(ResourcesUtils.getString(R.string.warn_avoid_bottom_tip_1), ToastBeanIcon.ICON_WARN);
                    });
                }
                // Only front, rear, left and right feed the sound; top and bottom distances
                // produce toasts but never sound.
                checkValueToPlaySound(info);
            } else {
                // Outside the allowed modes the maps are emptied and any running warning sound is
                // stopped, so leaving a mission mode silences the alarm.
                frontRadarMap.clearAllValues();
                rearRadarMap.clearAllValues();
                leftRadarMap.clearAllValues();
                rightRadarMap.clearAllValues();
                warningPlaySoundUtil.stopAllSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One sound player per fragment instance; its sound pool is released in onDestroy.
     */
    private WarningPlaySoundUtil warningPlaySoundUtil = new WarningPlaySoundUtil();

    /**
     * Thresholds are in the same units as the radar readings; the range (325, 900] plays the slow
     * sound, (0, 325] the fast one, and anything else stops sound.
     */
    private float SLOW_PLAY_SOUND = 900;
    private float FAST_PLAY_SOUND = 325;
    private float SHOW_AVOID_VALUE = 1000;

    private void checkValueToPlaySound(AvoidanceRadarInfo avoidanceRadarInfo) {
        try {
            // Sounds need a fly mode whose value is at least MOTOR_SPINNING; a null or earlier
            // mode stops every sound before any reading is looked at.
            FlyMode curFlyMode = mRequestManager.getFlyMode();
            if (null == curFlyMode || curFlyMode.getValue() < FlyMode.MOTOR_SPINNING
                    .getValue()) {
                warningPlaySoundUtil.stopAllSound();
                return;
            }
            // 2000 is the "no obstacle" start value; readings of zero or below are skipped as
            // having no reading. Example: front {0, 500}, rear {1500}, left {310} and right {}
            // give 310, which is at most 325, so the fast sound plays.
            float minValue = 2000;
            radarArray = avoidanceRadarInfo.getFront();
            for (float item : radarArray) {
                if (minValue > item && item > 0) {
                    minValue = item;
                }
            }

            radarArray = avoidanceRadarInfo.getRear();
            for (float item : radarArray) {
                if (minValue > item && item > 0) {
                    minValue = item;
                }
            }

            radarArray = avoidanceRadarInfo.getLeft();
            for (float item : radarArray) {
                if (minValue > item && item > 0) {
                    minValue = item;
                }
            }

            radarArray = avoidanceRadarInfo.getRight();
            for (float item : radarArray) {
                if (minValue > item && item > 0) {
                    minValue = item;
                }
            }

            // A minimum still at 2000 because nothing positive was seen falls to the last branch
            // and stops sound.
            if (minValue > FAST_PLAY_SOUND && minValue <= SLOW_PLAY_SOUND) {
                warningPlaySoundUtil.playWarningSlowSound();

            } else if (minValue > 0 && minValue <= FAST_PLAY_SOUND) {
                warningPlaySoundUtil.playWarningFastSound();
            } else {
                warningPlaySoundUtil.stopAllSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
            warningPlaySoundUtil.stopAllSound();
        }
    }

    /**
     * Same scan as in checkValueToPlaySound for a single array: the smallest positive value, or
     * 2000 if there is none.
     */
    private float getMinValue(float[] array) {
        float minValue = 2000;
        for (float item : array) {
            if (minValue > item && item > 0) {
                minValue = item;
            }
        }

        return minValue;
    }

    private long mLastVisualTipTime = 0;
    /**
     * Minimum gap in milliseconds between two ACCURATE_LANDING_REPAIRING toasts.
     */
    private static final long VISUAL_TIP_DELTA = 3000L;

    /**
     * True once at least VISUAL_TIP_DELTA has passed since the last markVisualTip; with
     * mLastVisualTipTime at 0 the first check passes.
     */
    private boolean visualCanTips() {
        return System.currentTimeMillis() - mLastVisualTipTime >= VISUAL_TIP_DELTA;
    }

    /**
     * Only called when a tip is actually shown, so suppressed tips do not push the window forward.
     */
    private void markVisualTip() {
        mLastVisualTipTime = System.currentTimeMillis();
    }

    @Override
    public void onBatteryWarning(BatteryWarning batteryWarning) {
    }

    /**
     * Latches after the first dark-flight toast; nothing in this class resets it, so the toast
     * appears at most once per fragment instance.
     */
    private volatile boolean hasShowVisualLimitWhenDark = false;


    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {
        // Logs the state before dispatching; a null warn state would throw here, before the
        // switch.
        IxtetoLog.debug_i("Visual", "AVOID Warning-> errorCode " + visualWarningInfo.getWarnState().toString());
        // States not listed fall through with no action, and most listed states act only when the
        // info is valid.
        switch (visualWarningInfo.getWarnState()) {
            case ILLUMINATION_DAZZLING:
                showToast(getResources().getString(R.string.tracking_warning_23), ToastBeanIcon.ICON_WARN);
                break;
            case ILLUMINATION_DIM:
                showToast(getResources().getString(R.string.tracking_warning_22), ToastBeanIcon.ICON_WARN);
                break;
            case AVOID_START_LADING:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_46_for_modelc), ToastBeanIcon.ICON_WARN);
                }
                break;
            // An invalid AVOID_HAVE_BLOCK or AVOID_NOT_SURE dismisses both dialogs, so any open
            // landing or move-to-safety dialog closes when the condition clears.
            case AVOID_HAVE_BLOCK:
                if (visualWarningInfo.isValid()) {
                    // showLandingDialog returns at once if a landing dialog is already showing, so
                    // a later state's text does not replace the open dialog.
                    showLandingDialog(R.string.visual_warning_47);
                } else {
                    cancelDialog();
                }
                break;
            case AVOID_NOT_SURE:
                if (visualWarningInfo.isValid()) {
                    showLandingDialog(R.string.visual_warning_48);
                } else {
                    cancelDialog();
                }
                break;
            case AVOID_SAFE_LANDING:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_49), ToastBeanIcon.ICON_TIPS);
                }
                break;
            case ENVIRONMENT_SAFE_LANDING:
                if (visualWarningInfo.isValid()) {
                    showEnvironMentSafeLandingDialog();
                } else {
                    cancelDialog();
                }
                break;
            case ACCURATE_LANDING_REPAIRING:
                // Throttled through visualCanTips so a repeating state shows this toast at most
                // once per VISUAL_TIP_DELTA.
                if (visualWarningInfo.isValid() && visualCanTips()) {
                    markVisualTip();
                    showToast(ResourcesUtils.getString(R.string.visual_warning_50), ToastBeanIcon.ICON_TIPS);
                }
                break;
            case MOVE_TO_SAFE_LANDING:
                if (visualWarningInfo.isValid()) {
                    // The move-to-safety dialog takes over from any landing dialog; see
                    // showMoveSafeDialog.
                    showMoveSafeDialog(R.string.visual_warning_52);
                } else {
                    cancelDialog();
                }
                break;
            case BELOW_SENOR_PARAM_EXCEPTION:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_60));
                break;
            case FONT_SENOR_PARAM_EXCEPTION:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_61));
                break;
            case LANDING_CANCEL_BY_USER:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_cancel_landing), ToastBeanIcon.ICON_WARN);
                }
                break;
            case FONT_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_62), ToastBeanIcon.ICON_WARN);
                }
                break;
            case BELOW_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_63), ToastBeanIcon.ICON_WARN);
                }
                break;
            case FONT_BELOW_BOTH_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_64), ToastBeanIcon.ICON_WARN);
                }
                break;
            case FONT_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_65), ToastBeanIcon.ICON_WARN);
                }
                break;
            case BELOW_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_66), ToastBeanIcon.ICON_WARN);
                }
                break;
            case NEAR_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_67), ToastBeanIcon.ICON_WARN);
                }
                break;
            case RIGHT_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_68), ToastBeanIcon.ICON_WARN);
                }
                break;
            case LEFT_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_69), ToastBeanIcon.ICON_WARN);
                }
                break;
            case TOP_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_70), ToastBeanIcon.ICON_WARN);
                }
                break;
            case MORE_VISUAL_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_71), ToastBeanIcon.ICON_WARN);
                }
                break;
            case SAFE_SPACE_NOT_ENOUGH:
                // Disposing the previous timer first means repeated warnings restart a full
                // 5-second window instead of an earlier timer clearing the flag early.
                if (visualWarningInfo.isValid()) {
                    if (null != disposable && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    showToast(ResourcesUtils.getString(R.string.visual_warning_54), ToastBeanIcon.ICON_WARN);
                    // While isWarning is true, the radar condition passes in any module or fly
                    // mode, so the maps stay live during the warning.
                    isWarning = true;
                    // Observable.timer emits once after 5 seconds on RxJava's default computation
                    // scheduler and then clears isWarning; the handle is kept so the next warning
                    // can cancel it.
                    disposable = Observable
                            .timer(5, TimeUnit.SECONDS)
                            .subscribe(aLong -> {
                                isWarning = false;
                            });
                }
                break;
        }
    }

    @Override
    public void onVisualWarningUpdate(VisualSettingInfo visualSettingInfo) {
        if (visualSettingInfo.isVisualLimitWhenDark() && !hasShowVisualLimitWhenDark) {
            hasShowVisualLimitWhenDark = true;
            showToast(ResourcesUtils.getString(R.string.visual_warning_dark_manual_flight), ToastBeanIcon.ICON_WARN);
        }

        // Counts the directions whose stereo calibration flag is set, to choose between one
        // combined message and per-direction messages.
        int errorCount = 0;

        if (visualSettingInfo.isStereoCalibFrontError()) {
            errorCount++;
        }

        if (visualSettingInfo.isStereoCalibRearError()) {
            errorCount++;
        }

        if (visualSettingInfo.isStereoCalibBottomError()) {
            errorCount++;
        }

        if (visualSettingInfo.isStereoCalibLeftError()) {
            errorCount++;
        }

        if (visualSettingInfo.isStereoCalibRightError()) {
            errorCount++;
        }

        if (visualSettingInfo.isStereoCalibTopError()) {
            errorCount++;
        }

        // Example: front and top errors give a count of 2, so only the combined message is shown;
        // a single rear error gives 1 and shows only the rear message. The strings match the ones
        // used for the visual model exceptions in the other overload.
        if (errorCount > 1) {
            showToast(ResourcesUtils.getString(R.string.visual_warning_71), ToastBeanIcon.ICON_WARN);
        } else {
            if (visualSettingInfo.isStereoCalibFrontError()) {
                showToast(ResourcesUtils.getString(R.string.visual_warning_65), ToastBeanIcon.ICON_WARN);
            }

            if (visualSettingInfo.isStereoCalibRearError()) {
                showToast(ResourcesUtils.getString(R.string.visual_warning_66), ToastBeanIcon.ICON_WARN);
            }

            if (visualSettingInfo.isStereoCalibBottomError()) {
                showToast(ResourcesUtils.getString(R.string.visual_warning_67), ToastBeanIcon.ICON_WARN);
            }

            if (visualSettingInfo.isStereoCalibLeftError()) {
                showToast(ResourcesUtils.getString(R.string.visual_warning_68), ToastBeanIcon.ICON_WARN);
            }
            if (visualSettingInfo.isStereoCalibRightError()) {
                showToast(ResourcesUtils.getString(R.string.visual_warning_69), ToastBeanIcon.ICON_WARN);
            }

            if (visualSettingInfo.isStereoCalibTopError()) {
                showToast(ResourcesUtils.getString(R.string.visual_warning_70), ToastBeanIcon.ICON_WARN);
            }
        }
    }

    /**
     * Shows the given tip as a warning toast only for a valid state; an invalid state shows
     * nothing.
     */
    private void showVisualTips(boolean valid, String tips) {
        if (valid) {
            showToast(tips, ToastBeanIcon.ICON_WARN);
        }
    }

    /**
     * Builds the dialog once with fixed content and reuses it on later calls. Its cancel-click
     * slot carries the landing action and its ok-click slot the cancel action, each labelled to
     * match.
     */
    private void showLandingDialog() {
        if (visualWarnDialog != null && visualWarnDialog.isShowing()) {
            return;
        }
        if (notSafeDialog != null && notSafeDialog.isShowing()) {
            notSafeDialog.dismissDialog();
        }

        // Built only when the field is null; if another show method has already put a dialog in
        // the field, that object is shown again with its own content and listeners.
        if (visualWarnDialog == null) {
            visualWarnDialog = new NotificationDialog(getContext());
            visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
            visualWarnDialog.setContent(ResourcesUtils.getString(R.string.visual_warning_48));
            visualWarnDialog.setCancelClickListener(R.string.visual_landing, view -> {
                mRequestManager.setVisualLanding(true);
                visualWarnDialog.dismissDialog();
            });


            visualWarnDialog.setOkClickListener(R.string.cancel, view -> {
                        visualWarnDialog.dismissDialog();
                        showToast(ResourcesUtils.getString(R.string.visual_warning_cancel_landing), ToastBeanIcon.ICON_WARN);
                    }
            );
        }

        if (!visualWarnDialog.isShowing()) {
            visualWarnDialog.show();
        }
    }

    /**
     * Unlike the parameterless variant, this builds a new dialog on every call and overwrites the
     * field, so content and listeners always match textId.
     */
    private void showLandingDialog(int textId) {
        if (visualWarnDialog != null && visualWarnDialog.isShowing()) {
            return;
        }
        if (notSafeDialog != null && notSafeDialog.isShowing()) {
            notSafeDialog.dismissDialog();
        }
        visualWarnDialog = new NotificationDialog(getContext());
        visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        visualWarnDialog.setContent(ResourcesUtils.getString(textId));
        // The cancel-click slot, labelled with the visual landing string, asks the presenter to
        // start visual landing.
        visualWarnDialog.setCancelClickListener(R.string.visual_landing, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestManager.setVisualLanding(true);
                visualWarnDialog.dismissDialog();
            }
        });


        // The ok-click slot, labelled cancel, only dismisses and reports the cancelled landing
        // with a toast.
        visualWarnDialog.setOkClickListener(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        visualWarnDialog.dismissDialog();
                        showToast(ResourcesUtils.getString(R.string.visual_warning_cancel_landing), ToastBeanIcon.ICON_WARN);
                    }
                }
        );
        visualWarnDialog.show();
    }

    /**
     * Time of the last show or dismiss of the environment-safe-landing dialog, used as a cooldown.
     */
    private long mLastEnvironMentSafeLandingTime = 0L;

    private void showEnvironMentSafeLandingDialog() {
        if (visualWarnDialog != null && visualWarnDialog.isShowing()) {
            return;
        }
        if (notSafeDialog != null && notSafeDialog.isShowing()) {
            notSafeDialog.dismissDialog();
        }

        // Example: a dialog dismissed at time t blocks another ENVIRONMENT_SAFE_LANDING dialog
        // until t+3000, because the dismiss listener below also stamps the time.
        if (System.currentTimeMillis() - mLastEnvironMentSafeLandingTime < 3000) {
            return;
        }

        visualWarnDialog = new NotificationDialog(getContext());
        visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        visualWarnDialog.setContent(ResourcesUtils.getString(R.string.visual_warning_51));
        visualWarnDialog.setCancelClickListener(R.string.button_ok, view -> {
            mRequestManager.setVisualLanding(true);
            visualWarnDialog.dismissDialog();
        });


        visualWarnDialog.setOkClickListener(R.string.cancel, view -> {
                    visualWarnDialog.dismissDialog();
                    showToast(ResourcesUtils.getString(R.string.visual_warning_cancel_landing), ToastBeanIcon.ICON_WARN);
                }
        );

        // The stamp taken on dismiss restarts the cooldown from the moment the user closes the
        // dialog, not only from when it opened.
        visualWarnDialog.setOnDismissListener(dialog -> mLastEnvironMentSafeLandingTime = System.currentTimeMillis());

        visualWarnDialog.show();
        mLastEnvironMentSafeLandingTime = System.currentTimeMillis();
    }


    /**
     * One-button warning dialog that occupies the visualWarnDialog field, so while it shows, the
     * landing dialogs return early.
     */
    private void showNotSafeDialog(int textId) {
        if (visualWarnDialog != null && visualWarnDialog.isShowing()) {
            return;
        }
        if (notSafeDialog != null && notSafeDialog.isShowing()) {
            notSafeDialog.dismissDialog();
        }
        visualWarnDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_one_button);
        visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        visualWarnDialog.setContent(textId);

        visualWarnDialog.setOkClickListener(view -> visualWarnDialog.dismissDialog());
        visualWarnDialog.showDialog();
    }

    /**
     * Reverses the priority of the landing dialogs: an open landing dialog is dismissed, and an
     * already showing move-to-safety dialog is kept rather than rebuilt.
     */
    private void showMoveSafeDialog(int textId) {

        if (visualWarnDialog != null && visualWarnDialog.isShowing()) {
            visualWarnDialog.dismissDialog();
        }
        if (notSafeDialog != null && notSafeDialog.isShowing()) {
            return;
        }
        notSafeDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_one_button);
        notSafeDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        notSafeDialog.setContent(textId);

        notSafeDialog.setOkClickListener(view -> notSafeDialog.dismissDialog());
        notSafeDialog.showDialog();
    }

    private Disposable disposable;
    /**
     * Set by SAFE_SPACE_NOT_ENOUGH and cleared by its 5-second timer; read by the radar condition.
     */
    private boolean isWarning = false;

    @Override
    public void onResume() {
        super.onResume();
        // Clears maps left from before the pause if the radar setting is now off, since no new
        // frames will replace them.
        if (!mRequestManager.isRadarMapEnable()) {
            frontRadarMap.clearAllValues();
            rearRadarMap.clearAllValues();
            leftRadarMap.clearAllValues();
            rightRadarMap.clearAllValues();
        }

        // Starts each resume with the banner hidden; the -1 color goes with null text, and null is
        // what hides the layout.
        setVisualWarningText(null, -1);
        // Turns the radar stream back on only if the user setting allows it; onPause turns it off
        // unconditionally.
        mRequestManager.setAvoidanceRadarEnable(mRequestManager.isRadarMapEnable());
        visual_warning.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops radar frames while hidden so the maps, sounds and toasts are not driven in the
        // background.
        mRequestManager.setAvoidanceRadarEnable(false);
        visual_warning.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sounds are stopped before the sound pool is released, then pending handler posts and
        // dialogs are cleared, and the views are unbound last.
        if (null != warningPlaySoundUtil) {
            warningPlaySoundUtil.stopAllSound();
            warningPlaySoundUtil.releaseSoundPool();
        }
        handler.removeCallbacksAndMessages(null);
        cancelDialog();
        unbinder.unbind();
    }
}
