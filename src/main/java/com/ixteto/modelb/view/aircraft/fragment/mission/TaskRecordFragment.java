/*
 * Drives a task-recording screen over the camera view. Once the aircraft is flying the user starts
 * recording, and each waypoint the presenter reports through onRecord becomes a named
 * TaskRecordInfoBean in mTaskRecordInfoList and is passed to OnTaskRecordFragmentListener.
 * Stopping hands the list to TaskRecordSelectPointActivity, and its result decides whether the
 * recording is cleared or shown as a mission. Which of the seven controls are visible is worked
 * out by refreshPageUI from the enable, flying, running and end-edit flags, the page type and the
 * aircraft connection. The screen also handles digital zoom: pinches, the zoom view's circles and
 * its scroll bar all write CurDigitalZoomScaleValue, and a main-thread Handler debounces sending
 * it through mRequestManager and hides the zoom view after delays.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.camera.utils.DateUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.codec.CameraZoomView;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskTapPoint;
import com.ixteto.modelb.view.newMission.home.TaskRecordSelectPointActivity;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.model.TaskRecordInfoBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordFragment extends CodecBaseFragment<CodecPresenter.TaskRecordRequest> implements CodecPresenter.TaskRecordUi {

    /**
     * ButterKnife.bind in onCreateView injects these views. Seven of them (takeoff tip, start,
     * recording tip, pause, stop, point name, edit icon) are toggled by displayViews and
     * cacheDisplayViewList, and both methods null-check each one.
     */
    @BindView(R.id.view_gap_bottom)
    View mBottomGapView;
    @BindView(R.id.atv_fragment_task_record_takeoff_tip)
    IxtetoTextView mTvTakeoffTip;
    @BindView(R.id.atv_fragment_task_record_start)
    IxtetoTextView mTvStart;
    @BindView(R.id.atv_fragment_task_recording_tip)
    IxtetoTextView mTvRecordingTip;
    @BindView(R.id.atv_fragment_task_recording_pause)
    IxtetoTextView mTvRecordingPause;
    @BindView(R.id.atv_fragment_task_recording_stop)
    IxtetoTextView mTvRecordingStop;
    /**
     * Shows the name of the latest recorded point; editing it renames the entry at
     * mChangeNameRecordIndex.
     */
    @BindView(R.id.atv_fragment_task_record_point)
    IxtetoEditTextView mEtRecordPoint;
    @BindView(R.id.aetv_fragment_task_record_point_edit)
    IxtetoEditTextView mEtRecordPointEdit;
    @BindView(R.id.iv_fragment_task_record_point_edit)
    ImageView mIvRecordPointEdit;
    @BindView(R.id.view_gap_top)
    View mTopGapView;

    /**
     * True from the start button until a stop with an empty list or a select-point result;
     * onRecord only stores points while it holds.
     */
    private boolean isRunning = false;
    /**
     * Toggled by the pause button; while true, onRecord drops incoming waypoints.
     */
    private boolean isPausing = false;
    /**
     * Set while TaskRecordSelectPointActivity is open so waypoints arriving meanwhile are ignored;
     * onActivityResult clears it on either result.
     */
    private boolean isGotoSelectPoint = false;
    /**
     * Set after the select screen returns a non-cancel result; while true, refreshPageUI hides
     * every control.
     */
    private boolean isEndEditTaskRecord = false;
    /**
     * Set by enableTaskRecord; while false, refreshPageUI hides every control unless a reset is
     * pending.
     */
    private boolean isEnable = false;
    /**
     * One-shot request from enableTaskRecord: the next refreshPageUI clears the points and cached
     * views, shows only the start button and resets this flag.
     */
    private boolean mReset = false;
    /**
     * Recorded points in capture order; the default point name and the 500-point cap both come
     * from its size.
     */
    private ArrayList<TaskRecordInfoBean> mTaskRecordInfoList = new ArrayList<>();

    /**
     * Request code that onActivityResult matches for the select-point screen.
     */
    private static final int REQUEST_CODE_FOR_SELECT_POINT = 827;
    @BindView(R.id.layout_codec_mask)
    CodecMaskLayout layoutMask;
    @BindView(R.id.zoom_view_layout)
    CameraZoomView cameraZoomView;//数字变焦控件
    /**
     * Target zoom in camera units, ten times the scale cameraZoomView shows (400 shows as 40); it
     * stays -1 until a gesture or circle sets it.
     */
    private int CurDigitalZoomScaleValue = -1; //等比例的变焦值
    /**
     * Last value sent to the camera; the handler calls setDigitalZoomScale only when the target
     * differs from it, so repeated values are dropped.
     */
    private int preDigitalZoomScaleValue = -1; //上一个未处理的变焦值，等比例
    /**
     * The first scroll callback only syncs the view to the camera's current zoom and sends no new
     * value.
     */
    private boolean bFirstZoom = true; //第一次变焦值刻度设置标志

    /**
     * Codes for handler messages. MSG_ZOOM_TEXT_GONE hides the readout and schedules
     * MSG_VIEW_GONE, which hides the whole zoom view two seconds later.
     */
    private final int MSG_DISMISS_AUTO_FOCUS_VIEW = 6;
    private final int MSG_START_DIGITAL_ZOOM_ADJUST = 10;
    private final int MSG_VIEW_GONE = 12;
    private final int MSG_ZOOM_TEXT_GONE = 13;   //ZoomScale Text UnVisible
    private final int MSG_SET_SCROLL_ZOOM = 14; //Scroll ZoomScale set delay

    private OnTaskRecordFragmentListener mOnTaskRecordFragmentListener;

    /**
     * Runs on the main looper, so it can touch the zoom view directly. Delayed messages give
     * debouncing and auto-hide, and a pending message of the same code is removed before reposting
     * so only the latest timer counts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Restarts the one-second timer that hides the readout.
                case MSG_DISMISS_AUTO_FOCUS_VIEW:
                    if (handler.hasMessages(MSG_ZOOM_TEXT_GONE)) {
                        handler.removeMessages(MSG_ZOOM_TEXT_GONE);
                    }
                    handler.sendEmptyMessageDelayed(MSG_ZOOM_TEXT_GONE, 1000);
                    break;
                // Posted without delay for each pinch step; it sends the target and moves the
                // marker, so a target of 400 is sent and the view is set to 40.
                case MSG_START_DIGITAL_ZOOM_ADJUST:
                    IxtetoLog.d("CurDigitalZoomScaleValue", "MSG_START_DIGITAL_ZOOM_ADJUST CurDigitalZoomScaleValue " + CurDigitalZoomScaleValue + "  preDigitalZoomScaleValue " + preDigitalZoomScaleValue);
                    if (preDigitalZoomScaleValue != CurDigitalZoomScaleValue) {
                        mRequestManager.setDigitalZoomScale(CurDigitalZoomScaleValue);
                        preDigitalZoomScaleValue = CurDigitalZoomScaleValue;

                        cameraZoomView.setCurScale(CurDigitalZoomScaleValue / 10);
                    }
                    break;
                case MSG_VIEW_GONE:
                    cameraZoomView.setVisibility(View.GONE);
                    break;
                // Hides the readout, then hides the whole view two seconds later, so the view
                // disappears about three seconds after the last gesture.
                case MSG_ZOOM_TEXT_GONE:
                    cameraZoomView.setTxtZoomScaleGone();
                    if (handler.hasMessages(MSG_VIEW_GONE)) handler.removeMessages(MSG_VIEW_GONE);
                    handler.sendEmptyMessageDelayed(MSG_VIEW_GONE, 2000);
                    break;
                // Posted 100 ms after a scroll. Rapid scrolling keeps cancelling it, so only the
                // value where scrolling settles is sent, and the marker is not moved because the
                // scroll already placed it.
                case MSG_SET_SCROLL_ZOOM:
                    IxtetoLog.d("CurDigitalZoomScaleValue", "MSG_SET_SCROLL_ZOOM CurDigitalZoomScaleValue " + CurDigitalZoomScaleValue + "  preDigitalZoomScaleValue " + preDigitalZoomScaleValue);
                    if (preDigitalZoomScaleValue != CurDigitalZoomScaleValue) {
                        mRequestManager.setDigitalZoomScale(CurDigitalZoomScaleValue);
                        preDigitalZoomScaleValue = CurDigitalZoomScaleValue;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Index in mTaskRecordInfoList that the name editor renames; the touch listener sets it to the
     * last entry, and it is -1 until then.
     */
    private int mChangeNameRecordIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, because refreshPageUI and the listener setup use the
        // bound views.
        View view = inflater.inflate(R.layout.fragment_task_record, container, false);
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initEvent() {
        // On done, go, send or an Enter key-down, the trimmed text becomes the name of the point
        // at mChangeNameRecordIndex; that index must already have been set by the touch listener
        // below.
        mEtRecordPoint.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && KeyEvent.ACTION_DOWN == event.getAction())) {
                String inputName = mEtRecordPoint.getText().toString().trim();
                // Blank input is rejected by restoring the current name with the cursor at its
                // end, so a point never gets an empty name.
                if (TextUtils.isEmpty(inputName)) {
                    TaskRecordInfoBean bean = mTaskRecordInfoList.get(mChangeNameRecordIndex);
                    mEtRecordPoint.setText(bean.getName());
                    mEtRecordPoint.setSelection(bean.getName().length());
                    return false;
                }
                TaskRecordInfoBean infoBean = mTaskRecordInfoList.get(mChangeNameRecordIndex);
                infoBean.setName(inputName);
                mEtRecordPoint.clearFocus();
            }
            // Returning false leaves the default IME action handling in place.
            return false;
        });
        mEtRecordPoint.setOnTouchListener((v, event) -> {
            // Each tap targets the newest point, because onRecord writes the newest point's name
            // into this editor.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mChangeNameRecordIndex = mTaskRecordInfoList.size() - 1;
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes seven flags in a fixed order: takeoff tip, start, recording tip, pause, stop, point
     * name, edit icon. Fewer than seven throws an index error; true means VISIBLE and false means
     * GONE.
     */
    private void displayViews(boolean... isDisplayArray) {
        if (mTvTakeoffTip != null) {
            mTvTakeoffTip.setVisibility(isDisplayArray[0] ? View.VISIBLE : View.GONE);
        }
        if (mTvStart != null) {
            mTvStart.setVisibility(isDisplayArray[1] ? View.VISIBLE : View.GONE);
        }
        if (mTvRecordingTip != null) {
            mTvRecordingTip.setVisibility(isDisplayArray[2] ? View.VISIBLE : View.GONE);
        }
        if (mTvRecordingPause != null) {
            mTvRecordingPause.setVisibility(isDisplayArray[3] ? View.VISIBLE : View.GONE);
        }
        if (mTvRecordingStop != null) {
            mTvRecordingStop.setVisibility(isDisplayArray[4] ? View.VISIBLE : View.GONE);
        }
        if (mEtRecordPoint != null) {
            mEtRecordPoint.setVisibility(isDisplayArray[5] ? View.VISIBLE : View.GONE);
        }
        if (mIvRecordPointEdit != null) {
            mIvRecordPointEdit.setVisibility(isDisplayArray[6] ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshPageUI() {
        // A pending reset wins over every other state and leaves only the start button visible,
        // whether or not the aircraft is flying.
        if (mReset) {
            mReset = false;
            mTaskRecordInfoList.clear();
            mDisplayViewList.clear();
            displayViews(false, true, false, false, false, false, false);
            return;
        }
        // Controls appear only when enabled, on the full camera page and with an aircraft
        // connected; a null mRequestManager counts as connected here.
        boolean isVisible = isEnable && (mRequestManager == null || mRequestManager.isConnectAircraft()) && mPageType == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA;
        if (isVisible && !isEndEditTaskRecord) {
            // While flying and not recording, the start button shows.
            if (isTakeOff && !isRunning) {
                displayViews(false, true, false, false, false, false, false);
            } else if (isRunning) {
                // While recording, pause and stop always show; the recording tip shows only until
                // the first point, after which the name editor and edit icon replace it.
                displayViews(false, false, CollectionUtil.isEmpty(mTaskRecordInfoList),
                        true, true, CollectionUtil.isNotEmpty(mTaskRecordInfoList),
                        CollectionUtil.isNotEmpty(mTaskRecordInfoList));
            } else if (mRequestManager != null && mRequestManager.isConnectAircraft()) {
                // Connected but on the ground and not recording: only the takeoff tip shows.
                displayViews(true, false, false, false, false, false, false);
            } else {
                displayViews(false, false, false, false, false, false, false);
            }
        } else {
            displayViews(false, false, false, false, false, false, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the gesture listeners and broadcasts that recording has stopped, so the
        // start/stop state does not stay on once the view is gone.
        layoutMask.setOnCodecMaskLayoutListener(null);
        cameraZoomView.setLayoutMaskListener(null);
        PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_START_STOP, false);
    }

    @Override
    public void onRecord(MissionRecordWaypoint waypoint) {
        IxtetoLog.debug_i("TaskRecord", "MissionRecordWaypoint===>>>onSuccess, mission, waypoint: " + waypoint);
        // Waypoints are stored only while recording, not paused and not on the select screen; all
        // others are dropped.
        if (isRunning && !isPausing && !isGotoSelectPoint) {
            // Caps the list at 500 points: the 501st and later waypoints only raise a toast and
            // are discarded.
            if (CollectionUtil.isNotEmpty(mTaskRecordInfoList) && mTaskRecordInfoList.size() >= 500) {
                ToastUtils.showToastShort(R.string.str_task_record_count_beyond_limit);
                return;
            }
            TaskRecordInfoBean bean = new TaskRecordInfoBean();
            bean.setMissionRecordWaypoint(waypoint);
            bean.setTime(DateUtils.getSystemTime("yyyy:MM:dd HH:mm:ss"));
            // Default names count from one, so when two points are already stored the new one is
            // formatted with 3.
            String pointName = String.format(getString(R.string.str_task_record_point_name_default_format),
                    mTaskRecordInfoList.size() + 1);
            bean.setName(pointName);
            mRequestManager.getImageUrlPath(waypoint.getFilePath(), 0);
            // Index 0 and index 1 request the small and large preview paths for the same file.
            bean.setSmallPreviewUrl(mRequestManager.getImageUrlPath(waypoint.getFilePath(), 0));
            bean.setLargePreviewUrl(mRequestManager.getImageUrlPath(waypoint.getFilePath(), 1));
            mTaskRecordInfoList.add(bean);

            // Leaves the editor alone while it has focus, so a name being typed is not
            // overwritten.
            if (!mEtRecordPoint.isFocused()) {
                mEtRecordPoint.setText(pointName);
                mEtRecordPoint.setSelection(pointName.length());
            }

            // Once a point exists, the recording tip gives way to the name editor and edit icon,
            // matching refreshPageUI's recording layout.
            mEtRecordPoint.setVisibility(View.VISIBLE);
            mTvRecordingTip.setVisibility(View.GONE);
            mIvRecordPointEdit.setVisibility(View.VISIBLE);

            // Before the waypoint goes to the listener, the four position values are divided by
            // 10^7 (225000000 becomes 22.5) and the camera pitch sign is flipped; this happens
            // after the bean has been stored.
            waypoint.setLatitude(waypoint.getLatitude() / 1e7);
            waypoint.setLongitude(waypoint.getLongitude() / 1e7);
            waypoint.setAltitude(waypoint.getAltitude() / 1e7);
            waypoint.setHeight(waypoint.getHeight() / 1e7);
            waypoint.setCameraPitch(-waypoint.getCameraPitch());
            if (mOnTaskRecordFragmentListener != null) {
                mOnTaskRecordFragmentListener.onAddTaskRecordPoint(waypoint);
            }
        }
    }

    private void initView() {
        // Sets the initial visibility, then wires the zoom listeners.
        refreshPageUI();
        initMask();
    }

    //录点变焦值处理
    private void initMask() {
        // Maps the five circles to fixed targets 100, 200, 400, 800 and 1600 and moves the marker
        // to a tenth of that; an unknown circle keeps the previous target, and no camera request
        // is made here.
        cameraZoomView.setOnCircleTouchListener(scaleCircle -> {
            switch (scaleCircle) {
                case 1:
                    CurDigitalZoomScaleValue = 100;
                    break;
                case 2:
                    CurDigitalZoomScaleValue = 200;
                    break;
                case 3:
                    CurDigitalZoomScaleValue = 400;
                    break;
                case 4:
                    CurDigitalZoomScaleValue = 800;
                    break;
                case 5:
                    CurDigitalZoomScaleValue = 1600;
                    break;
                default:
                    break;
            }

            IxtetoLog.d("CurDigitalZoomScaleValue", "setOnCircleTouchListener CurDigitalZoomScaleValue " + CurDigitalZoomScaleValue);

            cameraZoomView.setCurScale(CurDigitalZoomScaleValue / 10);
        });

        // Scroll values 10, 20, 40, 80 and 160 light circles 1 to 5; any other value is passed to
        // setFocusCircle unchanged.
        cameraZoomView.setOnScrollListener(value -> {

            switch (value) {
                case 10:
                    cameraZoomView.setFocusCircle(1);
                    break;
                case 20:
                    cameraZoomView.setFocusCircle(2);
                    break;
                case 40:
                    cameraZoomView.setFocusCircle(3);
                    break;
                case 80:
                    cameraZoomView.setFocusCircle(4);
                    break;
                case 160:
                    cameraZoomView.setFocusCircle(5);
                    break;
                default:
                    cameraZoomView.setFocusCircle(value);
                    break;
            }

            if (mRequestManager == null) {
                return;
            }

            // The first scroll only aligns the marker with the camera's current zoom, so a camera
            // value of 300 shows as 30.
            if (bFirstZoom) {
                bFirstZoom = false;
                int curDigitalZoomScaleValue = mRequestManager.getDigitalZoomScale();
                cameraZoomView.setCurScale(curDigitalZoomScaleValue / 10);
            } else {
                int min = mRequestManager.getDigitalZoomScaleRange()[0];
                int max = mRequestManager.getDigitalZoomScaleRange()[1];
                // Converts to camera units and clamps: a value of 25 gives 250, and with a range
                // of 100 to 1600 a value of 5 gives 50, which is raised to 100.
                CurDigitalZoomScaleValue = value * 10;
                if (CurDigitalZoomScaleValue <= min) {
                    CurDigitalZoomScaleValue = min;
                } else if (CurDigitalZoomScaleValue >= max) {
                    CurDigitalZoomScaleValue = max;
                }

                IxtetoLog.d("CurDigitalZoomScaleValue", "setOnScrollListener CurDigitalZoomScaleValue " + CurDigitalZoomScaleValue);

                cameraZoomView.setTxtZoomScaleVisible(CurDigitalZoomScaleValue);
                // Clears every pending message, including hide timers and pinch adjusts, then
                // queues the debounced send and a fresh one-second readout hide.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(MSG_SET_SCROLL_ZOOM, 100);

                if (handler.hasMessages(MSG_ZOOM_TEXT_GONE)) {
                    handler.removeMessages(MSG_ZOOM_TEXT_GONE);
                }
                handler.sendEmptyMessageDelayed(MSG_ZOOM_TEXT_GONE, 1000);
            }
        });
        layoutMask.setOnCodecMaskLayoutListener(onCodecMaskLayoutListener);
        cameraZoomView.setLayoutMaskListener(onCodecMaskLayoutListener);
    }

    /**
     * Only the two-finger callback acts, while taps, long presses, flings and double taps do
     * nothing; the mask layout and the zoom view share this listener.
     */
    private CodecMaskLayout.OnCodecMaskLayoutListener onCodecMaskLayoutListener = new CodecMaskLayout.OnCodecMaskLayoutListener() {

        @Override
        public void onLongPressMove(MotionEvent event) {

        }

        @Override
        public void onLongPressCancel(MotionEvent event) {
        }

        @Override
        public void onLongPressStart(MotionEvent event) {
        }

        @Override
        public void onDoubleTap(CodecMaskTapPoint centerPoint) {
        }

        @Override
        public void onFling(CodecMaskLayout.Direction direction) {

        }

        @Override
        public void onSingleTapUp(CodecMaskTapPoint codecMaskTapPoint) {

        }

        @Override
        public void onTwoPointerMotionEvent(CodecMaskLayout.EventType type, float value) {
            // Pinch zoom needs an initialized camera with a usable video resolution and frame
            // rate, and it is ignored in picture-in-picture mode.
            if (!isCameraProductInitiated() || !isDigitalZoomScaleEnable()
                    || mRequestManager.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
                return;
            }
            // Each pinch event moves the target by a fixed step, 10 normally and 100 in IR mode,
            // whatever the size of the pinch.
            float step = 10;
            if (mRequestManager.getDisplayMode() == DisplayMode.IR) {
                step = 100;
            }

            int min = mRequestManager.getDigitalZoomScaleRange()[0], max = mRequestManager.getDigitalZoomScaleRange()[1];
            switch (type) {
                case START:
                    // Starting a pinch sets both values to the camera's current zoom, so the
                    // adjust message posted at once finds no change and sends nothing.
                    CurDigitalZoomScaleValue = mRequestManager.getDigitalZoomScale();
                    preDigitalZoomScaleValue = CurDigitalZoomScaleValue;
                    IxtetoLog.d("CurDigitalZoomScaleValue", "START CurDigitalZoomScaleValue " + CurDigitalZoomScaleValue);

                    cameraZoomView.setTxtZoomScaleVisible(CurDigitalZoomScaleValue);

                    if (handler.hasMessages(MSG_START_DIGITAL_ZOOM_ADJUST)) {
                        handler.removeMessages(MSG_START_DIGITAL_ZOOM_ADJUST);
                    }
                    handler.sendEmptyMessage(MSG_START_DIGITAL_ZOOM_ADJUST);
                    break;
                case ZOOM:
                    // A zero delta changes nothing; a positive delta zooms in by one step and a
                    // negative one zooms out, so 200 becomes 210 with step 10. The compound
                    // assignment narrows the float step back to int.
                    if (value == 0) {
                        return;
                    }

                    if (value > 0) {
                        CurDigitalZoomScaleValue += step;
                    } else {
                        CurDigitalZoomScaleValue -= step;
                    }
                    // Clamped to the camera's range, so more zoom-in at max keeps the value at max
                    // and the handler sends nothing new.
                    if (CurDigitalZoomScaleValue <= min) {
                        CurDigitalZoomScaleValue = min;
                    } else if (CurDigitalZoomScaleValue >= max) {
                        CurDigitalZoomScaleValue = max;
                    }
                    IxtetoLog.d("CurDigitalZoomScaleValue", "ZOOM CurDigitalZoomScaleValue " + CurDigitalZoomScaleValue);

                    // Shows the view and readout, sends the value at once, and restarts the
                    // one-second hide timer.
                    cameraZoomView.setVisibility(View.VISIBLE);
                    cameraZoomView.setTxtZoomScaleVisible(CurDigitalZoomScaleValue);

                    if (handler.hasMessages(MSG_START_DIGITAL_ZOOM_ADJUST)) {
                        handler.removeMessages(MSG_START_DIGITAL_ZOOM_ADJUST);
                    }
                    handler.sendEmptyMessage(MSG_START_DIGITAL_ZOOM_ADJUST);

                    if (handler.hasMessages(MSG_ZOOM_TEXT_GONE)) {
                        handler.removeMessages(MSG_ZOOM_TEXT_GONE);
                    }
                    handler.sendEmptyMessageDelayed(MSG_ZOOM_TEXT_GONE, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These null-safe checks let the pinch handler return before it calls mRequestManager for the
     * display mode and range.
     */
    private boolean isCameraProductInitiated() {
        return mRequestManager != null && mRequestManager.isCameraInitialized();
    }

    private boolean isDigitalZoomScaleEnable() {
        return mRequestManager != null && mRequestManager.isVideoResolutionAndFpsViable();
    }

    /**
     * Only asks the camera side to stop recording; local flags and views are not changed here.
     */
    public void exitFragment() {
        mRequestManager.stopTaskRecord();
    }

    public boolean isTaskRecordRunning() {
        return isRunning;
    }

    @OnClick({R.id.atv_fragment_task_record_start,
            R.id.atv_fragment_task_recording_pause,
            R.id.atv_fragment_task_recording_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_fragment_task_record_start:
                // Start shows the tip, pause and stop at once rather than through refreshPageUI,
                // then starts recording and broadcasts that recording has begun.
                isRunning = true;
                PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_PAUSE_SHOW, true);
                displayViews(false, false, true, true, true, false, false);
                mRequestManager.startTaskRecord();
                PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_START_STOP, true);
                break;
            case R.id.atv_fragment_task_recording_pause:
                // Pause toggles, and the label swaps between two strings so the same button also
                // resumes.
                isPausing = !isPausing;
                mTvRecordingPause.setText(isPausing ? R.string.school_next : R.string.fly_mode_waypoint_pause);
                break;
            case R.id.atv_fragment_task_recording_stop:
                // Stopping with no points returns straight to idle and skips the select screen.
                if (CollectionUtil.isEmpty(mTaskRecordInfoList)) {
                    isRunning = false;
                    refreshPageUI();
                    PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_PAUSE_SHOW, false);
                    PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_START_STOP, false);
                    return;
                }
                // Otherwise it blocks new points and opens the select screen with the points plus
                // the photo aspect ratio, format and camera type; the answer arrives in
                // onActivityResult.
                isGotoSelectPoint = true;
                Intent intent = new Intent(getContext(), TaskRecordSelectPointActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_task_record_select_point_list", mTaskRecordInfoList);
                bundle.putSerializable("key_task_record_photo_aspect_ratio", mRequestManager.getPhotoAspectRatio());
                bundle.putSerializable("key_task_record_photo_format", mRequestManager.getPhotoFormat());
                bundle.putSerializable("key_task_record_camera_product", mRequestManager.getCameraProductType());
                intent.putExtras(bundle);
                PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_START_STOP, false);
                startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_POINT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_SELECT_POINT) {
            // Result code 0 is Activity.RESULT_CANCELED: the recording is discarded, the flags are
            // reset and the listener is told to clear its points.
            if (resultCode == 0) {
                isGotoSelectPoint = false;
                mTaskRecordInfoList.clear();
                isPausing = false;
                isRunning = false;
                refreshPageUI();
                if (mOnTaskRecordFragmentListener != null) {
                    mOnTaskRecordFragmentListener.onClearTaskRecord();
                }
                return;
            }
            // Any other result ends recording: isEndEditTaskRecord keeps every control hidden, and
            // the listener gets the positions of the points the user left unselected.
            isEndEditTaskRecord = true;
            isRunning = false;
            isGotoSelectPoint = false;
            PresenterManager.instance().notification(NotificationType.NOTIFY_TASK_RECORD_PAUSE_SHOW, false);
            displayViews(false, false, false, false, false, false, false);
            // A non-cancel result is expected to carry extras with the unselected position list.
            Bundle extras = data.getExtras();
            ArrayList<Integer> directRemovePositionList = extras.getIntegerArrayList("key_task_record_select_point_unselected_position_list");
            if (mOnTaskRecordFragmentListener != null) {
                mOnTaskRecordFragmentListener.onShowTaskRecordMission(directRemovePositionList);
            }
        }
    }

    //飞行模式更新
    private boolean isTakeOff = false;

    /**
     * Keeps isTakeOff as the last known flying state, which refreshPageUI uses to choose between
     * the start button and the takeoff tip.
     */
    @Override
    public void onFlyModeUpdate(FlyMode mode) {
        // Refreshes only when the flying state flips, so repeated updates with the same state do
        // nothing.
        boolean takeOff = isTakeOff(mode);
        if (takeOff == isTakeOff) {
            return;
        }
        isTakeOff = takeOff;
        if (!takeOff) {
            refreshPageUI();
        } else {
            refreshPageUI();
        }
    }

    private boolean isTakeOff(FlyMode flyMode) {
        // Null, UNKNOWN and DISARM count as on the ground; any other mode counts as flying.
        return flyMode != null && flyMode != FlyMode.UNKNOWN && flyMode != FlyMode.DISARM;
    }

    /**
     * Shows or hides the feature from outside; with reset set to true, the refresh that follows
     * also discards the recorded points and the cached views.
     */
    public void enableTaskRecord(boolean enable, boolean reset) {
        this.isEnable = enable;
        this.mReset = reset;
        refreshPageUI();
    }

    /**
     * Camera connect and disconnect only re-evaluate visibility.
     */
    @Override
    public void cameraConnect(CameraProduct product) {
        refreshPageUI();
    }

    @Override
    public void cameraDisconnect() {
        refreshPageUI();
    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    public void setOnTaskRecordFragmentListener(OnTaskRecordFragmentListener listener) {
        this.mOnTaskRecordFragmentListener = listener;
    }

    /**
     * A failure shows a configuration-failed toast; a success passes the accepted value on with
     * CAMERA_DIGITAL_ZOOM.
     */
    @Override
    public void onSetDigitalZoomScaleResult(int value, boolean isSuccessed, IxtetoError ixtetoError) {
        if (!isSuccessed) {
            showParameterConfigurationFailedToast(isSuccessed);
        } else {
            mRequestManager.switchDigitalZoomScale(NotificationType.CAMERA_DIGITAL_ZOOM, value);
        }
    }

    private void showParameterConfigurationFailedToast(boolean success) {
        if (!success) {
            showToast(ResourcesUtils.getString(R.string.setting_parameter_configuration_failed), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
        switch (type) {
            // Going to the map page: when enabled, it records which controls were visible before
            // refreshPageUI hides them, since mPageType is no longer the full camera page.
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                if (isEnable) {
                    cacheDisplayViewList();
                }
                mPageType = type;
                refreshPageUI();
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                mPageType = type;
                // Back on the camera page: if disabled or not connected, visibility is worked out
                // again; otherwise the cached controls are shown as they were and the cache is
                // emptied.
                if (!isEnable || mRequestManager == null || !mRequestManager.isConnectAircraft()) {
                    refreshPageUI();
                } else {
                    if (CollectionUtil.isNotEmpty(mDisplayViewList)) {
                        for (View view : mDisplayViewList) {
                            view.setVisibility(View.VISIBLE);
                        }
                        mDisplayViewList.clear();
                    }
                }
                break;
            case NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU:
                // The boolean payload shows the bottom spacer for the settings submenu, while the
                // top spacer takes the opposite of its payload for the info bar.
                if (mBottomGapView != null) {
                    mBottomGapView.setVisibility((Boolean) object ? View.VISIBLE : View.GONE);
                }
                break;
            case NOTIFY_CLICK_SHOW_MORE_INFO_BAR:
                if (mTopGapView != null) {
                    mTopGapView.setVisibility((Boolean) object ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Controls that were visible when the map page opened; emptied when they are restored or on
     * reset.
     */
    private List<View> mDisplayViewList = new ArrayList<>();

    private void cacheDisplayViewList() {
        mDisplayViewList.clear();
        if (mTvTakeoffTip != null && mTvTakeoffTip.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mTvTakeoffTip);
        }
        if (mTvStart != null && mTvStart.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mTvStart);
        }
        if (mTvRecordingTip != null && mTvRecordingTip.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mTvRecordingTip);
        }
        if (mTvRecordingPause != null && mTvRecordingPause.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mTvRecordingPause);
        }
        if (mTvRecordingStop != null && mTvRecordingStop.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mTvRecordingStop);
        }
        if (mEtRecordPoint != null && mEtRecordPoint.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mEtRecordPoint);
        }
        if (mIvRecordPointEdit != null && mIvRecordPointEdit.getVisibility() == View.VISIBLE) {
            mDisplayViewList.add(mIvRecordPointEdit);
        }
    }

    /**
     * The page now shown; it starts as the full camera page, so controls can appear before any
     * page notification arrives.
     */
    private NotificationType mPageType = NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA;//首界面types

    /**
     * The host implements this to get each new point with its converted values, the unselected
     * positions after the select screen, and a clear request on cancel.
     */
    public interface OnTaskRecordFragmentListener {
        void onShowTaskRecordMission(ArrayList<Integer> directRemovePositionList);

        void onAddTaskRecordPoint(MissionRecordWaypoint waypoint);

        void onClearTaskRecord();
    }
}
