/*
 * Shows and edits one mapping mission's settings as a panel of cells: height, ground resolution,
 * forward and side overlap, course angle, speed, camera action and interval, and finish action.
 * The constructor inflates the layout, binds the cells and wires listeners; each user change
 * updates that cell's subtitle and is forwarded to the MappingViewListener if one is set. Values
 * flow into the cells through setTaskModel followed by refreshAllValue. setMaxHeight and
 * setMaxSpeed should come before refreshing, because updateHeight and updateFlySpeed use the
 * stored maxima as seek bar upper bounds. The view never writes to the model itself; it only
 * reports changes to the listener.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitchSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MappingSettingViewEvo extends FrameLayout {
    /**
     * Bound by ButterKnife in the constructor to the ids in view_mapping, so every cell is
     * non-null once construction finishes.
     */
    @BindView(R.id.relative_height_cell)
    CommonSeekbarCell mHeightCell;
    @BindView(R.id.ground_resolution_cell)
    CommonTextCell mGroundResolutionCell;
    @BindView(R.id.course_overlap_cell)
    CommonSeekbarCell mCourseOverlapCell;
    @BindView(R.id.side_overlap_cell)
    CommonSeekbarCell mSideOverlapCell;
    @BindView(R.id.course_angle_cell)
    CommonSwitchSeekbarCell mCourseAngleCell;
    @BindView(R.id.fly_speed_cell)
    CommonSeekbarCell mSpeedCell;
    @BindView(R.id.camera_action_cell)
    CommonSpinnerCell mCameraActionCell;
    @BindView(R.id.camera_param_cell)
    CommonSpinnerCell mCameraParamCell;
    @BindView(R.id.finish_action_item)
    CommonSpinnerCell mFinishActionCell;

    /**
     * Set by setTaskModel and null until then; every update method except updateFinishAction
     * returns early while it is null.
     */
    private MappingMissionModel mMappingMission;
    /**
     * Only source for the finish action shown in updateFinishAction.
     */
    private TaskModel mTaskModel;

    private float mCameraFocalLength;
    private float mCameraPixel;
    private final float multiple = 1000.0f;

    private MappingViewListener mMappingViewListener;
    /**
     * Upper bounds for the height and speed seek bars; they stay 0 until setMaxHeight or
     * setMaxSpeed is called.
     */
    private int mCurMaxHeight;
    private int mCurMaxSpeed;

    public MappingSettingViewEvo(Context context) {
        this(context, null);
    }

    public MappingSettingViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MappingSettingViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate with attachToRoot true returns this view itself, so the cells are searched
        // inside this panel; this must run before initSubView, which dereferences them.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mapping, this, true));
        initSubView();
        mCameraActionCell.setTitleWidth((int)ResourcesUtils.getDimension(R.dimen.common_65dp));
        mCameraParamCell.setTitleWidth((int)ResourcesUtils.getDimension(R.dimen.common_65dp));
        mFinishActionCell.setTitleWidth((int)ResourcesUtils.getDimension(R.dimen.common_65dp));
    }

    /**
     * Each seek bar listener refreshes its own subtitle first, so the label follows the thumb even
     * when no MappingViewListener is set; only the forwarding is skipped then.
     */
    private void initSubView() {
        // The raw progress is passed on unchanged; only the subtitle goes through the distance
        // formatter.
        mHeightCell.setCellSeekbarListener(progress -> {
            mHeightCell.setSubTitle(TransformUtils.getDistanceValueWithm(progress));
            if (mMappingViewListener != null) {
                mMappingViewListener.onHeightChanged(progress);
            }
        });
        mCourseOverlapCell.setCellSeekbarListener(progress -> {
            mCourseOverlapCell.setSubTitle(progress + ResourcesUtils.getString(R.string.unit_percent));
            if (mMappingViewListener != null) {
                mMappingViewListener.onCourseOverlapChanged(progress);
            }
        });
        mSideOverlapCell.setCellSeekbarListener(progress -> {
            mSideOverlapCell.setSubTitle(progress + ResourcesUtils.getString(R.string.unit_percent));
            if (mMappingViewListener != null) {
                mMappingViewListener.onSideOverlapChanged(progress);
            }
        });
        mCourseAngleCell.setCellSwitchSeekbarListener(new CommonSwitchSeekbarCell.CellSwitchSeekBarListener() {
            @Override
            public void onSwitchChecked(boolean isChecked) {
                if (null != mMappingViewListener) {
                    mMappingViewListener.onAutoDefineCourseAngle(isChecked);
                }
            }

            @Override
            public void onProgressValueChanged(int progress) {
                mCourseAngleCell.setSubTitle(progress + ResourcesUtils.getString(R.string.unit_degree));
                if (mMappingViewListener != null) {
                    mMappingViewListener.onCourseAngleChanged(progress);
                }
            }
        });

        // The subtitle is formatted through TransformUtils with its unit string, while the
        // listener still receives the raw progress.
        mSpeedCell.setCellSeekbarListener(progress -> {
            mSpeedCell.setSubTitle(TransformUtils.getSpeedInt(progress) + TransformUtils.getSpeedUnitStrEn());
            if (mMappingViewListener != null) {
                mMappingViewListener.onSpeedChanged(progress);
            }
        });

        // Spinner index 0 means no camera action; any other index is reported as TIMELAPSE, the
        // same 0/other split updateCameraAction uses when reading the model.
        List<String> cameraActionOptions = ResourcesUtils.getStringArrayAsList(R.array.setting_mapping_camera_action_array);
        mCameraActionCell.updateSpinnerItemList(cameraActionOptions);
        mCameraActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraActionCell.setCellSpinnerViewListener(position -> {
            // The interval cell only applies to timelapse, so it is hidden while no action is
            // selected.
            mCameraParamCell.setVisibility(position == 0 ? GONE : VISIBLE);
            if (mMappingViewListener != null) {
                mMappingViewListener.onSelectCameraAction(position == 0 ? CameraActionType.NONE : CameraActionType.TIMELAPSE);
            }
        });

        // The display list gets a seconds suffix on each item while cameraParamOptions2 keeps the
        // raw strings at the same indices, so a selected position can be parsed back to an
        // integer; if the raw item were "5", selecting it would pass 5.
        List<String> cameraParamOptions;
        List<String> cameraParamOptions2 = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        cameraParamOptions = new ArrayList<>();
        for (String item : cameraParamOptions2) {
            cameraParamOptions.add(item.concat(ResourcesUtils.getString(R.string.timeplase_setting_para_ui_second)));
        }

        mCameraParamCell.updateSpinnerItemList(cameraParamOptions);
        mCameraParamCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraParamCell.setCellSpinnerViewListener(position -> {
            if (null != mMappingViewListener) {
                int param;
                // parseInt throws NumberFormatException if an array item is not a plain integer.
                param = Integer.parseInt(cameraParamOptions2.get(position));
                mMappingViewListener.onSelectCameraParam(param);
            }
        });

        // Position 0 is go home and 1 is hover; find maps the position to an enum, and
        // updateFinishAction uses getValue as the index, so enum values and this list order must
        // match.
        List<String> missionFinishOptions = Arrays.asList(ResourcesUtils.getString(R.string.mission_action_gohome), ResourcesUtils.getString(R.string.mission_action_hover));
        mFinishActionCell.updateSpinnerItemList(missionFinishOptions);
        mFinishActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mFinishActionCell.setCellSpinnerViewListener(position -> {
            if (null != mMappingViewListener) {
                MissionFinishActionType finishActionType = MissionFinishActionType.find(position);
                mMappingViewListener.onSelectFinishAction(finishActionType);
            }
        });
    }

    public void updateHeight() {
        if (mMappingMission == null) {
            return;
        }
        mHeightCell.setTitle(R.string.mission_fly_height);
        mHeightCell.setSubTitle(TransformUtils.getDistanceValueWithm(mMappingMission.getHeight()));
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // The range is reset here from mCurMaxHeight, with 10 as the lower bound.
        mHeightCell.setSeekBarRange(10, mCurMaxHeight);
        // The cast truncates, so a height of 35.7 sets progress 35.
        mHeightCell.setProgress((int) mMappingMission.getHeight());
    }

    public void updateGroundResolution() {
        if (mMappingMission == null) {
            return;
        }
        mGroundResolutionCell.setTitle(R.string.mission_camera_resolution);
        // "#.#" keeps at most one decimal and drops a trailing zero: 2.46 shows as "2.5" and 3.0
        // as "3".
        DecimalFormat df = new DecimalFormat("#.#");
        mGroundResolutionCell.setSubTitle(df.format(mMappingMission.getGroundResolution()) + ResourcesUtils.getString(R.string.unit_resolution_ratio));
    }

    public void updateCourseOverlap() {
        if (mMappingMission == null) {
            return;
        }
        mCourseOverlapCell.setTitle(R.string.mission_camera_course_overlap);
        mCourseOverlapCell.setSubTitle((int) mMappingMission.getCourseRate() + ResourcesUtils.getString(R.string.unit_percent));
        // Overlap is limited to 10 through 90 percent, and the same range is used for side
        // overlap.
        mCourseOverlapCell.setSeekBarRange(10, 90);
        mCourseOverlapCell.setProgress((int) mMappingMission.getCourseRate());
    }

    public void updateSideOverlapCell() {
        if (mMappingMission == null) {
            return;
        }
        mSideOverlapCell.setTitle(R.string.mission_camera_sidelap);
        mSideOverlapCell.setSubTitle((int) mMappingMission.getSideRate() + ResourcesUtils.getString(R.string.unit_percent));
        mSideOverlapCell.setSeekBarRange(10, 90);
        mSideOverlapCell.setProgress((int) mMappingMission.getSideRate());
    }

    public void updateCourseAngle() {
        if (mMappingMission == null) {
            return;
        }
        mCourseAngleCell.setTitle(R.string.mission_camera_course_angle);
        mCourseAngleCell.setSubTitle((int) mMappingMission.getCourseAngle() + ResourcesUtils.getString(R.string.unit_degree));
        // Angles run 0 through 359 degrees, so 360 is expressed as 0.
        mCourseAngleCell.setSeekBarRange(0, 359);
        mCourseAngleCell.setProgress((int) mMappingMission.getCourseAngle());
        // The switch reflects whether the mission picks the angle automatically.
        mCourseAngleCell.setChecked(mMappingMission.isAutoDefineAngle());
    }

    public void updateFlySpeed() {
        if (mMappingMission == null) {
            return;
        }
        mSpeedCell.setTitle(R.string.mission_fly_speed);
        mSpeedCell.setSubTitle(TransformUtils.getSpeedInt(mMappingMission.getSpeed()) + TransformUtils.getSpeedUnitStrEn());
        // The lower bound is 1 and the upper bound comes from setMaxSpeed.
        mSpeedCell.setSeekBarRange(1, mCurMaxSpeed);
        mSpeedCell.setProgress((int) mMappingMission.getSpeed());
    }

    private void  updateCameraAction() {
        if (mMappingMission == null) {
            return;
        }
        mCameraActionCell.setTitle(R.string.mission_camera_action);
        int type = mMappingMission.getCameraActionType().getValue();
        // Type value 0 selects index 0 (none); any other value selects index 1.
        mCameraActionCell.selectIndex(type == 0 ? 0 : 1);
        mCameraParamCell.setVisibility(type == 0 ? GONE : VISIBLE);
    }

    private void updateCameraParam() {
        if (mMappingMission == null) {
            return;
        }
        mCameraParamCell.setTitle(R.string.take_photo_lapse);
        mCameraParamCell.selectIndex(getIndex(mMappingMission.getCameraInterval()));
    }

    /**
     * Matches param's decimal string against the raw interval array and returns its position,
     * falling back to 0 (the first option) when nothing matches; with items "2", "5" and "10",
     * param 5 gives 1 and param 7 gives 0.
     */
    private int getIndex(int param) {
        List<String> cameraK5Params = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        for (String i : cameraK5Params) {
            if (i.equals("" + param)) {
                return cameraK5Params.indexOf(i);
            }
        }
        return 0;
    }

    public void updateFinishAction() {
        if (mTaskModel == null) {
            return;
        }
        mFinishActionCell.setTitle(R.string.finish_action);
        // getValue is used directly as the spinner index, so it must be 0 or 1 to match the two
        // options.
        mFinishActionCell.selectIndex(mTaskModel.getFinishActionType().getValue());
    }

    /**
     * Pushes every model value into its cell; each step silently skips when its model is null, so
     * this should follow setTaskModel and the max setters.
     */
    public void refreshAllValue() {
        updateHeight();
        updateGroundResolution();
        updateCourseOverlap();
        updateSideOverlapCell();
        updateCourseAngle();
        updateFlySpeed();
        updateCameraAction();
        updateCameraParam();
        updateFinishAction();
    }

    /**
     * taskModel must be non-null because it is dereferenced at once; a null mapping mission is
     * stored as null and leaves the course angle cell's visibility unchanged.
     */
    public void setTaskModel(TaskModel taskModel) {
        mTaskModel = taskModel;
        MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
        mMappingMission = mappingMissionModel;
        if (null != mappingMissionModel) {
            // Course angle is shown only for polygon mapping missions.
            mCourseAngleCell.setVisibility(mappingMissionModel.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON ? VISIBLE : GONE);
        }
    }

    public void setCameraFocalLength(float cameraFocalLength) {
        mCameraFocalLength = cameraFocalLength;
    }

    public void setCameraPixel(float cameraPixel) {
        mCameraPixel = cameraPixel;
    }

    public void setMappingViewListener(MappingViewListener mappingViewListener) {
        mMappingViewListener = mappingViewListener;
    }

    /**
     * Widens or narrows the height range immediately but leaves the progress as it is;
     * updateHeight sets the progress again.
     */
    public void setMaxHeight(int maxHeight){
        mCurMaxHeight = maxHeight;
        if(mHeightCell != null) {
            mHeightCell.setSeekBarRange(10, maxHeight);
        }
    }

    /**
     * Same as setMaxHeight, for the speed seek bar with lower bound 1.
     */
    public void setMaxSpeed(int maxSpeed){
        mCurMaxSpeed = maxSpeed;
        if(mSpeedCell != null) {
            mSpeedCell.setSeekBarRange(1, maxSpeed);
        }
    }

    /**
     * Receives each user edit as it happens; int values are the raw seek bar progress or, for the
     * camera parameter, the parsed interval.
     */
    public interface MappingViewListener {
        void onHeightChanged(int height);

        void onGroundResolutionChanged(float resolution);

        void onCourseOverlapChanged(int percent);

        void onSideOverlapChanged(int percent);

        void onAutoDefineCourseAngle(boolean auto);

        void onCourseAngleChanged(int angle);

        void onSpeedChanged(int speed);

        void onSelectCameraAction(CameraActionType actionType);

        void onSelectCameraParam(int param);

        void onSelectFinishAction(MissionFinishActionType actionType);
    }
}
