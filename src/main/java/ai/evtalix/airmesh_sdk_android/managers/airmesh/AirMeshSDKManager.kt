/*
 * A process-wide singleton that exposes the SDK's public operations. initialize starts the Koin
 * dependency container with appModule and builds the one AirMeshFacade from the given config.
 * Every other method reaches that facade through getAirMeshFacade, which throws until initialize
 * has run, so initialize must come first. Token validation, flight start and stop, and user
 * location return the facade's result unchanged. Each telemetry and equipment log call catches any
 * Exception and turns it into an AirMeshError with a fixed message.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh

import ai.evtalix.airmesh_sdk_android.di.appModule
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalStateException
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

import android.app.Application

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

object AirMeshSDKManager: IAirMeshSDK {
    /**
     * The manager's only state. It stays null until initialize assigns it, and nothing here ever
     * sets it back to null.
     */
    private var airMeshFacade: AirMeshFacade? = null

    fun initialize(application: Application, airMeshConfig: AirMeshConfig) {
        // Koin is started before the facade is built. If startKoin throws, the assignment below
        // never runs, and airMeshFacade keeps its earlier value, which is null on a first call.
        startKoin {
            androidLogger()
            androidContext(application)
            modules(appModule)
        }

        // A second call to initialize that gets this far replaces the facade. Listeners registered
        // on the old facade are not carried over by this code.
        airMeshFacade = AirMeshFacade(airMeshConfig)
    }

    /**
     * Nothing catches exceptions here, so calling this before initialize throws
     * AirMeshIllegalStateException instead of returning an AirMeshError.
     */
    override suspend fun validateToken(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
        return getAirMeshFacade().validateToken(token)
    }

    override suspend fun startFlight(token: String, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation> {
        return getAirMeshFacade().startFlight(token, aircraftSerialNumber)
    }

    /**
     * The same as the two-argument overload, except that the account and user ids are passed
     * through to the facade as well.
     */
    override suspend fun startFlight(
        token: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        return getAirMeshFacade().startFlight(token, accountId, userId, aircraftSerialNumber)
    }

    override suspend fun logVelocity(velocity: AirMeshVelocity): AirMeshResult<Unit, ErrorInformation> {
        // The try also covers getAirMeshFacade. A call before initialize therefore returns
        // AirMeshError("Failed to log velocity.") instead of throwing. The caught exception's
        // message and type are discarded, so every failure looks the same to the caller.
        try {
            getAirMeshFacade().logVelocity(velocity)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log velocity."))
        }
    }

    /**
     * Uses the same wrap-and-convert pattern as logVelocity. Only the facade method and the error
     * message differ.
     */
    override suspend fun logPosition(position: AirMeshPosition): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logPosition(position)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log position."))
        }
    }

    override suspend fun logGps(gps: AirMeshGps): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logGps(gps)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log gps."))
        }
    }

    override suspend fun logReturnToHome(rth: AirMeshRTH): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logReturnToHome(rth)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log return to home."))
        }
    }

    /**
     * Uses the same pattern as logVelocity. Any exception, including the not-initialized one,
     * becomes a generic compass error.
     */
    override suspend fun logCompass(compass: AirMeshCompass): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logCompass(compass)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log compass."))
        }
    }

    override suspend fun logHomepoint(homepoint: AirMeshHomepoint): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logHomepoint(homepoint)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log homepoint."))
        }
    }

    override suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logBatteryStatus(batteryStatus)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log battery status."))
        }
    }

    /**
     * Equipment logging uses the same try/catch pattern as telemetry, and it returns
     * AirMeshSuccess(Unit) once the facade call completes without throwing.
     */
    override suspend fun logAircraftEquipment(aircraft: AirMeshAircraft): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logAircraftEquipment(aircraft)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log aircraft equipment."))
        }
    }

    override suspend fun logBatteryEquipment(battery: AirMeshBattery): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logBatteryEquipment(battery)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log battery equipment."))
        }
    }

    override suspend fun logDeviceEquipment(device: AirMeshDevice): AirMeshResult<Unit, ErrorInformation> {
        try {
            getAirMeshFacade().logDeviceEquipment(device)
            return AirMeshSuccess(Unit)
        } catch (exception: Exception) {
            return AirMeshError(ErrorInformation("Failed to log device equipment."))
        }
    }

    /**
     * Unlike the log methods, this passes the facade's own result through, and it lets the
     * not-initialized exception propagate.
     */
    override suspend fun stopFlight(): AirMeshResult<Unit, ErrorInformation> {
        return getAirMeshFacade().stopFlight()
    }

    /**
     * This is the single gate that every public method passes through to reach the facade. It
     * throws AirMeshIllegalStateException whenever initialize has not yet assigned one.
     */
    private fun getAirMeshFacade(): AirMeshFacade {
        if (airMeshFacade == null) {
            throw AirMeshIllegalStateException("AirMesh SDK manager not initialized.")
        }

        // The null check just above guarantees this is non-null on the path reached here.
        return airMeshFacade!!
    }

    /**
     * The listener methods are not suspend functions and have no try/catch. Registering before
     * initialize throws, rather than queuing the listener for later.
     */
    override fun addFlightStatusListener(listener: FlightStatusListener) {
        getAirMeshFacade().addFlightStatusListener(listener)
    }

    override fun removeFlightStatusListener(listener: FlightStatusListener) {
        getAirMeshFacade().removeFlightStatusListener(listener)
    }

    /**
     * The coordinates go to the facade unchanged, with no range check at this level. An
     * uninitialized manager throws here instead of returning an error result.
     */
    override suspend fun updateUserLocation(latitude: Double, longitude: Double): AirMeshResult<Unit, ErrorInformation> {
        return getAirMeshFacade().updateUserLocation(latitude, longitude)
    }
}
