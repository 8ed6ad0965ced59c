/*
 * Groups video-recording configuration: audio and subtitle settings as Int values, the file format
 * string, and nested auto-snapshot, loop and slow-motion settings.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class RecordingSettings(
    var AutoSnapshot: AutoSnapshot,
    var EnableAudio: Int,
    var EnableSubtitle: Int,
    var FileFormat: String,
    var LoopRecordSettings: LoopRecordSettings,
    var SlowMotionRecordSettings: SlowMotionRecordSettings
) {
    /**
     * Same as the generated toString apart from single quotes around FileFormat.
     */
    override fun toString(): String {
        return "RecordingSettings(AutoSnapshot=$AutoSnapshot, EnableAudio=$EnableAudio, EnableSubtitle=$EnableSubtitle, FileFormat='$FileFormat', LoopRecordSettings=$LoopRecordSettings, SlowMotionRecordSettings=$SlowMotionRecordSettings)"
    }
}
