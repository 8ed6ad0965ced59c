/*
 * Maps the integer calibration codes 0, 1, 2, 5 and 10 to named states.
 */
package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity

enum class StereoCaliSate(private val value: Int) {
    DEF(0), SUC(1), FAILED(2), SUC_PART(5), FAILED_PART(10);

    companion object {
        /**
         * Any unlisted code falls back to DEF, the same result as code 0.
         */
        fun find(v: Int): StereoCaliSate {
            for (c in values()) {
                if (v == c.value) {
                    return c
                }
            }
            return DEF
        }
    }
}
