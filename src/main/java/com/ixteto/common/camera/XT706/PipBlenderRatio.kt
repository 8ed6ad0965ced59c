/*
 * Data holder for IR and Visible integers, each defaulting to 0.
 */
package com.ixteto.common.camera.XT706

data class PipBlenderRatio(val IR: Int = 0, val Visible: Int = 0)
