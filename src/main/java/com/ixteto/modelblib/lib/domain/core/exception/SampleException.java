package com.ixteto.modelblib.lib.domain.core.exception;

/**
 * Failure shown by the sample screens.
 */
public class SampleException extends Exception {
}
