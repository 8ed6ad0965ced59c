package com.ixteto.modelblib.lib.domain.core.exception;

/**
 * Error passed down an Rx chain, carrying its {@link ExceptionType}.
 */
public class RxThrowable extends Throwable {

    private final ExceptionType type;

    public RxThrowable(ExceptionType type) {
        super(type == null ? null : type.name());
        this.type = type;
    }

    public ExceptionType getType() {
        return type;
    }
}
