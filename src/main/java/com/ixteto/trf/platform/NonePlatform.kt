/*
 * Fallback platform that does nothing: init, startUpload and stopUpload are empty, and auth always
 * returns an error with code -1.
 */
package com.ixteto.trf.platform

import android.app.Application
import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import com.ixteto.trf.interfaces.IThirdPlatform

object NonePlatform : IThirdPlatform {
    override suspend fun init(context: Application) {}

    override suspend fun auth(config: ThirdAuthConfig): ThirdError = ThirdError.Error(-1, "unknown platform")

    override fun startUpload() {
    }

    override fun stopUpload() {
    }
}
