package com.ixteto.internal.flycontroller.evo.bean;

public class G2FlyControllerInfoImpl {

    public static final int mLocalCoordinateInfo = 0;

    public static G2FlyControllerInfoImpl instance() {
        return null;
    }
}
