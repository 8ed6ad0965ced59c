/*
 * Shows firmware download and upgrade progress as a banner, and keeps it in step with the shared
 * FirmwareUpgradeStateManager singleton `fs`. While the view is attached to a window it registers
 * three listeners with `fs`. Each callback posts a Message to `mHandler`, and `switchHandler` then
 * applies the progress, state or visibility change. `changeUpgradeState` chooses which child views
 * show, depending on whether the host Context is one of the two upgrade activities or another
 * screen. `setProgress` rescales progress for each stage on WiMax devices. Tapping the next area
 * opens an upgrade screen or reports that upgrading is unsupported, based on ApplicationState and
 * the device type.
 */
package com.ixteto.modelb.view.firmwareupgrade.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.ViewUtil;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.Livedeck2UpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeInfoModel;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnProgressListener;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnStateChangeListener;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnViewStateChangeListener;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeStateManager;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeUtils;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.text.DecimalFormat;

/**
 * 固件下载，升级进度
 */
public class FirmwareUpgradeProgressView extends RelativeLayout {
    private View view;
    private Context context;
    private ProgressBar progressBar;
    private ImageView closeIv;
    private ImageView actionIv;
    private TextView actionTv;
    private TextView enterTv;
    private TextView progressTv;
    private TextView cancelTv;
    private ImageView enterIv;
    private Intent homeIntent;
    private Intent upgradeActivityIntent;
    private RelativeLayout nextLl;

    /**
     * Message `what` codes that `sendMessage` posts and `switchHandler` dispatches on.
     */
    private static final int PROGRESS_CHANGE = 0x002;
    private static final int STATE_CHANGE = 0x001;
    private static final int VISIBILITY_CHANGE = 0x000;
    /**
     * Receives every message built by `sendMessage` and forwards it to `switchHandler`.
     */
    private FirmwareUpgradeProgressViewHandler mHandler;
    private OnProgressListener progressListener = null;
    private OnStateChangeListener onStateChangeListener = null;
    private OnStateChangeListener onStateChangeManagerListener = null;
    private OnViewStateChangeListener onViewStateChangeListener = null;
    private OnUpgradeClickListener listener;
    private ApplicationState applicationState;

    /**
     * Shared upgrade state, progress and listener registry that is read throughout this view.
     */
    private final FirmwareUpgradeStateManager fs = FirmwareUpgradeStateManager.getInstance();
    /**
     * Last status this view applied, which lets `changeUpgradeState` ignore repeats. It starts as
     * null, so the first non-null status is always applied.
     */
    private FirmwareUpgradeStatus fus = null;
    /**
     * While false, `switchHandler` drops every message, so updates that arrive during a disconnect
     * are lost rather than queued.
     */
    private boolean isConnnect = true;

    /**
     * Forwards each message to its owner's `switchHandler`.
     */
    private static class FirmwareUpgradeProgressViewHandler extends WeakHandler<FirmwareUpgradeProgressView> {

        FirmwareUpgradeProgressViewHandler(FirmwareUpgradeProgressView t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg) {
            getOwner().switchHandler(msg);
        }
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws when it is unboxed into the
     * primitive field.
     */
    public void isConnect(Boolean isConnnect) {
        this.isConnnect = isConnnect;
    }

    /**
     * Changes the entry text only while progress is exactly 0. A forced upgrade gets the
     * down-grade wording and any other case gets "upgrade now".
     */
    public void updateEnterView() {
        if (fs.getProgress() == 0) {
            if (fs.isForceUpgrade()) {
                enterTv.setText(ResourcesUtils.getString(R.string.firmware_down_grade_new_version_now));
            } else {
                enterTv.setText(ResourcesUtils.getString(R.string.firmware_upgrade_upgrade_now));
            }
        }
    }

    /**
     * Runs the three message kinds posted by the `fs` listeners, but only while `isConnnect` is
     * true.
     */
    private void switchHandler(Message msg) {
        if (!isConnnect) {
            return;
        }
        switch (msg.what) {
            case VISIBILITY_CHANGE:
                // `msg.obj` is the boxed visibility flag. A "show" request is honoured only if the
                // user has not tapped close. Otherwise the view is hidden.
                if ((boolean) msg.obj && !fs.isUserClose()) {
                    // Shows the banner when either of these holds: the state is neither IDLE nor
                    // DOWNLOAD_COMPLETE, or the host is not FirmwareUpgradeActivity. It never
                    // shows inside Livedeck2UpgradeActivity. For example, on
                    // FirmwareUpgradeActivity in the IDLE state the condition fails and the
                    // current visibility stays as it is.
                    if (((fs.getUpgradeState() != FirmwareUpgradeStatus.IDLE &&
                            fs.getUpgradeState() != FirmwareUpgradeStatus.DOWNLOAD_COMPLETE)
                            || !(context instanceof FirmwareUpgradeActivity))
                            && !(context instanceof Livedeck2UpgradeActivity)) {
                        setVisibility(VISIBLE);
                        setActionString();
                    }
                } else {
                    setVisibility(GONE);
                }
                break;
            case STATE_CHANGE:
                setUpgradeState((FirmwareUpgradeStatus) msg.obj);
                break;
            case PROGRESS_CHANGE:
                // `obj` carries the boxed float progress and `arg1` carries the stage, as packed
                // by the progress listener.
                setProgress((float) msg.obj, msg.arg1);
                break;
            default:
                break;
        }
    }

    public FirmwareUpgradeProgressView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public FirmwareUpgradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Builds the child views, starts hidden, wires the click handlers, then syncs with the
     * manager's current state through `initState`.
     */
    private void init(Context context) {

        IxtetoLog.e("CYK", "FirmwareUpgradeProgressView:init");

        mHandler = new FirmwareUpgradeProgressViewHandler(this);
        // Inflates without attaching, so the layout's own root is returned and its children can be
        // looked up. It is added explicitly further down.
        view = LayoutInflater.from(context).inflate(R.layout.custom_firmware_upgrade_progress_bar, this, false);
        progressBar = view.findViewById(R.id.firmware_upgrade_progress_bar);
        closeIv = view.findViewById(R.id.firmware_upgrade_close_iv);
        actionIv = view.findViewById(R.id.firmware_upgrade_action_iv);
        nextLl = view.findViewById(R.id.firmware_upgrade_next_layout);
        enterIv = view.findViewById(R.id.firmware_upgrade_enter_activity_iv);
        actionTv = view.findViewById(R.id.firmware_upgrade_action_tv);
        enterTv = view.findViewById(R.id.firmware_upgrade_enter_text);
        progressTv = view.findViewById(R.id.firmware_upgrade_progress_text);
        cancelTv = view.findViewById(R.id.firmware_upgrade_cancel_text);
        setVisibility(GONE);
        setListener();
        this.addView(view);
        initState();
    }

    private void setListener() {
        // Swallows clicks so they don't reach views underneath
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (DeviceTypeManager.getInstance().isAdvance()) {
            ViewUtil.setTouchDelegate(closeIv, 150);
        }

        // Closing sets the manager's user-close flag, which makes later VISIBILITY_CHANGE requests
        // keep the banner hidden. On the home screen it also restores the bottom view.
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                fs.setUserClose(true);
                if (context instanceof IxtetoHomeActivity) {
                    ((IxtetoHomeActivity) context).setBottomViewStatus(View.VISIBLE);
                }
            }
        });

        // Navigation is allowed only when `applicationState` is set and one of these holds: the RC
        // is in common mode, the RC type is LIVE_DECK, or the device is advance. Otherwise
        // `showNotSupportUpgrade` is called, which includes the case where `applicationState` was
        // never set.
        nextLl.setOnClickListener(v -> {
            if (applicationState != null && (applicationState.getRCMatchingState().isCommonMode()
                    || (DeviceTypeManager.getInstance().getRcType() == RcType.LIVE_DECK)
                    || (DeviceTypeManager.getInstance().isAdvance()))) {
                if ((context instanceof FirmwareUpgradeActivity)
                        || (context instanceof Livedeck2UpgradeActivity)) {
                    // On the upgrade activities `upgradeActivityIntent` is set to null on each
                    // state change, so a tap there starts nothing while it is null.
                    if (upgradeActivityIntent != null)
                        context.startActivity(upgradeActivityIntent);
                } else {
                    // `homeIntent` is created only by `changeUpgradeState` on other hosts, so a
                    // tap before the first state change does nothing.
                    if (homeIntent != null) {
                        context.startActivity(homeIntent);
                    }
                }
            } else {
                if(listener!=null){
                    listener.showNotSupportUpgrade();
                }
            }
        });

        cancelTv.setOnClickListener(v -> {
            fs.cancelDownLoad(context);
        });
    }

    /**
     * Each listener is created once and reused. A later re-attach therefore registers the same
     * instances that `removeListener` unregisters on detach.
     */
    private void addListener() {
        if (progressListener == null) {
            progressListener = new OnProgressListener() {
                @Override
                public void progressChange(int nowStage, float nowProgress) {
                    // The stage travels in `arg1` and the progress in `obj`.
                    sendMessage(PROGRESS_CHANGE, nowProgress, nowStage);
                }
            };
        }
        if (onStateChangeManagerListener == null) {
            onStateChangeManagerListener = new OnStateChangeListener() {
                @Override
                public void onChangeState(FirmwareUpgradeStatus status) {
                    // State and visibility messages pass 0 as the unused stage.
                    sendMessage(STATE_CHANGE, status, 0);
                }
            };
        }
        if (onViewStateChangeListener == null) {
            onViewStateChangeListener = new OnViewStateChangeListener() {
                @Override
                public void changeViewState(boolean isVisible) {
                    sendMessage(VISIBILITY_CHANGE, isVisible, 0);
                }
            };
        }
        fs.addProgressListener(progressListener);
        fs.addStateListener(onStateChangeManagerListener);
        fs.addViewStateListener(onViewStateChangeListener);
    }

    /**
     * Builds the action text from the manager's state, its force flag and the model's version. The
     * current text is kept if there is no info model or the result is empty.
     */
    public void setActionString() {
        FirmwareUpgradeInfoModel firmwareUpgradeInfoModel = FirmwareUpgradeStateManager.getInstance()
                .getFirmwareUpgradeInfoModel();
        if (firmwareUpgradeInfoModel != null) {
            String content = FirmwareUpgradeUtils.getInstance()
                    .getActionString(FirmwareUpgradeStateManager.getInstance().getUpgradeState(),
                            FirmwareUpgradeStateManager.getInstance().isForceUpgrade(), firmwareUpgradeInfoModel.getVersion());
            if (!TextUtils.isEmpty(content)) {
                actionTv.setText(content);
            }
        }
    }

    public void setUpgradeState(FirmwareUpgradeStatus status) {
        changeUpgradeState(status, context);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Applies a status once: an identical repeat returns early. It then notifies the external
     * listener, refreshes the action text and backgrounds, and lays out the children for the host
     * type.
     */
    private void changeUpgradeState(FirmwareUpgradeStatus fus, Context context) {
        if (fus == this.fus) {
            return;
        }
        this.fus = fus;
        if (onStateChangeListener != null) {
            onStateChangeListener.onChangeState(fus);
        }
        setActionString();
        changeProgressBg(fus);
        // On the upgrade activities every per-state case starts from a base of hidden icons with
        // the banner visible. Each case then adjusts from that base.
        if ((context instanceof FirmwareUpgradeActivity)
                || (context instanceof Livedeck2UpgradeActivity)) {
            closeIv.setVisibility(GONE);
            actionIv.setVisibility(GONE);
            enterIv.setVisibility(GONE);
            cancelTv.setVisibility(GONE);
            setVisibility(VISIBLE);
            upgradeActivityIntent = null;
            switch (fus) {
                case DOWNLOADING:
                    cancelTv.setVisibility(VISIBLE);
                    // Stage 0 matches none of the WiMax stage mappings, so the stored progress is
                    // shown unscaled.
                    setProgress(fs.getProgress(), 0);
                    progressTv.setVisibility(VISIBLE);
                    enterTv.setVisibility(INVISIBLE);
                    break;
                case DOWNLOAD_COMPLETE:
                    closeIv.setVisibility(GONE);
                    setVisibility(GONE);
                    enterTv.setVisibility(INVISIBLE);
                    progressTv.setVisibility(GONE);
                    break;
                case IDLE:
                case NONE:
                    setVisibility(GONE);
                    progressTv.setVisibility(GONE);
                    break;
                case UPLOADING:
                    setProgress(fs.getProgress(), 0);
                    setVisibility(VISIBLE);
                    progressTv.setVisibility(VISIBLE);
                    enterTv.setVisibility(INVISIBLE);
                    break;
                case UPLOAD_COMPLETE:
                    setVisibility(GONE);
                    break;
                // Leaves the banner visible with no cancel option, as the base already set.
                case UNCOMPRESSING:
                    cancelTv.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        } else {
            // On other screens the action icon always shows. The banner's own visibility is left
            // to VISIBILITY_CHANGE messages, except for UPLOAD_COMPLETE. `homeIntent` is rebuilt
            // on each change and opens FirmwareUpgradeActivity.
            actionIv.setVisibility(VISIBLE);
            closeIv.setVisibility(GONE);
            cancelTv.setVisibility(GONE);
            homeIntent = new Intent(context, FirmwareUpgradeActivity.class);

            switch (fus) {
                case DOWNLOADING:
                    progressTv.setVisibility(VISIBLE);
                    enterTv.setVisibility(INVISIBLE);
                    break;
                case DOWNLOAD_COMPLETE:
                    enterTv.setVisibility(VISIBLE);
                    if (fs.isForceUpgrade()) {
                        enterTv.setText(ResourcesUtils.getString(R.string.firmware_down_grade_new_version_now));
                    } else {
                        enterTv.setText(ResourcesUtils.getString(R.string.firmware_upgrade_start_upgrade));
                    }
                    progressTv.setVisibility(GONE);
                    break;
                // IDLE is the only state in which the close button is offered. The entry text is
                // reset only when progress is 0.
                case IDLE:
                    closeIv.setVisibility(VISIBLE);
                    if (fs.getProgress() == 0) {
                        if (fs.isForceUpgrade()) {
                            enterTv.setText(ResourcesUtils.getString(R.string.firmware_down_grade_new_version_now));
                        } else {
                            enterTv.setText(ResourcesUtils.getString(R.string.firmware_upgrade_upgrade_now));
                        }
                    }
                    progressTv.setVisibility(GONE);
                    break;
                case UPLOADING:
                    progressTv.setVisibility(VISIBLE);
                    enterTv.setVisibility(INVISIBLE);
                    break;
                case UPLOAD_COMPLETE:
                    setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * IDLE and DOWNLOAD_COMPLETE get a transparent progress drawable and a selector background on
     * the next area. Every other state shows the real progress drawable with a transparent next
     * area.
     */
    private void changeProgressBg(FirmwareUpgradeStatus status) {
        IxtetoLog.d("UpgradeProgress, changeProgressBg, " + (status == FirmwareUpgradeStatus.IDLE
                || status == FirmwareUpgradeStatus.DOWNLOAD_COMPLETE));
        if (status == FirmwareUpgradeStatus.IDLE || status == FirmwareUpgradeStatus.DOWNLOAD_COMPLETE) {
            progressBar.setProgressDrawable(ResourcesUtils.getDrawable(R.drawable.firmware_upgrade_progress_bar_transparent));
            nextLl.setBackground(ResourcesUtils.getDrawable(R.drawable.firmware_upgrade_progress_bg_selector));
        } else {
            progressBar.setProgressDrawable(ResourcesUtils.getDrawable(R.drawable.firmware_upgrade_progress_bar));
            nextLl.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        }
    }

    /**
     * The text uses the "##0.00" pattern, so 5.5 shows as "5.50%". The bar gets the value
     * truncated to an int. `progress_finally` is set only on the WiMax path, so the log prints 0
     * on other devices.
     */
    private void setProgress(float progress, int stage) {
        float progress_finally = 0f;
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            DecimalFormat df = new DecimalFormat("##0.00");
            // Map each stage's progress onto its share of the overall bar
            if (stage == 0x21) {
                // For example, stage 0x21 at 50 gives 50 × 40 / 100 = 20 on the overall bar.
                progress = progress * 40f / 100;
            } else if (stage == 0x2) {
                progress = 40 + progress * 20f / 100;
            } else if (stage == 0x3) {
                progress = 90 + progress * 10f / 100;
            } else if (stage == 0x4) {
                // Stage 0x4 fills 60–90, between stage 0x2 (40–60) and stage 0x3 (90–100). For
                // example, 50 gives 60 + 15 = 75, shown as "75.00%". Any other stage code is left
                // unscaled.
                progress = 60 + progress * 30f / 100;
            }
            progressBar.setProgress((int) progress);
            progressTv.setText(df.format(progress) + "%");
            progress_finally = progress;
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            progressTv.setText(df.format(progress) + "%");
            progressBar.setProgress((int) progress);
        }

        IxtetoLog.d("UpgradeProgress, setProgress, " + progress_finally + ", " + this);
    }

    public void setContent(String content) {
        actionTv.setText(content);
    }

    /**
     * Packs the message code into `what`, the payload into `obj` and the stage into `arg1`, then
     * posts it to `mHandler`.
     */
    private void sendMessage(int code, Object object, int stage) {
        Message message = new Message();
        message.what = code;
        message.obj = object;
        message.arg1 = stage;
        mHandler.sendMessage(message);
    }

    /**
     * Runs through ThreadUtils' UI-thread helper, because it touches views. It first applies the
     * manager's current status and progress. When the state is IDLE at zero progress it then sets
     * the entry text, just as the IDLE branch of `changeUpgradeState` does.
     */
    public void initState() {
        ThreadUtils.runOnUiThread(() -> {
            FirmwareUpgradeStatus status = fs.getUpgradeState();
            setUpgradeState(status);
            setProgress(fs.getProgress(), 0);
            if (fs.getProgress() == 0 && fs.getUpgradeState() == FirmwareUpgradeStatus.IDLE) {
                if (fs.isForceUpgrade()) {
                    enterTv.setText(ResourcesUtils.getString(R.string.firmware_down_grade_new_version_now));
                } else {
                    enterTv.setText(ResourcesUtils.getString(R.string.firmware_upgrade_upgrade_now));
                }
            }
        });
    }

    /**
     * Removes only the listeners that `addListener` has created, so it is harmless before the
     * first attach.
     */
    public void removeListener() {
        if (progressListener != null) {
            fs.removeProgressListener(progressListener);
        }

        if (onStateChangeManagerListener != null) {
            fs.removeStateListener(onStateChangeManagerListener);
        }
        if (onViewStateChangeListener != null) {
            fs.removeViewStateListener(onViewStateChangeListener);
        }
    }

    /**
     * Subscribes to the manager only while attached, paired with the removal in
     * `onDetachedFromWindow`.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeListener();
    }

    public void setOnUpgradeClickListener(OnUpgradeClickListener listener) {
        this.listener = listener;
    }

    /**
     * While this is null, tapping the next area always reports that upgrading is unsupported.
     */
    public void setApplicationState(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    /**
     * Callback for a tap on the next area when the RC mode and device type do not allow opening an
     * upgrade screen.
     */
    public interface OnUpgradeClickListener{
        void showNotSupportUpgrade();
    }
}
