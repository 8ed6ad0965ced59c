package ai.evtalix.airmesh_sdk_android.services.api.validate_token

import com.google.gson.annotations.SerializedName

/**
 * The response received from a successful call to
 * [AirMeshApiService.validateToken]: the account and user the token belongs to.
 */
data class ValidateTokenResponse(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("user_id") val userId: Int
)
