/*
 * Holds the editing state of one waypoint mission: the current TaskModel, the mission type, a
 * changed flag, summary infos of stored tasks, and the names of all tasks used for duplicate
 * checks and automatic naming. Most accessors read or write the single mTaskModel, so replacing it
 * through setCurrentTask or setTaskModel drops the edit index and anything else held in the
 * previous model. The two reset methods restore that same model to defaults in place rather than
 * creating a new one. Nothing here is synchronized.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo.state;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.ArrayList;
import java.util.List;

public class MissionStateImplEvo {

    /**
     * Changed only through setMissionChanged; nothing in this class raises it when the model is
     * edited.
     */
    private boolean isMissionChanged = false;

    /**
     * Starts as an empty list, but setAllTaskNameList can replace it with null, which
     * isNameExisted and getNewMissionName both tolerate.
     */
    private List<String> mAllTaskNameList = new ArrayList<>();  //所有任务名称，用于自动命名【航线+编号】
    private String mTempMissionName;   //临时航线名称

    private TaskModel mTaskModel = new TaskModel();

    /**
     * Kept apart from the model's summary copy, so it survives setTaskModel and can then differ
     * from the new model's summary type.
     */
    private MissionType mMissionType = MissionType.UNKNOWN;

    /**
     * Written by both setSummaryInfoList and setSummaryTaskInfoList; null until one of them is
     * called.
     */
    private List<SummaryTaskInfo> summaryTaskInfoList;

    /**
     * Set the summary info list of the waypoint tasks.
     *
     * @param summaryTaskInfoList 航点任务概要信息集合。
     */
    public void setSummaryInfoList(List<SummaryTaskInfo> summaryTaskInfoList) {
        this.summaryTaskInfoList = summaryTaskInfoList;
    }

    /**
     * Get the summary info list of the waypoint tasks.
     *
     * @return 航点任务概要信息集合
     */
    public List<SummaryTaskInfo> getSummaryTaskInfoList() {
        return summaryTaskInfoList;
    }

    /**
     * set edited mission id
     *
     * @param missionID mission id.
     */
    public void setEditMissionID(int missionID) {
        // The id is stored as the model's current task index, so it is lost when the model is
        // replaced and set back to -1 by either reset; this needs a non-null model.
        mTaskModel.setCurrentTaskIndex(missionID);
    }

    /**
     * get edited mission id
     *
     * @return mission id
     */
    public int getEditMissionID() {
        return mTaskModel.getCurrentTaskIndex();
    }

    /**
     * 更新Mission数据
     *
     * @param mTaskModel Mission数据
     */
    public void setCurrentTask(TaskModel mTaskModel) {
        this.mTaskModel = mTaskModel;
    }

    /**
     * 获取Mission数据
     *
     * @return Mission数据
     */
    public TaskModel getTask() {
        return mTaskModel;
    }

    /**
     * 重置Task数据
     *
     * @param isHomePointResetEnable 是否同时重置任务id、概要信息和家点数据
     */
    public void resetTaskInfo(boolean isHomePointResetEnable) {
        // A null model, which the setters allow, turns the whole reset into a no-op.
        if(mTaskModel != null) {
            mTaskModel.getTaskList().clear();

            // Without the flag the id, summary and home point survive, so only the task list and
            // the edit defaults below are reset.
            if(isHomePointResetEnable) {
                mTaskModel.setId(null);
                mTaskModel.getSummaryTaskInfo().reset();
                mTaskModel.getHomePoint().reset();
            }

            mTaskModel.setCurrentTaskIndex(-1);
            mTaskModel.setCurrentWaypointIndex(-1);
            mTaskModel.setFinishActionType(MissionFinishActionType.GO_HOME);
            mTaskModel.setEnableTopographyFollow(true);
            // Height 60.0F and speed 5.0F are applied only when the model already holds a waypoint
            // mission.
            if(mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setWaylineHeight(60.0F);
                mTaskModel.getWaypointMission().setWaylineSpeed(5.0F);
            }
        }
    }

    /**
     * Unlike resetTaskInfo(true), always clears the id but keeps the summary info, and resets the
     * home point through its resetWithoutForce variant; the edit defaults match resetTaskInfo.
     */
    public void resetWithoutForce() {
        if(mTaskModel != null){
            mTaskModel.setId(null);
            mTaskModel.getTaskList().clear();
            mTaskModel.getHomePoint().resetWithoutForce();
            mTaskModel.setCurrentTaskIndex(-1);
            mTaskModel.setCurrentWaypointIndex(-1);
            mTaskModel.setFinishActionType(MissionFinishActionType.GO_HOME);
            mTaskModel.setEnableTopographyFollow(true);
            if(mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setWaylineHeight(60.0F);
                mTaskModel.getWaypointMission().setWaylineSpeed(5.0F);
            }
        }
    }

    /**
     * 设置航线类型
     *
     * @param missionType 飞行计划类型
     */
    public void setMissionType(MissionType missionType) {
        // Writes both the local field and the model summary; getMissionType reads only the local
        // copy.
        mMissionType = missionType;
        mTaskModel.getSummaryTaskInfo().setMissionType(missionType);
    }

    /**
     * 获取当前task摘要信息missionType
     *
     * @return 当前task摘要信息missionType
     */
    public MissionType getMissionType() {
        return mMissionType;
    }

    /**
     * 设置飞行计划概要列表
     *
     * @param summaryTaskInfoList 飞行计划概要列表
     */
    public void setSummaryTaskInfoList(List<SummaryTaskInfo> summaryTaskInfoList) {
        this.summaryTaskInfoList = summaryTaskInfoList;
    }

    public TaskModel getTaskModel() {
        return mTaskModel;
    }

    public void setTaskModel(TaskModel taskModel) {
        this.mTaskModel = taskModel;
    }

    /**
     * mission info is changed
     *
     * @return is changed
     */
    public boolean isMissionChanged() {
        return isMissionChanged;
    }

    /**
     * set mission info is changed
     *
     * @param missionChanged is changed
     */
    public void setMissionChanged(boolean missionChanged) {
        isMissionChanged = missionChanged;
    }

    /**
     * 获取所有任务名称
     *
     * @return 所有任务名称列表
     */
    public List<String> getAllTaskNameList() {
        return mAllTaskNameList;
    }

    public void setAllTaskNameList(List<String> allTaskNameList) {
        this.mAllTaskNameList = allTaskNameList;
    }

    /**
     * 获取临时task名称
     *
     * @return 临时task名称
     */
    public String getTempMissionName() {
        return mTempMissionName;
    }

    public void setTempMissionName(String tempMissionName) {
        this.mTempMissionName = tempMissionName;
    }

    /**
     * 检测新建航线名称是否存在
     *
     * @param name 待检测的名称
     * @return true：重名
     */
    public boolean isNameExisted(String name) {
        // A null or empty name list means no clash; matching is exact and case-sensitive through
        // String.equals.
        if (CollectionUtil.isEmpty(mAllTaskNameList)) {
            return false;
        }
        for (String missionName : mAllTaskNameList) {
            if (missionName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取新建航线的名称
     *
     * @return 未被占用的自动航线名称
     */
    public String getNewMissionName() {
        // Tries suffix 1 first, then 2, 3 and so on until a name is free: with <prefix>1 and
        // <prefix>2 taken it returns <prefix>3, while with only <prefix>2 taken it returns
        // <prefix>1.
        String newName = ResourcesUtils.getString(R.string.mission_edit_auto_name_pref) + 1;
        if (null != mAllTaskNameList && !mAllTaskNameList.isEmpty()) {
            int i = 2;
            while (mAllTaskNameList.contains(newName)) {
                newName = ResourcesUtils.getString(R.string.mission_edit_auto_name_pref) + i++;
            }
        }
        return newName;
    }

}
