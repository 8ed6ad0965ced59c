package com.ixteto.common.dsp;

/**
 * Something that can be stopped; returns whether it was.
 */
public interface IxtetoCancellable {

    boolean cancel();
}
