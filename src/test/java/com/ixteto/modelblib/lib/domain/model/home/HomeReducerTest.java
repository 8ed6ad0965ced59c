/*
 * Starts an AircraftStandIn and the Ixteto SDK, waits for the SDK to report a connected product,
 * then runs HomeReducer.init on it and polls an ApplicationStateImpl until the MaxHeight and
 * BeginnerModeEnable values put in the aircraft's params show up. setUp registers the connect
 * listener right after Ixteto.init, so each product the SDK connects lands in the products queue.
 * tearDown destroys the SDK before closing the aircraft. The main looper is idled by hand because
 * Robolectric does not run work posted to it on its own.
 */
package com.ixteto.modelblib.lib.domain.model.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.ixteto.common.SDKConfig;
import com.ixteto.modelblib.lib.presenter.autelhome.HomeStateImpl;
import com.ixteto.modelblib.lib.presenter.state.ApplicationStateImpl;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.IxtetoSdkConfig;
import com.ixteto.sdk.ProductConnectListener;
import com.ixteto.sdk.product.BaseProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

/**
 * The home screen reads the aircraft's flight limits into the application state when a product
 * connects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeReducerTest {

    private AircraftStandIn aircraft;
    /**
     * Bounded at 4. ArrayBlockingQueue.add throws IllegalStateException when full, and that
     * exception would surface inside the SDK's listener call rather than here.
     */
    private final BlockingQueue<BaseProduct> products = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        // The aircraft is started before the SDK is initialised, so it is already there when the
        // SDK starts.
        aircraft = new AircraftStandIn().start();
        Ixteto.init(RuntimeEnvironment.getApplication(), new IxtetoSdkConfig.IxtetoSdkConfigBuilder()
                .setVersionDetect(IxtetoSdkConfig.VersionDetect.ONLY_G2)
                .setPostOnUi(false)
                .create(), null);
        Ixteto.setProductConnectListener(new ProductConnectListener() {
            @Override
            public void productConnected(BaseProduct baseProduct) {
                products.add(baseProduct);
            }

            @Override
            public void productDisconnected() {
            }
        });
    }

    @After
    public void tearDown() {
        Ixteto.destroy();
        aircraft.close();
    }

    @Test
    public void connectingReadsMaxHeightAndBeginnerMode() throws Exception {
        // Both values are put before the product is taken and before init runs, so they are in
        // place when the reducer asks for them.
        aircraft.params.put("MaxHeight", new JsonPrimitive(300));
        aircraft.params.put("BeginnerModeEnable", new JsonPrimitive(true));
        // poll returns null if no product connects within 30 seconds, and init would then receive
        // null.
        BaseProduct product = products.poll(30, TimeUnit.SECONDS);
        ApplicationStateImpl state = new ApplicationStateImpl();

        // The reducer writes into the state object created above, which is the only one the loop
        // below reads.
        new HomeReducer(new HomeStateImpl(), new HashSet<>(), state).init(product);

        long end = System.currentTimeMillis() + 30_000;
        // The loop ends when both values match or after 30 seconds, whichever comes first. The
        // asserts below then show which value did not arrive.
        while ((state.getMaxFlyHeight() != 300f || !state.getBeginnerModeEnable()) && System.currentTimeMillis() < end) {
            // idle runs the tasks queued on the main looper. The sleep gives background threads
            // time to deliver replies.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A 1e-6 tolerance, so 300 read as a float compares equal.
        assertEquals(300f, state.getMaxFlyHeight(), 1e-6f);
        assertTrue(state.getBeginnerModeEnable());
    }
}
