package com.ixteto.modelb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.sdk.Ixteto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;

/**
 * The manifest's G2Application starts the SDK, whose link meets the aircraft stand-in, the
 * presenters, and the managers that fetch their configuration from the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class G2ApplicationTest {

    private static AircraftStandIn aircraft;

    @BeforeClass
    public static void startStandIns() throws Exception {
        aircraft = new AircraftStandIn().start();
        // A country only this test's cloud knows: the law-height manager can only learn it from there.
        CloudServer.shared().zones.heightLimits.put("AQ", 77);
    }

    @AfterClass
    public static void stopStandIns() {
        aircraft.close();
    }

    /**
     * Polls the condition, each round advancing the main looper's clock by 50 ms and sleeping 50
     * ms of real time, and fails with the given description after 30 seconds.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void onCreateStartsSdkPresentersAndCloudManagers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof G2Application);
        // The application keeps itself in a static field, which must hold this same instance.
        assertSame(app, G2Application.application);
        assertNotNull(PresenterManager.instance().getPresenter(PresenterManager.PresenterType.IXTETO_HOME));

        await("the SDK's link to the aircraft", () -> Ixteto.getProduct() != null);
        // Waits for the AQ limit to read exactly 77; an exact float comparison works here because
        // 77 is a whole number.
        await("the height limits from the cloud", () -> LawHeightDelegateManager.INSTANCE.getLowHeight("AQ") == 77f);
    }
}
