package com.ixteto.trf;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the third-party flight-record platforms. Each host is the system property
 * ixteto.server.url when set.
 */
public class Constants {
    private static final String AIR_DATA_HOST = "https://api.airdata.com";
    private static final String DRONE_LOG_BOOK_HOST = "https://www.dronelogbook.com";
    private static final String EVTALIX_HOST = "https://api.evtalix.ai";

    private static String host(String fallback) {
        return System.getProperty("ixteto.server.url", fallback);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base of the AirData API; ends with "/".
     */
    public static String getAirDataBaseUrl() {
        return host(AIR_DATA_HOST) + "/";
    }

    public static String getAirDataAuthUrl(String token) {
        return host(AIR_DATA_HOST) + "/airdata/auth?usertoken=" + encode(token);
    }

    /**
     * The public Drone Log Book server, used when the user has not set their own.
     */
    public static String getDroneLogBookHost() {
        return host(DRONE_LOG_BOOK_HOST);
    }

    public static String getDroneLogBookAuthUrl(String address, String account, String md5Password) {
        String base = address == null || address.isEmpty() ? getDroneLogBookHost() : address;
        return base + "/webservices/auth-Ixteto.php?login=" + encode(account) + "&password=" + encode(md5Password);
    }

    public static String getEvtalixValidateUrl() {
        return host(EVTALIX_HOST) + "/evtalix/validate";
    }

    public static String getEvtalixImportUrl() {
        return host(EVTALIX_HOST) + "/evtalix/flights/import";
    }
}
