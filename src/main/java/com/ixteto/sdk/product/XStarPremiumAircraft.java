package com.ixteto.sdk.product;

import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.gimbal.IxtetoGimbal;

public interface XStarPremiumAircraft {

    IxtetoGimbal getGimbal();

    Evo2FlyController getFlyController();

    void getBattery();

    void getDsp();

    void getAlbum();
}
