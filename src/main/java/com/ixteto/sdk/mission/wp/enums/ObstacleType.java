/*
 * Maps the visual obstacle-avoidance codes 0 to 2 to close, hover or steer, with no separate
 * unknown constant.
 */
package com.ixteto.sdk.mission.wp.enums;

/**
 * @Description 视觉避障模式
 */

public enum ObstacleType {
    /**
     * 关闭
     */
    CLOSE(0),
    /**
     * 悬停
     */
    HOVER(1),
    /**
     * 绕行
     */
    STEER(2);

    private int value;

    ObstacleType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unmatched code falls back to HOVER rather than failing. For example, find(5) returns
     * HOVER, while find(2) returns STEER.
     */
    public static ObstacleType find(int value) {
        ObstacleType[] values = values();
        for (ObstacleType type : values) {
            if (type.value == value) {
                return type;
            }
        }
        return HOVER;
    }
}
