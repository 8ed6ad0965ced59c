@file:JvmName("PusherConnectionKt")

package ai.evtalix.airmesh_sdk_android.managers.pusher.models

import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartPusherResponse

/**
 * The Pusher credentials and channel that a started feed hands out.
 */
fun StartPusherResponse.toPusherConnection(): PusherConnection = PusherConnection(
    pusherAppId = pusherAppId,
    pusherKey = pusherKey,
    pusherSecret = pusherSecret,
    pusherCluster = pusherCluster,
    pusherTls = pusherTls,
    pusherChannel = pusherChannel,
    pusherEvent = pusherEvent
)
