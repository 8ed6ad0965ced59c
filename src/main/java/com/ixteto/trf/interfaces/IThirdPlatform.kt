/*
 * Contract for one platform integration. Only auth must be implemented; init, record intake, and
 * upload start and stop default to doing nothing.
 */
package com.ixteto.trf.interfaces

import android.app.Application
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError

internal interface IThirdPlatform {
    suspend fun init(context: Application){}

    suspend fun auth(config: ThirdAuthConfig): ThirdError

    fun addNewRecord(record: FlightRecordSyncEntity){}

    fun startUpload(){}

    fun stopUpload(){}
}
