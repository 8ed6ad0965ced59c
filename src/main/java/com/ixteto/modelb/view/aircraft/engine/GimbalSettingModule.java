/*
 * Describes one gimbal setting row by an integer title id and a type code from 1 to 5. Both are
 * fixed once constructed.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class GimbalSettingModule {
	public static final int GIMBAL_SETTING_TYPE_ONE =1;
	public static final int GIMBAL_SETTING_TYPE_TWO = 2;
	public static final int GIMBAL_SETTING_TYPE_THREE = 3;
	public static final int GIMBAL_SETTING_TYPE_SWITCH =4;
	public static final int GIMBAL_SETTING_TYPE_ARROW =5;
	private final int strTitleId;
	private final int typeId;

	public GimbalSettingModule(int strTitleId, int typeId) {
		this.strTitleId = strTitleId;
		this.typeId = typeId;
	}

	public int getStrTitleId() {
		return strTitleId;
	}

	public int getTypeId() {
		return typeId;
	}
}
