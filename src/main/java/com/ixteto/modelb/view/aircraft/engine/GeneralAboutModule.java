/*
 * Describes one row of an About section as a title and a type code from 0 to 7. The title can be
 * changed later through setStrTitle, but the type has no setter and stays as constructed.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class GeneralAboutModule {
	public static final int APP_VERSION = 0;
	public static final int FIRMWARE_VERSION = 1;
	public static final int REMOTE_CONTROL_SN = 2;
	public static final int AIRCRAFT_SN = 3;
	public static final int GIMBAL_SN = 4;
	public static final int GET_NTRIP = 5;
	public static final int SET_NTRIP = 6;
	public static final int GPS_VERSION = 7;

	private String strTitle;
	private int typeId;

	public GeneralAboutModule(String strTitle, int typeId) {
		this.strTitle = strTitle;
		this.typeId = typeId;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}
}
