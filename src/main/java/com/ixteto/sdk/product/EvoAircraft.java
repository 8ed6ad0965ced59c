/*
 * Covariant overrides narrow BaseProduct's battery, flight controller, gimbal and DSP getters to
 * their EVO types, so callers need no casts.
 */
package com.ixteto.sdk.product;

import com.ixteto.sdk.battery.EvoBattery;
import com.ixteto.sdk.dsp.EvoDsp;
import com.ixteto.sdk.flycontroller.EvoFlyController;
import com.ixteto.sdk.gimbal.EvoGimbal;

/**
 * 功能：EVO飞机
 */
public interface EvoAircraft extends BaseProduct {

    @Override
    EvoBattery getBattery();

    @Override
    EvoFlyController getFlyController();

    @Override
    EvoGimbal getGimbal();

    @Override
    EvoDsp getDsp();
}
