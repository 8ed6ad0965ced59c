/*
 * Title and type for an About row of the live deck. The type is 0 or 1 per the constants, and the
 * title can be replaced later.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class LiveDeckAboutModule {
	public static final int APP_VERSION = 0;
	public static final int FIRMWARE_VERSION = 1;

	private String strTitle;
	private int typeId;

	public LiveDeckAboutModule(String strTitle, int typeId) {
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
