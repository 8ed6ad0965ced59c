/*
 * Keeps the editing state of one mission: the TaskModel being edited, the mission type, the list
 * of existing task names, a changed flag, a temporary name and a list of summaries. resetTaskInfo
 * and resetWithoutForce put defaults back into the same TaskModel object, while destroyTask swaps
 * in a new one. getNewMissionName builds a default name that is not yet in the name list.
 */
package com.ixteto.modelblib.lib.presenter.newMission.state;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.ArrayList;
import java.util.List;

public class MissionStateImpl {

 /**
  * setEditMissionID, getEditMissionID and setMissionType dereference this without a null check, so
  * it must not be null when they run.
  */
 private TaskModel mTaskModel = new TaskModel();
 private MissionType mMissionType= MissionType.UNKNOWN;
 private List<String> mAllTaskNameList = new ArrayList<>();
 private boolean isMissionChanged;
 private String mTempMissionName;
 private List<SummaryTaskInfo> summaryTaskInfoList;

 public void setSummaryInfoList(List<SummaryTaskInfo> list) {
  this.summaryTaskInfoList = list;
 }

 public List<SummaryTaskInfo> getSummaryTaskInfoList() {
  return summaryTaskInfoList;
 }

 /**
  * The edit mission ID is kept as the model's current task index rather than a separate field, so
  * a reset that sets that index to -1 also clears it.
  */
 public void setEditMissionID(int current) {
  mTaskModel.setCurrentTaskIndex(current);
 }

 public int getEditMissionID() {
  return mTaskModel.getCurrentTaskIndex();
 }

 public void setTaskModel(TaskModel taskModel) {
  mTaskModel = taskModel;
 }

 public TaskModel getTaskModel() {
  return mTaskModel;
 }

 /**
  * With removeSummaryTaskInfo true, the id, guid, summary info and home point are cleared as well;
  * with false they are kept and only the task list, POI points, indices and flight defaults are
  * reset.
  */
 public void resetTaskInfo(boolean removeSummaryTaskInfo) {
  if (mTaskModel != null) {
   mTaskModel.getTaskList().clear();
   mTaskModel.getPoiPoints().clear();
   mTaskModel.setKml(false);
   if (removeSummaryTaskInfo) {
    mTaskModel.setId(null);
    mTaskModel.setGuid(null);
    mTaskModel.getSummaryTaskInfo().reset();
    mTaskModel.getHomePoint().reset();
   }
   mTaskModel.setCurrentTaskIndex(-1);
   mTaskModel.setCurrentWaypointIndex(-1);
   mTaskModel.setPauseIndex(-1);
   mTaskModel.setAltitudeType(MissionAltitudeType.RELATIVE);
   mTaskModel.setLossActionType(RemoteControlLostSignalAction.RETURN_HOME);
   mTaskModel.setRecordMission(false);
   mTaskModel.setRemainingPhotos(0);
   mTaskModel.setFinishActionType(MissionFinishActionType.GO_HOME);
   mTaskModel.setEnableTopographyFollow(true);
   mTaskModel.setTransformToGD(false);
   // The waypoint mission can be null, so the wayline height of 60 and speed of 5 are applied only
   // when it exists.
   if (mTaskModel.getWaypointMission() != null) {
    mTaskModel.getWaypointMission().setWaylineHeight(60.0F);
    mTaskModel.getWaypointMission().setWaylineSpeed(5.0F);
   }
  }
 }

 /**
  * Callers that still hold the old TaskModel keep that object; only this holder points at the
  * fresh one.
  */
 public void destroyTask() {
  mTaskModel = null;
  mTaskModel = new TaskModel();
 }

 /**
  * Unlike resetTaskInfo, this always clears the guid but keeps the id, POI points and summary
  * info, and calls resetWithoutForce on the home point instead of reset.
  */
 public void resetWithoutForce() {
  if (mTaskModel != null) {
   mTaskModel.setGuid(null);
   mTaskModel.getTaskList().clear();
   mTaskModel.setKml(false);
   mTaskModel.getHomePoint().resetWithoutForce();
   mTaskModel.setCurrentTaskIndex(-1);
   mTaskModel.setCurrentWaypointIndex(-1);
   mTaskModel.setPauseIndex(-1);
   mTaskModel.setRemainingPhotos(0);
   mTaskModel.setAltitudeType(MissionAltitudeType.RELATIVE);
   mTaskModel.setLossActionType(RemoteControlLostSignalAction.RETURN_HOME);
   mTaskModel.setRecordMission(false);
   mTaskModel.setFinishActionType(MissionFinishActionType.GO_HOME);
   mTaskModel.setEnableTopographyFollow(true);
   mTaskModel.setTransformToGD(false);
   if (mTaskModel.getWaypointMission() != null) {
    mTaskModel.getWaypointMission().setWaylineHeight(60.0F);
    mTaskModel.getWaypointMission().setWaylineSpeed(5.0F);
   }
  }
 }

 /**
  * The type is stored here and also copied into the model's summary info, so the two stay the same
  * only while changes go through this setter.
  */
 public void setMissionType(MissionType missionType) {
  this.mMissionType = missionType;
  mTaskModel.getSummaryTaskInfo().setMissionType(missionType);
 }

 public MissionType getMissionType() {
  return mMissionType;
 }

 public void setSummaryTaskInfoList(List<SummaryTaskInfo> list) {
  summaryTaskInfoList = list;
 }

 public boolean isMissionChanged() {
  return this.isMissionChanged;
 }

 public void setMissionChanged(boolean missionChanged) {
  this.isMissionChanged = missionChanged;
 }

 public List<String> getAllTaskNameList() {
  return mAllTaskNameList;
 }

 public void setAllTaskNameList(List<String> taskNameList) {
  mAllTaskNameList = taskNameList;
 }

 public boolean isNameExisted(String missionName) {
  return false;
 }

 /**
  * Example with prefix P: a null or empty list gives P1; with P1 and P2 in the list, P1 is taken
  * so P2 is tried (index becomes 3), P2 is taken so P3 is tried, and P3 is returned. Only a gap
  * from 1 upward is found, so a list holding just P2 yields P1.
  */
 public String getNewMissionName() {
  String autoName = ResourcesUtils.getString(R.string.mission_edit_auto_name_pref);
  String missionName = autoName + "1";
  if (mAllTaskNameList != null && !mAllTaskNameList.isEmpty()) {
   int index = 2;
   while (mAllTaskNameList.contains(missionName)) {
    missionName = autoName + index;
    index++;
   }
  }
  return missionName;
 }

 public String getTempMissionName() {
  return mTempMissionName;
 }

 public void setTempMissionName(String tempMissionName) {
  this.mTempMissionName = tempMissionName;
 }
}
