/*
 * Runs AirMeshSDKManager end to end under the PhoneHost runner against an AirMeshServer started
 * fresh for each test, with its base URL passed in through a system property. Each test gets newly
 * issued tokens, calls initialize when it needs the SDK, drives the SDK through call on
 * Dispatchers.IO, and then reads back what the server recorded: token checks, feeds, Pusher
 * events, flight log imports and location reports. Waits on background work go through awaitUntil,
 * which also drains the main looper. tearDown stops Koin and sets the manager's private
 * airMeshFacade back to null by reflection.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.di.AIRMESH_BASE_URL_PROPERTY
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalStateException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.AirMeshFlightStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixteto.modelb.host.PhoneHost
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.airmesh.AirMeshServer

/**
 * The AirMesh SDK as the app calls it (AirMeshSDKManager), against the AirMesh and Pusher
 * replacement on 127.0.0.1.
 */
@RunWith(PhoneHost::class)
class AirMeshSDKManagerTest {
    private lateinit var server: AirMeshServer
    private lateinit var oemToken: String
    private lateinit var userToken: String
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AirMeshServer().start()
        // Set here, before any test calls initialize, and cleared in tearDown only after Koin has
        // stopped.
        System.setProperty(AIRMESH_BASE_URL_PROPERTY, server.baseUrl())
        oemToken = server.issueOemToken()
        // This token is bound to ACCOUNT_ID and USER_ID. The tests expect those numbers back from
        // validateToken, the flight import and the location report.
        userToken = server.issueUserToken(ACCOUNT_ID, USER_ID)
    }

    @After
    fun tearDown() {
        // stopKoin clears Koin's global context, which the tests read through GlobalContext.get().
        stopKoin()
        // Resetting the facade to null means callsBeforeInitializeThrowAndLogCallsReturnAnError
        // sees an uninitialized manager whichever test ran before it.
        AirMeshSDKManager::class.java.getDeclaredField("airMeshFacade").apply { isAccessible = true }
            .set(AirMeshSDKManager, null)
        System.clearProperty(AIRMESH_BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun initializeThenValidateTokenReturnsItsAccountAndUser() {
        initialize()

        assertEquals(AirMeshSuccess(ValidateTokenResponse(ACCOUNT_ID, USER_ID)), call { AirMeshSDKManager.validateToken(userToken) })
    }

    @Test
    fun unknownTokenIsInvalid() {
        initialize()

        // A token the server never issued yields an AirMeshError carrying exactly this message,
        // not an exception.
        assertEquals(
            AirMeshError(ErrorInformation("Invalid authorization token.")),
            call { AirMeshSDKManager.validateToken("not-issued") }
        )
    }

    @Test
    fun callsBeforeInitializeThrowAndLogCallsReturnAnError() {
        // Before initialize, flight control and listener registration throw, while a log call such
        // as logCompass returns an AirMeshError instead.
        assertThrows(AirMeshIllegalStateException::class.java) { call { AirMeshSDKManager.startFlight(userToken, SERIAL) } }
        assertThrows(AirMeshIllegalStateException::class.java) { AirMeshSDKManager.addFlightStatusListener(StatusRecorder()) }
        assertEquals(
            AirMeshError(ErrorInformation("Failed to log compass.")),
            call { AirMeshSDKManager.logCompass(AirMeshCompass(90.0)) }
        )
    }

    @Test
    fun startAndStopFlightOpenAndCloseTheFeedAndTellTheListeners() {
        initialize()
        val statuses = StatusRecorder()
        AirMeshSDKManager.addFlightStatusListener(statuses)

        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.startFlight(userToken, SERIAL) })
        // Checked with no wait, so the feed must already be open when startFlight returns.
        assertTrue(server.isFeedOpen(SERIAL))
        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.stopFlight() })

        assertFalse(server.isFeedOpen(SERIAL))
        assertEquals(listOf(SERIAL), server.closedFeeds())
        // The listener must see STARTED and then STOPPED, in that order, and nothing else.
        assertEquals(listOf(AirMeshFlightStatus.STARTED, AirMeshFlightStatus.STOPPED), statuses.seen)
    }

    @Test
    fun startWithAnInvalidTokenFailsAndReportsStopped() {
        initialize()
        val statuses = StatusRecorder()
        AirMeshSDKManager.addFlightStatusListener(statuses)

        assertEquals(
            AirMeshError(ErrorInformation("Invalid authorization token.")),
            call { AirMeshSDKManager.startFlight("not-issued", SERIAL) }
        )
        assertFalse(server.isFeedOpen(SERIAL))
        // A refused start still reports STOPPED to the listeners, and only that.
        assertEquals(listOf(AirMeshFlightStatus.STOPPED), statuses.seen)
    }

    @Test
    fun stopWithoutStartIsAnError() {
        initialize()

        // stopFlight with no started flight returns an error instead of throwing.
        assertEquals(AirMeshError(ErrorInformation("Flight was not started.")), call { AirMeshSDKManager.stopFlight() })
    }

    @Test
    fun positionVelocityAndCompassArePushedThroughPusher() {
        initialize()
        call { AirMeshSDKManager.startFlight(userToken, SERIAL) }

        call { AirMeshSDKManager.logVelocity(AirMeshVelocity(x = 1.5, y = 0.0, z = -0.5, speed = 1.5)) }
        call { AirMeshSDKManager.logCompass(AirMeshCompass(90.0)) }
        call { AirMeshSDKManager.logPosition(AirMeshPosition(48.1, 11.5, altitudeRelMt = 30.0)) }

        // The three readings are logged separately, so the wait polls until some event's telemetry
        // carries a heading.
        awaitUntil("a Pusher event with all three readings") {
            server.pusherEvents().map { telemetryOf(it.body) }.any { it.has("heading") }
        }
        // The last event is checked, not necessarily the one matched above. It must hold all four
        // readings, so the readings are expected merged into one telemetry payload.
        val event = JsonParser.parseString(server.pusherEvents().last().body).asJsonObject
        assertEquals("telemetry", event["name"].asString)
        // Each event goes to a channel named "aircraft-" plus the serial, here aircraft-SN-0001.
        assertEquals("aircraft-$SERIAL", event["channels"].asJsonArray[0].asString)
        val telemetry = telemetryOf(server.pusherEvents().last().body)
        assertEquals(SERIAL, telemetry["aircraft_sn"].asString)
        assertEquals(48.1, telemetry["lat"].asDouble, 0.0)
        // altitudeRelMt arrives under the snake_case key altitude_rel_mt.
        assertEquals(30.0, telemetry["altitude_rel_mt"].asDouble, 0.0)
        assertEquals(90.0, telemetry["heading"].asDouble, 0.0)
        assertEquals(1.5, telemetry["velocity"].asJsonObject["x"].asDouble, 0.0)
    }

    @Test
    fun aircraftAndDeviceAreLoggedOncePerFlightBatteriesAnyNumber() {
        initialize()
        call { AirMeshSDKManager.startFlight(userToken, SERIAL) }
        val device = AirMeshDevice("UTC", "Android", "RCPad", "maker", "RCPad", "1.0")
        val battery = AirMeshBattery("B1", 0, 5000, 12, "maker", "2.0", "B1")

        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.logDeviceEquipment(device) })
        // A second device log in the same flight is refused. The aircraft below behaves the same
        // way, while the same battery can be logged again.
        assertEquals(AirMeshError(ErrorInformation("Failed to log device equipment.")), call { AirMeshSDKManager.logDeviceEquipment(device) })
        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.logAircraftEquipment(AirMeshAircraft()) })
        assertEquals(AirMeshError(ErrorInformation("Failed to log aircraft equipment.")), call { AirMeshSDKManager.logAircraftEquipment(AirMeshAircraft()) })
        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.logBatteryEquipment(battery) })
        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.logBatteryEquipment(battery) })
    }

    @Test
    fun stoppedFlightLogIsUploadedOnceTheNetworkComesBack() {
        initialize()
        // This is the INetworkService held by Koin after initialize. Its state is driven below
        // through Robolectric's ConnectivityManager callbacks.
        val networkState = GlobalContext.get().get<INetworkService>().networkState
        awaitUntil("the phone's Wi-Fi") { networkState.value == NetworkState.CONNECTED }
        // The case: the phone loses its Wi-Fi for the flight.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = connectivity.activeNetwork!!
        // Calling onLost on every callback kept by Robolectric's shadow makes the SDK see the
        // Wi-Fi drop without touching a real network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(wifi) }
        awaitUntil("the Wi-Fi lost") { networkState.value == NetworkState.DISCONNECTED }
        // The whole flight runs while DISCONNECTED. The test then expects nothing uploaded until
        // the network returns, and local log files under filesDir/airmesh that are removed after
        // the upload.
        call { AirMeshSDKManager.startFlight(userToken, SERIAL) }
        call { AirMeshSDKManager.logAircraftEquipment(AirMeshAircraft("3.1", "M1", "M1", "maker")) }
        call { AirMeshSDKManager.logGps(AirMeshGps(14, 5)) }
        call { AirMeshSDKManager.logPosition(AirMeshPosition(48.1, 11.5, altitudeAglMt = 20.0)) }
        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.stopFlight() })
        // The half-second pause gives background work time to run, so an empty import list shows
        // nothing was uploaded while offline.
        Thread.sleep(500)
        assertEquals(NetworkState.DISCONNECTED, networkState.value)
        assertTrue(server.imports().isEmpty())

        // onAvailable for the same network brings the state back to CONNECTED, which the upload is
        // expected to follow.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(wifi) }

        awaitUntil("the flight log import") { server.imports().isNotEmpty() }
        // single demands exactly one import. Its account comes from userToken, and its format is
        // evtalix-v1.
        val upload = server.imports().single()
        assertEquals(ACCOUNT_ID, upload.accountId)
        assertEquals("evtalix-v1", upload.format)
        val flight = JsonParser.parseString(upload.content).asJsonObject
        assertEquals(USER_ID, flight["user_id"].asInt)
        // Only gps and position appear as frames, in the order they were logged. The aircraft is
        // recorded under equipment instead.
        assertEquals(listOf("gps", "position"), flight["frames"].asJsonArray.map { it.asJsonObject["type"].asString })
        val aircraft = flight["equipment"].asJsonArray.single().asJsonObject
        assertEquals("uas", aircraft["type"].asString)
        // The serial number comes from startFlight's SERIAL, since the AirMeshAircraft logged
        // above was built without one.
        assertEquals(SERIAL, aircraft["data"].asJsonObject["serialNumber"].asString)
        awaitUntil("the local log files to be removed") {
            // listFiles returns null when the directory is absent, so a missing directory and an
            // empty one both count as removed.
            File(app.filesDir, "airmesh").listFiles().isNullOrEmpty()
        }
    }

    @Test
    fun userLocationIsReportedForTheFlightsAccountAndUser() {
        initialize()
        call { AirMeshSDKManager.startFlight(userToken, SERIAL) }

        assertEquals(AirMeshSuccess(Unit), call { AirMeshSDKManager.updateUserLocation(48.1, 11.5) })

        // Checked with no wait, so the report must have reached the server by the time
        // updateUserLocation returns, and single demands exactly one.
        val location = server.locations().single()
        assertEquals(ACCOUNT_ID, location.accountId)
        assertEquals(USER_ID, location.userId)
        val body = JsonParser.parseString(location.body).asJsonObject
        assertEquals(48.1, body["latitude"].asDouble, 0.0)
        assertEquals(11.5, body["longitude"].asDouble, 0.0)
    }

    private fun initialize() {
        AirMeshSDKManager.initialize(app, AirMeshConfig(oemToken))
        // The facade and the offline upload manager subscribe to the network state in the
        // background: wait for both, so that no setup of one test runs on into the next.
        val networkState = GlobalContext.get().get<INetworkService>().networkState as MutableStateFlow
        // The count must be exactly 2. Any other number of subscribers makes this wait time out
        // after 30 seconds.
        awaitUntil("the SDK's network listeners") { networkState.subscriptionCount.value == 2 }
    }

    /** The app calls the SDK from Dispatchers.IO; Room refuses queries on the main thread. */
    private fun <T> call(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * The event's data field is itself a JSON-encoded string. The body is parsed, data is read as
     * a string, and that string is parsed again into the telemetry object.
     */
    private fun telemetryOf(eventBody: String): JsonObject =
        JsonParser.parseString(JsonParser.parseString(eventBody).asJsonObject["data"].asString).asJsonObject

    private fun awaitUntil(what: String, condition: () -> Boolean) {
        // Polls every 50 ms for up to 30 seconds, then fails with the description of what was
        // awaited.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what")
            // Runs the main-thread work queued on Robolectric's looper each round, so callbacks
            // posted there can change the condition.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private class StatusRecorder : FlightStatusListener {
        /**
         * A thread-safe list, since the SDK may call the listener from a background thread while
         * the test reads seen.
         */
        val seen = CopyOnWriteArrayList<AirMeshFlightStatus>()
        override fun onFlightStatusChanged(status: AirMeshFlightStatus) {
            seen.add(status)
        }
    }

    private companion object {
        const val SERIAL = "SN-0001"
        /**
         * ACCOUNT_ID and USER_ID are bound into userToken in setUp and expected back wherever the
         * server records an account or user.
         */
        const val ACCOUNT_ID = 7
        const val USER_ID = 42
    }
}
