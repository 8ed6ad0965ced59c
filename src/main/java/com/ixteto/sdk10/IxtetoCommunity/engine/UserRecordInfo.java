package com.ixteto.sdk10.IxtetoCommunity.engine;

/**
 * Totals of the flights the user has stored on the server.
 */
public class UserRecordInfo {
    private int total_flights;
    private float total_flyDistance;
    private int total_flyTimeDuration;

    public int getTotal_flights() {
        return total_flights;
    }

    public float getTotal_flyDistance() {
        return total_flyDistance;
    }

    public int getTotal_flyTimeDuration() {
        return total_flyTimeDuration;
    }
}
