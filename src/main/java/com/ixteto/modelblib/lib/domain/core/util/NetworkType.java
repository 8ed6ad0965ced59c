package com.ixteto.modelblib.lib.domain.core.util;

/**
 * Five network states, each tied to the string label that getValue returns; find maps a label back
 * to its constant.
 */
public enum NetworkType {

    NO_NETWORK("no_network"),

    /**
     * WIFI状态
     */
    NETWORK_WIFI("wifi"),

    /**
     * 4G网络
     */
    NETWORK_4G("4G"),

    /**
     * 3G网络
     */
    NETWORK_3G("3G"),

    /**
     * 2G网络
     */
    NETWORK_2G("2G");

    private final String networkStr;

    NetworkType(String networkStr) {
        this.networkStr = networkStr;
    }

    public String getValue() {
        return networkStr;
    }

    /**
     * Matching is exact and case-sensitive, so "4g" or any unknown label falls back to NO_NETWORK.
     * A null argument throws NullPointerException because equals is called on it.
     */
    public static NetworkType find(String networkStr) {
        if (networkStr.equals(NO_NETWORK.getValue())) {
            return NO_NETWORK;
        } else if (networkStr.equals(NETWORK_WIFI.getValue())) {
            return NETWORK_WIFI;
        } else if (networkStr.equals(NETWORK_4G.getValue())) {
            return NETWORK_4G;
        } else if (networkStr.equals(NETWORK_3G.getValue())) {
            return NETWORK_3G;
        } else if (networkStr.equals(NETWORK_2G.getValue())) {
            return NETWORK_2G;
        }

        return NO_NETWORK;
    }
}
