/*
 * Runs each flight with a live feed as well as the base flight manager's work. Starting resolves
 * account and user ids (from the caller under Cognito, otherwise from a token-validation call),
 * asks the API to start the feed, opens a Pusher connection from the reply and writes the ids back
 * into the shared session. Telemetry logged through the base class is then also sent over that
 * connection. Stopping runs the base stop first, then the API stop call, and closes the
 * connection. An existing session is resumed when the manager is built and whenever the network
 * reports CONNECTED.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.ext.toBearerToken
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshError
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.AirMeshSuccess
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors.ErrorInformation
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalArgumentException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.pusher.IPusherManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.models.toPusherConnection
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartEndPusherBody
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class OnlineFlightManager(private val airMeshConfig: AirMeshConfig) :
    BaseFlightManager(airMeshConfig),
    KoinComponent {

    // region Variables

    private val airMeshApiService: AirMeshApiService by inject()
    private val airMeshSessionService: IAirMeshSessionService by inject()
    private val pusherManager: IPusherManager by inject()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; only the init block launches
     * into it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // endregion
    // region Getters

    private val airMeshSession get() = (airMeshSessionService.session.value ?: throw AirMeshIllegalArgumentException("AirMesh session is null."))

    // endregion
    // region Initializers

    init {
        // The launch is asynchronous, so the constructor returns before the feed starts, and a
        // missing session ends the job without a log line.
        coroutineScope.launch {
            val state = airMeshSessionService.session.value ?: return@launch

            try {
                startOnlineFlight(
                    token = state.token,
                    cognitoAccountId = state.accountId,
                    cognitoUserId = state.userId,
                    aircraftSerialNumber = state.aircraftSerialNumber
                )
            } catch (e: Exception) {
                Log.d(TAG, "Failed to start online flight ${e.localizedMessage}")
            }
        }
    }

    // endregion
    // region AirMesh lifecycle functions

    override suspend fun startFlight(
        token: String,
        accountId: Int,
        userId: Int,
        aircraftSerialNumber: String,
    ): AirMeshResult<Unit, ErrorInformation> {
        // The base call runs first; the result returned comes from startOnlineFlight alone.
        super.startFlight(token, accountId, userId, aircraftSerialNumber)
        return startOnlineFlight(
            token = token,
            cognitoAccountId = accountId,
            cognitoUserId = userId,
            aircraftSerialNumber = aircraftSerialNumber
        )
    }

    /**
     * This overload passes null ids, so with useCognito set it always returns "Account id is
     * null." without any network call.
     */
    override suspend fun startFlight(token: String, aircraftSerialNumber: String): AirMeshResult<Unit, ErrorInformation> {
        super.startFlight(token, aircraftSerialNumber)
        return startOnlineFlight(
            token = token,
            cognitoAccountId = null,
            cognitoUserId = null,
            aircraftSerialNumber = aircraftSerialNumber
        )
    }

    /**
     * Reports failures as AirMeshError, but an exception thrown by startFeed itself is not caught
     * here and reaches the caller.
     */
    private suspend fun startOnlineFlight(
        token: String,
        cognitoAccountId: Int?,
        cognitoUserId: Int?,
        aircraftSerialNumber: String,
    ): AirMeshResult<Unit, ErrorInformation> {
        val accountId: Int
        val userId: Int
        // Under Cognito the caller's ids are trusted as given; otherwise they come from the
        // token-validation response and the caller's values are ignored.
        if (airMeshConfig.useCognito) {
            accountId = cognitoAccountId ?: return AirMeshError(ErrorInformation("Account id is null."))
            userId = cognitoUserId ?: return AirMeshError(ErrorInformation("User id is null"))
        } else {
            // A validation error is returned unchanged, so its message ("Invalid authorization
            // token." on 401) reaches the caller.
            when (val authenticationResponse = validateToken(token)) {
                is AirMeshSuccess -> {
                    accountId = authenticationResponse.value.accountId
                    userId = authenticationResponse.value.userId
                }

                is AirMeshError -> return authenticationResponse
            }
        }
        // Only the Cognito variant sends the account id; in the other branch the resolved ids are
        // used only for the session update below.
        val startFeedResponse = if (airMeshConfig.useCognito) {
            airMeshApiService.startFeed(
                startPusherRequest = StartEndPusherBody(aircraftSerialNumber),
                token = token.toBearerToken(),
                accountId = accountId,
                oemToken = airMeshConfig.oemToken
            )
        } else {
            airMeshApiService.startFeed(
                startPusherRequest = StartEndPusherBody(aircraftSerialNumber),
                token = token.toBearerToken(),
                oemToken = airMeshConfig.oemToken
            )
        }

        val responseBody = startFeedResponse.body()
        // A non-2xx status and a 2xx with an empty body give the same generic error.
        if (!startFeedResponse.isSuccessful || responseBody == null) {
            return AirMeshError(ErrorInformation("Failed to start flight connection."))
        }

        // Failures in mapping the body and in opening the connection both become one error, and
        // the session is then left without the new ids.
        try {
            val pusherConnection = responseBody.toPusherConnection()
            pusherManager.startConnection(pusherConnection, aircraftSerialNumber)
        } catch (pusherError: Exception) {
            return AirMeshError(ErrorInformation("Failed to start live data connection."))
        }

        // The ids are stored only after the connection starts; when no session exists, null is
        // passed to updateSession.
        airMeshSessionService.updateSession(
            airMeshSessionService.session.value?.copy(
                accountId = accountId,
                userId = userId
            )
        )

        return AirMeshSuccess(Unit)
    }

    override suspend fun stopFlight(): AirMeshResult<Unit, ErrorInformation> {
        // A base failure returns before any API call, so the feed and the Pusher connection stay
        // open.
        val baseStopFlightResult = super.stopFlight()
        if (baseStopFlightResult is AirMeshError) return baseStopFlightResult

        // airMeshSession throws AirMeshIllegalArgumentException when there is no session; this
        // line sits outside the try, so that exception reaches the caller.
        val session = airMeshSession
        return try {
            val body = StartEndPusherBody(session.aircraftSerialNumber)
            val authorization = session.token.toBearerToken()

            if (airMeshConfig.useCognito) {
                // A missing account id returns before stopFeed and endConnection, leaving the
                // connection open.
                val accountId = session.accountId ?: return AirMeshError(ErrorInformation("Account id is null."))
                airMeshApiService.stopFeed(
                    stopPusherRequest = body,
                    token = authorization,
                    accountId = accountId,
                    oemToken = airMeshConfig.oemToken
                )
            } else {
                airMeshApiService.stopFeed(
                    stopPusherRequest = body,
                    token = authorization,
                    oemToken = airMeshConfig.oemToken
                )
            }

            // The stopFeed response is not inspected; only a thrown exception leads to the error
            // branch, so a non-2xx reply still closes the connection and reports success.
            pusherManager.endConnection()
            AirMeshSuccess(Unit)
        } catch (networkException: Exception) {
            Log.d(TAG, "stopFlight: Failed to stop feed ${networkException.localizedMessage}")
            // Only an HttpException with code 401 gets the token message; any other exception gets
            // the generic one.
            if (networkException is HttpException && networkException.code() == 401) AirMeshError(ErrorInformation("Invalid authorization token."))
            else AirMeshError(ErrorInformation("Failed to stop flight connection."))
        }
    }

    /**
     * A network that comes back resumes the online feed of an open session, as init does for a
     * session that exists when the manager is built.
     */
    override suspend fun handleNetworkUpdate(networkState: NetworkState) {
        if (networkState != NetworkState.CONNECTED) return
        val state = airMeshSessionService.session.value ?: return
        try {
            // The returned result is discarded, so an AirMeshError is dropped silently; only
            // thrown exceptions are logged.
            startOnlineFlight(
                token = state.token,
                cognitoAccountId = state.accountId,
                cognitoUserId = state.userId,
                aircraftSerialNumber = state.aircraftSerialNumber
            )
        } catch (e: Exception) {
            Log.d(TAG, "Failed to resume online flight ${e.localizedMessage}")
        }
    }

    // endregion
    // region AirMesh specific functions

    override suspend fun logVelocity(velocity: AirMeshVelocity) {
        super.logVelocity(velocity)
        // The push follows base logging, so if the base call throws, nothing is sent over the live
        // connection.
        pusherManager.updateVelocity(velocity)
    }

    /**
     * The base logPosition may throw this exception, and then no position is sent to Pusher.
     */
    @Throws(AirMeshIllegalArgumentException::class)
    override suspend fun logPosition(position: AirMeshPosition) {
        super.logPosition(position)
        pusherManager.updatePosition(position)
    }

    override suspend fun logCompass(compass: AirMeshCompass) {
        super.logCompass(compass)
        pusherManager.updateCompass(compass)
    }

    // endregion
    // region Private functions

    private suspend fun validateToken(token: String): AirMeshResult<ValidateTokenResponse, ErrorInformation> {
        // Wraps the call so that any thrown exception, network or otherwise, becomes the generic
        // validation error instead of propagating.
        return try {
            val authenticationResponse = airMeshApiService.validateToken(token, airMeshConfig.oemToken)
            val responseBody = authenticationResponse.body()

            when {
                // The 401 check comes before the success check so that an expired or bad token
                // gets its own message; for example, 401 yields "Invalid authorization token.",
                // while 500 or a 200 with no body yields "Failed to validate authorization
                // token.".
                authenticationResponse.code() == 401 -> AirMeshError(ErrorInformation("Invalid authorization token."))
                !authenticationResponse.isSuccessful || responseBody == null -> AirMeshError(ErrorInformation("Failed to validate authorization token."))
                else -> AirMeshSuccess(responseBody)
            }
        } catch (authenticationException: Exception) {
            AirMeshError(ErrorInformation("Failed to validate authorization token."))
        }
    }

    // endregion
    // region Definitions

    companion object {
        /**
         * Log tag shared by the init, stop and network-resume log lines.
         */
        private const val TAG = "OnlineAirMeshFacade"
    }

    // endregion
}
