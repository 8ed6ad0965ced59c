/*
 * Holds the arguments for continuing a mission: its guid, its mission type and a bpContinue value,
 * all set together by the constructor.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class MissionContinueCmdParams {
	private int guid;
	private int bpContinue;

	/**
	 * Unlike MissionCmdParams, this has no default, so it always comes from the constructor.
	 */
	private int missionType;
	public int getMissionType() {
		return missionType;
	}
	public void setMissionType(int missionType) {
		this.missionType = missionType;
	}
	public MissionContinueCmdParams(int guid,int missionType,int bpContinue)
	{
		this.guid=guid;
		this.missionType=missionType;
		this.bpContinue=bpContinue;
	}
	public int getGuid() {
		return guid;
	}
	public void setGuid(int guid) {
		this.guid = guid;
	}
	public int getBpContinue() {
		return bpContinue;
	}
	public void setBpContinue(int bpContinue) {
		this.bpContinue = bpContinue;
	}
}
