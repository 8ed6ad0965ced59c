package ai.evtalix.airmesh_sdk_android.services.api.start_pusher

import com.google.gson.annotations.SerializedName

/**
 * The response received from a successful call to
 * [AirMeshApiService.startFeed]
 *
 * @param pusherAppId
 * @param pusherKey
 * @param pusherSecret
 * @param pusherCluster
 * @param pusherTls
 * @param pusherChannel
 * @param pusherEvent
 */
data class StartPusherResponse(
    @SerializedName("pusher_app_id") val pusherAppId: String,
    @SerializedName("pusher_key") val pusherKey: String,
    @SerializedName("pusher_secret") val pusherSecret: String,
    @SerializedName("pusher_cluster") val pusherCluster: String,
    @SerializedName("pusher_tls") val pusherTls: Boolean,
    @SerializedName("pusher_channel") val pusherChannel: String,
    @SerializedName("pusher_event") val pusherEvent: String
)
