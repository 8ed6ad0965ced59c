/*
 * Checks that MapServerManager resolves a latitude and longitude to a country name through the
 * stub cloud server and stores the country code in MapStorageServer. The lookup runs on its own
 * thread while the test thread keeps draining the main looper.
 */
package com.ixteto.modelblib.util.geoutils

import android.os.Looper
import com.ixteto.internal.sdk.IxtetoBaseApplication
import com.ixteto.tools.IxtetoTools
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.cloud.CloudServer
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class MapServerManagerTest {

    @Test
    fun countryOfAPositionIsLookedUpAndKept() {
        CloudServer.shared()
        val context = RuntimeEnvironment.getApplication()
        IxtetoBaseApplication.setAppContext(context)
        IxtetoTools.init(context)
        val manager = MapServerManager.getInstance(context, "")

        // Retrofit answers on the main looper, which the test runs while the lookup waits.
        val address = CompletableFuture<Any>()
        Thread {
            try {
                // Either a result or a thrown exception completes the future, so a failure ends
                // the wait at once and shows up in the assertion.
                address.complete(runBlocking { manager.getAddressByLatLng(52.52, 13.40, false, "SN-GEO") })
            } catch (e: Exception) {
                address.complete(e)
            }
        }.start()
        val end = System.currentTimeMillis() + 30_000
        while (!address.isDone && System.currentTimeMillis() < end) {
            // idle() runs the tasks queued on the main looper, and the loop stops when the lookup
            // finishes or after 30 s.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("Germany", address.getNow(null))
        assertEquals("DE", MapStorageServer.getInstance(context).getStringValue(MapStorageServer.KEY_QUERY_COUNTRY_CODE, ""))
    }
}
