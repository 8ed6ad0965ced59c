/*
 * Nest mode states with numeric codes 0 to 3 in declaration order.
 */
package com.ixteto.nest.entity

/**
 * 机库的模式状态
 */
enum class AutoModeEnum(var state:Int) {
    NORMAL(0x00),
    AUTO_PRE_TAKEOFF(0x01),
    AUTO_PRE_LAND(0x02),
    STOP(0x03)
}
