/*
 * Mutable record of seven fields describing a photo that was taken.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class PhotoTakenSuccess(
    var CurrentMode: String,
    var CurrentStep: Int,
    var FileModifyTime: String,
    var FilePath: String,
    var FileSize: Int,
    var PromptTone: Int,
    var TotalStep: Int
) {
    /**
     * Puts single quotes around the string fields, which the default data-class toString does not,
     * e.g. FilePath='a.jpg'.
     */
    override fun toString(): String {
        return "PhotoTakenSuccess(CurrentMode='$CurrentMode', CurrentStep=$CurrentStep, FileModifyTime='$FileModifyTime', FilePath='$FilePath', FileSize=$FileSize, PromptTone=$PromptTone, TotalStep=$TotalStep)"
    }
}
