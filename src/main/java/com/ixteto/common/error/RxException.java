package com.ixteto.common.error;

/**
 * The error an Rx call of the SDK ends with; getError() is the SDK's error.
 */
public class RxException extends Exception {

    private final IxtetoError error;

    public RxException(IxtetoError error) {
        super(error == null ? "unknown" : error.getDescription());
        this.error = error;
    }

    public IxtetoError getError() {
        return error;
    }
}
