/*
 * Shared constants for the YouTube live feature: live status and type codes, the application name
 * sent to the API, and the API root address.
 */
package com.ixteto.modelb.view.youtube.entity;

import com.google.api.services.youtube.YouTube;

public final class Youtube_Params {

    public final static int LIVE_STATUS_NULL = 0;
    public final static int LIVE_STATUS_LOADING = 1;
    public final static int LIVE_STATUS_READY = 2;
    public final static int LIVE_STATUS_LIVING = 3;

    public final static int LIVE_TYPE_NULL = 0;
    public final static int LIVE_TYPE_QUICK = 1;
    public static String APP_NAME = "Ixteto Explorer";

    /**
     * The YouTube Data API's root address; the setting ixteto.youtube.url points it elsewhere.
     */
    public static String rootUrl() {
        // The system property is read on every call, so a change applies to the next client built.
        return System.getProperty("ixteto.youtube.url", YouTube.DEFAULT_ROOT_URL);
    }

    private Youtube_Params() {

    }
}
