package com.ixteto.sdk10.IxtetoCommunity.utils;

import com.ixteto.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Address and request signature of the personal center (account, device, activation and
 * flight-record server). The server address is the system property ixteto.server.url when set.
 */
public class SignModel {
    private static final String DEFAULT_SERVER = "https://app.vendor.example";
    private static final String PERSONAL_CENTER_PATH = "/personal_center/index.php";

    public static String getPersonalCenterUrl() {
        return System.getProperty("ixteto.server.url", DEFAULT_SERVER) + PERSONAL_CENTER_PATH;
    }

    /**
     * Signs "key=value&key=value..." as SignUtil signs the same pairs.
     */
    public static String getSignString(String params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (String pair : params.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    map.put(pair, "");
                } else {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return SignUtil.paramSign(map);
    }
}
