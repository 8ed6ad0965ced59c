/*
 * Great-circle distance helpers: haversine returns kilometres between two latitude/longitude
 * points given in degrees, and kilometersToMeters converts the result.
 */
package ai.evtalix.airmesh_sdk_android.utils

import kotlin.math.sqrt

object LocationUtils {

    fun haversine(
        lat1: Double, lon1: Double,
        lat2: Double, lon2: Double
    ): Double {
        // Haversine formula
        val R = 6371 // Radius of the earth in km
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a =
            Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.sin(dLon / 2) * Math.sin(dLon / 2) *
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
        // Example: (0,0) to (0,1) gives a ≈ 7.615e-5, c ≈ 0.017453 rad, so d ≈ 111.19 km.
        val c = 2 * Math.atan2(sqrt(a), sqrt(1 - a))
        val d = R * c // Distance in km

        return d
    }

    fun kilometersToMeters(distance: Double): Double {
        return distance * 1000
    }
}
