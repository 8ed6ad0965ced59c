/*
 * Mutable timelapse settings; equals, copy and toString are generated.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class TimelapseModeSettings (
        var ComposeVideo:Int,
        var Duration:Int,
        var Interval:Int,
        var VideoFramerate:Int
)
