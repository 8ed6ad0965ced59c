/*
 * Adds the X-Star flight controller, battery, gimbal and DSP to the components that AircraftImpl
 * builds. These field initializers run after super(type) returns, so they come after the base
 * components and after the packet listeners are registered. destroy therefore tears them down
 * last, in this order.
 */
package com.ixteto.internal.sdk.product;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.battery.XStarBatteryImpl;
import com.ixteto.internal.dsp.xstar.XStarDspImpl;
import com.ixteto.internal.flycontroller.xstar.XStarFlyControllerImpl;
import com.ixteto.internal.gimbal.XStarGimbalImpl;
import com.ixteto.sdk.product.XStarPremiumAircraft;

/**
 * An X-Star or X-Star Premium aircraft.
 */
public class XStarAircraftImpl extends AircraftImpl implements XStarPremiumAircraft {

    /**
     * add comes from AircraftImpl and appends to its list, so the declaration order here sets the
     * destroy order.
     */
    private final XStarFlyControllerImpl flyController = add(new XStarFlyControllerImpl());
    private final XStarBatteryImpl battery = add(new XStarBatteryImpl());
    private final XStarGimbalImpl gimbal = add(new XStarGimbalImpl());
    private final XStarDspImpl dsp = add(new XStarDspImpl());

    public XStarAircraftImpl(IxtetoProductType type) {
        super(type);
    }

    @Override
    public XStarFlyControllerImpl getFlyController() {
        return flyController;
    }

    @Override
    public XStarBatteryImpl getBattery() {
        return battery;
    }

    @Override
    public XStarGimbalImpl getGimbal() {
        return gimbal;
    }

    @Override
    public XStarDspImpl getDsp() {
        return dsp;
    }
}
