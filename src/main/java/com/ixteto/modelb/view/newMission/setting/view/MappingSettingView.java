/*
 * Shows and edits a mapping mission's settings as a column of seekbar, switch and spinner cells.
 * setTaskModel stores the task and its mapping mission. refreshAllValue then copies the mission's
 * height, ground resolution, overlaps, course angle, speed, camera action and interval, plus the
 * task's finish action, into the cells. Each update skips its work while its model is null. User
 * changes only refresh the cell subtitle and are passed to MappingViewListener, so they reach the
 * model only through that listener. setProductType shows or hides cells by product type.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.product.IxtetoProductType;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MappingSettingView extends FrameLayout {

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

    @BindView(R.id.finish_action_item)
    CommonSpinnerCell mFinishActionCell;

    @BindView(R.id.camera_action_cell)
    CommonSpinnerCell mCameraActionCell;

    @BindView(R.id.camera_param_cell)
    CommonSpinnerCell mCameraParamCell;

    /**
     * Both are set together by setTaskModel, and every update method reads from one of the two.
     */
    private MappingMissionModel mMappingMission;
    private TaskModel mTaskModel;
    //镜头焦距
    private float mCameraFocalLength;
    //镜头像元大小（um）
    private float mCameraPixel;
    private MappingViewListener mMappingViewListener;

    private final float multiple = 10.0f;

    public interface MappingViewListener {
        void onHeightChanged(int height);

        void onGroundResolutionChanged(float resolution);

        void onCourseOverlapChanged(int courseOverlap);

        void onSideOverlapChanged(int sideOverlap);

        void onCourseAngleChanged(int angle);

        void onAutoDefineCourseAngle(boolean defineAngle);

        void onSpeedChanged(int speed);

        void onSelectFinishAction(MissionFinishActionType finishActionType);

        void onSelectCameraAction(CameraActionType actionType);

        void onSelectCameraParam(int value);
    }

    public void setMappingViewListener(MappingViewListener mappingViewListener) {
        this.mMappingViewListener = mappingViewListener;
    }

    public MappingSettingView(Context context) {
        this(context, null);
    }

    public MappingSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MappingSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mapping, this, true);
        ButterKnife.bind(this, view);

        initSubView();

        // The title widths are set after initSubView, giving the three spinner cells the same
        // label width.
        mCameraActionCell.setTitleWidth((int) ResourcesUtils.getDimension(R.dimen.common_65dp));
        mCameraParamCell.setTitleWidth((int) ResourcesUtils.getDimension(R.dimen.common_65dp));
        mFinishActionCell.setTitleWidth((int) ResourcesUtils.getDimension(R.dimen.common_65dp));
    }

    private void initSubView() {
        // Each seekbar listener refreshes its own cell's subtitle before notifying, so the shown
        // value follows the drag even when no listener is set.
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

        // The switch and the seekbar report separately: toggling the switch calls only
        // onAutoDefineCourseAngle, and moving the slider calls only onCourseAngleChanged.
        mCourseAngleCell.setCellSwitchSeekbarListener(new CommonSwitchSeekbarCell.CellSwitchSeekBarListener() {
            @Override
            public void onProgressValueChanged(int value) {
                mCourseAngleCell.setSubTitle(value + ResourcesUtils.getString(R.string.unit_degree));
                if (mMappingViewListener != null) {
                    mMappingViewListener.onCourseAngleChanged(value);
                }
            }

            @Override
            public void onSwitchChecked(boolean statue) {
                if (mMappingViewListener != null) {
                    mMappingViewListener.onAutoDefineCourseAngle(statue);
                }
            }
        });

        mSpeedCell.setCellSeekbarListener(progress -> {
            mSpeedCell.setSubTitle((TransformUtils.getSpeedInt(progress)) + TransformUtils.getSpeedUnitStrEn());
            if (mMappingViewListener != null) {
                mMappingViewListener.onSpeedChanged(progress);
            }
        });

        List<String> actionList = ResourcesUtils.getStringArrayAsList(R.array.setting_mapping_camera_action_array);
        mCameraActionCell.updateSpinnerItemList(actionList);
        mCameraActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraActionCell.setCellSpinnerViewListener(position -> {
            // Position 0 means no camera action and hides the interval cell; any other position is
            // reported as TIMELAPSE and shows the cell.
            mCameraParamCell.setVisibility(position == 0 ? GONE : VISIBLE);
            if (mMappingViewListener != null) {
                CameraActionType actionType = position == 0 ? CameraActionType.NONE : CameraActionType.TIMELAPSE;
                mMappingViewListener.onSelectCameraAction(actionType);
            }
        });

        // The raw second strings are kept for parsing while the shown entries get the unit
        // appended, so both lists share the same positions.
        List<String> timelapseSeconds = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        List<String> timelapseValueList = new ArrayList<>();
        for (String time : timelapseSeconds) {
            timelapseValueList.add(time.concat(ResourcesUtils.getString(R.string.timeplase_setting_para_ui_second)));
        }
        mCameraParamCell.updateSpinnerItemList(timelapseValueList);
        mCameraParamCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraParamCell.setCellSpinnerViewListener(position -> {
            if (mMappingViewListener != null) {
                // Parses the raw entry at the chosen position, so an entry of "5", shown with its
                // unit, is sent as the integer 5.
                int params = Integer.parseInt(timelapseSeconds.get(position));
                mMappingViewListener.onSelectCameraParam(params);
            }
        });

        // Spinner positions are passed to MissionFinishActionType.find, and updateFinishAction
        // selects by the type's value, so this order has to match those values.
        List<String> finishActionList = Arrays.asList(
                ResourcesUtils.getString(R.string.mission_action_gohome),
                ResourcesUtils.getString(R.string.mission_action_hover));
        mFinishActionCell.updateSpinnerItemList(finishActionList);
        mFinishActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mFinishActionCell.setCellSpinnerViewListener(position -> {
            if (mMappingViewListener != null) {
                mMappingViewListener.onSelectFinishAction(MissionFinishActionType.find(position));
            }
        });
    }

    public void updateHeight() {
        if (mMappingMission == null) return;
        mHeightCell.setTitle(R.string.mission_fly_height);
        mHeightCell.setSubTitle(TransformUtils.getDistanceValueWithm(mMappingMission.getHeight()));

        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // The slider is limited to heights from 10 to 800, and the stored float height is
        // truncated for the progress, so 120.7 becomes 120.
        mHeightCell.setSeekBarRange(10, 800);
        mHeightCell.setProgress((int) mMappingMission.getHeight());
    }

    public void updateGroundResolution() {
        if (mMappingMission == null) return;
        mGroundResolutionCell.setTitle(R.string.mission_camera_resolution);

        // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 3.26 shows as
        // "3.3" and 4.0 shows as "4".
        DecimalFormat df = new DecimalFormat("#.#");
        float resolution = mMappingMission.getGroundResolution();
        mGroundResolutionCell.setSubTitle(df.format(resolution) + ResourcesUtils.getString(R.string.unit_resolution_ratio));
    }

    public void updateCourseOverlap() {
        if (mMappingMission == null) return;
        mCourseOverlapCell.setTitle(R.string.mission_camera_course_overlap);
        mCourseOverlapCell.setSubTitle(((int) mMappingMission.getCourseRate()) + ResourcesUtils.getString(R.string.unit_percent));
        // Overlap percentages run from 10 to 90, and the float rate is truncated for both the
        // subtitle and the progress.
        mCourseOverlapCell.setSeekBarRange(10, 90);
        mCourseOverlapCell.setProgress((int) mMappingMission.getCourseRate());
    }

    public void updateSideOverlapCell() {
        if (mMappingMission == null) return;
        mSideOverlapCell.setTitle(R.string.mission_camera_sidelap);
        mSideOverlapCell.setSubTitle(((int) mMappingMission.getSideRate()) + ResourcesUtils.getString(R.string.unit_percent));
        mSideOverlapCell.setSeekBarRange(10, 90);
        mSideOverlapCell.setProgress((int) mMappingMission.getSideRate());
    }

    public void updateCourseAngle() {
        if (mMappingMission == null) return;
        mCourseAngleCell.setTitle(R.string.mission_camera_course_angle);
        mCourseAngleCell.setSubTitle(((int) mMappingMission.getCourseAngle()) + ResourcesUtils.getString(R.string.unit_degree));
        // Angles run from 0 to 359 degrees; setChecked restores the auto-angle switch from the
        // mission.
        mCourseAngleCell.setSeekBarRange(0, 359);
        mCourseAngleCell.setProgress((int) mMappingMission.getCourseAngle());
        mCourseAngleCell.setChecked(mMappingMission.isAutoDefineAngle());
    }

    public void updateFlySpeed() {
        if (mMappingMission == null) return;
        mSpeedCell.setTitle(R.string.mission_fly_speed);
        mSpeedCell.setSubTitle(TransformUtils.getSpeedInt(mMappingMission.getSpeed()) + TransformUtils.getSpeedUnitStrEn());
        // The speed slider runs from 1 to 10, and the stored speed is truncated to an int for the
        // progress.
        mSpeedCell.setSeekBarRange(1, 10);
        mSpeedCell.setProgress((int) mMappingMission.getSpeed());
    }

    private void updateCameraAction() {
        if (mMappingMission == null) return;
        mCameraActionCell.setTitle(R.string.mission_camera_action);
        int actionValue = mMappingMission.getCameraActionType().getValue();
        // Any non-zero action value selects the second entry, matching the two-way mapping used by
        // the camera action spinner listener.
        mCameraActionCell.selectIndex(actionValue == 0 ? 0 : 1);
        // This visibility is set independently of setProductType, so a refresh after
        // setProductType can show the interval cell again when an action is set.
        mCameraParamCell.setVisibility(actionValue == 0 ? GONE : VISIBLE);
    }

    private void updateCameraParam() {
        if (mMappingMission == null) return;
        mCameraParamCell.setTitle(R.string.take_photo_lapse);
        mCameraParamCell.selectIndex(getIndex(mMappingMission.getCameraInterval()));
    }

    /**
     * Finds the entry equal to the interval written as a string, so an interval of 5 matches "5".
     * When nothing matches, it falls back to index 0, the first entry.
     */
    private int getIndex(int time) {
        int index = 0;
        List<String> timelapseSeconds = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        for (String second : timelapseSeconds) {
            if (second.equals(time + "")) {
                index = timelapseSeconds.indexOf(second);
                break;
            }
        }

        return index;
    }

    public void updateFinishAction() {
        // This checks mTaskModel rather than the mapping mission, because the finish action is
        // read from the task.
        if (mTaskModel != null) {
            mFinishActionCell.setTitle(R.string.finish_action);
            mFinishActionCell.selectIndex(mTaskModel.getFinishActionType().getValue());
        }
    }

    /**
     * Before setTaskModel has been called, every step returns without touching the cells.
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
     * taskModel must be non-null. The mapping mission is read only here, so if the task later
     * holds a different mission, this has to be called again.
     */
    public void setTaskModel(TaskModel taskModel) {
        mTaskModel = taskModel;
        mMappingMission = taskModel.getMappingMission();
    }

    public void setCameraFocalLength(float cameraFocalLength) {
        this.mCameraFocalLength = cameraFocalLength;
    }

    public void setCameraPixel(float cameraPixel) {
        this.mCameraPixel = cameraPixel;
    }

    public void setProductType(IxtetoProductType productType) {
        // EVO_2 shows ground resolution, course overlap and course angle and hides both camera
        // cells; every other product type does the reverse.
        mGroundResolutionCell.setVisibility(productType == IxtetoProductType.EVO_2 ? VISIBLE : GONE);
        mCourseOverlapCell.setVisibility(productType == IxtetoProductType.EVO_2 ? VISIBLE : GONE);
        mCourseAngleCell.setVisibility(productType == IxtetoProductType.EVO_2 ? VISIBLE : GONE);
        mCameraActionCell.setVisibility(productType == IxtetoProductType.EVO_2 ? GONE : VISIBLE);
        mCameraParamCell.setVisibility(productType == IxtetoProductType.EVO_2 ? GONE : VISIBLE);
    }
}
