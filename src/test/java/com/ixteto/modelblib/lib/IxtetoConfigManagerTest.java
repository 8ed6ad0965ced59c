/*
 * Starts AircraftStandIn, runs IxtetoConfigManager.init with the Robolectric application, and
 * polls Ixteto.getProduct until a product appears, then checks its type. tearDown destroys the SDK
 * and closes the aircraft, so neither carries into other tests.
 */
package com.ixteto.modelblib.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.ixteto.common.SDKConfig;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.product.BaseProduct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.aircraft.AircraftStandIn;

/**
 * The app's library start (IxtetoConfigManager.init) opens the SDK's link: the stand-in's aircraft
 * becomes the connected product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IxtetoConfigManagerTest {

    private AircraftStandIn aircraft;

    @After
    public void tearDown() {
        // The SDK is destroyed before the aircraft is closed. The null check below covers a test
        // that failed before start returned.
        Ixteto.destroy();
        if (aircraft != null) {
            aircraft.close();
        }
    }

    @Test
    public void initConnectsTheAircraftThroughTheSdk() throws Exception {
        // The device setting is made before the aircraft starts and before init runs.
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());

        BaseProduct product = null;
        // The connection arrives asynchronously. The loop polls up to 50 times at 100 ms, about 5
        // s in all, and stops as soon as a product appears.
        for (int i = 0; i < 50 && product == null; i++) {
            Thread.sleep(100);
            product = Ixteto.getProduct();
        }
        assertNotNull("no product connected", product);
        assertEquals(IxtetoProductType.EVO_2, product.getType());
    }
}
