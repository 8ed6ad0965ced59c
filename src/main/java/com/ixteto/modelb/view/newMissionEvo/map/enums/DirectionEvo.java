package com.ixteto.modelb.view.newMissionEvo.map.enums;

/**
 * Turning direction. UNKNOWN is used when the direction is not fixed as clockwise or
 * counter-clockwise.
 */
public enum DirectionEvo {
    CW,  // 顺时针
    CCW, // 逆时针
    UNKNOWN; // 不定
}
