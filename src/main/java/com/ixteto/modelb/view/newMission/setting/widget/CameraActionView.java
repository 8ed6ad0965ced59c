/*
 * Builds an Android compound view that edits one waypoint's camera action, gimbal pitch and drone
 * heading and yaw, writing edits into the CameraActionItem given to setCameraActionItem. Callers
 * set the waypoint type, hover time, waypoint model and request manager first; setCameraActionItem
 * then rebuilds the action spinner and parameter rows for a fly-over or hover waypoint and syncs
 * the pitch and yaw controls from the item. Spinner, seek bar and text-field listeners change the
 * item in place and notify an optional CameraActionViewListener, and a heading change waits for a
 * confirmation dialog. Pitch and yaw live in curPitchProcess and curYawProcess, which the seek
 * bars, edit fields and both refresh paths share.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelb.widget.Spinner.MaterialSpinner;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.ArrayList;
import java.util.List;

public class CameraActionView extends LinearLayout {

    @BindView(R.id.id_camera_action_spinner)
    MaterialSpinner actionSpinner;
    @BindView(R.id.id_camera_action_container)
    LinearLayout actionContainer;

    @BindView(R.id.id_gimbal_yaw_spinner)
    MaterialSpinner yawSpinner;
    @BindView(R.id.id_yaw_seekbar)
    SeekBar yawSeekbar;
    @BindView(R.id.id_yaw_layout)
    View yawLayout;

    @BindView(R.id.id_pitch_seekbar)
    SeekBar pitchSeekbar;
    @BindView(R.id.id_pitch_seekbar_start_tv)
    TextView pitchStartTv;

    @BindView(R.id.id_yaw_seekbar_value_tv)
    EditText yawValueTv;
    @BindView(R.id.id_pitch_seekbar_value_tv)
    EditText pitchValueTv;

    @BindView(R.id.id_yaw_view)
    GimbalYawView gimbalYawView;
    @BindView(R.id.id_pitch_view)
    GimbalPitchView gimbalPitchView;

    /**
     * Yaw in degrees, equal to the yaw seek bar's progress (0 to 360); it starts at 45 to match
     * the bar's initial progress.
     */
    private int curYawProcess = 45;
    /**
     * Pitch in real degrees, so the pitch bar's progress is this value minus pitchMin; it starts
     * at 45 to match the initial pitch dial.
     */
    private int curPitchProcess = 45;
    /**
     * Heading picked in the spinner; it is copied into the item only when the heading dialog is
     * confirmed.
     */
    private DroneHeadingControl curDroneHeadingControl = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
    private MissionActionType waypointType;
    private int hoverTime;
    private CameraActionItem cameraActionItem;
    private WaypointModel waypointModel;
    private CameraActionViewListener listener;

    /**
     * When true, the pitch range starts at -30 instead of 0; changed through setIsGimbalLimit,
     * which rebuilds the pitch controls.
     */
    private boolean isGimbalLimit = false;
    /**
     * Parameter rows are created lazily and reused on later refreshes; paramSeekBarView serves
     * both TIMELAPSE and DISTANCE, so its listener checks the item's current type at callback
     * time.
     */
    private CommonSeekBarView paramSeekBarView;
    private CommonSeekBarView timeSeekBarView;
    private CommonSeekBarView recordTimeSeekBarView;
    private CommonSeekBarView hoverActionView;

    /**
     * Upper bound, in seconds, of the record, photo-duration and hover-time rows, which all use
     * the unit "s".
     */
    private final int MAX_TIME = 1800;
    /**
     * Changes how the fly-over refresh maps TAKE_PHOTO and unmatched action types to spinner
     * positions.
     */
    private boolean mIsLastIndex;

    /**
     * Supplies the minimum timing clearance; hover TAKE_PHOTO selection and the hover TIMELAPSE
     * refresh call it, so it must be set before those run.
     */
    private MissionPresenter.MissionEditDataRequest mRequestManager;

    /**
     * Inflates the layout into this view and binds the fields before initUi, because initUi
     * configures the bound spinners and seek bars.
     */
    public CameraActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.view_mission_edit_action_camera, this);
        ButterKnife.bind(this, view);
        initUi();
    }

    /**
     * Delegates through the two-argument constructor to the full one with a null attribute set and
     * default style 0.
     */
    public CameraActionView(Context context) {
        this(context, null);
    }

    public CameraActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initUi() {
        initYawSpinner();
        initPitchView();
    }

    /**
     * Replaces the action spinner's items and listener on every fly-over refresh. Positions 0 to 5
     * map to RECORD, STOP_RECORD, TAKE_PHOTO, TIMELAPSE, DISTANCE and NONE, and
     * setCameraActionItem then re-renders the rows for the new type.
     */
    private void initFlyOverActionSpinner() {
        List<String> actionItems = ResourcesUtils.getStringArrayAsList(R.array.route_setting_camera_action_array);
        actionSpinner.setItems(actionItems);
        actionSpinner.setSelectedIndex(0);
        actionSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            // Clears the old parameter rows; the re-render below adds the rows that belong to the
            // new type.
            actionContainer.removeAllViews();
            switch (position){
                case 0:
                    cameraActionItem.setCameraActionType(CameraActionType.RECORD);
                    break;
                case 1:
                    cameraActionItem.setCameraActionType(CameraActionType.STOP_RECORD);
                    break;
                case 2:
                    cameraActionItem.setCameraActionType(CameraActionType.TAKE_PHOTO);
                    break;
                case 3:
                    cameraActionItem.setCameraActionType(CameraActionType.TIMELAPSE);
                    // Default timelapse interval of 2, the lower end of the fly-over timelapse
                    // range 2 to 60 s.
                    cameraActionItem.setCameraInterval(2);
                    break;
                case 4:
                    cameraActionItem.setCameraActionType(CameraActionType.DISTANCE);
                    // Default distance interval of 10, which the refresh converts with
                    // TransformUtils.getHeight for display.
                    cameraActionItem.setCameraInterval(10);
                    break;
                case 5:
                    cameraActionItem.setCameraActionType(CameraActionType.NONE);
                    break;
                default:
                    break;
            }
            // Re-renders from the changed item, which also rebuilds this spinner and re-syncs
            // pitch and yaw, then reports the type change.
            setCameraActionItem(cameraActionItem);
            if (null != listener) {
                listener.cameraActionChange();
            }
        });
    }

    /**
     * Hover variant of the action spinner: position 0 TIMELAPSE with interval 2, 1 RECORD, 2
     * TAKE_PHOTO, 3 NONE, in a different order from the fly-over list.
     */
    private void initHoverActionSpinner() {
        List<String> actionItems = ResourcesUtils.getStringArrayAsList(R.array.hover_camera_action_array);
        actionSpinner.setItems(actionItems);
        actionSpinner.setSelectedIndex(0);
        actionSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            actionContainer.removeAllViews();
            switch (position) {
                case 0:
                    cameraActionItem.setCameraActionType(CameraActionType.TIMELAPSE);
                    cameraActionItem.setCameraInterval(2);
                    break;
                case 1:
                    cameraActionItem.setCameraActionType(CameraActionType.RECORD);
                    break;
                case 2:
                    cameraActionItem.setCameraActionType(CameraActionType.TAKE_PHOTO);
                    // For a hover photo, the action duration starts at the request manager's
                    // minimum timing clearance, so mRequestManager must not be null here.
                    cameraActionItem.setActionTimeLen(mRequestManager.getMinimumTimingClearance());
                    break;
                case 3:
                    cameraActionItem.setCameraActionType(CameraActionType.NONE);
                default:
                    break;
            }
            setCameraActionItem(cameraActionItem);
            if (null != listener) {
                listener.cameraActionChange();
            }
        });
    }

    /**
     * Sets up the heading spinner, whose positions 0 to 2 map to FOLLOW_WAYLINE_DIRECTION,
     * MANUAL_CONTROL and CUSTOM, plus the yaw bar and yaw text field. A spinner pick only updates
     * curDroneHeadingControl and opens the confirmation dialog; the item is not touched until the
     * user answers.
     */
    private void initYawSpinner() {
        List<String> spinnerItems = new ArrayList<>();
        spinnerItems.add(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_route));
        spinnerItems.add(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_free));
        spinnerItems.add(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_custom));
        yawSpinner.setItems(spinnerItems);
        yawSpinner.setSelectedIndex(0);
        yawSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            switch (position) {
                case 0:
                    curDroneHeadingControl = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
                    break;
                case 1:
                    curDroneHeadingControl = DroneHeadingControl.MANUAL_CONTROL;
                    break;
                case 2:
                    curDroneHeadingControl = DroneHeadingControl.CUSTOM;
                    break;
                default:
                    break;
            }
            showHeadingChangeDialog();
        });

        // Yaw bar spans 0 to 360 degrees; the 45° start matches curYawProcess and the dial.
        yawSeekbar.setMax(360);
        yawSeekbar.setProgress(45);
        gimbalYawView.setYaw(45);
        yawSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress as well as drags, since fromUser is not
                // checked, so refresh paths that set the bar also update the text and dial.
                curYawProcess = progress;
                yawValueTv.setText(progress + "°");
                gimbalYawView.setYaw(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag is written to the item only when it ends, then reported together with the
                // current heading control.
                cameraActionItem.setDroneYaw(curYawProcess);
                if (null != listener) {
                    listener.yawChange(curDroneHeadingControl, curYawProcess);
                }
            }
        });
        yawValueTv.setFilters(new InputFilter[] { new LimitInputFilter(360, "°") });
        yawValueTv.setOnEditorActionListener((v, actionId, event) -> {
            // Handles Done, Go or Send actions and an Enter key-down. Returning false leaves the
            // event unconsumed, so default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                yawValueTv.clearFocus();
                // Strips the degree sign before parsing, e.g. "120°" parses to 120.
                String progressStr = v.getText().toString().replace("°", "");
                if (TextUtils.isEmpty(progressStr)) {
                    // Empty input restores the last committed yaw text without changing state.
                    yawValueTv.setText(curYawProcess + "°");
                } else {
                    try {
                        int yawProcess = Integer.parseInt(progressStr);
                        // Only the lower bound is clamped here, e.g. -5 becomes 0.
                        if (yawProcess < 0){
                            yawProcess = 0;
                        }

                        // Commits the typed yaw to the bar, text, dial and item, then notifies the
                        // listener, the same as the end of a drag.
                        curYawProcess = yawProcess;
                        yawSeekbar.setProgress(curYawProcess);
                        yawValueTv.setText(curYawProcess + "°");
                        gimbalYawView.setYaw(curYawProcess);
                        cameraActionItem.setDroneYaw(curYawProcess);
                        if (null != listener) {
                            listener.yawChange(curDroneHeadingControl, curYawProcess);
                        }
                    } catch (NumberFormatException e) {
                        // Text that does not parse leaves yaw state and the item unchanged.
                        e.printStackTrace();
                    }
                }
            }
            return false;
        });
    }

    /**
     * Created on first use and reused, so repeated spinner picks share one dialog.
     */
    private NotificationDialog headingChangeDialog;

    /**
     * Re-registers both buttons on each call. Yes writes the chosen heading into the item,
     * re-renders and reports yawChange; No re-renders from the unchanged item, which sets the
     * spinner back to the item's stored heading.
     */
    private void showHeadingChangeDialog() {
        if (null == headingChangeDialog) {
            headingChangeDialog = new NotificationDialog(getContext());
        }
        headingChangeDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.change_heading_control_tip)
                .setOkClickListener(R.string.yes, view -> {
                    headingChangeDialog.dismissDialog();
                    cameraActionItem.setDroneHeadingControl(curDroneHeadingControl);
                    setCameraActionItem(cameraActionItem);
                    if (null != listener) {
                        listener.yawChange(curDroneHeadingControl, curYawProcess);
                    }
                })
                .setCancelClickListener(R.string.no, view -> {
                    headingChangeDialog.dismissDialog();
                    setCameraActionItem(cameraActionItem);
                });
        // Avoids calling show on a dialog that is already visible.
        if (!headingChangeDialog.isShowing()){
            headingChangeDialog.show();
        }
    }

    /**
     * Pitch bounds in degrees. The bar runs from 0 to pitchMax - pitchMin, and its progress is
     * offset by pitchMin.
     */
    private int pitchMin = 0;
    private int pitchMax = 90;

    /**
     * Rebuilds the pitch range and listeners. With the gimbal limit, pitchMin is -30, so the bar
     * max is 90 - (-30) = 120 and the initial progress is 45 - (-30) = 75 for 45°. Without it, the
     * max is 90 and the progress is 45.
     */
    private void initPitchView() {
        pitchMin = 0;
        if (isGimbalLimit) {
            pitchMin = -30;
        }
        gimbalPitchView.setIsGimbalLimit(isGimbalLimit);

        pitchSeekbar.setMax(pitchMax - pitchMin);
        pitchSeekbar.setProgress(45 - pitchMin);
        gimbalPitchView.setPitch(45);

        pitchStartTv.setText(pitchMin + "");
        pitchSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the field here; refresh paths call setProgress and then
                // set the text and dial themselves.
                if (fromUser) {
                    // Turns progress back into degrees, e.g. progress 0 with the limit gives -30°.
                    curPitchProcess = progress + pitchMin;
                    pitchValueTv.setText(curPitchProcess + "°");
                    gimbalPitchView.setPitch(curPitchProcess);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Pitch is written to the item when a drag ends; no listener is notified for
                // pitch.
                cameraActionItem.setGimbalPitch(curPitchProcess);
            }
        });
        pitchValueTv.setFilters(new InputFilter[] { new LimitInputFilter(pitchMax, "°") });
        pitchValueTv.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                pitchValueTv.clearFocus();
                String progressStr = v.getText().toString().replace("°", "");
                if (TextUtils.isEmpty(progressStr)) {
                    pitchValueTv.setText(curPitchProcess + "°");
                } else {
                    try {
                        // The name yawProcess is reused, but the value is the typed pitch.
                        int yawProcess = Integer.parseInt(progressStr);
                        // Clamps to [pitchMin, pitchMax], e.g. with the limit -50 becomes -30 and
                        // 120 becomes 90.
                        if (yawProcess < pitchMin) {
                            yawProcess = pitchMin;
                        }

                        if (yawProcess > pitchMax) {
                            yawProcess = pitchMax;
                        }

                        curPitchProcess = yawProcess;
                        // The bar takes the offset progress, e.g. 10° with pitchMin -30 gives
                        // progress 40.
                        pitchSeekbar.setProgress(curPitchProcess - pitchMin);
                        pitchValueTv.setText(curPitchProcess + "°");
                        gimbalPitchView.setPitch(curPitchProcess);
                        cameraActionItem.setGimbalPitch(curPitchProcess);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        });
    }

    /**
     * Chooses which refresh setCameraActionItem runs; it must be FLY_OVER or HOVER before that
     * call, or nothing is rendered.
     */
    public void setWaypointAction(MissionActionType actionType) {
        waypointType = actionType;
    }

    /**
     * Used only by the hover NONE row, which also writes it into the waypoint model.
     */
    public void setHoverTime(int hoverTime) {
        this.hoverTime = hoverTime;
    }

    /**
     * Keeps a reference, not a copy, so every control edits this same item, and re-renders for the
     * current waypoint type. A null item on hover still rebuilds the spinner and clears rows,
     * while a null item on fly-over changes nothing.
     */
    public void setCameraActionItem(CameraActionItem cameraActionItem) {
        this.cameraActionItem = cameraActionItem;
        if (waypointType == MissionActionType.FLY_OVER) {
            refreshUiByFlyOver();
        } else if (waypointType == MissionActionType.HOVER) {
            refreshUiByHover();
        }
    }

    /**
     * Must be set before a refresh with a non-null item, since both refresh paths read its POI
     * index.
     */
    public void setWaypointModel(WaypointModel waypointModel) {
        this.waypointModel = waypointModel;
    }

    /**
     * Renders a hover waypoint. It rebuilds the spinner, maps the item's type to the hover
     * positions and adds that type's rows, then syncs pitch, the POI lock, heading and yaw.
     * STOP_RECORD and DISTANCE add no rows and do not move the spinner.
     */
    private void refreshUiByHover() {
        initHoverActionSpinner();
        actionContainer.removeAllViews();
        if (null == cameraActionItem) {
            return;
        }
        CameraActionType actionType = cameraActionItem.getCameraActionType();
        switch (actionType) {
            case RECORD:
                actionSpinner.setSelectedIndex(1);
                if (null == recordTimeSeekBarView) {
                    recordTimeSeekBarView = new CommonSeekBarView(getContext());
                    // The lambda reads the cameraActionItem field when it fires, so a reused row
                    // writes to whichever item is current.
                    recordTimeSeekBarView.setOnProcessChangeListener(value -> cameraActionItem.setActionTimeLen(value));
                }
                recordTimeSeekBarView.setUnit("s");
                recordTimeSeekBarView.setRange(1, MAX_TIME);
                recordTimeSeekBarView.setProcess(cameraActionItem.getActionTimeLen());
                recordTimeSeekBarView.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_video_time));
                actionContainer.addView(recordTimeSeekBarView);
                break;
            case TAKE_PHOTO:
                actionSpinner.setSelectedIndex(2);
                break;
            case TIMELAPSE:
                actionSpinner.setSelectedIndex(0);

                if (null == paramSeekBarView) {
                    paramSeekBarView = new CommonSeekBarView(getContext());
                    // Converts with TransformUtils.getHeightMps only while the item is DISTANCE;
                    // timelapse values in seconds are stored as they are.
                    paramSeekBarView.setOnProcessChangeListener(value -> cameraActionItem.setCameraInterval(
                            cameraActionItem.getCameraActionType() == CameraActionType.DISTANCE ? TransformUtils.getHeightMps(value) : value));
                }
                paramSeekBarView.setUnit("s");
                actionContainer.addView(paramSeekBarView);
                // Hover timelapse interval starts at 5 s or the clearance, whichever is larger:
                // clearance 8 gives 8 to 60, clearance 3 gives 5 to 60.
                int MIN_TIMING = Math.max(5, mRequestManager.getMinimumTimingClearance());
                int MAX_TIMING = 60;
                paramSeekBarView.setRange(MIN_TIMING, MAX_TIMING);
                paramSeekBarView.setProcess(cameraActionItem.getCameraInterval());
                paramSeekBarView.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_timelapes_interval));

                if (null == timeSeekBarView) {
                    timeSeekBarView = new CommonSeekBarView(getContext());
                    timeSeekBarView.setOnProcessChangeListener(value -> cameraActionItem.setActionTimeLen(value));
                }
                timeSeekBarView.setUnit("s");
                // Inserted at index 1 so the photo-duration row follows the interval row added
                // just above.
                actionContainer.addView(timeSeekBarView, 1);
                timeSeekBarView.setRange(1, MAX_TIME);
                timeSeekBarView.setProcess(cameraActionItem.getActionTimeLen());
                timeSeekBarView.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_photo_time));
                break;
            case NONE:
                actionSpinner.setSelectedIndex(3);
                if (null == hoverActionView) {
                    hoverActionView = new CommonSeekBarView(getContext());
                    hoverActionView.setOnProcessChangeListener(value -> cameraActionItem.setActionTimeLen(value));
                }
                hoverActionView.setUnit("s");
                actionContainer.addView(hoverActionView);
                hoverActionView.setRange(1, MAX_TIME);
                // Each hover refresh with NONE sets the model's hover time to the provided hoverTime.
                waypointModel.setHoverTime(hoverTime);
                hoverActionView.setProcess(hoverTime);
                hoverActionView.setTitle(ResourcesUtils.getString(R.string.mission_edit_fly_action_hover_time));
                break;
            default:
                break;
        }

        // The cast drops any fractional part, e.g. 30.7 becomes 30 and -12.5 becomes -12.
        curPitchProcess = (int) cameraActionItem.getGimbalPitch();
        pitchSeekbar.setProgress(curPitchProcess - pitchMin);
        pitchValueTv.setText(curPitchProcess + "°");
        gimbalPitchView.setPitch(curPitchProcess);

        //poi为不可改变
        if (waypointModel.getPoiIndex() != -1) {
            // With a POI set, the spinner shows the POI label, is locked and the yaw row is
            // hidden. The early return leaves curDroneHeadingControl and the yaw controls at their
            // previous values.
            yawSpinner.setText(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_poi));
            yawSpinner.setClickable(false);
            yawLayout.setVisibility(GONE);
            return;
        } else {
            // Re-enables the controls after a render in which a POI had locked the spinner.
            yawSpinner.setClickable(true);
            yawSeekbar.setEnabled(true);
        }

        // The item's stored heading drives the spinner; only CUSTOM shows the yaw row.
        curDroneHeadingControl = cameraActionItem.getDroneHeadingControl();

        switch (curDroneHeadingControl) {
            case FOLLOW_WAYLINE_DIRECTION:
                yawSpinner.setSelectedIndex(0);
                yawLayout.setVisibility(GONE);
                break;
            case MANUAL_CONTROL:
                yawSpinner.setSelectedIndex(1);
                yawLayout.setVisibility(GONE);
                break;
            case CUSTOM:
                yawSpinner.setSelectedIndex(2);
                yawLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

        // Negative yaw is shifted into the bar's range, e.g. -90 becomes 270.
        curYawProcess = (int) cameraActionItem.getDroneYaw();
        if (curYawProcess < 0){
            curYawProcess += 360;
        }
        // This programmatic setProgress also refreshes the yaw text through onProgressChanged.
        yawSeekbar.setProgress(curYawProcess);
        gimbalYawView.setYaw(curYawProcess);
    }

    /**
     * Fly-over counterpart of refreshUiByHover. It returns before rebuilding the spinner when the
     * item is null, and uses the fly-over position mapping and ranges.
     */
    private void refreshUiByFlyOver() {
        if (null == cameraActionItem) {
            return;
        }
        initFlyOverActionSpinner();
        actionContainer.removeAllViews();
        CameraActionType actionType = cameraActionItem.getCameraActionType();
        switch (actionType) {
            case RECORD:
                actionSpinner.setSelectedIndex(0);
                break;
            case STOP_RECORD:
                actionSpinner.setSelectedIndex(1);
                break;
            case TAKE_PHOTO:
                // When mIsLastIndex is true, TAKE_PHOTO selects position 0 and the default branch
                // selects position 2, instead of 2 and 5.
                actionSpinner.setSelectedIndex(mIsLastIndex ? 0 : 2);
                break;
            case DISTANCE:
                actionSpinner.setSelectedIndex(4);
                if (null == paramSeekBarView) {
                    paramSeekBarView = new CommonSeekBarView(getContext());
                    // Same shared listener as the hover path; the DISTANCE check here turns the
                    // displayed height back into the stored unit.
                    paramSeekBarView.setOnProcessChangeListener(value -> cameraActionItem.setCameraInterval(
                            cameraActionItem.getCameraActionType() == CameraActionType.DISTANCE ? TransformUtils.getHeightMps(value) : value));
                }
                // Distance is shown in the user's height unit. Range 2 to 100 and the stored
                // interval pass through TransformUtils.getHeight, and the bar's value is stored
                // back in meters through TransformUtils.getHeightMps.
                paramSeekBarView.setUnit(TransformUtils.getHeightUnitStrEn());
                actionContainer.addView(paramSeekBarView);
                paramSeekBarView.setRange(TransformUtils.getHeight(2), TransformUtils.getHeight(100));
                paramSeekBarView.setProcess(TransformUtils.getHeight(cameraActionItem.getCameraInterval()));
                paramSeekBarView.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_distance_fix));
                break;
            case TIMELAPSE:
                actionSpinner.setSelectedIndex(3);
                if (null == paramSeekBarView) {
                    paramSeekBarView = new CommonSeekBarView(getContext());
                    paramSeekBarView.setOnProcessChangeListener(value -> cameraActionItem.setCameraInterval(
                            cameraActionItem.getCameraActionType() == CameraActionType.DISTANCE ? TransformUtils.getHeightMps(value) : value));
                }
                paramSeekBarView.setUnit("s");
                actionContainer.addView(paramSeekBarView);
                // Fly-over timelapse allows 2 to 60 s, with no clearance-based minimum as on
                // hover.
                paramSeekBarView.setRange(2, 60);
                paramSeekBarView.setProcess(cameraActionItem.getCameraInterval());
                paramSeekBarView.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_timelapes_interval));
                break;
            default:
                // Covers NONE and any type without its own case; no parameter row is added.
                actionSpinner.setSelectedIndex(mIsLastIndex ? 2 : 5);
                break;
        }

        // From here on the pitch, POI lock, heading and yaw sync is the same as in
        // refreshUiByHover.
        curPitchProcess = (int) cameraActionItem.getGimbalPitch();
        pitchSeekbar.setProgress(curPitchProcess - pitchMin);
        pitchValueTv.setText(curPitchProcess + "°");
        gimbalPitchView.setPitch(curPitchProcess);

        //poi为不可改变
        if (waypointModel.getPoiIndex() != -1) {
            yawSpinner.setText(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_poi));
            yawSpinner.setClickable(false);
            yawLayout.setVisibility(GONE);
            return;
        } else {
            yawSpinner.setClickable(true);
            yawSeekbar.setEnabled(true);
        }

        // Restores the heading from the item, replacing any spinner pick the dialog did not
        // confirm.
        curDroneHeadingControl = cameraActionItem.getDroneHeadingControl();

        switch (curDroneHeadingControl) {
            case FOLLOW_WAYLINE_DIRECTION:
                yawSpinner.setSelectedIndex(0);
                yawLayout.setVisibility(GONE);
                break;
            case MANUAL_CONTROL:
                yawSpinner.setSelectedIndex(1);
                yawLayout.setVisibility(GONE);
                break;
            case CUSTOM:
                yawSpinner.setSelectedIndex(2);
                yawLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

        // Maps negative yaw into 0 to 360, e.g. -45 becomes 315.
        curYawProcess = (int) cameraActionItem.getDroneYaw();
        if (curYawProcess < 0){
            curYawProcess += 360;
        }
        yawSeekbar.setProgress(curYawProcess);
        gimbalYawView.setYaw(curYawProcess);
    }

    /**
     * Optional; every call site checks for null.
     */
    public void setCameraActionViewListener(CameraActionViewListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the pitch bar and dial for the new range at 45°, but leaves curPitchProcess and the
     * pitch text as they were until the next refresh.
     */
    public void setIsGimbalLimit(boolean isGimbalLimit) {
        this.isGimbalLimit = isGimbalLimit;
        initPitchView();
    }

    /**
     * Read only by refreshUiByFlyOver, so set it before setCameraActionItem.
     */
    public void setIsLastIndex(boolean isLast) {
        mIsLastIndex = isLast;
    }

    /**
     * Needed before any hover refresh or hover photo selection, which call
     * getMinimumTimingClearance.
     */
    public void setRequestManager(MissionPresenter.MissionEditDataRequest requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * cameraActionChange follows an action-type pick; yawChange follows a committed yaw or a
     * confirmed heading, with the yaw passed in degrees as a float.
     */
    public interface CameraActionViewListener {
        void cameraActionChange();
        void yawChange(DroneHeadingControl droneHeadingControl, float yaw);
        void headingControlChange(DroneHeadingControl droneHeadingControl);
    }
}
