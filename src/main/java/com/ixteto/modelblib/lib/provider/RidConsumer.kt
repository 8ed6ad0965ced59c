/*
 * Declares remote ID settings that callers write through suspend setters (enable state, data
 * block, drone and flyer IDs) and read back through drone serial, flyer ID, country, connectivity
 * and availability queries.
 */
package com.ixteto.modelblib.lib.provider

interface RidConsumer{



    suspend fun setRidEnable(isEnable: Boolean, isRidNormal: Boolean)

    suspend fun setDataBlock(sn:String?)

    suspend fun setDroneId(sn:String?)

    suspend fun setFlyerId(flyerId:String?)

    suspend fun getDroneSn(): String?

    /**
     * 获取飞手id
     */
    fun getFlyerId(): String

    // 获取当前国家地区
    fun getCurrentCountry(): String

    // 是否联网
    fun isConnect(): Boolean

    /**
     * 判断当前功能是否可用
     */
    fun isEnableRidFunction(): Boolean

    /**
     * 是否需要做设置飞手id
     */
    fun isNeedSetFlyerId(): Boolean

}
