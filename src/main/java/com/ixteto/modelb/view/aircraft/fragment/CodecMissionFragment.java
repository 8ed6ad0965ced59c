/*
 * Overlays the codec video with visual-tracking controls: it draws detected candidate targets with
 * per-type counts, lets the user drag a box to pick a target, and drives a tracking session
 * through the request manager (prepare, set goal area, start, stop, exit). Presenter callbacks
 * feed results back; onPrepareTrackingResult sends the drawn box as the goal area, and
 * updateTrackingGoalArea moves trackingState from NORMAL to TRACKING while switching toastState
 * between FAILED and NORMAL. A main-looper handler and an atomic flag keep at most one five-second
 * failure timeout pending, which cancels tracking if the failure still holds when it fires.
 * Full-screen notifications toggle overlay visibility and size both overlays to the codec view.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.visual.TargetType;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.TrackingArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.fragment.mission.bean.ModelCTrackGoalArea;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingCountView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.CameraEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The presenter calls back through the CameraNewUi methods below, and every command goes out
 * through mRequestManager from the base class.
 */
public class CodecMissionFragment extends CodecBaseFragment<CodecPresenter.CameraNewDataRequest> implements View.OnClickListener, CodecPresenter.CameraNewUi
{
    @BindView(R.id.showLayout)
    LinearLayout showLayout;
    @BindView(R.id.show_text)
    TextView showText;
    @BindView(R.id.id_track_layout)
    TrackingCountView trackCountLayout;

    @BindView(R.id.id_camera_container)
    FrameLayout editContainer;

    @BindView(R.id.view_active_track)
    DynamicTargetView mDynamicTrackView;
    /**
     * The codec view size last read in onCodecViewSizeChanged, applied to both tracking overlays.
     */
    private int screenWidth;
    private int screenHeight;
    @BindView(R.id.view_auto_track)
    TrackTargetView trackTargetView;

    @BindView(R.id.codec_mask_layout)
    CodecMaskLayout maskLayout;

    @BindView(R.id.exit)
    TextView mExit;
    @BindView(R.id.start)
    TextView mStart;
    @BindView(R.id.showStopLayout)
    View showStopLayout;

    @BindView(R.id.id_mission_thumb_layout)
    RelativeLayout missionThumbLayout;

    /**
     * Becomes true at the first candidate with status 1 so the start button is shown once per
     * selection; a new drawn box or a reset clears it.
     */
    private boolean isSureTarget;

    /**
     * Follows the last goal-area status (FAILED or NORMAL) and is read again when the failure
     * timeout fires.
     */
    private volatile ToastState toastState;

    /**
     * NORMAL after a box is drawn, TRACKING after the first goal-area update, STOP after a reset;
     * while STOP, goal-area updates are ignored until a new box is drawn.
     */
    private volatile TrackingState trackingState;

    private CameraEditType cameraEditType;

    private MissionType missionType;

    /**
     * Limits the listener setup and mission type read in onResume to the first resume.
     */
    private boolean mFirstLoad = true;

    /**
     * The last drawn box as view ratios; it is sent only after prepareTracking reports success.
     */
    private TrackingTarget trackArea;

    private int totalPhotoCount;
    private int curPhotoCount;
    /**
     * Counts failure updates while tracking runs; recovery or reset sets it back to 0.
     */
    private volatile int mFailedIndex;

    private OnDynamicTrackingFragmentListener onDynamicTrackingFragmentListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True while a failure timeout message is queued, so repeated failures queue only one.
     */
    private AtomicBoolean aBoolean = new AtomicBoolean(false);

    public CodecMissionFragment(){
        toastState = ToastState.UNKNOWN;
        trackingState = TrackingState.NORMAL;
        cameraEditType = CameraEditType.UNKNOWN;
        missionType = MissionType.UNKNOWN;
    }

    private final int MSG_TRACKING_FAILED =2;
    /**
     * When the timeout fires, tracking is cancelled only if the state is still FAILED; the flag is
     * then cleared so a later failure can arm a new timeout.
     */
    private final Handler mTrackHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_TRACKING_FAILED){
                if(toastState == ToastState.FAILED){
                    mRequestManager.cancelTracking();
                }
                resetAtomicState();
            }
        }
    };

    @Override
    public void disconnect() {
        // Clears the drawn box, candidates and pending timeout, and leaves the state at STOP until
        // a new box is drawn.
        resetTrackingStatus();
        trackCountLayout.setVisibility(View.GONE);
    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_codec_camera, container, false);
        // Binding must run before initListener, which uses the bound views.
        ButterKnife.bind(this, v);
        initListener();
        return v;
    }

    private void initListener(){
        showLayout.setVisibility(View.GONE);
        missionThumbLayout.setVisibility(View.GONE);

        editContainer.setVisibility(View.GONE);
        // swallow touches on the container
        editContainer.setOnTouchListener((v, event) -> true);

        // Receives the finished drag; the coordinates are used as view ratios.
        mDynamicTrackView.setTrackCallback(new DynamicTargetView.TrackCallback() {
            @Override
            public void onDrawCompleted(float startX, float startY, float endX, float endY) {
                trackArea = new TrackingTarget();
                trackArea.xRatio = startX;
                trackArea.yRatio = startY;
                // Width and height are differences, so a drag from 0.2 to 0.5 gives widthRatio
                // 0.3; a drag toward the origin gives negative values.
                trackArea.widthRatio = endX-startX;
                trackArea.heightRatio = endY-startY;
                // A new box clears the confirmed-candidate flag and returns the state to NORMAL,
                // so the next goal-area update switches the display to tracking.
                isSureTarget = false;
                trackingState = TrackingState.NORMAL;
                // An UNKNOWN product type counts as no aircraft, so only a warning is shown and
                // nothing is sent.
                if (mRequestManager.getApplicationState().getProductType() == IxtetoProductType.UNKNOWN) {
                    showToast(ResourcesUtils.getString(R.string.visual_disconnect), ToastBeanIcon.ICON_WARN);
                } else {
                    if(mRequestManager != null) {
                        // The result comes back in onPrepareTrackingResult, which then sends
                        // trackArea.
                        mRequestManager.prepareTracking();
                    }
                }
            }

            @Override
            public void onFingerDown() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip this block and only resize the overlays.
        if(mFirstLoad) {
            mRequestManager.setRealTimeInfoListener(true);
            missionType = mRequestManager.getApplicationState().getMissionType();
            editContainer.setVisibility(View.GONE);
            mFirstLoad = false;
        }
        onCodecViewSizeChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void receiveNotification(NotificationType type, Object obj) {
        // Full camera shows the tracking controls in TRACK mode and the mission thumbnail
        // otherwise; full map hides all of them. Both resize the overlays.
        switch (type) {
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                if(cameraEditType == CameraEditType.TRACK) {
                    showLayout.setVisibility(View.VISIBLE);
                    mExit.setVisibility(View.VISIBLE);
                    trackCountLayout.setVisibility(View.VISIBLE);
                }else{
                    missionThumbLayout.setVisibility(View.VISIBLE);
                }
                editContainer.setVisibility(View.VISIBLE);
                onCodecViewSizeChanged();
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                showLayout.setVisibility(View.GONE);
                missionThumbLayout.setVisibility(View.GONE);
                editContainer.setVisibility(View.GONE);
                mExit.setVisibility(View.GONE);
                trackCountLayout.setVisibility(View.GONE);
                onCodecViewSizeChanged();
                break;
            default:
                break;
        }
    }

    public boolean isDynamicTrackingRunning() {
        // Both the TRACKING state and the dynamic view's own status must be true.
        return isTrackingStateTracking() && mDynamicTrackView.getStatus();
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
    }

    @Override
    public void cameraDisconnect() {
    }

    public void showCameraType(CameraProduct cameraProduct) {
        IxtetoLog.d("camera product->" + cameraProduct);
        cameraProduct.ordinal();
    }

    @Override
    public void showCameraEditType(CameraEditType type) {
        // Repeating the current type does nothing, so TRACK is entered once until the exit dialog
        // sets the type back to UNKNOWN.
        if(cameraEditType == type) return;
        cameraEditType = type;
        switch (type){
            case TRACK:
                // Sends ENTER, shows both overlays with the searching label, hides the mission
                // thumbnail and announces the entry to other presenters.
                mRequestManager.setTrackingAction(TrackingAction.ENTER);
                mDynamicTrackView.setVisibility(View.VISIBLE);
                trackTargetView.setVisibility(View.VISIBLE);
                showLayout.setVisibility(View.VISIBLE);
                showText.setText(ResourcesUtils.getString(R.string.visual_searching));

                trackCountLayout.setVisibility(View.VISIBLE);
                mExit.setVisibility(View.VISIBLE);
                missionThumbLayout.setVisibility(View.GONE);
                PresenterManager.instance().notification(NotificationType.NOTIFICATION_ENTER_TRACK);
                break;
            case GIMBAL:
                trackCountLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setVisualFollowModeResult(DynamicTrackMode mode, boolean result, IxtetoError ixtetoError) {
    }

    @Override
    public void onStartTrackingResult(boolean result, IxtetoError ixtetoError) {
        if(result){
            // A failed start leaves the start button visible so the user can retry.
            mStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepareTrackingResult(Boolean result) {
        // On success the drawn box becomes the goal area; on failure the whole status resets, so
        // updates are ignored until a new box is drawn.
        if(result){
            if(trackArea != null) {
                mRequestManager.setTrackingGoalArea(trackArea);
            }
        }else{
            com.ixteto.util.log.IxtetoLog.d("RequestManager", "onPrepareTrackingResult false clear location------");
            resetTrackingStatus();
        }
    }

    @Override
    public void setTrackingActionResult(TrackingAction cmd, Boolean result) {
        // Failed actions are ignored. STOP hides the stop layout; EXIT clears the drawn box and
        // announces the exit.
        if(result){
            switch (cmd){
                case STOP:
                    showStopLayout.setVisibility(View.GONE);
                    break;
                case EXIT:
                    mDynamicTrackView.clearForStop();
                    PresenterManager.instance().notification(NotificationType.NOTIFICATION_EXIT_TRACK);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {

    }

    private void resetTrackingStatus(){
        isSureTarget = false;
        toastState = ToastState.UNKNOWN;
        // STOP makes updateTrackingGoalArea return early until a drawn box sets NORMAL again.
        trackingState = TrackingState.STOP;
        mFailedIndex = 0;
        resetAtomicState();
        mDynamicTrackView.clearForStop();
        trackTargetView.clearCanvas();
    }

    //取消跟随
    @Override
    public void cancelTrackingSuccess() {
        // After a cancel, the status resets and the label goes back to searching.
        resetTrackingStatus();
        showText.setText(R.string.visual_searching);
    }

    /**
     * 目标框以及状态的更新
     * @param area area
     */
    @Override
    public void updateTrackingGoalArea(TrackingArea area) {

        // Updates that arrive after a reset or cancel are dropped so no stale box is redrawn.
        if(trackingState == TrackingState.STOP){
            com.ixteto.util.log.IxtetoLog.d("Tacking","stop---------");
            return;
        }

        // Status 8 shows the target-missing text and requests STOP without drawing; status 3
        // returns without drawing.
        if(area.getStatus() == 8){
            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.tracking_not_exist_target), ToastBeanIcon.ICON_WARN);
            mRequestManager.setTrackingAction(TrackingAction.STOP);
            return;
        }else if(area.getStatus() == 3){
            return;
        }else if(area.getStatus() == 0 && isDynamicTrackingRunning()){
            mFailedIndex ++;
            // toastState is checked before being set to FAILED below, so the toast comes on every
            // fifth consecutive failure: updates one to four raise the count, the fifth shows it
            // and resets the count to 0.
            if (toastState == ToastState.FAILED && isDynamicTrackingRunning() && mFailedIndex >= 5) {
                showToast(getResources().getString(R.string.tracking_failed), ToastBeanIcon.ICON_FAIL);
                mFailedIndex = 0;
            }

            if(isDynamicTrackingRunning() && aBoolean.compareAndSet(false,true)) {
                // One 5000 ms timeout per failure run; recovery or reset removes it before it
                // fires.
                mTrackHandler.sendEmptyMessageDelayed(MSG_TRACKING_FAILED, 5000);
            }

            toastState = ToastState.FAILED;
            mDynamicTrackView.setPaintColor(Color.RED);
        }
        else if(area.getStatus() == 1 || area.getStatus() == 5){
            //失败后恢复
            if (toastState != ToastState.NORMAL && isDynamicTrackingRunning()) {
                showToast(getResources().getString(R.string.tracking_execute_continue), ToastBeanIcon.ICON_SUCCESS);
            }
            resetAtomicState();
            toastState = ToastState.NORMAL;
            mDynamicTrackView.setPaintColor(Color.parseColor("#2bff4e"));
            mFailedIndex = 0;
        }

        // Only the first update after a drawn box enters this branch; its green overrides the
        // color chosen above, hides the counts and changes the label.
        if(trackingState == TrackingState.NORMAL){
            mDynamicTrackView.setPaintColor(Color.GREEN);
            trackCountLayout.setVisibility(View.GONE);
            showText.setText(R.string.visual_mission_tracking);
            trackingState = TrackingState.TRACKING;
        }
        // The goal box replaces the candidate drawing, which is cleared.
        mDynamicTrackView.setTargetInfo(area);
        trackTargetView.clearCanvas();
        // 隐藏开始按钮
        mStart.setVisibility(View.GONE);
    }



    @Override
    public void updateTrackTargetList(Pair<List<TrackingGoalArea>, Boolean> areas) {
        // Candidate lists are ignored unless the fragment is in TRACK mode.
        if(cameraEditType != CameraEditType.TRACK) return;

        trackTargetView.setData(areas.first);
        convertTrackData(areas.first);
    }

    @Override
    public void onCodecViewSizeChanged() {
        screenWidth = mRequestManager.getCodecViewWidth();
        screenHeight = mRequestManager.getCodecViewHeight();
        com.ixteto.util.log.IxtetoLog.debug_i("onCodecViewSizeChanged"," width:"+ screenWidth + " height:"+screenHeight);

        // The cast requires a ConstraintLayout parent. Each overlay keeps its own params, and both
        // always get the same codec view size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDynamicTrackView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        ConstraintLayout.LayoutParams trackParams = (ConstraintLayout.LayoutParams) trackTargetView.getLayoutParams();
        trackParams.width = screenWidth;
        trackParams.height = screenHeight;
        // Setting the params again requests a layout pass; changing the fields alone would not
        // resize the views.
        trackTargetView.setLayoutParams(trackParams);
        mDynamicTrackView.setLayoutParams(layoutParams);
    }

    private void resetAtomicState() {
        aBoolean.set(false);
        // Dropping the queued message keeps a timeout from cancelling a target that has recovered.
        mTrackHandler.removeMessages(MSG_TRACKING_FAILED);
    }

    enum TrackingState{
        //当前正常，不是目标状态
        NORMAL,
        //当前是已选中目标跟随的状态
        TRACKING,
        //取消目标跟随模式
        STOP,
    }

    enum ToastState{
        //正常跟随
        NORMAL,
        //跟随失败
        FAILED,
        WARNING,
        //未知
        UNKNOWN;
    }

    private boolean isTrackingStateTracking() {
        return trackingState == TrackingState.TRACKING;
    }

    /**
     * Buffers reused by convertTrackData, cleared at the start of each run and touched only inside
     * its UI-thread task.
     */
    private final List<ModelCTrackGoalArea> curResultList = new ArrayList<>();
    private final Map<TargetType,Integer> resultMap =new HashMap<>();
    private final List<TrackingGoalArea> areaList = new ArrayList<>();
    private void convertTrackData(List<TrackingGoalArea> areas) {
        // Runs on the UI thread, so it may run after unbind has set the views to null, which the
        // null checks below allow for.
        ThreadUtils.runOnUiThread(() -> {
            areaList.clear();
            resultMap.clear();
            curResultList.clear();
            areaList.addAll(areas);
            try {
                for (TrackingGoalArea trackingGoalArea : areaList) {
                    // UNKNOWN-type candidates are neither counted nor able to confirm a target.
                    if (trackingGoalArea.getTargetType() == TargetType.UNKNOWN) {
                        continue;
                    }

                    // The first status-1 candidate removes any drawn box and offers the start
                    // button; later lists skip this until the flag is cleared.
                    if(!isSureTarget && trackingGoalArea.getStatus()==1){
                        isSureTarget = true;
                        if(mDynamicTrackView != null){
                            mDynamicTrackView.clearForStop();
                        }
                        if(mStart != null) {
                            mStart.setVisibility(View.VISIBLE);
                        }
                    }

                    // Counts candidates by type: two of type A and one of type B give entries (A,
                    // 2) and (B, 1), in the map's unspecified order.
                    if (resultMap.containsKey(trackingGoalArea.getTargetType())) {
                        int resultNum = resultMap.get(trackingGoalArea.getTargetType());
                        resultNum = resultNum + 1;
                        resultMap.put(trackingGoalArea.getTargetType(), resultNum);
                    } else {
                        resultMap.put(trackingGoalArea.getTargetType(), 1);
                    }
                }
                Iterator<Map.Entry<TargetType, Integer>> iterator = resultMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<TargetType, Integer> typeIntegerEntry = iterator.next();
                    curResultList.add(new ModelCTrackGoalArea(typeIntegerEntry.getKey(), typeIntegerEntry.getValue()));
                }

                if(trackCountLayout != null) {
                    // The count view receives an empty list when every candidate is UNKNOWN or the
                    // list is empty.
                    trackCountLayout.updateTargetCount(curResultList);
                }

                if (curResultList.size() == 0) {
                    return;
                }
            } catch (Exception e) {
                // Any exception is only printed, so the counts shown may stay partly updated.
                e.printStackTrace();
            }

        });
    }

    @OnClick({R.id.exit,R.id.start, R.id.stop})
    @Override
    public void onClick(View view) {
        // Exit asks for confirmation first. Stop sends STOP, whose result hides the stop layout.
        // Start sets the common follow mode before starting, and a successful start hides the
        // start button.
        switch (view.getId()) {
            case R.id.exit:
                showDynamicExitDialog();
                break;
            case R.id.stop:
                mRequestManager.setTrackingAction(TrackingAction.STOP);
                break;
            case R.id.start:
                mRequestManager.setVisualFollowMode(DynamicTrackMode.COMMON_MODE);
                mRequestManager.startTracking();
                break;
            default:
                break;
        }
    }

    private NotificationDialog exitDialog;
    private void showDynamicExitDialog() {
        // Keeps a second exit dialog from opening while one is showing.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new NotificationDialog(getContext(), R.layout.common_notification_one_button);
        exitDialog.setContent(ResourcesUtils.getString(R.string.visual_exit_dynamic_tips));
        exitDialog.getDialogView().findViewById(R.id.iv_title_cancel).setOnClickListener(v -> {
            exitDialog.dismissDialog();
        });
        exitDialog.setOkClickListener(R.string.visual_exit, view -> {
            exitDialog.dismissDialog();
            // Setting the type back to UNKNOWN lets a later TRACK call in showCameraEditType pass
            // its equality check.
            cameraEditType = CameraEditType.UNKNOWN;
            trackCountLayout.setVisibility(View.GONE);
            showLayout.setVisibility(View.GONE);
            mDynamicTrackView.setVisibility(View.GONE);
            trackTargetView.setVisibility(View.GONE);
            mStart.setVisibility(View.GONE);
            mExit.setVisibility(View.GONE);
            missionThumbLayout.setVisibility(View.VISIBLE);
            mRequestManager.setTrackingAction(TrackingAction.EXIT);
            PresenterManager.instance().notification(NotificationType.NOTIFICATION_EXIT_TRACK);
        });
        exitDialog.show();
    }

    public void setOnDynamicTrackingFragmentListener(OnDynamicTrackingFragmentListener onDynamicTrackingFragmentListener) {
        this.onDynamicTrackingFragmentListener = onDynamicTrackingFragmentListener;
    }

    public interface OnDynamicTrackingFragmentListener {
        void onDynamicTrackingReset();
        void onDynamicTrackingExit();
        boolean isCodecFullScreen();
        void onDynamicTrackingStart();
        void onSwitchInterceptState(InterceptState state, WindowStatus status);
    }

}
