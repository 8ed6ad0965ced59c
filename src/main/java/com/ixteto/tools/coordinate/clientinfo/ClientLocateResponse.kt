/*
 * Response envelope for the locate call; getCountryCode uses only success, msg and data.
 */
package com.ixteto.tools.coordinate.clientinfo

data class ClientLocateResponse (
    val success: Boolean,
    val code: String,
    val msg: String,
    val traceId: String,
    val data: LocationData?
)
