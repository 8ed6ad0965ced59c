/*
 * Maps photo resolution strings to constants. Each constant pairs a value such as "1920x1080" with
 * a proportion label, and find turns a string back into its constant.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

enum class PicResolutionEnum (val value: String, val proportion: String) {
    //照片分辩率
    PR_8192_6144_4X3("8192x6144", "4:3"),
    PR_4096_3072_4X3("4096x3072", "4:3"),
    PR_3840_2160_16X9("3840x2160", "16:9"),
    PR_5472_3648_3X2("5472x3648", "3:2"),
    PR_5472_3076_16X9("5472x3076", "16:9"),
    PR_4000_3000_4X3("4000x3000", "4:3"),
    PR_7680_4320_16X9("7680x4320", "16:9"),
    PR_8000_4000_4X3("8000x4000", "2:1"),
    PR_8000_6000_4X3("8000x6000", "4:3"),
    PR_2720_1528_27K("2720x1528", "2.7K"),
    PR_1920_1080_16X9("1920x1080", "16:9"),

    PR_UNKNOWN("unknown", "4:3");

    companion object {
        /**
         * Scans the constants in order and matches value exactly, with case counting. For example,
         * "3840x2160" returns PR_3840_2160_16X9, and any unmatched string returns PR_UNKNOWN.
         */
        fun find(value: String): PicResolutionEnum {
            for (pre in PicResolutionEnum.values()) {
                if (pre.value == value) {
                    return pre
                }
            }
            return PR_UNKNOWN
        }
    }
}
