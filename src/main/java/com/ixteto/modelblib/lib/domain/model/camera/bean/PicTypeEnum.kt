/*
 * Maps picture storage-type strings to constants, with find for reverse lookup.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

enum class PicTypeEnum (val value: String) {
    //照片存储类型
    JPG("JPG"),
    RAW("DNG"),
    JPG_RAW("JPG+DNG"),
    NONE("NONE");

    companion object {
        fun find(value: String): PicTypeEnum {
            for (pte in PicTypeEnum.values()) {
                if (pte.value == value) {
                    return pte
                }
            }
            // Unmatched values fall back to JPG, not NONE. find("RAW") ends here because RAW's
            // value is "DNG".
            return JPG
        }
    }
}
