package com.ixteto.modelb.view.aircraft.activity;

import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;

import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.aircraft.AircraftStandIn;

/** The fly screen's warning bar shows the aircraft's battery warnings before its flight controller has reported any warning. */
@RunWith(PhoneHost.class)
public class AircraftBatteryWarnTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        // Set on every run, so connection events reach the presenter manager whatever an earlier
        // test left registered.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn();
        // the flight controller has no warning to report yet
        aircraft.reports.remove("Warning");
        // The report is removed before start, so the aircraft starts without it.
        aircraft.start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
    }

    @Test
    public void lowBatteryShowsBeforeAnyFlightControllerWarning() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        aircraft.battery.put("remainingPercent", new JsonPrimitive(20));
        aircraft.battery.put("batteryWarning", new JsonPrimitive("LOW"));
        String lowBattery = activity.getString(R.string.aircraft_self_check_fly_state_low_bat);
        // Matching with contains lets the low-battery text pass even when other warnings share the
        // bar.
        await("the warning bar", () -> text(activity.findViewById(R.id.warn)).contains(lowBattery));
    }
}
