package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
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

/**
 * Class: <IFlightManager>
 *
 * IFlightManager is responsible for the creation, activation, and deactivation of flight as well as flight logging.
 */
interface IFlightManager {

    /**
     * Method: <startFlight>
     *
     * Creates and activates a flight with <token>, <accountId>, <userId>, and <aircraftSerialNumber>.
     *
     * @param String token - The generated authentication token.
     * @param Int accountId - Your account ID.
     * @param Int userId - Your user ID.
     * @param String aircraftSerialNumber - Serial number uniquely identifying the aircraft.
     *
     * @return AirMeshResult<Unit, ErrorInformation> -
     * On success, simply outputs a Unit (dataless Void).
     * On failure, returns an object with details about the failed request.
     */
    suspend fun startFlight(token: String,
                            accountId: Int,
                            userId: Int,
                            aircraftSerialNumber: String) : AirMeshResult<Unit, ErrorInformation>

    /**
     * Method: <startFlight>
     *
     * Creates and activates a flight with <token> and <aircraftSerialNumber>.
     *
     * @param String token - The generated authentication token.
     * @param String aircraftSerialNumber - Serial number uniquely identifying the aircraft.
     *
     * @return AirMeshResult<Unit, ErrorInformation> -
     * On success, simply outputs a Unit (dataless Void).
     * On failure, returns an object with details about the failed request.
     */
    suspend fun startFlight(token: String,
                            aircraftSerialNumber: String) : AirMeshResult<Unit, ErrorInformation>

    /**
     * Method: <stopFlight>
     *
     * Deactivates the active flight.
     *
     * @return AirMeshResult<Unit, ErrorInformation> -
     * On success, simply outputs a Unit (dataless Void).
     * On failure, returns an object with details about the failed request.
     */
    suspend fun stopFlight() : AirMeshResult<Unit, ErrorInformation>

    /**
     * Unlike startFlight and stopFlight, the logging calls return no AirMeshResult, so the caller
     * gets no success or failure value for each record.
     */
    suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus)

    suspend fun logCompass(compass: AirMeshCompass)

    suspend fun logGps(gps: AirMeshGps)

    suspend fun logHomepoint(homepoint: AirMeshHomepoint)

    @Throws(AirMeshIllegalArgumentException::class)
    suspend fun logPosition(position: AirMeshPosition)

    suspend fun logReturnToHome(rth: AirMeshRTH)

    suspend fun logVelocity(velocity: AirMeshVelocity)

    /**
     * The equipment calls take models from the equipment package, not the telemetry samples logged
     * above.
     */
    suspend fun logDeviceEquipment(device: AirMeshDevice)

    suspend fun logBatteryEquipment(battery: AirMeshBattery)

    suspend fun logAircraftEquipment(aircraft: AirMeshAircraft)
}
