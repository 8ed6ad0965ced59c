package ai.evtalix.airmesh_sdk_android.managers.location

import ai.evtalix.airmesh_sdk_android.utils.LocationUtils

object LocationHelper {

    /**
     * True when the two points lie more than thresholdMeters apart.
     */
    fun distanceGreaterThresholdCheck(
        latitude: Double, longitude: Double,
        previousLatitude: Double, previousLongitude: Double,
        thresholdMeters: Int
    ): Boolean {
        val distance = LocationUtils.kilometersToMeters(
            LocationUtils.haversine(latitude, longitude, previousLatitude, previousLongitude)
        )
        return distance > thresholdMeters
    }

    /**
     * first: the interval since the last send has passed; second: how long to wait otherwise.
     */
    fun shouldSendImmediately(currentTime: Long, lastSentAt: Long, interval: Long): Pair<Boolean, Long> {
        val elapsed = currentTime - lastSentAt
        return Pair(elapsed >= interval, (interval - elapsed).coerceAtLeast(0L))
    }
}
