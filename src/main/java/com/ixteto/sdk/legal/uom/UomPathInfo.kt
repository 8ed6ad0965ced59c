package com.ixteto.sdk.legal.uom

/**
 * Plain holder with no validation. Heights are in centimetres, so 12.5 m is stored as 1250.
 */
data class UomPathInfo(
    val orderID: String, //运营唯一标识
    val sn: String,  //sn
    val flightStatus: String,  // 飞行状态
    val manufacturerID: String,  //厂商id
    val uasID: String,  // 飞机id
    val timeStamp: String,  //utc 时间戳
    val uasModel: String,
    val coordinate: Int,  //地球经纬度-1
    val longitude: Long,  //经度
    val latitude: Long,  //纬度
    val heightType: Int,  //解释高度（1-相对起飞点高度 2-相对海拔高度）
    val height: Int,  //  飞机相对起飞点高度（单位为cm）
    val altitude: Int,  //飞机相对海拔高度（单位为cm）
    val VS: Int,  //（0-0.1hz）
    val GS: Int,
    val course: Int  // 海平面方位角
)
