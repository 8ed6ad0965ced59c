/*
 * Runs the gesture-recognition mission screen. It passes tracking frames from the presenter to the
 * gesture overlay, and it turns recognised gestures into photo, recording or LED commands. It
 * reports lock, start, reset and exit transitions to one registered listener. onCreateView binds
 * the views and sets a first-resume flag. onResume then requests gesture mode 1, sizes the overlay
 * to the codec view and forces video mode. On the first resume after view creation it shows
 * guidance, queues a speed tip and gives the overlay the request manager. Battery,
 * flight-controller and visual warnings either stop the gesture (mode 2) or ask the listener to
 * exit.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.visual.TargetType;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.visual.ModelCGestureView;
import com.ixteto.modelb.view.aircraft.widget.visual.gesture.GestureTargetType;
import com.ixteto.modelb.view.modelchoice.ModelChoiceObserver;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TrackingUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mRequestManager comes from CodecBaseFragment and is called directly in lifecycle methods and
 * callbacks; only stopGesture checks it for null.
 */
public class GestureRecognitionFragment extends CodecBaseFragment<CodecPresenter.GestureRecognitionRequest> implements CodecPresenter.GestureRecognitionUi {
    private static final String TAG = "GestureRecognition";
    @BindView(R.id.view_auto_track)
    ModelCGestureView gestureView;
    /**
     * Set on every view creation and cleared by the next onResume, so guidance, the tip toast and
     * setRequestManager run once per view rather than on every resume.
     */
    private boolean createViewFlag;
    private ModuleType mModuleType = ModuleType.UNKNOWN;

    @BindView(R.id.start_tv)
    TextView mStartTv;
    @BindView(R.id.tvExit)
    TextView mStopTv;

    @BindView(R.id.record_time_group)
    Group mRecordTimeGroup;
    @BindView(R.id.record_time_tv)
    TextView mRecordTimeTv;

    // 显示页面的宽高
    private int screenWidth;
    private int screenHeight;
    private Unbinder mUnbinder;
    /**
     * Code for the self-repeating record-time tick; hasMessages and removeMessages use it to
     * cancel the loop.
     */
    private final int MESSAGE_UPDATE_RECORD_TIME = 102;
    /**
     * Latch so exitGestureFragment fires once per entry into the go-home flight mode; it is
     * cleared when the mode leaves go-home.
     */
    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);
    private OnRecognitionFragmentListener nRecognitionFragmentListener;
    /**
     * Marked volatile so isGestureRunning sees the latest value written by the gesture callbacks.
     */
    private volatile boolean isTargetLock = false;
    /**
     * Bound to the main looper so updates run on the UI thread. Each handled tick re-posts itself
     * 1000 ms later, so one send starts a loop that runs until removeMessages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE_RECORD_TIME) {
                // Update recording time.
                updateRecordingTime(mRequestManager.getRecordingTime());

                // Post the next update one second later.
                mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_RECORD_TIME, 1000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gesture, container, false);
        // Must run before setListener, because gestureView stays null until bound; the returned
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(GestureRecognitionFragment.this, view);
        createViewFlag = true;
        setListener();
        return view;
    }

    /**
     * Registers the overlay callbacks that turn recognised gestures into camera and LED requests.
     */
    void setListener() {
        gestureView.setOnGestureControllerListener(new ModelCGestureView.OnGestureControllerListener() {
            @Override
            public void unLockTarget() {
                isTargetLock = false;
                // Null-checked because unbind sets the bound views to null.
                if (mStopTv != null) {
                    mStopTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void lockTarget(GestureTargetType gestureTargetType) {
                IxtetoLog.debug_i(TAG, "GestureTargetType->" + gestureTargetType);

                // TAKE_PHOTO takes a picture. LOCK_TARGET shows the exit button and reports a
                // start. START_RECORD and STOP_RECORD share one toggle call. Whatever the type,
                // the lock flag ends up true.
                switch (gestureTargetType) {
                    case TAKE_PHOTO:
                        mRequestManager.takePhoto();
                        break;
                    case LOCK_TARGET:
                        if (mStopTv != null) {
                            mStopTv.setVisibility(View.VISIBLE);
                        }
                        if (null != nRecognitionFragmentListener) {
                            nRecognitionFragmentListener.onRecognitionStart();
                        }
                        break;
                    case START_RECORD:
                    case STOP_RECORD:
                        mRequestManager.startRecordingOrStop();
                        break;
                }
                isTargetLock = true;
            }

            @Override
            public void showToastTime(TargetType targetType, int time) {
                // Acts only when time equals 3, switching the LED to the glint that matches photo
                // or recording; other times and target types do nothing.
                switch (targetType) {
                    case Take_Photo:
                        if (time == 3) {
                            mRequestManager.switchLedPilotLamp(LedPilotLamp.TAKE_PHOTO_GLINT);
                        }
                        break;
                    case StartOrStopRecording:
                        if (time == 3) {
                            mRequestManager.switchLedPilotLamp(LedPilotLamp.START_RECORD_GLINT);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void openLedPilotLamp() {
                // Always uses the photo glint pattern, whatever gesture is pending.
                mRequestManager.switchLedPilotLamp(LedPilotLamp.TAKE_PHOTO_GLINT);
            }

            @Override
            public void trackFailed() {
                showToast(ResourcesUtils.getString(R.string.tracking_failed), ToastBeanIcon.ICON_FAIL);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 1 is requested on every resume; onDestroy sends 0 and stopGesture sends 2.
        mRequestManager.setGestureMode(1);
        updateViewSize();
        // Switches the camera to video unless it is already in video mode.
        if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
            mRequestManager.changeMediaToVideo();
        }

        // If the camera is already recording on resume, the record-time loop is started again.
        if (mRequestManager.getApplicationState().getWorkState() == WorkState.RECORD) {
            mHandler.sendEmptyMessage(MESSAGE_UPDATE_RECORD_TIME);
        }
        if (createViewFlag) {
            // The guidance popup shows unless the do-not-show preference is true (default false,
            // so it shows the first time); when skipped, the listener gets a reset instead.
            if (!SharedPreferencesStore.getBoolean("setting_config",
                    "sp_gusture_guidance_do_not_show", false)) {
                showTrackingGuidanceView(mRequestManager.getRemoteStickMode());
            } else {
                if (nRecognitionFragmentListener != null) {
                    nRecognitionFragmentListener.onRecognitionReset();
                }
            }
            createViewFlag = false;
            // After 200 ms, the tip is formatted with 3.0 converted by TransformUtils.getSpeedInt
            // plus the speed unit string.
            mHandler.postDelayed(() -> {
                String msg = String.format(ResourcesUtils.getResources().getString(R.string.visual_gesture_tips),
                        "" + TransformUtils.getSpeedInt(3.0)
                                + TransformUtils.getSpeedUnitStrEn());
                showToast(msg, ToastBeanIcon.ICON_WARN);
            }, 200);

            gestureView.setRequestManager(mRequestManager);
        }
    }

    private void showTrackingGuidanceView(RemoteControllerCommandStickMode commandStickMode) {
        // The popup is built for GESTURE_RECOGNITION with the current stick mode; if the fragment
        // has no view yet, nothing is shown.
        MissionGuidancePopWindow missionGuidancePopWindow = new MissionGuidancePopWindow(ModuleType.GESTURE_RECOGNITION, getContext(), commandStickMode);
        if (getView() != null)
            missionGuidancePopWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
    }

    private void updateViewSize() {
        // Copies the codec view width and height into the overlay's layout params so both cover
        // the same area. The cast requires gestureView to sit in a ConstraintLayout.
        screenWidth = mRequestManager.getCodecViewWidth();
        screenHeight = mRequestManager.getCodecViewHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) gestureView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        IxtetoLog.debug_i(TAG, "screenWidth:" + (screenWidth) + " screenHeight: " + (screenHeight));
        gestureView.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound field is null and the exit button no longer has a click
        // listener.
        if (mUnbinder != null)
            mUnbinder.unbind();
        if (gestureView != null) {
            gestureView.clearCanvas();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the record-time loop and sends gesture mode 0 when the fragment is destroyed.
        if (mHandler.hasMessages(MESSAGE_UPDATE_RECORD_TIME))
            mHandler.removeMessages(MESSAGE_UPDATE_RECORD_TIME);
        mRequestManager.setGestureMode(0);
    }

    @OnClick(R.id.tvExit)
    void onExitClick() {
        stopGesture();
    }

    public void setModuleType(ModuleType type) {
        mModuleType = type;
    }

    @Override
    public void disconnect() {
        resetUi();
        exitGestureFragment();
    }

    private void resetUi() {
        if (gestureView != null) {
            gestureView.clearCanvas();
        }
        if (mHandler.hasMessages(MESSAGE_UPDATE_RECORD_TIME))
            mHandler.removeMessages(MESSAGE_UPDATE_RECORD_TIME);

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // Re-reads the codec view size whenever a camera connects.
        updateViewSize();
    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
    }

    @Override
    public void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> obj) {
        // index is pre-incremented, so the log fires on calls 30, 60, 90 and so on.
        if (++index % 30 == 0)
            IxtetoLog.debug_i(TAG, "updateModelCTrack-> " + index + " status:" + obj.second);
        gestureView.setData(obj.first);

        // Called for every frame, so the listener receives start or reset repeatedly, not only
        // when the flag changes.
        if (obj.second) {
            if (nRecognitionFragmentListener != null) {
                nRecognitionFragmentListener.onRecognitionStart();
            }
        } else {
            if (nRecognitionFragmentListener != null) {
                nRecognitionFragmentListener.onRecognitionReset();
            }
        }

    }

    @Override
    public void setGestureRecognitionResult(boolean result) {
        // A failed result only shows a toast; a success notifies onRecognitionEnter.
        if (!result) {
            showToast(ResourcesUtils.getString(R.string.gesture_enter_failed), ToastBeanIcon.ICON_FAIL);
        } else if (null != nRecognitionFragmentListener) {
            nRecognitionFragmentListener.onRecognitionEnter();
        }
    }

    @Override
    public void stopRecordingResult(Boolean result) {
        // result is unboxed, so a null Boolean throws NullPointerException; a false result leaves
        // the loop running.
        if (result) {
            mHandler.removeMessages(MESSAGE_UPDATE_RECORD_TIME);
        }
    }

    @Override
    public void startRecordingResult(Boolean result) {
        if (result) {
            mHandler.sendEmptyMessage(MESSAGE_UPDATE_RECORD_TIME);
        }
    }

    @Override
    public void updateCameraStatus(MediaStatus mediaStatus) {
        // The photo-done speech and toast appear only in SINGLE mode, and the record-done toast
        // only in VIDEO mode; other statuses are ignored.
        switch (mediaStatus) {
            case PHOTO_TAKEN_DONE:
                if (mRequestManager.getApplicationState().getMediaMode() == MediaMode.SINGLE) {
                    SpeechToneManager.instance().speak(R.string.gesture_take_photo_done);
                    ToastUtils.showToastShort(getResources().getString(R.string.gesture_take_photo_done));
                }
                break;
            case RECORD_STOP:
                if (mRequestManager.getApplicationState().getMediaMode() == MediaMode.VIDEO) {
                    ToastUtils.showToastShort(getResources().getString(R.string.gesture_record_done));
                }
                break;
        }
    }

    private void updateRecordingTime(int recordingTime) {

    }

    @Override
    public void onBatteryWarning(EvoBatteryInfo evoBatteryInfo) {
        // The shutdown notice and the critical warning are checked independently, so both can act
        // on one update. The critical toast appears once, because this clears the shared static
        // flag.
        if (evoBatteryInfo.isShutdownNotifyOpened()) {
            stopGesture();
            ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.CAMERA, false, false);
        }
        switch (evoBatteryInfo.getBatteryWarning()) {
            case CRITICAL:
                if (TrackingUtils.isShowAircraftCriticalBatteryViewpoint) {
                    showToast(getResources().getString(R.string.tracking_battery_critical), ToastBeanIcon.ICON_WARN);
                    TrackingUtils.isShowAircraftCriticalBatteryViewpoint = false;
                }
                break;
        }
    }

    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo) {
        FlyControllerStatus controllerStatus = evoFlyControllerInfo.getFlyControllerStatus();
        // A null status is ignored. For example, updates go-home, go-home, normal, go-home call
        // exit on the first and fourth, because compareAndSet only succeeds after a reset.
        if (null != controllerStatus) {
            if (TrackingUtils.isTrackingGoHomeForModelc(controllerStatus.getFlyMode())) {
                if (disArmAtomic.compareAndSet(false, true)) {
                    exitGestureFragment();
                }
            } else {
                disArmAtomic.set(false);
            }
        }
    }

    /**
     * Frame counter used only to limit the updateModelCTrack log to one line per 30 calls.
     */
    private int index = 0;

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo data) {
        // Each warning either shows a toast, stops the gesture while keeping the screen, or asks
        // the listener to exit. Every case needs data.isValid(), except the two zoom cases, which
        // show a toast regardless.
        switch (data.getWarnState()) {
            case VISUAL_TRACK_EXCEPTION:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_79), ToastBeanIcon.ICON_WARN);
                    stopGesture();
                }
                break;
            case DRONE_ARRIVE_MAX_DISTANCE:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.tracking_warning_31_for_modelc), ToastBeanIcon.ICON_WARN);
                }
                break;
            case DRONE_ARRIVE_MIN_HEIGHT:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.tracking_warning_33), ToastBeanIcon.ICON_WARN);
                }
                break;
            case DRONE_ARRIVE_MAX_HEIGHT:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.tracking_warning_32), ToastBeanIcon.ICON_WARN);
                }
                break;
            case DRONE_ARRIVE_MIN_DISTANCE:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.tracking_warning_30), ToastBeanIcon.ICON_WARN);
                }
                break;
            case MOVE_SAFE_SPACE_TRY_AGAIN:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_55), ToastBeanIcon.ICON_WARN);
                    stopGesture();
                }
                break;
            case EXIT_VISUAL_TASK:
                if (data.isValid()) {
                    stopGesture();
                }
                break;
            case VISUAL_ATTI_MODE:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_warning_77), ToastBeanIcon.ICON_WARN);
                    exitGestureFragment();
                }
                break;
            case VISUAL_EXIT_BUTTON:
                if (data.isValid()) {
                    exitGestureFragment();
                }
                break;
            case VISUAL_NEED_REBOOT:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.visual_needs_reboot), ToastBeanIcon.ICON_WARN);
                    exitGestureFragment();
                }
                break;
            case ARRIVE_HEIGHT:
                // Here the gesture is stopped before the toast appears.
                if (data.isValid()) {
                    stopGesture();
                    showToast(ResourcesUtils.getString(R.string.viaual_warning_45), ToastBeanIcon.ICON_WARN);
                }
                break;
            case ARRIVE_DISTANCE:
                if (data.isValid()) {
                    stopGesture();
                    showToast(ResourcesUtils.getString(R.string.viaual_warning_44), ToastBeanIcon.ICON_WARN);
                }
                break;
            case VISUAL_ARRIVE_MAX_HEIGHT:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.viaual_warning_72), ToastBeanIcon.ICON_WARN);
                }
                break;
            case VISUAL_ARRIVE_MIN_HEIGHT:
                if (data.isValid()) {
                    showToast(ResourcesUtils.getString(R.string.viaual_warning_73), ToastBeanIcon.ICON_WARN);
                }
                break;
            case VISUAL_ARRIVE_MAX_ZOOM:
                showToast(ResourcesUtils.getString(R.string.viaual_warning_74), ToastBeanIcon.ICON_WARN);
                break;
            case VISUAL_ARRIVE_MIN_ZOOM:
                showToast(ResourcesUtils.getString(R.string.viaual_warning_75), ToastBeanIcon.ICON_WARN);
                break;
        }
    }

    private void stopGesture() {
        // Mode 2 is sent only when a request manager exists; the fragment itself stays open.
        if (null != mRequestManager) {
            mRequestManager.setGestureMode(2);
        }
    }

    /**
     * True after any lockTarget callback, and false again only after unLockTarget.
     */
    public boolean isGestureRunning() {
        return isTargetLock;
    }

    /**
     * Only notifies the listener; this method does no cleanup of its own.
     */
    public void exitGestureFragment() {
        if (null != nRecognitionFragmentListener) {
            nRecognitionFragmentListener.onRecognitionExit();
        }
    }

    /**
     * Holds a single listener and replaces any earlier one. Every call site checks for null, so
     * passing null turns notifications off.
     */
    public void setOnRecognitionFragmentListener(OnRecognitionFragmentListener onRecognitionFragmentListener) {
        nRecognitionFragmentListener = onRecognitionFragmentListener;
    }


    /**
     * Enter follows a successful recognition result. Exit follows a disconnect, go-home or certain
     * warnings. Start follows a lock or a frame flagged true. Reset follows a frame flagged false
     * or skipped guidance.
     */
    public interface OnRecognitionFragmentListener {
        void onRecognitionEnter();

        void onRecognitionExit();

        void onRecognitionStart();

        void onRecognitionReset();
    }

}
