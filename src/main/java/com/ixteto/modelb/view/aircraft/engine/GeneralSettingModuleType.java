/*
 * Gives general-setting kinds an integer code that differs from their ordinal, and maps codes back
 * to kinds. The codes are not contiguous: find(78) gives SWITCH_MAP_TYPE, find(24) gives
 * EDIT_HOME_POINT, and find(7) gives UNKNOWN.
 */
package com.ixteto.modelb.view.aircraft.engine;

public enum GeneralSettingModuleType {
	HOME_POINT(0),
	EDIT_HOME_POINT(24),
	MEASUREMENT_UNIT(1),
	ENABLE_HARDWARE_DECODING(2),
	FIRMWARE_VERSION(3),
	RESET_NOT_POPUP(4),
	ABOUT(5),
	AIRCRAFT_COORDINATES(6),
	SWITCH_MAP_TYPE(78),
	FACTORY_RESET(100),
	FIRMWARE_VERSION_CHECK(101),
	LIVE(102),
	SPEECH(103),
	VOICE_ASSISTANT(104),
	FACTORY_RESET_INTERNAL(105),
	SOFTWARE_UPDATE(106),
	LANGUAGE_CHOOSE(107),
	RADAR_VOICE(108),
	RECOVERY_SYSTEM(109),
	EXPORT_LOGCAT_LOG(110),
	ADSB_RECEIVE(111),
	DSP_DEBUG(112),
	ELOG(113),
	FCCMODE(114),
	SETBANDMODE(115),
	SET_ZOOM_MULTIPLE(116),
	RESET_ACTIVE(117),
	REMOTE_ID(118),
	WIND_RESISTANCE(119),



	UNKNOWN(-1);

	private final int value;

	GeneralSettingModuleType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Linear scan that returns the first constant with a matching code, or UNKNOWN if none
	 * matches.
	 */
	public static GeneralSettingModuleType find(int value) {
		for (GeneralSettingModuleType type : values()) {
			if (value == type.value()) return type;
		}
		return UNKNOWN;
	}
}
