/*
 * Mutable slow-motion settings pair whose toString wraps the resolution in single quotes.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class SlowMotionRecordSettings (
        var PlaybackFramerate:Int,
        var Resolution:String
) {
    override fun toString(): String {
        return "SlowMotionRecordSettings(PlaybackFramerate=$PlaybackFramerate, Resolution='$Resolution')"
    }
}
