/*
 * Reply body of the AirData authorization check, holding only a status string.
 */
package com.ixteto.trf.bean

data class AirDataAuthResponse(
    val status: String


)
