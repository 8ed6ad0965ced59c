/*
 * Callbacks a mission settings page uses to refresh summary values and report saving or creating.
 */
package com.ixteto.modelb.view.newMission.setting.adapter;

public interface MissionSettingInterface {

    void resetSummaryInfoView();

    void updateWaypointCount(int count);

    void updateMissionLengthAndTime(int length, int time);

    void saveTaskSuccess();

    void onCreateMission();

}
