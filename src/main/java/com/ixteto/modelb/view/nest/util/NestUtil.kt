/*
 * Turns a list of firmware component versions into display text, one line per component in list
 * order. Each line is a label chosen from the component name, then a colon and the software
 * version, and two component kinds are left out entirely.
 */
package com.ixteto.modelb.view.nest.util

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo
import com.ixteto.modelb.R
import com.ixteto.modelblib.util.ResourcesUtils

object NestUtil {

    /**
     * Resolves a string resource id to its text through ResourcesUtils.
     */
    private fun getStr(res: Int): String {
        return ResourcesUtils.getString(res)
    }

    /**
     * infoList must not be null, since the !! throws on a null list, while an empty list returns
     * an empty string. Example: DEV_UAV with software 1.2, DEV_RC with 3 and an unknown DEV_X with
     * 4 give the flight control label plus :1.2, nothing for DEV_RC, and a bare :4 line.
     */
    fun getDeviceFirmwareInfoSuccess(infoList: List<FirmwareDeviceInfo.VersionBean>?): String {
        val builder = StringBuilder()

        for (i in infoList!!.indices) {
            val componentName = infoList?.get(i)?.componentName
            // A null componentName gets no label, but the check below still adds a version line
            // for it.
            if (componentName != null) {
                // Unlisted names fall into else and get no label but still get a version line;
                // DEV_NSTDRV_0 and DEV_NEST use hard-coded text rather than resources, so those
                // two labels do not change with the app's language.
                when (componentName) {
                    "DEV_UAV" -> builder.append(getStr(R.string.general_setting_firmware_version_flight_control))
                    "DEV_BATTERY" -> builder.append(getStr(R.string.general_setting_firmware_version_battery))
                    "DEV_GIMBAL" -> builder.append(getStr(R.string.general_setting_firmware_version_gimbal))
                    "DEV_CAMERA" -> builder.append(getStr(R.string.general_setting_firmware_version_camera))
                    // DEV_RC and DEV_PACKAGE get neither a label nor a version line
                    "DEV_RC" -> {
                    }
                    "DEV_RADAR" -> builder.append(getStr(R.string.general_setting_firmware_version_radar))
                    "DEV_SONAR" -> builder.append(getStr(R.string.general_setting_firmware_version_sonar))
                    "DEV_ACCESSORY" -> builder.append(getStr(R.string.general_setting_firmware_version_accessories))
                    "DEV_ESC_YAW" -> builder.append(getStr(R.string.general_setting_firmware_version_gimbal_yaw))
                    "DEV_ESC_ROLL" -> builder.append(getStr(R.string.general_setting_firmware_version_gimbal_roll))
                    "DEV_ESC_PITCH" -> builder.append(getStr(R.string.general_setting_firmware_version_gimbal_pitch))
                    "DEV_DSP" -> builder.append(getStr(R.string.general_setting_firmware_version_dsp))
                    "DEV_TOF" -> builder.append(getStr(R.string.general_setting_firmware_version_tof))
                    "DEV_ESC1" -> builder.append(getStr(R.string.general_setting_firmware_version_esc1))
                    "DEV_ESC2" -> builder.append(getStr(R.string.general_setting_firmware_version_esc2))
                    "DEV_ESC3" -> builder.append(getStr(R.string.general_setting_firmware_version_esc3))
                    "DEV_ESC4" -> builder.append(getStr(R.string.general_setting_firmware_version_esc4))
                    "DEV_PACKAGE" -> {
                    }
                    "DEV_MOVIDIUS_1" -> builder.append(getStr(R.string.general_setting_firmware_version_movidius1))
                    "DEV_MOVIDIUS_2" -> builder.append(getStr(R.string.general_setting_firmware_version_movidius2))
                    "DEV_MOVIDIUS_3" -> builder.append(getStr(R.string.general_setting_firmware_version_movidius3))
                    "DEV_DSP_RC" -> builder.append(getStr(R.string.general_setting_firmware_version_remote_controller_dsp))
                    "DEV_RC_PLAYER" -> builder.append(getStr(R.string.general_setting_firmware_version_remote_controller_player))
                    "DEV_FLOW" -> builder.append(getStr(R.string.general_setting_firmware_version_optical_flow))
                    "DEV_NSTDRV_0" -> builder.append("电机驱动板")
                    "DEV_NEST" -> builder.append("MCU")
                    else -> {
                    }
                }
            }
            // The same two names skipped in the when are excluded here, so each of them gets no
            // line at all; a null software value is printed as the text null.
            if (infoList?.get(i)?.componentName != "DEV_PACKAGE"
                && infoList?.get(i)?.componentName != "DEV_RC"
            ) builder.append(":${infoList?.get(i)?.software}\n")

        }
        return builder.toString()
    }

}
