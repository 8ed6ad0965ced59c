/*
 * Fixed interval choices, each carrying its seconds as an Int value.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

public enum class VideoPivEnum(val value: Int) {
    TIME_5S(5),
    TIME_10S(10),
    TIME_30S(30),
    TIME_60S(60)


}
