package com.ixteto.sdk10.IxtetoCommunity.enums;

/**
 * Why a personal-center request failed.
 */
public enum IxtetoErrorReson {
    /**
     * The server could not be reached.
     */
    REQUEST_NETWORK_FAILED,
    /**
     * The server refused the request, e.g. a bad signature or a bad parameter.
     */
    REQUEST_FAIL,
    PASSWORD_ERROR,
    EMAIL_NO_REGISTER,
    EXIST_REGISTER,
    TOKEN_INVALID,
    /**
     * The server failed while handling the request.
     */
    SYSTEM_ERROR
}
