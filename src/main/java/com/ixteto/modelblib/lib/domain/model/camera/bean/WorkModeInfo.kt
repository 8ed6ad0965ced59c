/*
 * Work mode plus four mutable states starting at UNKNOWN; equality compares only workMode.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

public data class WorkModeInfo(val workMode: WorkModeEnum) {
    var shutterState:ModeState= ModeState.UNKNOWN
    var apertureState:ModeState= ModeState.UNKNOWN
    var evState:ModeState= ModeState.UNKNOWN
    var isoState:ModeState= ModeState.UNKNOWN

}
