package com.ixteto.common;

/**
 * The span a setting may take, from getValueFrom() to getValueTo() inclusive.
 */
public interface RangePair<T> {

    T getValueFrom();

    T getValueTo();
}
