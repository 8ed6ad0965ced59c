/*
 * One live-broadcast setting row, pairing a title with a type code from 1 to 5. Both fields are
 * final.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 * 直播设置
 */
public class LiveSettingModule {
	public static final int LIVE_SWITCH = 1;
	public static final int LIVE_PLATFORM = 2;
	public static final int RTMP_ADDRESS = 3;
	public static final int DISPLAY_MODE = 4;
	public static final int CHOOSE_RESOLUTION = 5;

	private final int typeId;
	private final String strTitle;

	public LiveSettingModule(String strTitle, int typeId) {
		this.strTitle = strTitle;
		this.typeId = typeId;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public int getTypeId() {
		return typeId;
	}
}
