/*
 * Pairs one tenant app ID with a list of path records for reporting.
 */
package com.ixteto.sdk.legal.uom

data class UomRequestBean(
    val appID: String,  //租户id
    val paths: List<UomPathInfo>  //轨迹信息
)
