package com.ixteto.common;

public interface RangePair<T> {

    T getValueFrom();

    T getValueTo();
}
