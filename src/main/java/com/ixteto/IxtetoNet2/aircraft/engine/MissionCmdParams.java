/*
 * Identifies a mission by its guid together with its mission type.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class MissionCmdParams {
	private int guid;
	/**
	 * Stays at 1 when the guid-only constructor is used.
	 */
	private int missionType=1;
	public MissionCmdParams(int guid)
	{
		this.guid=guid;
	}
	public int getMissionType() {
		return missionType;
	}
	public void setMissionType(int missionType) {
		this.missionType = missionType;
	}
	public MissionCmdParams(int guid,int missionType)
	{
		this.guid=guid;
		this.missionType=missionType;
	}
	public int getGuid() {
		return guid;
	}
	public void setGuid(int guid) {
		this.guid = guid;
	}
}
