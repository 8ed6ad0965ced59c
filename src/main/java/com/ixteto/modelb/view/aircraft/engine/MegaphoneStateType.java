/*
 * Seven states covering playback and recording, each with its own pause and stop. The constants
 * carry no explicit codes, so only their name and ordinal identify them.
 */
package com.ixteto.modelb.view.aircraft.engine;

public enum MegaphoneStateType {
	NORMAL,
	PLAYING,
	PLAY_PAUSE,
	PLAY_STOP,
	RECORDING,
	RECORD_PAUSE,
	RECORD_STOP,
}
