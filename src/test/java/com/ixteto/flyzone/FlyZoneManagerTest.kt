/*
 * Expects FlyZoneManager, after onConnect, to put the zones the CloudServer holds for the
 * aircraft's serial into the FLY_ZONE file on AircraftFtp, and to report a fly-zone state through
 * the IDroneController. The drone's serial SN-ZONE-1 is the key the zone list is stored under. The
 * loop keeps real-time sleeping and main-looper idling in step until the file and a report both
 * appear.
 */
package com.ixteto.flyzone

import android.os.Looper
import com.ixteto.flyzone.interfaces.IDroneController
import com.ixteto.flyzone.interfaces.IDroneStateMachine
import com.ixteto.internal.sdk.IxtetoBaseApplication
import com.ixteto.tools.IxtetoTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.cloud.CloudServer
import stubs.ftp.AircraftFtp
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class FlyZoneManagerTest {

    /** An aircraft on the ground in San Francisco. */
    private class Drone : IDroneStateMachine {
        override fun getGpsTime(): Long = 0
        override fun getDroneLongitude(): Double = -122.42
        override fun getDroneLatitude(): Double = 37.77
        override suspend fun getDroneSn(): String = "SN-ZONE-1"
        override fun isFlying(): Boolean = false
        override fun destroy() {}
    }

    @Test
    fun serverZonesAreUploadedToTheAircraft() {
        val cloud = CloudServer.shared()
        val ftp = AircraftFtp.shared()
        val app = RuntimeEnvironment.getApplication()
        IxtetoTools.init(app)
        IxtetoBaseApplication.setAppContext(app)
        cloud.zones.flyableZones["SN-ZONE-1"] = mutableListOf(
            mutableMapOf<String, Any>("country_code" to "US", "start_timestamp" to 0, "end_timestamp" to 0, "zone_type" to 1)
        )
        // A copy-on-write list can be appended to from whichever thread reports while the loop
        // below reads it.
        val reports = CopyOnWriteArrayList<Int>()
        val manager = FlyZoneManager.instance
        manager.init(app)
        manager.setDroneStateMachine(Drone())
        manager.setDroneController(object : IDroneController {
            override fun reportFlyZoneState(flyZoneState: Int) {
                reports.add(flyZoneState)
            }
        })

        manager.onConnect()
        val onAircraft = ftp.file("/data/ixteto/flyZone/FLY_ZONE")
        // The job's clock moves with real time, so its steps (1 s to 5 s apart) and its 5 s zone check
        // keep their pace on a busy machine instead of piling checks up ahead of the upload.
        val end = System.currentTimeMillis() + 120_000
        // Waits for three things: the file exists, it holds the US country code from the cloud
        // entry, and at least one state has been reported.
        while (!(onAircraft.exists() && onAircraft.readText().contains("\"country_code\":\"US\"") && reports.isNotEmpty())) {
            assertTrue("timed out waiting for the zones on the aircraft", System.currentTimeMillis() < end)
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        manager.onDisconnect()

        // Only the first report is checked; any later reports are ignored.
        assertEquals(FlyZoneManager.FLY_ZONE_STATE_CAN_FLY, reports.first())
    }
}
