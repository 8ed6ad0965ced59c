package com.ixteto.common.error;

public class RxException extends Exception {

    private IxtetoError error;

    public IxtetoError getError() {
        return error;
    }
}
