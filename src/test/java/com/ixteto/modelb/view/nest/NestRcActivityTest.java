package com.ixteto.modelb.view.nest;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixteto.IxtetoNet2.core.connection.LiveDeckDataImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;

/** A nest attach opens the nest console; each button sends its command to the nest box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class NestRcActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn().start();
        // An earlier test's screen may have left the nest link half open (its delayed sender start wiped with
        // that test's looper), and the screen's connect only acts on a closed link.
        LiveDeckDataImpl.getInstance().disconnect();
    }

    @After
    public void tearDown() {
        LiveDeckDataImpl.getInstance().disconnect();
        aircraft.close();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // the console's sender starts a second after the connection (on the looper clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void nestAttachOpensTheConsoleAndButtonsSendTheirCommands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.ixteto.NEST_DEVICE_ATTACHED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NestRcActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NestRcActivity> controller = Robolectric.buildActivity(NestRcActivity.class, started).setup();
        NestRcActivity console = controller.get();

        Finger.touch(console.findViewById(R.id.openCanopy));
        await("door open at the nest", () -> aircraft.liveDeckParams.contains("\"NEST_CMD_DOOR_OPEN\""));
        Finger.touch(console.findViewById(R.id.takeOff));
        await("take-off at the nest", () -> aircraft.liveDeckParams.contains("\"MAV_CMD_MC_TAKEOFF\""));
        controller.pause().stop().destroy();
    }

    /** A button that names no command (the Y bar's) sends nothing, not again the command of the button tapped before it. */
    @Test
    public void buttonWithoutACommandDoesNotSendThePreviousCommandAgain() throws Exception {
        ActivityController<NestRcActivity> controller = Robolectric.buildActivity(NestRcActivity.class).setup();
        NestRcActivity console = controller.get();
        Finger.touch(console.findViewById(R.id.takeOff));
        await("take-off at the nest", () -> aircraft.liveDeckParams.contains("\"MAV_CMD_MC_TAKEOFF\""));
        aircraft.liveDeckParams = "{}";

        Finger.touch(console.findViewById(R.id.yBarOpen));
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("{}", aircraft.liveDeckParams);
        controller.pause().stop().destroy();
    }
}
