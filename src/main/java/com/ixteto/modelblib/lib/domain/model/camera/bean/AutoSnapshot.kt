/*
 * Mutable data class holding two integer settings, Enable and Interval.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class AutoSnapshot(
    var Enable:Int,
    var Interval:Int
)
