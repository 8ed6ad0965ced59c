/*
 * Describes a stopped recording: completion status, mode, file path and modification time as
 * strings, plus file size and prompt tone as Int.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class RecordingStopped(
    var Complete: String,
    var CurrentMode: String,
    var FileModifyTime: String,
    var FilePath: String,
    var FileSize:   Int,
    var PromptTone: Int
) {
    /**
     * Only the String fields are quoted in this output.
     */
    override fun toString(): String {
        return "RecordingStopped(Complete='$Complete', CurrentMode='$CurrentMode', FileModifyTime='$FileModifyTime', FilePath='$FilePath', FileSize=$FileSize, PromptTone=$PromptTone)"
    }
}
