package com.ixteto.common.remotecontroller;

public class CustomInfo {

    public int customA;

    public int customB;

    public int customC;
}
