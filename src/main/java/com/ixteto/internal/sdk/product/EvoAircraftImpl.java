package com.ixteto.internal.sdk.product;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.battery.EvoBatteryImpl;
import com.ixteto.internal.dsp.evo.EvoDspImpl;
import com.ixteto.internal.flycontroller.evo2.Evo2FlyControllerImpl;
import com.ixteto.internal.gimbal.EvoGimbalImpl;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;

/**
 * An EVO or EVO 2 aircraft (and the controllers of the EVO 2 family). The EVO 2 flight controller
 * is a superset of the EVO one, so one object serves both interfaces.
 */
public class EvoAircraftImpl extends AircraftImpl implements Evo2Aircraft, EvoAircraft {

    private final Evo2FlyControllerImpl flyController = add(new Evo2FlyControllerImpl());
    private final EvoBatteryImpl battery = add(new EvoBatteryImpl());
    private final EvoGimbalImpl gimbal = add(new EvoGimbalImpl());
    private final EvoDspImpl dsp = add(new EvoDspImpl());

    public EvoAircraftImpl(IxtetoProductType type) {
        super(type);
    }

    @Override
    public Evo2FlyControllerImpl getFlyController() {
        return flyController;
    }

    @Override
    public EvoBatteryImpl getBattery() {
        return battery;
    }

    @Override
    public EvoGimbalImpl getGimbal() {
        return gimbal;
    }

    @Override
    public EvoDspImpl getDsp() {
        return dsp;
    }
}
