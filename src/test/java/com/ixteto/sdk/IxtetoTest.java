package com.ixteto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonPrimitive;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IxtetoTest {

    /**
     * This marker is queued in place of a product on disconnection, so connects and disconnects
     * share one queue in the order they happen.
     */
    private static final String DISCONNECTED = "disconnected";

    private AircraftStandIn aircraft;
    /**
     * add() throws IllegalStateException once all 16 places are taken.
     */
    private final BlockingQueue<Object> connects = new ArrayBlockingQueue<>(16);

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        Ixteto.init(RuntimeEnvironment.getApplication(), new IxtetoSdkConfig.IxtetoSdkConfigBuilder()
                .setVersionDetect(IxtetoSdkConfig.VersionDetect.ONLY_G2)
                .setPostOnUi(false)
                .create(), null);
        Ixteto.setProductConnectListener(new ProductConnectListener() {
            @Override
            public void productConnected(BaseProduct baseProduct) {
                connects.add(baseProduct);
            }

            @Override
            public void productDisconnected() {
                connects.add(DISCONNECTED);
            }
        });
    }

    @After
    public void tearDown() {
        Ixteto.destroy();
        aircraft.close();
    }

    /**
     * Waits up to 30 s for the next connect event; a timeout (null) or the disconnection marker
     * fails the check, with the event shown in the message.
     */
    private Evo2Aircraft connected() throws InterruptedException {
        Object event = connects.poll(30, TimeUnit.SECONDS);
        assertTrue("no product connected: " + event, event instanceof Evo2Aircraft);
        return (Evo2Aircraft) event;
    }

    /**
     * Puts a success value or an IxtetoError into the same queue, so a test polls once and tells
     * the outcome by the entry's type or identity.
     */
    private static <T> CallbackWithOneParam<T> into(BlockingQueue<Object> results) {
        return new CallbackWithOneParam<T>() {
            @Override
            public void onSuccess(T value) {
                results.add(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        };
    }

    @Test
    public void heartbeatConnectsProductOfStandInTypeAndItsSilenceDisconnects() throws Exception {
        Evo2Aircraft product = connected();
        assertEquals(IxtetoProductType.EVO_2, product.getType());
        assertSame(product, Ixteto.getProduct());

        aircraft.setHeartbeatEnabled(false);
        // Disconnection is reported only after the silence outlasts STOP_TIMEOUT milliseconds, so
        // the wait allows that plus 3000 ms.
        assertEquals(DISCONNECTED, connects.poll(AircraftHeatBeatManager2.STOP_TIMEOUT + 3000, TimeUnit.MILLISECONDS));
        assertEquals(null, Ixteto.getProduct());
    }

    @Test
    public void flyControllerSettingReachesAircraftAndReadsBack() throws Exception {
        Evo2Aircraft product = connected();
        RxEvo2FlyController rx = product.getFlyController().toRx();

        assertTrue(rx.setMaxHeight(120).blockingFirst());
        assertEquals(120.0, aircraft.params.get("MaxHeight").getAsDouble(), 1e-6);
        assertEquals(120f, rx.getMaxHeight().blockingFirst(), 1e-6f);

        aircraft.params.put("ReturnHeight", new JsonPrimitive(60));
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        product.getFlyController().getReturnHeight(into(results));
        // The boxed result must be a Float to equal 60f.
        assertEquals(60f, results.poll(30, TimeUnit.SECONDS));
    }

    /** Rule: a read the aircraft answers without a value fails, as its rx form does, instead of handing on null. */
    @Test
    public void readAnsweredWithoutValueFails() throws Exception {
        Evo2Aircraft product = connected();
        aircraft.params.remove("GimbalDialAdjustSpeed");
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        product.getRemoteController().getGimbalDialAdjustSpeed(into(results));
        // Error constants are compared by identity.
        assertSame(IxtetoError.COMMON_PARSER_PARAMETER_FAILED, results.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void heartbeatAndBatteryValuesReachTheirListeners() throws Exception {
        Evo2Aircraft product = connected();
        BlockingQueue<FlyMode> modes = new ArrayBlockingQueue<>(64);
        // offer() drops a mode once the queue is full instead of throwing, since heartbeats keep
        // arriving.
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener("test", (status, info) -> modes.offer(info.getFlyMode()));
        BlockingQueue<Object> batteries = new ArrayBlockingQueue<>(64);
        product.getBattery().setBatteryStateListener(into(batteries));

        aircraft.heartbeat.put("flyMode", new JsonPrimitive("TAKEOFF"));
        aircraft.battery.put("remainingPercent", new JsonPrimitive(42));

        FlyMode mode;
        // Modes from heartbeats sent before the change may come first and are skipped; a timeout
        // yields null, which ends the loop so the assertion fails.
        do {
            mode = modes.poll(30, TimeUnit.SECONDS);
        } while (mode != null && mode != FlyMode.TAKEOFF);
        assertEquals(FlyMode.TAKEOFF, mode);
        Object battery;
        do {
            // The loop also ends on an error or a timeout, and both fail the check below.
            battery = batteries.poll(30, TimeUnit.SECONDS);
        } while (battery instanceof EvoBatteryInfo && ((EvoBatteryInfo) battery).getRemainingPercent() != 42f);
        assertTrue(battery instanceof EvoBatteryInfo);
    }

    @Test
    public void commandRefusedByAircraftFails() throws Exception {
        Evo2Aircraft product = connected();
        aircraft.ackStatus = 1;
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        product.getFlyController().setAircraftLocationAsHomePoint(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        assertSame(IxtetoError.COMMAND_FAILED, results.poll(30, TimeUnit.SECONDS));
    }
}
