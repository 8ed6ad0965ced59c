/*
 * Supplies drone GPS time, position and flying status, plus a suspending serial-number lookup that
 * may return null.
 */
package com.ixteto.flyzone.interfaces

interface IDroneStateMachine {

    fun getGpsTime():Long

    /**
     * 获取无人机经纬度
     */
    fun getDroneLongitude():Double
    fun getDroneLatitude():Double

    suspend fun getDroneSn():String?

    /**
     * 是否正在飞行
     */
    fun isFlying():Boolean;

    fun destroy()
}
