/*
 * Holds four string keys naming RTMP streaming states: normal, connecting, failed and live.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class RtmpSateConst {
    public static final String RTMP_STATUS_NORMAL = "rtmp_status_normal";
    public static final String RTMP_STATUS_CONNECTING = "rtmp_status_connecting";
    public static final String RTMP_STATUS_FAIL = "rtmp_status_fail";
    public static final String RTMP_STATUS_LIVING = "rtmp_status_living";
}
