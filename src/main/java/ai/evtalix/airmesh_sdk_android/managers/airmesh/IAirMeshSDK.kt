package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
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
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.FlightStatusListener
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse

/**
 * Every call except the listener methods suspends and returns an AirMeshResult instead of a bare
 * value. On success it is AirMeshSuccess, whose value is Unit for all but validateToken. On
 * failure it is AirMeshError, which carries ErrorInformation. startFlight has two overloads. One
 * takes only the OEM token. The other takes a Cognito token plus account and user ids, matching
 * the nullable accountId and userId kept in AirMeshSession. stopFlight is documented to act only
 * when a flight is current. Each log method takes exactly one equipment or telemetry model per
 * call.
 */
interface IAirMeshSDK {
    /**
     * Add a flight status listener to this SDK.
     */
    fun addFlightStatusListener(flightStatusListener: FlightStatusListener)

    /**
     * Removes a flight status listener from this SDK. See [addFlightStatusListener].
     */
    fun removeFlightStatusListener(flightStatusListener: FlightStatusListener)

    /**
     * Validates the token to ensure that it can be used to access AirMesh services.
     * @param oemToken The token that grants you access to AirMesh.
     */
    suspend fun validateToken(oemToken: String): AirMeshResult<ValidateTokenResponse, ErrorInformation>

    /**
     * Starts a new flight in AirMesh.
     * @param oemToken The token that grants you access to AirMesh.
     * @param aircraftSerialNumber The serial number of the aircraft to associate to this flight.
     */
    suspend fun startFlight(
        oemToken: String,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation>

    /**
     * Starts a new flight in AirMesh with Cognito token.
     * @param cognitoToken The token that grants you access to AirMesh.
     * @param accountId Id of the account that the user belongs to
     * @param userId Id of the user who is taking the flight
     * @param aircraftSerialNumber The serial number of the aircraft to associate to this flight.
     */
    suspend fun startFlight(
        cognitoToken: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation>

    /**
     * Stops the current flight in AirMesh, if there is one.
     */
    suspend fun stopFlight(): AirMeshResult<Unit, ErrorInformation>

    /**
     * Set the user location to be reported to AirMesh
     */
    suspend fun updateUserLocation(latitude: Double, longitude: Double): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Batterys
     */
    suspend fun logBatteryEquipment(aircraftBattery: AirMeshBattery): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Battery Status
     */
    suspend fun logBatteryStatus(aircraftBatteryStatus: AirMeshBatteryStatus): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Aircraft
     */
    suspend fun logAircraftEquipment(aircraftAircraft: AirMeshAircraft): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Devices
     */
    suspend fun logDeviceEquipment(aircraftDevice: AirMeshDevice): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Compass
     */
    suspend fun logCompass(aircraftCompass: AirMeshCompass): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Gps
     */
    suspend fun logGps(aircraftGps: AirMeshGps): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Homepoint
     */
    suspend fun logHomepoint(aircraftHomepoint: AirMeshHomepoint): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log RTH
     */
    suspend fun logReturnToHome(aircraftRTH: AirMeshRTH): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Position
     */
    suspend fun logPosition(aircraftPosition: AirMeshPosition): AirMeshResult<Unit, ErrorInformation>

    /**
     * Log Velocity
     */
    suspend fun logVelocity(aircraftVelocity: AirMeshVelocity): AirMeshResult<Unit, ErrorInformation>

}
