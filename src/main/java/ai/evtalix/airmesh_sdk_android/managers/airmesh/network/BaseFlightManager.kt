/*
 * Records one flight's equipment and telemetry data as Gson JSON strings through two log managers.
 * When the flight stops, it registers the log files as a Room row and passes that row to a
 * background worker. startFlight builds the file paths and loggers and stores them in a new
 * AirMeshSession held by the session service. Every log and stop call reads that session, so
 * startFlight must come first; otherwise the log calls throw IllegalStateException. With
 * airMeshConfig.useCognito set, no files or loggers are created, log calls write nothing, and
 * stopFlight returns success at once.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSession
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalArgumentException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshBattery
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.AirMeshDevice
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.toEquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment.toFullAirMeshAircraft
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toEquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toStrictPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toStrictVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toTelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogInfo
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths
import ai.evtalix.airmesh_sdk_android.managers.file.directory.IAirMeshDirectoryManager
import ai.evtalix.airmesh_sdk_android.managers.file.factory.ILogManagerFactory
import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager
import ai.evtalix.airmesh_sdk_android.managers.file.worker.ILogWorkManagerHandler
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService
import ai.evtalix.airmesh_sdk_android.utils.FileUtils
import com.google.gson.Gson
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * All per-flight state, including the loggers and the once-only equipment flags, lives in the
 * session service rather than in fields of this class.
 */
abstract class BaseFlightManager(
    private val airMeshConfig: AirMeshConfig
) : IFlightManager, KoinComponent {

    /**
     * Each dependency below is resolved from Koin lazily, on first access, so Koin must have a
     * binding for each one before it is used.
     */
    private val logEntityDao: LogEntityDao by inject()
    private val airMeshSessionService: IAirMeshSessionService by inject()
    private val networkService: INetworkService by inject()
    private val airMeshDirectoryManager: IAirMeshDirectoryManager by inject()
    private val gson: Gson by inject()
    private val logManagerFactory: ILogManagerFactory by inject()
    private val workHandler: ILogWorkManagerHandler by inject()

    /** Path to store AirMesh logs under. */
    private val logDirectory = airMeshDirectoryManager.getAirMeshDirectory() + "/airmesh"

    /**
     * Only startLogger sits inside the try block. An IOException from it becomes "Failed to create
     * log files" and any other exception becomes the generic start error. A failure in
     * updateSession below is not caught here and reaches the caller.
     */
    override suspend fun startFlight(
        token: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        val logInfo: LogInfo
        try {
            logInfo = startLogger()
        } catch (e: Exception) {
            return when (e) {
                is IOException -> {
                    AirMeshError(ErrorInformation("Failed to create log files"))
                }
                else -> {
                    AirMeshError(ErrorInformation("Failed to start flight"))
                }
            }
        }

        // Both flags start false, so aircraft and device equipment can each be logged once in this
        // flight.
        val session = AirMeshSession(
            token = token,
            aircraftSerialNumber = aircraftSerialNumber,
            logInfo = logInfo,
            accountId = accountId,
            userId = userId,
            hasLoggedAircraft = false,
            hasLoggedDevice = false,
        )

        airMeshSessionService.updateSession(session)
        return AirMeshSuccess(Unit)
    }

    /**
     * Works like the overload above, but account and user ids stay null: they are stored as null
     * in the LogEntity and later passed to the worker as -1. Unlike that overload, a failure in
     * updateSession is also caught here and mapped to an error.
     */
    override suspend fun startFlight(
        token: String,
        aircraftSerialNumber: String
    ): AirMeshResult<Unit, ErrorInformation> {
        return try {
            val logInfo = startLogger()

            val session = AirMeshSession(
                token = token,
                aircraftSerialNumber = aircraftSerialNumber,
                logInfo = logInfo,
                accountId = null,
                userId = null,
                hasLoggedAircraft = false,
                hasLoggedDevice = false,
            )

            airMeshSessionService.updateSession(session)
            AirMeshSuccess(Unit)
        } catch (e: Exception) {
            when (e) {
                is IOException -> {
                    AirMeshError(ErrorInformation("Failed to create log files"))
                }
                else -> {
                    AirMeshError(ErrorInformation("Failed to start flight"))
                }
            }
        }
    }

    /**
     * With Cognito on, the paths and both loggers stay null. Otherwise the paths come from
     * logDirectory and the current time in milliseconds, and any failure from the factory is
     * rethrown as IOException so callers report a file-creation error.
     */
    private fun startLogger(): LogInfo {
        var logOutputPaths: LogOutputPaths? = null
        val equipmentLogger: ILogManager?
        val telemetryLogger: ILogManager?

        if (airMeshConfig.useCognito) {
            equipmentLogger = null
            telemetryLogger = null
        } else {
            // This call sits outside the inner try, so its failures are not turned into
            // IOException and callers report the generic "Failed to start flight" instead.
            logOutputPaths = FileUtils.getLogOutputPath(logDirectory, System.currentTimeMillis())
            try {
                equipmentLogger = logManagerFactory.getLogManager(
                    "EquipmentLogger",
                    logOutputPaths.directoryPath,
                    logOutputPaths.equipmentPath
                )

                telemetryLogger = logManagerFactory.getLogManager(
                    "TelemetryLogger",
                    logOutputPaths.directoryPath,
                    logOutputPaths.telemetryPath
                )

            } catch (exception: Exception) {
                throw IOException("Couldn't create log files")
            }
        }

        return LogInfo(logOutputPaths, equipmentLogger, telemetryLogger)
    }

    /**
     * Inserts a LogEntity with status NOT_READY that points at this flight's files and carries
     * both tokens, then schedules a worker for it. A session must exist, and the loggers are not
     * touched here.
     */
    override suspend fun stopFlight(): AirMeshResult<Unit, ErrorInformation> {
        // In Cognito mode there are no files, so there is nothing to record or upload.
        if (airMeshConfig.useCognito) {
            return AirMeshSuccess(Unit)
        }

        val session = airMeshSessionService.session.value
            ?: return AirMeshError(ErrorInformation("Invalid session."))
        try {
            val logInfo = session.logInfo
            // If the paths or the directory path is null, the let chain yields null and the elvis
            // returns "Log directory is null.". Otherwise the lambda ends with the try expression,
            // which is non-null, so the elvis does not fire.
            logInfo.logOutputPaths?.let { logOutputPaths ->
                logOutputPaths.directoryPath?.let { logDirectory ->
                    val logId = logEntityDao.createLog(
                        log = LogEntity(
                            accountId = session.accountId,
                            userId = session.userId,
                            baseDirectory = logDirectory,
                            telemetryLogFilePath = logOutputPaths.telemetryPath,
                            equipmentLogFilePath = logOutputPaths.equipmentPath,
                            uploadStatus = UploadStatus.NOT_READY,
                            oemToken = airMeshConfig.oemToken,
                            bearerToken = session.token,
                        )
                    )
                    // If this fails, the inserted row stays in the table with status NOT_READY.
                    try {
                        createWorker(logId)
                    } catch (exception: Exception) {
                        return AirMeshError(ErrorInformation("Failed to process and upload log."))
                    }
                }
            } ?: return AirMeshError(ErrorInformation("Log directory is null."))
        } catch (exception: Exception) {
            // This catches insert failures and anything else thrown above. The returns inside the
            // inline let lambdas leave the function directly, so this handler does not see them.
            return AirMeshError(ErrorInformation("Failed to stop flight log."))
        }

        return AirMeshSuccess(Unit)
    }

    /**
     * The files are written whatever the network does, so the base ignores network changes.
     */
    open suspend fun handleNetworkUpdate(networkState: NetworkState) {}

    /**
     * Converts the input to its strict form, then to a telemetry record stamped with the input's
     * own timestamp.
     */
    override suspend fun logVelocity(velocity: AirMeshVelocity) {
        val timestamp = velocity.timestamp
        logTelemetry(velocity.toStrictVelocity().toTelemetryLog(timestamp))
    }

    @Throws(AirMeshIllegalArgumentException::class)
    override suspend fun logPosition(position: AirMeshPosition) {
        val timestamp = position.timestamp
        logTelemetry(position.toStrictPosition().toTelemetryLog(timestamp))
    }

    /**
     * The conversion here produces a TelemetryLog, since that is the type logTelemetry accepts, so
     * GPS, return-to-home, compass, homepoint and battery status all go to the telemetry file.
     */
    override suspend fun logGps(gps: AirMeshGps) {
        logTelemetry(gps.toEquipmentLog())
    }

    override suspend fun logReturnToHome(rth: AirMeshRTH) {
        logTelemetry(rth.toEquipmentLog())
    }

    override suspend fun logCompass(compass: AirMeshCompass) {
        logTelemetry(compass.toEquipmentLog())
    }

    override suspend fun logHomepoint(homepoint: AirMeshHomepoint) {
        logTelemetry(homepoint.toEquipmentLog())
    }

    override suspend fun logBatteryStatus(batteryStatus: AirMeshBatteryStatus) {
        logTelemetry(batteryStatus.toEquipmentLog())
    }

    /**
     * Allowed once per flight; only a new startFlight resets the flag. The flag is saved only
     * after the write succeeds, so if logEquipment throws, the call can be retried.
     */
    override suspend fun logAircraftEquipment(aircraft: AirMeshAircraft) {
        val session = airMeshSessionService.session.value
            ?: throw IllegalStateException("Flight not started")

        if (session.hasLoggedAircraft) {
            throw IllegalStateException("Aircraft equipment already logged for flight.")
        }

        // The serial number given to startFlight is merged into the aircraft record here.
        val fullAircraft = aircraft.toFullAirMeshAircraft(session.aircraftSerialNumber)
        logEquipment(fullAircraft.toEquipmentLog())
        val updatedSession = session.copy(hasLoggedAircraft = true)
        airMeshSessionService.updateSession(updatedSession)
    }

    /**
     * Battery equipment has no once-per-flight flag, so any number of batteries can be logged.
     */
    override suspend fun logBatteryEquipment(battery: AirMeshBattery) {
        logEquipment(battery.toEquipmentLog())
    }

    /**
     * Follows the same once-per-flight rule as aircraft equipment, tracked by hasLoggedDevice.
     */
    override suspend fun logDeviceEquipment(device: AirMeshDevice) {
        val session = airMeshSessionService.session.value
            ?: throw IllegalStateException("Flight not started")

        if (session.hasLoggedDevice) {
            throw IllegalStateException("Device equipment already logged for flight.")
        }

        logEquipment(device.toEquipmentLog())
        val updatedSession = session.copy(hasLoggedDevice = true)
        airMeshSessionService.updateSession(updatedSession)
    }

    /**
     * A null logger, as in Cognito mode, writes nothing, but a missing session still throws.
     */
    private fun logTelemetry(data: TelemetryLog) {
        val rawData = gson.toJson(data)

        val session = airMeshSessionService.session.value
            ?: throw IllegalStateException("Flight not started")

        session.logInfo.telemetryLogger?.log(rawData)
    }

    /**
     * Works like logTelemetry but writes to the equipment logger, and it checks the session before
     * serializing.
     */
    private fun logEquipment(data: EquipmentLog) {
        val session = airMeshSessionService.session.value
            ?: throw IllegalStateException("Flight not started")

        val rawData = gson.toJson(data)

        session.logInfo.equipmentLogger?.log(rawData)
    }

    /** [logId] is the id returned by the database when the log was created. */
    private fun createWorker(logId: Long?) {
        // A null id or a missing row throws IllegalArgumentException, which stopFlight reports as
        // "Failed to process and upload log.".
        val id = logId
            ?: throw IllegalArgumentException("Log id is null")
        val log = logEntityDao.getLog(id)
            ?: throw IllegalArgumentException("Couldn't find log")

        // Takes a snapshot of the network state at stop time; any state other than CONNECTED
        // counts as offline.
        val connected = networkService.networkState.value == NetworkState.CONNECTED
        // Missing account or user ids are passed as -1
        workHandler.createWorker(
            log.id,
            log.accountId ?: -1,
            log.userId ?: -1,
            connected,
        )
    }

    companion object {
        private const val TAG = "BaseAirMeshFacade"
    }
}
