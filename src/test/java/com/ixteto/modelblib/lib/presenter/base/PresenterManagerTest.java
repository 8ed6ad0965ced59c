/*
 * Drives a full connect, telemetry and disconnect cycle. The home presenter's UI is a dynamic
 * proxy that records each call as text. Once connected, the test changes the heartbeat's fly mode
 * and the battery percentage and waits for both to show. It then stops the heartbeat and waits for
 * a disconnect. setUp runs in order: app context, AppInfoManager and CloudServer first, then the
 * device flags, then the aircraft, then Ixteto.destroy, IxtetoConfigManager.init and the listener.
 * tearDown destroys the manager and the SDK before closing the aircraft.
 */
package com.ixteto.modelblib.lib.presenter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoHomePresenter;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;

/**
 * The aircraft's heartbeat makes the SDK connect a product; PresenterManager, the SDK's
 * product-connect listener, hands it to the presenters, and the home screen's presenter tells its
 * screen and passes on the state the aircraft reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterManagerTest {

    private AircraftStandIn aircraft;
    /**
     * CopyOnWriteArrayList lets the proxy append from whatever thread calls it while the test
     * thread reads the list.
     */
    private final List<String> homeCalls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IxtetoBaseApplication.setAppContext(app);
        AppInfoManager.init(app);
        CloudServer.shared();
        // A smart controller: no Google services are asked for.
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        DeviceTypeManager.getInstance().setAdvance(true);
        // The aircraft is running before the SDK is set up again below.
        aircraft = new AircraftStandIn().start();
        // An earlier test's G2Application may have started the SDK and PresenterManager already.
        Ixteto.destroy();
        // Runs after Ixteto.destroy, so whatever it starts belongs to this test.
        IxtetoConfigManager.init(app);
        // PresenterManager becomes the listener that receives the connect and disconnect.
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        // The manager is destroyed before the SDK, and the aircraft is closed last.
        PresenterManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
    }

    /**
     * Static so the static await can print the recorded calls in its timeout message. The test
     * assigns it before the first await.
     */
    private static List<String> homeCallsSeen;

    /**
     * Polls the condition until it holds and fails after 30 seconds, naming what it waited for.
     * Each round advances Robolectric's main looper by 50 ms, then sleeps 50 ms of real time so
     * background threads can work.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + " " + homeCallsSeen, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private boolean homeCalled(String call) {
        return homeCalls.contains(call);
    }

    @Test
    public void productConnectReachesThePresentersAndTheHomeScreen() throws Exception {
        PresenterManager manager = PresenterManager.instance();
        homeCallsSeen = homeCalls;
        IxtetoHomePresenter.IxtetoHomeStatusUI home = (IxtetoHomePresenter.IxtetoHomeStatusUI) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IxtetoHomePresenter.IxtetoHomeStatusUI.class},
                (proxy, method, args) -> {
                    // Proxies forward only equals, hashCode and toString from Object. They are
                    // answered here without being recorded: equals by identity, hashCode from
                    // identityHashCode, toString as "home".
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "home";
                    }
                    // Each call becomes its method name followed by each argument's string form,
                    // separated by spaces, such as "connect EVO_2".
                    StringBuilder call = new StringBuilder(method.getName());
                    if (args != null) {
                        for (Object a : args) {
                            call.append(' ').append(a);
                        }
                    }
                    homeCalls.add(call.toString());
                    // A null returned for a primitive return type would throw, so boolean methods
                    // get false. Every other return type gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ((IxtetoHomePresenter) manager.getPresenter(PresenterManager.PresenterType.IXTETO_HOME)).attachUi(home);
        List<Boolean> droneConnects = new CopyOnWriteArrayList<>();
        // Records each connect state change as true or false, in order.
        manager.addOnDroneConnectChangeListener(droneConnects::add);

        // Matching "connect EVO_2" shows that the product type also reached the home screen.
        await("product connect", () -> homeCalled("connect EVO_2"));
        assertTrue(manager.isConnected());
        assertEquals(IxtetoProductType.EVO_2, manager.getApplicationState().getProductType());
        assertTrue(droneConnects.contains(true));

        // The heartbeat and battery values are changed only after the connect, so the waits below
        // see updates and not values from the first connect.
        aircraft.heartbeat.put("flyMode", new JsonPrimitive("TAKEOFF"));
        aircraft.battery.put("remainingPercent", new JsonPrimitive(42));
        await("fly mode from the heartbeat", () -> manager.getApplicationState().getFlyMode() == FlyMode.TAKEOFF);
        // The regex accepts any integer first argument and requires 42 as the second, as in
        // "batteryInfoChanged 0 42". The first argument's value is not checked.
        await("battery on the home screen", () -> homeCalls.stream().anyMatch(c -> c.matches("batteryInfoChanged -?\\d+ 42")));

        // With the heartbeat turned off, the test waits for disconnect to be called on the home
        // UI.
        aircraft.setHeartbeatEnabled(false);
        await("product disconnect", () -> homeCalled("disconnect"));
        // The last recorded change must be false, so a reconnect after the disconnect would fail
        // the test.
        assertEquals(false, droneConnects.get(droneConnects.size() - 1));
        // After the disconnect, the product type in the application state is back to UNKNOWN.
        assertEquals(IxtetoProductType.UNKNOWN, manager.getApplicationState().getProductType());
    }
}
