package com.ixteto.sdk10.products.aircraft;

public class IxtetoAircraftInfoManager {

    public static void getAircraftComponentSNVersionInfo() {
    }

    public static void getIxtetoFlyControllerInfo() {
    }
}
