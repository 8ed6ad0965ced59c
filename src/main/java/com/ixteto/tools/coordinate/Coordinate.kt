/*
 * Immutable data class of three Doubles; al defaults to 0.0 when omitted.
 */
package com.ixteto.tools.coordinate

data class Coordinate(
    val la: Double,
    val lo: Double,
    val al: Double = 0.0)
