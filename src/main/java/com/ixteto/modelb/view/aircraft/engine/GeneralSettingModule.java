/*
 * Pairs a GeneralSettingModuleType with an integer title id and an optional payload. The payload
 * stays null when the two-argument constructor is used, until setObj fills it.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class GeneralSettingModule {
	public final GeneralSettingModuleType type;
	public final int titleID;
	public Object obj;

	public GeneralSettingModule(GeneralSettingModuleType type, int titleID) {
		this.type = type;
		this.titleID = titleID;
	}

	public GeneralSettingModule(GeneralSettingModuleType type, int titleID, Object obj) {
		this.type = type;
		this.titleID = titleID;
		this.obj = obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}
}
