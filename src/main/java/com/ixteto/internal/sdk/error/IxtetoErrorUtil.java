/*
 * Both factories build a COMMAND_FAILED error. The album one prefixes its message, so "timeout"
 * becomes "album http fetch failed: timeout", and a null message is concatenated as "null".
 */
package com.ixteto.internal.sdk.error;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;

/**
 * Errors that carry a message of their own.
 */
public class IxtetoErrorUtil {

    public static IxtetoError createCommandFailedError(String message) {
        return new IxtetoError(IxtetoErrorCode.COMMAND_FAILED, message);
    }

    public static IxtetoError createAlbumHttpFetchError(String message) {
        return new IxtetoError(IxtetoErrorCode.COMMAND_FAILED, "album http fetch failed: " + message);
    }
}
