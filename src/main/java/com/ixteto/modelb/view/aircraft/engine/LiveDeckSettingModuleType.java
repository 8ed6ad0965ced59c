/*
 * Live-deck setting kinds with explicit codes 0 to 8. find maps a code back to its kind, and an
 * unmatched code such as 9 gives UNKNOWN.
 */
package com.ixteto.modelb.view.aircraft.engine;

public enum LiveDeckSettingModuleType {
	FLIGHT_INFO(0),
	RTMP(1),
	WIFI(2),
	HOT_SPOTS(3),
	LANGUAGE_SELECT(4),
	SOFTWARE_UPDATES(5),
	ABOUT(6),
	TIPS(7),
	FULL_SCREEN(8),

	UNKNOWN(-1);

	private final int value;

	LiveDeckSettingModuleType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public static LiveDeckSettingModuleType find(int value) {
		for (LiveDeckSettingModuleType type : values()) {
			if (value == type.value()) return type;
		}
		return UNKNOWN;
	}
}
