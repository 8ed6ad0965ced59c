/*
 * Translates RTK kinds between two integer numbering schemes. The schemes agree on NONE (0) but
 * swap the other two: QIANXUN_RTK is old 1 and new 2, and NTRIP_RTK is old 2 and new 1. Each
 * lookup scans the constants and falls back to NONE.
 */
package com.ixteto.modelb.view.aircraft.engine;

public enum RTKType {
    /**
     * 无RTK
     */
    NONE(0, 0),
    /**
     * 千寻RTK
     */
    QIANXUN_RTK(1, 2),
    /**
     * NTRIP RTK
     */
    NTRIP_RTK(2, 1);

    /**
     * 旧的通讯定义
     */
    public final int oldIndex;

    /**
     * 新的通讯定义
     */
    public final int newIndex;

    /**
     * Each constant carries both codes, so one kind can be written or read in either scheme.
     */
    RTKType(int oldIndex, int newIndex) {
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    /**
     * 从新的通讯定义序号获取类型
     *
     * @param index 序号
     * @return RTKType
     */
    public static RTKType getTypeFromNewIndex(int index) {
        // For example, new index 1 gives NTRIP_RTK, while old index 1 gives QIANXUN_RTK.
        RTKType[] values = RTKType.values();
        for (RTKType value : values) {
            if (value.newIndex == index) {
                return value;
            }
        }

        // An unknown code, such as 5, returns NONE, the same result as an explicit 0.
        return RTKType.NONE;
    }

    /**
     * 从旧的通讯定义序号获取类型
     *
     * @param index 序号
     * @return RTKType
     */
    public static RTKType getTypeFromOldIndex(int index) {
        RTKType[] values = RTKType.values();
        for (RTKType value : values) {
            if (value.oldIndex == index) {
                return value;
            }
        }

        // An unmatched old code also gives NONE, the same result as an explicit 0.
        return RTKType.NONE;
    }
}
