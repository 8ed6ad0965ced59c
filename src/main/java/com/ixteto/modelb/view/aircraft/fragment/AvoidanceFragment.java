/*
 * Shows obstacle-avoidance state for the aircraft: two radar maps sized from the screen, a
 * flickering warning banner, toasts and confirmation dialogs driven by visual warning events. The
 * presenter reaches it through the AvoidanceUi callbacks and receiveNotification. Radar data flows
 * into voaRadarMap and tofRadarMap, while warning states are mapped to toasts, the banner, or one
 * of two dialog slots: visualWarnDialog holds the landing and environment prompts, and
 * notSafeDialog holds the move-to-safety warning. A new dialog is only created in a slot whose
 * previous dialog is not showing. A critical battery flag set by onBatteryWarning silences all
 * visual warning handling until a non-critical warning arrives, and radar updates are enabled on
 * resume and disabled on pause or disconnect.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.graphics.Color;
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
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlickeringTextView;
import com.ixteto.modelb.view.aircraft.widget.visual.TOFRadarMap;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualAvoidanceRadarMap;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.codec.VisualWarningNotificationObject;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class AvoidanceFragment extends CodecBaseFragment<CodecPresenter.AvoidanceDataRequest> implements CodecPresenter.AvoidanceUi {

    @BindView(R.id.voa_radarmap)
    VisualAvoidanceRadarMap voaRadarMap;

    @BindView(R.id.tof_radarmap)
    TOFRadarMap tofRadarMap;

    @BindView(R.id.layout_warning)
    RelativeLayout layout_warning;

    @BindView(R.id.visual_warning)
    FlickeringTextView visual_warning;

    private NotificationDialog visualWarnDialog;
    private NotificationDialog notSafeDialog;


    /**
     * Set while the last battery warning was CRITICAL; onVisualWarningUpdate returns at once while
     * it holds true.
     */
    private AtomicBoolean isCriticalBoolean = new AtomicBoolean(false);

    private Unbinder unbinder;

    private Handler handler = new Handler();

    /**
     * Time of the last ACCURATE_LANDING_REPAIRING toast, compared against mDialogWaitTime by
     * visualCanTips.
     */
    private long mLastVisualTipTime = 0;
    /**
     * Set when a dialog from showLandingDialog is dismissed, not when it is shown; the next
     * landing dialog waits mDialogWaitTime after that moment.
     */
    private long mLastLandDialogShowTime = 0;
    /**
     * Cooldown in milliseconds shared by the repairing-toast throttle and the landing-dialog
     * throttle.
     */
    private final long mDialogWaitTime = 3000L;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avoidance, container, false);
        // Binding must happen before initVisualWarningView, which reads the bound views' layout
        // params; unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initVisualWarningView();
        return view;
    }

    /**
     * Sizes the views from the real screen size. If ScreenUtils reports 2340 wide and 1080 high,
     * the banner top margin is 108 px plus intercept_margin_min, the TOF map becomes 1170x378 and
     * the visual map 1638x378, each value truncated by the int cast.
     */
    private void initVisualWarningView(){
        RelativeLayout.LayoutParams warnLp = (RelativeLayout.LayoutParams)layout_warning.getLayoutParams();
        warnLp.topMargin = (int)(ScreenUtils.getScreenRealHeight() * 0.1f) + getResources().getDimensionPixelSize(R.dimen.intercept_margin_min);
        layout_warning.setLayoutParams(warnLp);

        RelativeLayout.LayoutParams tofParam = (RelativeLayout.LayoutParams) tofRadarMap.getLayoutParams();
        tofParam.width = (int) (ScreenUtils.getScreenRealWidth()*0.5f);
        tofParam.height = (int) (ScreenUtils.getScreenRealHeight()*0.35f);
        tofRadarMap.setLayoutParams(tofParam);

        RelativeLayout.LayoutParams voaParam = (RelativeLayout.LayoutParams) voaRadarMap.getLayoutParams();
        voaParam.width = (int) (ScreenUtils.getScreenRealWidth()*0.7f);
        voaParam.height = (int) (ScreenUtils.getScreenRealHeight()*0.35f);
        voaRadarMap.setLayoutParams(voaParam);

    }

    /**
     * A null text hides the whole banner layout; the text and colour are still handed to the
     * flickering view first.
     */
    private void setVisualWarningText(String text, int color){
        visual_warning.setTextAndColor(text,color);
        layout_warning.setVisibility(text == null? View.GONE:View.VISIBLE);
    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {
        // A settings change re-applies the radar switch from the current radar-map setting; a
        // warning update with any other payload, including null, hides the banner.
        switch (type) {
            case VISUAL_SETTING_INFO_UPDATED:
                mRequestManager.setAvoidanceRadarEnable(mRequestManager.isRadarMapEnable());
                break;
            case VISUAL_WARNING_UPDATE:
                if (data != null && data instanceof VisualWarningNotificationObject) {
                    VisualWarningNotificationObject object = (VisualWarningNotificationObject) data;
                    setVisualWarningText(object.message, object.color);
                } else {
                    setVisualWarningText(null, 0);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void disconnect() {
        if (mRequestManager != null) {
            mRequestManager.setAvoidanceRadarEnable(false);
        }
        setVisualWarningText(null, 0);
        cancelDialog();
    }

    /**
     * Dismisses whichever of the two dialog slots is showing; used when a warning state turns
     * invalid, on disconnect and on teardown.
     */
    private void cancelDialog(){
        if (visualWarnDialog != null && visualWarnDialog.isShowing()){
            visualWarnDialog.dismissDialog();
        }

        if (notSafeDialog != null && notSafeDialog.isShowing()){
            notSafeDialog.dismissDialog();
        }
    }

    @Override
    public void onAvoidanceFrontRadarInfoUpdate(IxtetoProductType productType, AvoidanceRadarInfo avoidanceRadarInfo) {
        // Only the EVO product draws data: the front values go to the visual map and the first
        // rear reading to the TOF map, while any other or null type clears both maps. Exceptions,
        // such as from an empty rear array or a null info, are printed and not rethrown.
        try {
            if (productType != null && productType.equals(IxtetoProductType.EVO)) {
                voaRadarMap.updateNewValues(avoidanceRadarInfo.getFront());
                tofRadarMap.updateNewValues(avoidanceRadarInfo.getRear()[0]);
            } else {
                voaRadarMap.clearAllValues();
                tofRadarMap.clearAllValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    /**
     * True when at least 3000 ms have passed since the last tip; with a tip at t=10000, a repeat
     * at 12000 is suppressed and one at 13000 is shown.
     */
    private boolean visualCanTips(){
        return System.currentTimeMillis() - mLastVisualTipTime >= mDialogWaitTime;
    }

    private void markVisualTip(){
        mLastVisualTipTime = System.currentTimeMillis();
    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {
        // While the battery is critical every visual warning is ignored, including the dialog
        // dismissals that invalid states would trigger.
        if (isCriticalBoolean.get()){
            return;
        }
        // Most states act only when isValid() is true; the dialog states close their dialogs when
        // the state turns invalid, and the two sensor-parameter states show or hide the red banner
        // text either way.
        switch (visualWarningInfo.getWarnState()) {

            case ILLUMINATION_DIM:
                String warning22 = getResources().getString(R.string.tracking_warning_22);
                showToast(warning22, ToastBeanIcon.ICON_WARN);
                break;

            case ILLUMINATION_DAZZLING:
                String warning23 = getResources().getString(R.string.tracking_warning_23);
                showToast(warning23, ToastBeanIcon.ICON_WARN);
                break;

            // Besides the toast, this asks the request manager to close visual avoidance, guarded
            // against a null manager.
            case AVOID_START_LADING:
                if (visualWarningInfo.isValid()){
                    String warning46 = ResourcesUtils.getString(R.string.visual_warning_46);
                    showToast(warning46, ToastBeanIcon.ICON_WARN);
                    if (mRequestManager!=null) {
                        mRequestManager.closeAvoidanceVisual();
                    }
                }
                break;

            case AVOID_HAVE_BLOCK:
                if (visualWarningInfo.isValid()){
                    showLandingDialog(R.string.visual_warning_47);
                }else{
                    cancelDialog();
                }
                break;

            case AVOID_NOT_SURE:
                if (visualWarningInfo.isValid()){
                    showLandingDialog(R.string.visual_warning_48);
                }else{
                    cancelDialog();
                }
                break;

            case AVOID_SAFE_LANDING:
                if (visualWarningInfo.isValid()) {
                    String warning49 = ResourcesUtils.getString(R.string.visual_warning_49);
                    showToast(warning49, ToastBeanIcon.ICON_TIPS);
                }
                break;

            case ACCURATE_LANDING_REPAIRING:
                // markVisualTip runs before the toast, so the 3000 ms window starts at this
                // display.
                if (visualWarningInfo.isValid() && visualCanTips()){
                    String warning50 = ResourcesUtils.getString(R.string.visual_warning_50);
                    markVisualTip();
                    showToast(warning50, ToastBeanIcon.ICON_TIPS);
                }
                break;
            case ENVIRONMENT_SAFE_LANDING:
                if (visualWarningInfo.isValid()) {
                    showEnvironMentSafeLandingDialog();
                } else {
                    cancelDialog();
                }
                break;
            case MOVE_TO_SAFE_LANDING:
                if (visualWarningInfo.isValid()){
                    showMoveSafeDialog(R.string.visual_warning_52);
                }else{
                    cancelDialog();
                }
                break;
            // The valid flag decides between showing and hiding the red text, so this case also
            // clears it.
            case BELOW_SENOR_PARAM_EXCEPTION:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_60));
                break;
            case FONT_SENOR_PARAM_EXCEPTION:
                showVisualTips(visualWarningInfo.isValid(), ResourcesUtils.getString(R.string.visual_warning_61));
                break;
            case LANDING_CANCEL_BY_USER:
                if (visualWarningInfo.isValid()) {
                    String warning53 = ResourcesUtils.getString(R.string.visual_warning_cancel_landing);
                    showToast(warning53, ToastBeanIcon.ICON_WARN);
                }
                break;
            case FONT_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    String warning = ResourcesUtils.getString(R.string.visual_warning_62);
                    showToast(warning, ToastBeanIcon.ICON_WARN);
                }
                break;
            case BELOW_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    String warning = ResourcesUtils.getString(R.string.visual_warning_63);
                    showToast(warning, ToastBeanIcon.ICON_WARN);
                }
                break;
            case FONT_BELOW_BOTH_MODEL_EXCEPTION:
                if (visualWarningInfo.isValid()) {
                    String warning = ResourcesUtils.getString(R.string.visual_warning_64);
                    showToast(warning, ToastBeanIcon.ICON_WARN);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisualWarningUpdate(VisualSettingInfo visualSettingInfo) {

    }

    @Override
    public void onBatteryWarning(BatteryWarning batteryWarning) {
        switch (batteryWarning) {
            case CRITICAL:
                isCriticalBoolean.compareAndSet(false, true);
                break;
            default:
                isCriticalBoolean.compareAndSet(true, false);
                break;
        }
    }

    /**
     * Pushes the text in red through the request manager instead of setting the local banner
     * directly; false asks it to hide the text.
     */
    private void showVisualTips(boolean isShow, String tips) {
        if (isShow) {
            int color = Color.RED;
            VisualWarningNotificationObject vo = new VisualWarningNotificationObject(tips, color);
            mRequestManager.showVisualWarningInfoText(vo);
        } else {
            mRequestManager.hideVisualWarningInfoText();
        }
    }

    /**
     * Opens the two-button landing prompt in the visualWarnDialog slot. It gives way to any dialog
     * already showing in that slot, waits out the cooldown counted from the last dismissal, and
     * replaces an open move-to-safety warning.
     */
    private void showLandingDialog(int contentId){
        if (visualWarnDialog != null && visualWarnDialog.isShowing()){
            return;
        }

        // Do not prompt again too soon after the previous landing dialog was closed
        if (System.currentTimeMillis() - mLastLandDialogShowTime < mDialogWaitTime){
            return ;
        }

        if (notSafeDialog != null && notSafeDialog.isShowing()){
            notSafeDialog.dismissDialog();
        }

        visualWarnDialog = new NotificationDialog(getContext());
        visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        visualWarnDialog.setContent(ResourcesUtils.getString(contentId));
        // The cancel-side button carries the visual_landing label and starts visual landing; the
        // ok-side button carries the cancel label and reports the cancellation with a toast.
        visualWarnDialog.setCancelClickListener(R.string.visual_landing, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestManager.setVisualLanding(true);
                visualWarnDialog.dismissDialog();
            }
        });
        visualWarnDialog.setOkClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visualWarnDialog.dismissDialog();
                String warning53 = ResourcesUtils.getString(R.string.visual_warning_cancel_landing);
                showToast(warning53, ToastBeanIcon.ICON_WARN);
            }
        });
        // Recording the time on dismiss covers every way the dialog closes, including both buttons
        // and cancelDialog.
        visualWarnDialog.setOnDismissListener( dialog -> {
            mLastLandDialogShowTime = System.currentTimeMillis();
        });
        visualWarnDialog.show();
    }

    /**
     * Same two-button prompt as showLandingDialog, with a fixed message and an ok label, but
     * without the cooldown check or dismiss listener, so it neither waits for nor updates
     * mLastLandDialogShowTime.
     */
    private void showEnvironMentSafeLandingDialog() {
        if (visualWarnDialog != null && visualWarnDialog.isShowing()){
            return;
        }

        if (notSafeDialog != null && notSafeDialog.isShowing()){
            notSafeDialog.dismissDialog();
        }

        visualWarnDialog = new NotificationDialog(getContext());
        visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        visualWarnDialog.setContent(ResourcesUtils.getString(R.string.visual_warning_51));
        visualWarnDialog.setCancelClickListener(R.string.button_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestManager.setVisualLanding(true);
                visualWarnDialog.dismissDialog();
            }
        });
        visualWarnDialog.setOkClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visualWarnDialog.dismissDialog();
                String warning53 = ResourcesUtils.getString(R.string.visual_warning_cancel_landing);
                showToast(warning53, ToastBeanIcon.ICON_WARN);
            }
        });
        visualWarnDialog.show();
    }

    /**
     * Builds a one-button warning in the visualWarnDialog slot after closing any open
     * notSafeDialog.
     */
    private void showNotSafeDialog(int contentId){
        if (visualWarnDialog != null && visualWarnDialog.isShowing()){
            return;
        }

        if (notSafeDialog != null && notSafeDialog.isShowing()){
            notSafeDialog.dismissDialog();
        }

        visualWarnDialog = new NotificationDialog(getContext(),R.layout.common_dialog_notification_one_button);
        visualWarnDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        visualWarnDialog.setContent(contentId);
        visualWarnDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visualWarnDialog.dismissDialog();
            }
        });
        visualWarnDialog.showDialog();
    }

    /**
     * Reverses the priority of the landing prompts: any dialog in the visualWarnDialog slot is
     * closed, and an already open move-to-safety warning is kept rather than rebuilt.
     */
    private void showMoveSafeDialog(int contentId){
        if (visualWarnDialog != null && visualWarnDialog.isShowing()){
            visualWarnDialog.dismissDialog();
        }

        if (notSafeDialog != null && notSafeDialog.isShowing()){
            return;
        }

        notSafeDialog = new NotificationDialog(getContext(),R.layout.common_dialog_notification_one_button);
        notSafeDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        notSafeDialog.setContent(contentId);
        notSafeDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notSafeDialog.dismissDialog();
            }
        });
        notSafeDialog.showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stale readings are cleared when the radar map is off; the switch is then re-applied from
        // the setting and the banner hidden.
        if (!mRequestManager.isRadarMapEnable()) {
            voaRadarMap.clearAllValues();
            tofRadarMap.clearAllValues();
        }
        mRequestManager.setAvoidanceRadarEnable(mRequestManager.isRadarMapEnable());
        setVisualWarningText(null, -1);
        visual_warning.onResume();
    }

    @Override
    public void onPause() {
        // Radar updates are switched off here and re-applied from the setting in onResume.
        mRequestManager.setAvoidanceRadarEnable(false);
        super.onPause();
        visual_warning.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the four view fields and a second unbind throws; the null check covers a
        // view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before super.onDestroy, then any work posted to the handler is
        // dropped.
        cancelDialog();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
