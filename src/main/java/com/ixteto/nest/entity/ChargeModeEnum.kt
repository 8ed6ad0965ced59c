/*
 * Battery charge modes with numeric codes 0 to 4 in declaration order.
 */
package com.ixteto.nest.entity

/**
 * 电池充电模式
 */
enum class ChargeModeEnum(var state:Int) {
    INIT(0x00),
    NORMAL(0x01),
    MISSION(0x02),
    UAV_RELEASE(0x03),
    MANUAL_STOP(0x04)
}
