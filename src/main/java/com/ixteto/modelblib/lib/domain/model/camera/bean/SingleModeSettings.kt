/*
 * Mutable holder for single-shot capture settings; the overridden toString lists every field and
 * wraps the direction string in single quotes.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class SingleModeSettings (
        var DelaySeconds:Int,
        var EnableHDR:Int,
        var GimbalRollingDirection:String,
        var GimbalRollingStep:Int
) {
    override fun toString(): String {
        return "SingleModeSettings(DelaySeconds=$DelaySeconds, EnableHDR=$EnableHDR, GimbalRollingDirection='$GimbalRollingDirection', GimbalRollingStep=$GimbalRollingStep)"
    }
}
