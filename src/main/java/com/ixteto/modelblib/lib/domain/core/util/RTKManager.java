package com.ixteto.modelblib.lib.domain.core.util;

import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.util.log.IxtetoLog;
import com.qxwz.sdk.core.RtcmSDKManager;

/**
 * Network RTK account of the aircraft (mode 1 of the RTK settings): keeps the account the aircraft
 * reports or the user enters, and starts and stops the correction service of the network-RTK SDK.
 */
public class RTKManager {

    private static final String TAG = "RTK_Net";

    /** Capability of the network-RTK SDK that delivers the RTCM corrections. */
    private static final int CAPABILITY_RTCM = 1;

    private static final RTKManager INSTANCE = new RTKManager();

    private AuthInfo authInfo;
    private RtkAccountException rtkAccountException;
    private byte[] gpgga;

    public static RTKManager instance() {
        return INSTANCE;
    }

    private RTKManager() {
    }

    /**
     * Starts the correction service when an account is known.
     */
    public synchronized void init() {
        if (authInfo == null) {
            IxtetoLog.debug_i(TAG, "init: no rtk account");
            return;
        }
        RtcmSDKManager.getInstance().start(CAPABILITY_RTCM);
    }

    /**
     * Activates the account with the service; the correction service starts with it.
     */
    public synchronized void activate() {
        IxtetoLog.debug_i(TAG, "activate");
        RtcmSDKManager.getInstance().start(CAPABILITY_RTCM);
    }

    public synchronized void destory() {
        RtcmSDKManager.getInstance().stop(CAPABILITY_RTCM);
        gpgga = null;
    }

    public synchronized void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public synchronized AuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * The aircraft's latest GGA sentence: the position the corrections are asked for.
     */
    public synchronized void setGPGGA(byte[] gpgga) {
        this.gpgga = gpgga;
    }

    public synchronized void setRtkAccountException(RtkAccountException rtkAccountException) {
        this.rtkAccountException = rtkAccountException;
    }

    /**
     * Told of account errors of the network RTK service (code of the service).
     */
    public interface RtkAccountException {
        void onErrorCodeCallback(int code);
    }
}
