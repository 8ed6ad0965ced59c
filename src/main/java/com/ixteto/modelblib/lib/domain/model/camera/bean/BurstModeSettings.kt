/*
 * Mutable data class wrapping a single integer setting, NumPhotosPerSecond.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class BurstModeSettings(
    var NumPhotosPerSecond:Int
)
