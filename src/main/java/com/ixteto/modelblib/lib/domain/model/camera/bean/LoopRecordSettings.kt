/*
 * Mutable data class wrapping a single integer setting, MaxRecordTime.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class LoopRecordSettings(var MaxRecordTime:Int)
