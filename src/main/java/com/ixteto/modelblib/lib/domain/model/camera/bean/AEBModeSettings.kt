/*
 * Mutable data class wrapping a single integer setting, NumPhotosAtOnce.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class AEBModeSettings(
    var NumPhotosAtOnce:Int
)
