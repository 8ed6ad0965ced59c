package com.ixteto.modelb.view.aircraft.activity;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.aircraft.AircraftStandIn;

/** J8: warnings the aircraft reports show in the fly screen's real-time bar and its current warnings. */
@RunWith(RobolectricTestRunner.class)
public class AircraftWarnTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
    }

    @Test
    public void lowBatteryReportedByTheAircraftShowsAsAWarning() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        String lowBattery = activity.getString(R.string.aircraft_self_check_fly_state_low_bat);
        await("the battery report", () -> text(activity).contains("|90%|"));
        assertFalse(text(activity).contains(lowBattery));

        aircraft.battery.put("remainingPercent", new JsonPrimitive(20));
        aircraft.battery.put("batteryWarning", new JsonPrimitive("LOW"));
        View bar = activity.findViewById(R.id.warn);
        await("the warning bar", () -> text(bar).contains(lowBattery));

        // the bar opens the drawer on its current warnings
        Finger.touch(activity.findViewById(R.id.warn_content));
        shadowOf(Looper.getMainLooper()).idle();
        View current = activity.findViewById(R.id.warn_history_recycler);
        // Robolectric draws no frames: the window is drawn here, so the drawer slides open.
        View window = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        await("the current warnings", () -> {
            window.draw(frame);
            return text(current).contains(lowBattery);
        });
    }
}
