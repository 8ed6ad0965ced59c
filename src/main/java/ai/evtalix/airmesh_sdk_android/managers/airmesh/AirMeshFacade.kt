/*
 * Wraps the SDK's flight logging behind one object: it checks tokens against the API, starts and
 * stops flights, and passes each telemetry or equipment record on to the current flight manager.
 * Its services come from Koin through lazy `inject()` delegates. Building the facade launches two
 * IO coroutines: one feeds network state changes to the flight manager, and the other sets up
 * offline uploads. Starting or stopping a flight tells the registered flight-status listeners what
 * happened. Stopping, like location updates, relies on the session that the session service holds,
 * and stopping clears that session at the end.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalArgumentException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.AirMeshFlightStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener
import ai.evtalix.airmesh_sdk_android.managers.airmesh.network.BaseFlightManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.network.OnlineFlightManager
import ai.evtalix.airmesh_sdk_android.managers.location.ILocationManager
import ai.evtalix.airmesh_sdk_android.managers.location.model.UpdateLocationInput
import ai.evtalix.airmesh_sdk_android.managers.offline.IOfflineUploadManager
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.api.update_location.UpdateUserLocationBody
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService
import ai.evtalix.airmesh_sdk_android.utils.listener_registry.ListenerRegistry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Entry point of the SDK. Every call is routed to the current flight manager, the online one built
 * with the facade.
 */
class AirMeshFacade internal constructor(
  private val airMeshConfig: AirMeshConfig
) : KoinComponent {

  private val networkService: INetworkService by inject()
  private val airMeshApiService: AirMeshApiService by inject()
  private val airMeshSessionService: IAirMeshSessionService by inject()
  private val offlineUploadManager: IOfflineUploadManager by inject()
  private val locationManager: ILocationManager by inject()

  /**
   * SupervisorJob keeps a failure in one launched child, such as the network collector or a
   * listener registration, from cancelling the others in this scope.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  /**
   * Nullable, and every forwarding call uses `?.`. With no manager, each log call does nothing and
   * start or stop returns its fallback error.
   */
  private var currentFlightManager: BaseFlightManager? = OnlineFlightManager(airMeshConfig)

  private val flightStatusRegistry = ListenerRegistry<FlightStatusListener>()

  /**
   * Runs once, when the object is built. The network collector forwards every emitted state to
   * whichever manager is current at that moment.
   */
  init {
    coroutineScope.launch {
      networkService.networkState.collect {
        currentFlightManager?.handleNetworkUpdate(it)
      }
    }
    coroutineScope.launch {
      offlineUploadManager.setupOfflineUploadListener(airMeshConfig)
    }
  }

  /**
   * Works in two guarded stages. If the request itself throws, the generic failure comes back at
   * once. Otherwise the response is mapped, and a 401 is checked before success. For example, a
   * 401 gives "Invalid authorization token.", while a 200 with a null body falls to the generic
   * failure.
   */
  suspend fun validateToken(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
    val response =
      try {
        airMeshApiService.validateToken(token, airMeshConfig.oemToken)
      } catch (e: Exception) {
        return AirMeshError(ErrorInformation("Failed to validate authorization token."))
      }

    return try {
      when {
        response.code() == 401 -> {
          AirMeshError(ErrorInformation("Invalid authorization token."))
        }

        response.isSuccessful && response.body() != null -> {
          AirMeshSuccess(response.body()!!)
        }

        else -> {
          AirMeshError(ErrorInformation("Failed to validate authorization token."))
        }
      }
    } catch (e: Exception) {
      AirMeshError(ErrorInformation("Failed to validate authorization token."))
    }
  }

  /**
   * An empty serial number is rejected before the manager is called, and in that case no listener
   * is notified. If the manager returns an error, listeners get STOPPED; on success they get
   * STARTED.
   */
  suspend fun startFlight(
    token: String,
    accountId: Int,
    userId: Int,
    aircraftSerialNumber: String
  ): AirMeshResult<Unit, ErrorInformation> {
    if (aircraftSerialNumber.isEmpty()) {
      return AirMeshError(ErrorInformation("Aircraft serial number is empty."))
    }
    val result =
      this@AirMeshFacade.currentFlightManager?.startFlight(
          token,
          accountId,
          userId,
          aircraftSerialNumber
        )
        ?: AirMeshError(ErrorInformation("Unable to start flight."))
    if (result is AirMeshError) {
      updateFlightStatus(AirMeshFlightStatus.STOPPED)
    } else if (result is AirMeshSuccess) {
      updateFlightStatus(AirMeshFlightStatus.STARTED)
    }
    return result
  }

  /**
   * Same flow as the overload above, but it calls the manager's two-argument `startFlight`, so no
   * account or user id is passed from here.
   */
  suspend fun startFlight(
    token: String,
    aircraftSerialNumber: String
  ): AirMeshResult<Unit, ErrorInformation> {
    if (aircraftSerialNumber.isEmpty()) {
      return AirMeshError(ErrorInformation("Aircraft serial number is empty."))
    }
    val result =
      this@AirMeshFacade.currentFlightManager?.startFlight(token, aircraftSerialNumber)
        ?: AirMeshError(ErrorInformation("Unable to start flight."))

    if (result is AirMeshError) {
      updateFlightStatus(AirMeshFlightStatus.STOPPED)
    } else if (result is AirMeshSuccess) {
      updateFlightStatus(AirMeshFlightStatus.STARTED)
    }
    return result
  }

  /**
   * Each log method below forwards its record unchanged and does nothing when there is no current
   * manager.
   */
  suspend fun logVelocity(velocity: AirMeshVelocity) {
    currentFlightManager?.logVelocity(velocity)
  }

  /**
   * The annotation lets Java callers catch the AirMeshIllegalArgumentException that the manager's
   * `logPosition` may throw through this call.
   */
  @Throws(AirMeshIllegalArgumentException::class)
  suspend fun logPosition(position: AirMeshPosition) {
    currentFlightManager?.logPosition(position)
  }

  suspend fun logGps(gps: AirMeshGps) {
    currentFlightManager?.logGps(gps)
  }

  suspend fun logReturnToHome(rth: AirMeshRTH) {
    currentFlightManager?.logReturnToHome(rth)
  }

  suspend fun logCompass(compass: AirMeshCompass) {
    currentFlightManager?.logCompass(compass)
  }

  suspend fun logHomepoint(homepoint: AirMeshHomepoint) {
    currentFlightManager?.logHomepoint(homepoint)
  }

  suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus) {
    currentFlightManager?.logBatteryStatus(batteryStatus)
  }

  suspend fun logAircraftEquipment(aircraft: AirMeshAircraft) {
    currentFlightManager?.logAircraftEquipment(aircraft)
  }

  suspend fun logBatteryEquipment(battery: AirMeshBattery) {
    currentFlightManager?.logBatteryEquipment(battery)
  }

  suspend fun logDeviceEquipment(device: AirMeshDevice) {
    currentFlightManager?.logDeviceEquipment(device)
  }

  /**
   * Needs a session. Without one, it returns "Flight was not started." without calling the manager
   * or notifying anyone.
   */
  suspend fun stopFlight(): AirMeshResult<Unit, ErrorInformation> {
    val session =
      airMeshSessionService.session.value
        ?: return AirMeshError(ErrorInformation("Flight was not started."))
    // If no aircraft was logged during the session, a default AirMeshAircraft is logged first, so
    // an aircraft record is sent before the manager stops.
    if (!session.hasLoggedAircraft) {
      logAircraftEquipment(AirMeshAircraft())
    }

    val result =
      currentFlightManager?.stopFlight()
        ?: AirMeshError(ErrorInformation("Something went wrong stopping the flight"))

    // STOPPED is sent whatever the manager returned, and the session is closed even when stopping
    // failed.
    updateFlightStatus(AirMeshFlightStatus.STOPPED)

    closeSession()

    return result
  }

  /**
   * Registration is launched on the IO scope, so this returns before the listener is actually in
   * the registry.
   */
  fun addFlightStatusListener(listener: FlightStatusListener) {
    coroutineScope.launch { flightStatusRegistry.register(listener) }
  }

  /**
   * Removal is asynchronous in the same way, so a notification already under way may still reach
   * the listener.
   */
  fun removeFlightStatusListener(listener: FlightStatusListener) {
    coroutineScope.launch { flightStatusRegistry.unregister(listener) }
  }

  /**
   * Builds the request from the session's token, account id and user id. A missing session,
   * account id or user id each return their own error before anything is sent. Success is returned
   * after the input has been handed to the location manager.
   */
  suspend fun updateUserLocation(
    latitude: Double,
    longitude: Double
  ): AirMeshResult<Unit, ErrorInformation> {
    val session =
      airMeshSessionService.session.value
        ?: return AirMeshError(ErrorInformation("Flight was not started."))
    val token = session.token
    val accountId =
      session.accountId ?: return AirMeshError(ErrorInformation("Account id was null."))
    val userId =
      session.userId ?: return AirMeshError(ErrorInformation("User id was null."))
    val updateLocationBody = UpdateUserLocationBody(latitude, longitude)
    val updateLocationInput =
      UpdateLocationInput(token, accountId, userId, updateLocationBody, airMeshConfig)
    locationManager.updateUserLocation(updateLocationInput)
    return AirMeshSuccess(Unit)
  }

  /**
   * Calls `onFlightStatusChanged` for each listener through the registry's `notify`.
   */
  private suspend fun updateFlightStatus(status: AirMeshFlightStatus) {
    flightStatusRegistry.notify { it.onFlightStatusChanged(status) }
  }

  /**
   * Stops the session's equipment and telemetry loggers if they exist, then sets the session to
   * null. After this, `stopFlight` and `updateUserLocation` return "Flight was not started." until
   * a new session is set.
   */
  private fun closeSession() {
    val session = airMeshSessionService.session.value
    session?.logInfo?.equipmentLogger?.stop()
    session?.logInfo?.telemetryLogger?.stop()

    airMeshSessionService.updateSession(null)
  }

  companion object {
    private const val TAG = "AirMeshFacade"
  }
}
