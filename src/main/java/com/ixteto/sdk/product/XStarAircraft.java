/*
 * Narrows BaseProduct's component getters to the XStar battery, flight controller, gimbal and DSP
 * types, so callers get them without casts.
 */
package com.ixteto.sdk.product;

import com.ixteto.sdk.battery.XStarBattery;
import com.ixteto.sdk.dsp.XStarDsp;
import com.ixteto.sdk.flycontroller.XStarFlyController;
import com.ixteto.sdk.gimbal.XStarGimbal;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;

/**
 * 功能：老星际
 */
public interface XStarAircraft extends BaseProduct {

    @Override
    XStarBattery getBattery();

    @Override
    XStarFlyController getFlyController();

    @Override
    XStarGimbal getGimbal();

    @Override
    XStarDsp getDsp();

    /**
     * Unlike the EVO interfaces, this one also narrows the remote controller getter.
     */
    @Override
    IxtetoRemoteController getRemoteController();
}
