/*
 * Maps 0 to CLOSED and 1 to OPENED. find returns UNKNOWN for any other code, for example 2.
 */
package com.ixteto.modelb.view.aircraft.engine;

public enum LiveDeckStateType {
	CLOSED(0),
	OPENED(1),
	UNKNOWN(-1);

	private final int value;

	LiveDeckStateType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public static LiveDeckStateType find(int value) {
		for (LiveDeckStateType type : values()) {
			if (value == type.value()) return type;
		}
		return UNKNOWN;
	}
}
