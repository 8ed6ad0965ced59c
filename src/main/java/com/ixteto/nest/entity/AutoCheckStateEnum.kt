/*
 * Self-check progress states with numeric codes 0 to 2 in declaration order.
 */
package com.ixteto.nest.entity

/**
 * 自检状态
 */
enum class AutoCheckStateEnum(var state: Int) {
    NOT_START(0x00),
    AUTO_CHECKING(0x01),
    AUTO_CHECKED(0x02)
}
