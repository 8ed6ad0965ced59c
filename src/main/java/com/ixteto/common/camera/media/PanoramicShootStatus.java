/*
 * Gives the panorama shooting states integer codes: 0 stop, 1 shooting, 2 splicing and 16 storage
 * full. find switches on the code and returns UNKNOWN for anything else, such as 3, while getValue
 * returns -1 for UNKNOWN.
 */
package com.ixteto.common.camera.media;

public enum PanoramicShootStatus {
    /**
     * 未在拍摄，相机回复
     */
    STOP(0),
    /**
     * 正在拍摄
     */
    SHOOTING(1),
    /**
     * 正在拼接，回复进度条百分比
     */
    SPLICING(2),
    /**
     * 错误：存储空间满
     */
    STORAGE_FULL(16),

    UNKNOWN(-1);

    private final int value;

    private PanoramicShootStatus(int value) {
        this.value = value;
    }

    public static PanoramicShootStatus find(int value) {
        switch (value) {
            case 0:
                return STOP;
            case 1:
                return SHOOTING;
            case 2:
                return SPLICING;
            case 16:
                return STORAGE_FULL;

            default:
                return UNKNOWN;
        }
    }

    public int getValue() {
        return value;
    }
}
