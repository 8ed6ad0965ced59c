package com.ixteto.trf

import java.net.URLEncoder

/**
 * Addresses of the third-party flight-record platforms. Each host is the system property
 * ixteto.server.url when set.
 */
object Constants {
    private const val AIR_DATA_HOST = "https://api.airdata.com"
    private const val DRONE_LOG_BOOK_HOST = "https://www.dronelogbook.com"
    private const val EVTALIX_HOST = "https://api.evtalix.ai"

    private fun host(fallback: String): String = System.getProperty("ixteto.server.url", fallback)

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * Base of the AirData API; ends with "/".
     */
    @JvmStatic
    fun getAirDataBaseUrl(): String = host(AIR_DATA_HOST) + "/"

    @JvmStatic
    fun getAirDataAuthUrl(token: String): String = host(AIR_DATA_HOST) + "/airdata/auth?usertoken=" + encode(token)

    /**
     * The public Drone Log Book server, used when the user has not set their own.
     */
    @JvmStatic
    fun getDroneLogBookHost(): String = host(DRONE_LOG_BOOK_HOST)

    @JvmStatic
    fun getDroneLogBookAuthUrl(address: String?, account: String, md5Password: String): String {
        val base = if (address.isNullOrEmpty()) getDroneLogBookHost() else address
        return base + "/webservices/auth-Ixteto.php?login=" + encode(account) + "&password=" + encode(md5Password)
    }

    @JvmStatic
    fun getEvtalixValidateUrl(): String = host(EVTALIX_HOST) + "/evtalix/validate"

    @JvmStatic
    fun getEvtalixImportUrl(): String = host(EVTALIX_HOST) + "/evtalix/flights/import"
}
