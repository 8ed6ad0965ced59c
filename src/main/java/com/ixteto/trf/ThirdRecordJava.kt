package com.ixteto.trf

import com.ixteto.trf.bean.ThirdAuthConfig
import com.ixteto.trf.bean.ThirdError
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ThirdRecordManager for Java callers: the suspending auth as a future.
 */
object ThirdRecordJava {
    @JvmStatic
    fun auth(config: ThirdAuthConfig): CompletableFuture<ThirdError> {
        val future = CompletableFuture<ThirdError>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                future.complete(ThirdRecordManager.instance.auth(config))
            } catch (e: Throwable) {
                future.completeExceptionally(e)
            }
        }
        return future
    }

    @JvmStatic
    fun cancelAuth() {
        ThirdRecordManager.instance.cancelAuth()
    }
}
