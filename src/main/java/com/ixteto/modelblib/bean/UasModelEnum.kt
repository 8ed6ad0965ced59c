/*
 * Lists aircraft models, each with a lookup type and a short code value. The find function maps a
 * type string to its entry.
 */
package com.ixteto.modelblib.bean

enum class UasModelEnum(val type: String, val value: String) {
    UNKNOWN("unknown", "unknown"),
    ModelX("modelX", "MDX"),
    ModelH("modelH", "MDH"),
    ModelM("modelM", "MDM"),
    ModelSL_6K("", "MDXME"),
    ModelSL_640T("", "MDXME2"),
    DF_Lite("DragonFish.5", "DF-L"),
    DF_Standard("DragonFish.7", "DF-S"),
    DF_Pro("DragonFish.15", "DF-P"),
    DF_25("DragonFish.25", "DF-4"),
    DF_50("", "DF-5"),
    DF_75("DragonFish.75", "DF-6"),

    EVO2_V1("", "MDCS"),
    EVO2_V1_Pro("", "MDCP"),
    EVO2_V2("", "MDCA"),

    EVO2_V3("", "MDCV3"),

    EVO_Lite("", "MDXM"),

    EVO_Lite_Plus("", "MDXM2"),

    EVO_Nano("", "MDA"),

    EVO_Nano_Plus("", "MDA2");

    companion object {
        /**
         * Returns the first entry, in declaration order, whose type matches while ignoring case,
         * and otherwise returns UNKNOWN. For example, "DRAGONFISH.7" gives DF_Standard, and an
         * empty string gives ModelSL_6K, the first entry with an empty type.
         */
        fun find(type: String): UasModelEnum {
            values().forEach {
                if (type.lowercase() == it.type.lowercase()) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
