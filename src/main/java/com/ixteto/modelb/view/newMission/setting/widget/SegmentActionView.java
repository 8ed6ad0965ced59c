/*
 * Builds a camera-action settings panel for either a route segment (mode 0) or a waypoint (any
 * other mode) from an ActionValue, and reports edits through OnValueChangeListener. Callers
 * construct the view, which inflates and binds its children, then call initAction; setting the
 * listener before initAction lets the initial pitch and yaw values be reported too. initAction
 * fills the camera-action spinner and builds per-action seek bars in a container, then sets up the
 * 0–90 gimbal-pitch bar. initFlyDirection then fills the heading spinner, whose selection shows or
 * hides the 0–359 yaw bar. Spinner indices are turned into CameraActionType and
 * DroneHeadingControl values, and back, by switches on mCurrentType.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.Spinner.MaterialSpinner;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout hosting the inflated panel; mCurrentType and mActionValue, both set in
 * initAction, drive the spinner mappings and bar setup, so initAction must run before the panel is
 * used.
 */
public class SegmentActionView extends LinearLayout {

    @BindView(R.id.id_camera_action_spinner)
    MaterialSpinner mCameraAction;
    /**
     * Heading-mode spinner, filled by initFlyDirection.
     */
    @BindView(R.id.id_gimbal_yaw_spinner)
    MaterialSpinner mFlyAction;
    /**
     * Emptied and refilled with CommonSeekBarView rows whenever the camera action changes.
     */
    @BindView(R.id.id_camera_action_container)
    LinearLayout mCameraActionContainer;
    /**
     * Holds the yaw bar; shown only for the custom heading or in waypoint mode.
     */
    @BindView(R.id.id_yaw_layout)
    ConstraintLayout layoutYaw;
    @BindView(R.id.id_pitch_view)
    GimbalPitchView mGimbalPitchView;
    @BindView(R.id.id_yaw_view)
    GimbalYawView mGimbalYawView;
    /**
     * Yaw angle in degrees, 0–359 once onSelectFlyDirection has run.
     */
    @BindView(R.id.id_yaw_seekbar)
    SeekBar yawBar;
    @BindView(R.id.id_yaw_seekbar_value_tv)
    TextView yawValue;
    @BindView(R.id.id_pitch_seekbar_value_tv)
    TextView pitchValue;
    /**
     * Gimbal pitch in degrees, 0–90 once initAction has run.
     */
    @BindView(R.id.id_pitch_seekbar)
    SeekBar gimbalBar;
    /**
     * Source of initial values; each rebuild of the detail bars seeds them from its current getter
     * values.
     */
    private ActionValue mActionValue;
    /**
     * 0 selects segment (route) mode; any other value selects waypoint mode.
     */
    private int mCurrentType = 0;
    private OnValueChangeListener mOnValueChangeListener;
    /**
     * Spinner's original text colour, captured once in init so the alpha dimming in
     * initFlyDirection never compounds across calls.
     */
    private int mFlyActionTextColor;

    public SegmentActionView(Context context) {
        this(context, null);
    }

    public SegmentActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors funnel here, so init runs once per instance.
     */
    public SegmentActionView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout to this view and returns this view as
        // the root, which ButterKnife then binds.
        ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(R.layout.view_mission_edit_action_camera_2, this, true));
        yawValue.setEnabled(false);
        pitchValue.setEnabled(false);
        // Read before any setTextColor call, so it is the layout's own colour.
        mFlyActionTextColor = mFlyAction.getTextColors().getDefaultColor();
    }

    /**
     * Mode 0 uses the route-setting action list, anything else the waypoint list; actionValue must
     * be non-null because its getters are read right away. Calling again replaces the spinner
     * items and listeners.
     */
    public void initAction(int type, ActionValue actionValue) {
        mActionValue = actionValue;
        mCurrentType = type;
        List<String> actionArray;
        if (type == 0) {
            actionArray = ResourcesUtils.getStringArrayAsList(R.array.route_setting_camera_action_array);
        } else {
            actionArray = ResourcesUtils.getStringArrayAsList(R.array.way_point_camera_action_array);
        }

        mCameraAction.setItems(actionArray);
        // Converts the stored CameraActionType to a spinner index, e.g. DISTANCE in mode 0 gives
        // 4.
        mCameraAction.setSelectedIndex(indexOfCameraAction(type, actionValue.getCameraAction()));
        // Maps the chosen position back with the inverse of indexOfCameraAction; positions outside
        // the cases leave UNKNOWN in mode 0 and give POINT_NONE in waypoint mode. Detail rows are
        // rebuilt even with no listener set.
        mCameraAction.setOnItemSelectedListener((view, position, id, item) -> {
            onSelectCameraAction(position);
            if (mOnValueChangeListener != null) {
                CameraActionType cameraActionType = CameraActionType.UNKNOWN;
                if (mCurrentType == 0) {
                    switch (position) {
                        case 0:
                            cameraActionType = CameraActionType.RECORD;
                            break;
                        case 1:
                            cameraActionType = CameraActionType.STOP_RECORD;
                            break;
                        case 2:
                            cameraActionType = CameraActionType.TAKE_PHOTO;
                            break;
                        case 3:
                            cameraActionType = CameraActionType.TIMELAPSE;
                            break;
                        case 4:
                            cameraActionType = CameraActionType.DISTANCE;
                            break;
                        case 5:
                            cameraActionType = CameraActionType.NONE;
                            break;
                        default: break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            cameraActionType = CameraActionType.POINT_TIMELAPSE;
                            break;
                        case 1:
                            cameraActionType = CameraActionType.POINT_RECORD;
                            break;
                        case 2:
                            cameraActionType = CameraActionType.POINT_TAKE_PHOTO;
                            break;
                        default:
                            cameraActionType = CameraActionType.POINT_NONE;
                            break;
                    }
                }
                // 相机运作模式改变
                mOnValueChangeListener.onCameraActionChange(cameraActionType);
            }
        });
        // Builds the detail bars for the initial selection directly, without the spinner listener,
        // so no onCameraActionChange is sent here.
        onSelectCameraAction(indexOfCameraAction(type, actionValue.getCameraAction()));
        // Max is set before the initial progress so a stored angle is clamped to 0–90, e.g. 120
        // becomes 90.
        gimbalBar.setMax(90);
        // Registered before setProgress below, so the initial angle also updates the pitch view,
        // the label and the listener when it differs from the bar's current progress.
        gimbalBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mGimbalPitchView.setPitch(progress);
                pitchValue.setText(progress + "°");
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onGimbalPitchValue(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The float angle is truncated, e.g. 45.7 becomes 45.
        gimbalBar.setProgress((int) mActionValue.getGimbalPitchAngle());
        // Runs last because it reads mCurrentType and mActionValue set above.
        initFlyDirection();
    }

    /**
     * In mode 0 the spinner offers route, free and waypoint-defined headings (indices 0–2) and
     * stays enabled; in waypoint mode it offers only the waypoint-defined entry, is disabled and
     * dimmed, and the yaw layout is forced visible.
     */
    private void initFlyDirection() {
        List<String> flyActionItems = new ArrayList<>();
        int normalColor = mFlyActionTextColor;
        int selectIndex = 0;
        boolean isEnable = false;
        if (mCurrentType == 0) {// 分段
            mFlyAction.setEnabled(true);
            flyActionItems.add(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_route));
            flyActionItems.add(ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_free));
            // Switching on a null heading throws NullPointerException; a heading not listed leaves
            // index 0.
            switch (mActionValue.getFlyDirection()) {
                case FOLLOW_WAYLINE_DIRECTION:
                    selectIndex = 0;
                    break;
                case MANUAL_CONTROL:
                    selectIndex = 1;
                    break;
                case CUSTOM:
                    // Index 2 is the waypoint-defined entry added after this branch, the third
                    // item in this mode.
                    selectIndex = 2;
                    break;
            }
        } else {
            // Alpha 77 of 255 is about 30% opacity, marking the spinner as disabled.
            normalColor = ColorUtils.setAlphaComponent(normalColor, 77);
            mFlyAction.setEnabled(false);
            // Forces the yaw layout visible even though position 0 alone would hide it.
            isEnable = true;
        }
        mFlyAction.setTextColor(normalColor);
        flyActionItems.add(ResourcesUtils.getString(R.string.waypoint_heading_defined_by_waypoint));
        mFlyAction.setItems(flyActionItems);
        mFlyAction.setSelectedIndex(selectIndex);
        mFlyAction.setOnItemSelectedListener((view, position, id, item) -> {
            // A single-item list identifies waypoint mode, keeping the yaw layout visible as at
            // setup.
            onSelectFlyDirection(position, view.getItems().size() == 1);
            if (mOnValueChangeListener != null) {
                // Reports the new heading with the yaw bar's current angle, so the angle is kept
                // when only the mode changes.
                mOnValueChangeListener.onFlightDirection(getDroneHeadingFromIndex(position), yawBar.getProgress());
            }
        });
        // Applies the initial visibility and yaw without waiting for a selection event.
        onSelectFlyDirection(selectIndex, isEnable);
    }

    /**
     * Mode 0: RECORD 0, STOP_RECORD 1, TAKE_PHOTO 2, TIMELAPSE 3, DISTANCE 4, any other type (NONE
     * included) 5. Waypoint mode: POINT_TIMELAPSE 0, POINT_RECORD 1, POINT_TAKE_PHOTO 2,
     * POINT_NONE 3, any other type falls through to 4. A null type throws at either switch.
     */
    private int indexOfCameraAction(int type, CameraActionType cameraActionType) {
        if (type == 0) {
            switch (cameraActionType) {
                case RECORD:
                    return 0;
                case STOP_RECORD:
                    return 1;
                case TAKE_PHOTO:
                    return 2;
                case TIMELAPSE:
                    return 3;
                case DISTANCE:
                    return 4;
                default:
                    return 5;
            }
        } else {
            switch (cameraActionType) {
                case POINT_RECORD:
                    return 1;
                case POINT_TAKE_PHOTO:
                    return 2;
                case POINT_TIMELAPSE:
                    return 0;
                case POINT_NONE:
                    return 3;
                default:
                    break;
            }
        }
        return 4;
    }

    private void onSelectCameraAction(int position) {
        // Clearing first keeps rows from a previous selection from stacking up.
        this.mCameraActionContainer.removeAllViews();
        if (mCurrentType == 0) {
            initSegmentCameraView(position);
        } else {
            initWayPointCameraView(position);
        }
    }

    /**
     * In mode 0 only positions 3 (timelapse) and 4 (distance) have a setting; any other position
     * leaves the container empty and hidden.
     */
    private void initSegmentCameraView(int cameraAction) {
        if (cameraAction == 3 || cameraAction == 4) {
            CommonSeekBarView seekBar = new CommonSeekBarView(getContext());
            seekBar.setOnProcessChangeListener(value -> {
                if (cameraAction == 3) {
                    if (mOnValueChangeListener != null) {
                        mOnValueChangeListener.onTakeInterval(value);
                    }
                } else {
                    if (mOnValueChangeListener != null) {
                        mOnValueChangeListener.onPhotoSpacing(value);
                    }
                }
            });
            if (cameraAction == 3) {
                seekBar.setRange(2, 60);
                seekBar.setUnit("s");
                seekBar.setTitle(ResourcesUtils.getString(R.string.take_photo_interval_tab_txt));
            } else {
                // Both ends pass through TransformUtils.getHeight, the same conversion applied to
                // the initial value below, so range and value share one unit.
                seekBar.setRange(TransformUtils.getHeight(2), TransformUtils.getHeight(100));
                seekBar.setUnit(TransformUtils.getHeightUnitStrEn());
                seekBar.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_distance_fix));
            }
            if (cameraAction == 3) {
                seekBar.setProcess(mActionValue.getTakeInterval());
            } else {
                // Spacing is truncated to int before conversion, e.g. 12.9 becomes 12 before
                // getHeight.
                seekBar.setProcess(TransformUtils.getHeight((int) mActionValue.getPhotoSpacing()));
            }
            this.mCameraActionContainer.addView(seekBar);
        }
        this.mCameraActionContainer.setVisibility(cameraAction == 3 || cameraAction == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Position 0 adds two bars (interval 2–60 s, duration 2–1800 s), 1 a record-time bar (1–1800
     * s), 3 a hover-time bar (1–1800 s); position 2 adds none, yet the container is still made
     * visible.
     */
    private void initWayPointCameraView(int cameraAction) {
        if (cameraAction == 0) {
            CommonSeekBarView seekBar = new CommonSeekBarView(getContext());
            seekBar.setUnit("s");
            seekBar.setRange(2, 60);
            seekBar.setTitle(ResourcesUtils.getString(R.string.mission_edit_camera_action_timelapes_interval));
            seekBar.setOnProcessChangeListener(value -> {
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onTakeInterval(value);
                }
            });
            seekBar.setProcess(mActionValue.getTakeInterval());
            this.mCameraActionContainer.addView(seekBar);

            CommonSeekBarView seekBar2 = new CommonSeekBarView(getContext());
            seekBar2.setUnit("s");
            seekBar2.setRange(2, 1800);
            seekBar2.setTitle(ResourcesUtils.getString(R.string.take_photo_video_times));
            seekBar2.setOnProcessChangeListener(value -> {
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onTakeTime(value);
                }
            });
            seekBar2.setProcess(mActionValue.getTakeTime());
            this.mCameraActionContainer.addView(seekBar2);
        } else if (cameraAction == 1) {
            CommonSeekBarView seekBar = new CommonSeekBarView(getContext());
            seekBar.setUnit("s");
            seekBar.setRange(1, 1800);
            seekBar.setTitle(ResourcesUtils.getString(R.string.record_video_times));
            seekBar.setOnProcessChangeListener(value -> {
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onRecordTime(value);
                }
            });
            seekBar.setProcess(mActionValue.getRecordTime());
            this.mCameraActionContainer.addView(seekBar);
        } else if (cameraAction == 3) {
            CommonSeekBarView seekBar = new CommonSeekBarView(getContext());
            seekBar.setUnit("s");
            seekBar.setRange(1, 1800);
            seekBar.setTitle(ResourcesUtils.getString(R.string.hover_time));
            seekBar.setOnProcessChangeListener(value -> {
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onHoverTime(value);
                }
            });
            seekBar.setProcess(mActionValue.getHoverTime());
            this.mCameraActionContainer.addView(seekBar);
        }
        this.mCameraActionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * isEnable is true in waypoint mode; then, or when position 2 (custom) is chosen, the yaw
     * layout is shown.
     */
    private void onSelectFlyDirection(int position, boolean isEnable) {
        layoutYaw.setVisibility(isEnable || position == 2 ? View.VISIBLE : View.GONE);
        // Max 359 keeps the angle within 0–359 degrees; setProgress below clamps a larger stored
        // angle.
        yawBar.setMax(359);
        // Replaces the previous yaw listener on each call, so only one is active.
        yawBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mGimbalYawView.setYaw(progress);
                yawValue.setText(progress + "°");
                if (mOnValueChangeListener != null) {
                   // Reads the spinner's current index so each yaw change is reported with the
                   // heading mode now selected.
                   DroneHeadingControl droneHeadingControl = getDroneHeadingFromIndex(mFlyAction.getSelectedIndex());
                   mOnValueChangeListener.onFlightDirection(droneHeadingControl, progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Fires the listener above when the truncated angle differs from the current progress, so
        // a spinner selection may report onFlightDirection from here as well as from its own
        // listener.
        yawBar.setProgress((int) mActionValue.getFlyDirectionAngle());
    }

    /**
     * Mode 0: 0 follow wayline, 1 manual, 2 custom, any other index follow wayline; waypoint mode
     * returns CUSTOM whatever the index.
     */
    private DroneHeadingControl getDroneHeadingFromIndex(int index) {
        DroneHeadingControl droneHeadingControl;
        if (mCurrentType == 0) {
            droneHeadingControl = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
            switch (index) {
                case 0:
                    break;
                case 1:
                    droneHeadingControl = DroneHeadingControl.MANUAL_CONTROL;
                    break;
                case 2:
                    droneHeadingControl = DroneHeadingControl.CUSTOM;
                    break;
            }
        } else {
            droneHeadingControl = DroneHeadingControl.CUSTOM;
        }
        return droneHeadingControl;
    }

    /**
     * Can be set before or after initAction; each callback site checks for null, so nothing is
     * reported until it is set.
     */
    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    interface OnValueChangeListener {
        /**
         * 设置机头飞行朝向
         * @param droneHeadingControl 机头朝向模式
         * @param directionAngle 方向角度
         */
        void onFlightDirection(DroneHeadingControl droneHeadingControl, int directionAngle);

        /**
         * 设置云台俯仰角
         * @param pitchAngle 俯仰角度
         */
        void onGimbalPitchValue(int pitchAngle);

        /**
         * 设置定时拍间隔
         * @param timeInterVal 间隔时间
         */
        void onTakeInterval(int timeInterVal);

        /**
         * 设置拍照间隔
         * @param distanceInterVal 点间距
         */
        void onPhotoSpacing(int distanceInterVal);

        /**
         * 设置定时录制时长
         * @param recordTime 录制时长
         */
        void onRecordTime(int recordTime);

        /**
         * 设置定时拍摄时长
         * @param takeTime 拍摄时长
         */
        void onTakeTime(int takeTime);

        /**
         * 悬停录制时长
         * @param hoverTime 悬停时长
         */
        void onHoverTime(int hoverTime);

        /**
         * 运作模式改变
         * @param actionType 航点动作
         */
        void onCameraActionChange(CameraActionType actionType);
    }

    /**
     * Stored settings for a segment or waypoint; float values are truncated to int when placed on
     * bars.
     */
    interface ActionValue {

        /**
         * Mapped to a spinner index by indexOfCameraAction.
         */
        CameraActionType getCameraAction();

        /**
         * 返回机头朝向类型
         * @return DroneHeadingControl
         */
        DroneHeadingControl getFlyDirection();

        /**
         * 获取机头朝向角
         */
        float getFlyDirectionAngle();

        /**
         * 获取云台俯仰角
         */
        float getGimbalPitchAngle();

       /**
        * 获取定时拍摄间隔
        */
       int getTakeInterval();

       /**
        * 获取定距拍摄点间距
        */
       float getPhotoSpacing();

       /**
        * 获取定时录制时间
        */
       int getRecordTime();

       /**
        * 获取定时拍摄时间
        */
       int getTakeTime();

       /**
        * 获取悬停时间
        */
       int getHoverTime();
    }
}
