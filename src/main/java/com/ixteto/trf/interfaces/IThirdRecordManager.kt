/*
 * Public entry point for third-party flight record sync: initialize with the application, bind a
 * platform through auth, feed in new records, and cancel the binding.
 */
package com.ixteto.trf.interfaces

import android.app.Application
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError

interface IThirdRecordManager {
    /**
     * 初始化
     */
    fun init(context: Application)


    /**
     * 新增飞行记录
     */
    fun addNewRecord(record: FlightRecordSyncEntity)

    /**
     * 绑定第三方平台
     */
    suspend fun auth( config: ThirdAuthConfig): ThirdError

    /**
     * 取消授权
     */
    fun cancelAuth()
}
