/*
 * Holds photo-capture configuration: a nested settings object for each capture mode, plus picture
 * type and resolution as plain strings.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

data class PhotoTakingSettings(
    var AEBModeSettings: AEBModeSettings,
    var BurstModeSettings: BurstModeSettings,
    var PicType: String,
    var Resolution: String,
    var SingleModeSettings: SingleModeSettings,
    var TimelapseModeSettings: TimelapseModeSettings
) {
    /**
     * Matches the data-class default except that the String fields appear in single quotes.
     */
    override fun toString(): String {
        return "PhotoTakingSettings(AEBModeSettings=$AEBModeSettings, BurstModeSettings=$BurstModeSettings, PicType='$PicType', Resolution='$Resolution', SingleModeSettings=$SingleModeSettings, TimelapseModeSettings=$TimelapseModeSettings)"
    }
}
