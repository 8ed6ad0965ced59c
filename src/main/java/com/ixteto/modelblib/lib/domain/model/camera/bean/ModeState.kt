/*
 * Gives each mode state a fixed integer code: -1 for UNKNOWN, then 0 through 3.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

enum class ModeState(val value: Int) {
    UNKNOWN(-1),
    DISABLE(0),
    AUTO(1),
    SETTABLE(2),
    SETTABLE_AUTO(3);
}
