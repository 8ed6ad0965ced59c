/*
 * Returns one fixed drone model name for any serial number and ignores sn.
 */
package com.ixteto.trf.utils

object Utils {
    @JvmStatic
    fun getDroneTypeNameFromSn(sn: String): String {
        // 目前所有序列号都返回同一机型
        return "EVO II V3"
    }
}
