/*
 * Describes one flight-control setting row as a display title plus an integer type that selects
 * which setting the row stands for. The constants run from 1 to 24 without gaps, and nothing here
 * maps them to behaviour. Both fields are final and set only by the constructor, which accepts any
 * int as the type without checking it against the list.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 * 飞控设置
 */
public class FlyControlSettingModule {
	public static final int GO_HOME_HEIGHT = 1;
	public static final int BEGINNER_MODE = 2;
	public static final int HORIZONTAL_SPEED = 3;
	public static final int ALTITUDE_LIMIT = 4;
	public static final int DISTANCE_LIMIT = 5;
	public static final int ADVANCE_SETTING = 6;
	public static final int BEGINNER_SPEED = 7;
	public static final int BEGINNER_ALTITUDE = 8;
	public static final int BEGINNER_DISTANCE = 9;
	public static final int LED_ENABLE = 10;
	public static final int EXP_SETTING = 11;
	public static final int BEGINNER_RETURN_HEIGHT = 12;
	public static final int BOAT_MODE = 13;
	public static final int COMPASS_CALIBRATION = 14;
	public static final int SENSITIVITY_SETTING = 15;
	public static final int IMU_CALIBRATION = 16;
	public static final int LED_BEHIND_ENABLE = 17;
	public static final int RISE_SPEED = 18;
	public static final int DECLINE_SPEED = 19;
	public static final int BEGINNER_SPEED_ASCENT = 20;
	public static final int BEGINNER_SPEED_DESCENT = 21;
	public static final int ATTI_MODE = 22;
	public static final int EMERGENCY_STOP = 23;
	public static final int CHANGE_CURRENT_COUNTRY = 24;
	/**
	 * Expected to be one of the constants above. Nothing prevents other values.
	 */
	private final int typeId;
	private final String strTitle;

	public FlyControlSettingModule(String strTitle, int typeId) {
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
