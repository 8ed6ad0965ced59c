package com.ixteto.sdk10.products.requestmanager;

public class ProductAircraftRequestManager {

    public static ProductAircraftRequestManager getInstance() {
        return null;
    }
}
