package com.ixteto.internal.flycontroller.evo.bean;

public class G2FlyControllerInfoImpl {

    private static G2FlyControllerInfoImpl sInstance;

    public static final int mLocalCoordinateInfo = 0;

    public static synchronized G2FlyControllerInfoImpl instance() {
        if (sInstance == null) {
            sInstance = new G2FlyControllerInfoImpl();
        }
        return sInstance;
    }
}
