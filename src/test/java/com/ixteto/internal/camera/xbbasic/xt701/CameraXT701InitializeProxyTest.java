/*
 * Brings up the whole SDK with Ixteto.init, against an AircraftStandIn whose CameraProduct
 * parameter is XT701 and a CameraHttpServer that BaseCameraRequest is pointed at. The connected
 * BaseProduct arrives through the ProductConnectListener, and its camera manager then reports the
 * camera object. White-balance sets made through that object are checked on the camera server
 * before and after Ixteto.destroy. Both queues are filled from SDK callbacks and read with 30 s
 * polls, so a missing callback shows up as null.
 */
package com.ixteto.internal.camera.xbbasic.xt701;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.IxtetoSdkConfig;
import com.ixteto.sdk.ProductConnectListener;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.product.BaseProduct;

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
import stubs.camera.CameraHttpServer;

/** The XT701 camera the aircraft reports sends its settings only while the aircraft is connected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraXT701InitializeProxyTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;
    /**
     * products holds the BaseProduct from productConnected; results holds camera objects, markers
     * and errors in the order they arrive.
     */
    private final BlockingQueue<Object> products = new ArrayBlockingQueue<>(8);
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(8);

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        // Set before Ixteto.init, so the parameter is in place before any connection is made.
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT701"));
        // Posting on the UI thread is turned off here, and the test never idles the main looper;
        // it reads callbacks straight from the queues.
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
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /**
     * Sets a CUSTOM white balance with the given colour temperature and returns "set", the
     * IxtetoError, or null if nothing arrives within 30 s.
     */
    private Object setWhiteBalance(IxtetoXT701 xt701, int colorTemperature) throws InterruptedException {
        WhiteBalance whiteBalance = new WhiteBalance();
        whiteBalance.type = WhiteBalanceType.CUSTOM;
        whiteBalance.colorTemperature = colorTemperature;
        xt701.setWhiteBalance(whiteBalance, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                results.add("set");
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        return results.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void whiteBalanceReachesTheCameraOnlyWhileTheAircraftIsConnected() throws Exception {
        BaseProduct product = (BaseProduct) products.poll(30, TimeUnit.SECONDS);
        product.getCameraManager().setCameraChangeListener(new CallbackWithTwoParams<CameraProduct, IxtetoBaseCamera>() {
            @Override
            public void onSuccess(CameraProduct cameraProduct, IxtetoBaseCamera baseCamera) {
                results.add(baseCamera);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        Object reported = results.poll(30, TimeUnit.SECONDS);
        // The reported object must be a CameraXT701InitializeProxy that also serves as the
        // IxtetoXT701 used below.
        assertTrue("camera object: " + reported, reported instanceof CameraXT701InitializeProxy);
        IxtetoXT701 xt701 = (IxtetoXT701) reported;

        assertEquals("set", setWhiteBalance(xt701, 5600));
        // The server's stored WhiteBalance setting shows that the request went out.
        assertEquals(5600, camera.getSetting("WhiteBalance").getInt("ColorTemperature"));

        Ixteto.destroy();
        // After Ixteto.destroy, the same camera object refuses with
        // SDK_HAS_NOT_CONNECT_TO_AIRCRAFT and the server still holds 5600, so 4000 was never sent.
        assertEquals(IxtetoError.SDK_HAS_NOT_CONNECT_TO_AIRCRAFT, setWhiteBalance(xt701, 4000));
        assertEquals(5600, camera.getSetting("WhiteBalance").getInt("ColorTemperature"));
        // The server did record methods, so the unchanged value above does not come from an empty
        // record.
        assertFalse(camera.getReceivedMethods().isEmpty());
    }
}
