/*
 * Pairs a title string with an integer type id, both fixed at construction.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 * 喊话器设置
 */
public class MegaphoneSettingModule {
	private final int typeId;
	private final String strTitle;

	public MegaphoneSettingModule(String strTitle, int typeId) {
		this.strTitle = strTitle;
		this.typeId = typeId;
	}
}
