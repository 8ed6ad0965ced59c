/*
 * Maps integer light levels from the visual heartbeat to named states, with UNKNOW standing in for
 * any code that is not defined.
 */
package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity

enum class EnvironmentLight(val value: Int) {

    /**
     * 0：太暗
     */
    TOO_DARK(0),

    /**
     * 1: 正常
     */
    NORMAL(1),

    NORMAL2(2),
    /**
     * 3：过曝
     */
    TOO_EXPOSE(3),

    UNKNOW(-1);


    companion object {
        /**
         * Scans every constant in turn; an unmatched value such as 4 returns UNKNOW.
         */
        fun find(value: Int): EnvironmentLight {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }
            return UNKNOW
        }
    }
}
