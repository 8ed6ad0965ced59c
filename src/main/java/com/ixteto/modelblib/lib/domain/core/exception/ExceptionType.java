package com.ixteto.modelblib.lib.domain.core.exception;

/**
 * Why a background request failed.
 */
public enum ExceptionType {
    /** No network connection. */
    NO_WIFI,
    /** No instruction stored on disk. */
    NO_DISK_INSTRUCTION
}
