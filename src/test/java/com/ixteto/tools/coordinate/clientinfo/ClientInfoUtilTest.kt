package com.ixteto.tools.coordinate.clientinfo

import android.app.Application
import android.os.Looper
import com.ixteto.tools.IxtetoTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.cloud.CloudServer

/** The tools library as its callers start it (IxtetoTools.init), in an application of its own: the app's timers would outlive a test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientInfoUtilTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = CloudServer.shared()
        IxtetoTools.init(RuntimeEnvironment.getApplication())
    }

    /** Retrofit answers on the main looper, which the test runs until the answer is there. */
    private fun countryCode(): String? {
        var answered = false
        var code: String? = null
        ClientInfoUtil.getCountryCode {
            code = it
            answered = true
        }
        val end = System.currentTimeMillis() + 30_000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return code
    }

    @Test
    fun countryCodeComesFromTheCallersAddress() {
        cloud.zones.countryByIp["127.0.0.1"] = "DE"

        assertEquals("DE", countryCode())
    }

    @Test
    fun serverErrorGivesNoCountryCode() {
        cloud.failNext("/base-service/locate-entity/locate", 500)

        assertNull(countryCode())
    }
}
