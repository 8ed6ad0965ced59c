/*
 * Reply body of the DroneLogBook authorization check, with a numeric status and a description.
 */
package com.ixteto.trf.bean

data class DroneLogBookResponse(
    val status: Int,
    val description: String
)
