/*
 * Holds two integers, RecordPacket and StorageFormat, as a mutable data class.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class RecordPacket (
    var RecordPacket: Int,
    var StorageFormat: Int
)
