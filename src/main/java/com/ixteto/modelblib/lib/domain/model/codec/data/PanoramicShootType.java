package com.ixteto.modelblib.lib.domain.model.codec.data;

/**
 * 全景拍攝類型：horizontal（水平）/vertical（垂直）/wide angle（廣角）
 */

public enum PanoramicShootType {
    /**
     * Declaration order fixes the ordinals, so reordering changes any ordinal-based mapping.
     */
    HORIZONTAL_MODE,        // 水平模式
    VERTICAL_MODE,          // 垂直模式
    WIDE_ANGLE_MODE,        // 广角模式

}
