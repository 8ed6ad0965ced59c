/*
 * Thin process-wide wrapper over the AirMesh SDK's AirMeshSDKManager object. init takes an OEM
 * token and sets up the SDK only once. The other methods are suspend calls that forward their
 * arguments unchanged and return the SDK's AirMeshResult, so the caller handles both success and
 * ErrorInformation. auth validates a token, start and stop bracket a flight by token and serial,
 * and the log calls send equipment and telemetry models. No method here checks whether init has
 * already run.
 */
package com.ixteto.trf.manager

import ai.evtalix.airmesh_sdk_android.managers.airmesh.AirMeshSDKManager
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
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
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import android.app.Application

internal class EvtalixSDKManager private constructor() {
    companion object {
        /**
         * Created on first access under a lock, so every caller shares one instance and one isInit
         * flag.
         */
        val instance: EvtalixSDKManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EvtalixSDKManager()
        }
    }

    /**
     * Replaced on every init call, even after the SDK has been initialized.
     */
    private var context: Application? = null

    private var isInit = false
    fun init(context: Application, oemToken: String) {
        this.context = context
        // A later init with a different oemToken is not passed to the SDK; only the context field
        // is updated.
        if (!isInit) {
            AirMeshSDKManager.initialize(context, AirMeshConfig(oemToken))
            isInit = true
        }

    }

    /**
     * Returns the SDK's validation result as is; no state in this class changes on success or
     * failure.
     */
    suspend fun auth(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
        return AirMeshSDKManager.validateToken(token)
    }

    /**
     * The token and serial number go straight to startFlight. Nothing here records that a flight
     * is active, so stop does not depend on local state.
     */
    suspend fun start(token: String, sn: String): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.startFlight(token, sn)
    }

    suspend fun stop(): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.stopFlight()
    }

    /**
     * Each log method from here down forwards one model to the SDK method of the same name and
     * returns its result, with no retry or mapping.
     */
    suspend fun logAircraftEquipment(aircraft: AirMeshAircraft): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logAircraftEquipment(aircraft)
    }

    suspend fun logDeviceEquipment(device: AirMeshDevice): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logDeviceEquipment(device)
    }

    suspend fun logBatteryEquipment(battery: AirMeshBattery): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logBatteryEquipment(battery)
    }

    suspend fun logVelocity(velocity: AirMeshVelocity): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logVelocity(velocity)
    }

    suspend fun logPosition(position: AirMeshPosition): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logPosition(position)
    }

    suspend fun logGps(gps: AirMeshGps): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logGps(gps)
    }

    suspend fun logReturnToHome(rth: AirMeshRTH): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logReturnToHome(rth)
    }

    suspend fun logCompass(compass: AirMeshCompass): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logCompass(compass)
    }

    suspend fun logHomepoint(homePoint: AirMeshHomepoint): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logHomepoint(homePoint)
    }

    suspend fun logBatteryStatus(status: AirMeshBatteryStatus): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.logBatteryStatus(status)
    }

    /**
     * Latitude and then longitude are passed to the SDK unchanged, in that order.
     */
    suspend fun updateUserLocation(lat: Double, lon: Double): AirMeshResult<Unit, ErrorInformation> {
        return AirMeshSDKManager.updateUserLocation(lat, lon)
    }
}
