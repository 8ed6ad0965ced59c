/*
 * Covariant overrides narrow each BaseProduct component getter to the EVO component types.
 */
package com.ixteto.sdk.product;

import com.ixteto.sdk.battery.EvoBattery;
import com.ixteto.sdk.dsp.EvoDsp;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.gimbal.EvoGimbal;

/**
 * 功能：EVO2飞机
 */
public interface Evo2Aircraft extends BaseProduct {

    @Override
    EvoBattery getBattery();

    /**
     * This is the only getter whose type differs from EvoAircraft: it returns the EVO2 flight
     * controller.
     */
    @Override
    Evo2FlyController getFlyController();

    @Override
    EvoGimbal getGimbal();

    @Override
    EvoDsp getDsp();
}
