/*
 * One live-deck setting row. The type and title id are fixed, while the subtitle id,
 * LiveDeckDataInfo and RTMP state stay public and mutable. The four-argument constructor leaves
 * rtmpState null.
 */
package com.ixteto.modelb.view.aircraft.engine;

import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;

public class LiveDeckSettingModule {
	public final LiveDeckSettingModuleType type;
	public final int titleID;
	public int subTitleId;
	public LiveDeckDataInfo info;
	public String rtmpState;

	public LiveDeckSettingModule(LiveDeckSettingModuleType type, int titleID, int subTitleId, LiveDeckDataInfo info) {
		this.type = type;
		this.titleID = titleID;
		this.subTitleId = subTitleId;
		this.info = info;
	}

	public LiveDeckSettingModule(LiveDeckSettingModuleType type, int titleID, int subTitleId, LiveDeckDataInfo info,String rtmp) {
		this.type = type;
		this.titleID = titleID;
		this.subTitleId = subTitleId;
		this.info = info;
		this.rtmpState = rtmp;
	}

}
