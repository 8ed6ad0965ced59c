package com.ixteto.common.remotecontroller;

/**
 * Holds the functions put on custom keys A, B and C.
 */
public class CustomInfo {

    public CustomFunction customA;

    public CustomFunction customB;

    public CustomFunction customC;
}
