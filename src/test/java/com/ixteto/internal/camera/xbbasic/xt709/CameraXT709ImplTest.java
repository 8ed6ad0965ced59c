package com.ixteto.internal.camera.xbbasic.xt709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.IxtetoSdkConfig;
import com.ixteto.sdk.ProductConnectListener;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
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

/** The camera the aircraft reports, as the SDK hands it on, set and read over camera protocol 2.0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraXT709ImplTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;
    /**
     * Capacity 8: add throws IllegalStateException once eight results wait unread, rather than
     * blocking the caller.
     */
    private final BlockingQueue<Object> products = new ArrayBlockingQueue<>(8);
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(8);

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        // Port 0 lets the server choose a free port, and the port it returns is the one the URLs
        // must use.
        int port = camera.start(0);
        // Every camera request the SDK makes goes to this server; tearDown sets both URLs back to
        // null so later tests don't keep the stopped server's address.
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        Ixteto.init(RuntimeEnvironment.getApplication(), new IxtetoSdkConfig.IxtetoSdkConfigBuilder()
                .setVersionDetect(IxtetoSdkConfig.VersionDetect.ONLY_G2)
                .setPostOnUi(false)
                .create(), null);
        Ixteto.setProductConnectListener(new ProductConnectListener() {
            @Override
            public void productConnected(BaseProduct baseProduct) {
                // Only the connected product is queued, and reportedCamera waits on this queue for
                // it.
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

    private Object reportedCamera(String model) throws InterruptedException {
        // The model string must name a CameraProduct constant, because the assertion below looks
        // it up with valueOf, which throws IllegalArgumentException for an unknown name.
        aircraft.params.put("CameraProduct", new JsonPrimitive(model));
        // poll returns null if no product connects within 30 seconds, and the next line then
        // throws NullPointerException.
        BaseProduct product = (BaseProduct) products.poll(30, TimeUnit.SECONDS);
        product.getCameraManager().setCameraChangeListener(new CallbackWithTwoParams<CameraProduct, IxtetoBaseCamera>() {
            @Override
            public void onSuccess(CameraProduct cameraProduct, IxtetoBaseCamera baseCamera) {
                results.add(cameraProduct);
                // ArrayBlockingQueue rejects null elements, so a camera without an SDK object is
                // queued as the string "none".
                results.add(baseCamera == null ? "none" : baseCamera);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        // The listener queues two entries per report, product first, so the first poll is checked
        // and the second is returned; for the R12 model the second entry is "none".
        assertEquals(CameraProduct.valueOf(model), results.poll(30, TimeUnit.SECONDS));
        return results.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void exposureSetOnTheReportedCameraReachesTheCameraAndReadsBack() throws Exception {
        Object reported = reportedCamera("XT709");
        assertTrue("camera object: " + reported, reported instanceof CameraXT709Service);
        CameraXT709Service xt709 = (CameraXT709Service) reported;

        xt709.setExposure(ExposureCompensation.POSITIVE_1p0, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                results.add("set");
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        assertEquals("set", results.poll(30, TimeUnit.SECONDS));
        // POSITIVE_1p0 reaches the server as the number 1.0 under ImageExposure.Exposure.
        assertEquals(1.0, camera.getSetting("ImageExposure").getDouble("Exposure"), 1e-6);

        xt709.getExposure(new CallbackWithOneParam<ExposureCompensation>() {
            @Override
            public void onSuccess(ExposureCompensation value) {
                results.add(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        assertEquals(ExposureCompensation.POSITIVE_1p0, results.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void isoThermThresholdsGoToTheCameraInTenthsAndComeBackInDegrees() throws Exception {
        CameraXT709Impl xt709 = (CameraXT709Impl) reportedCamera("XT709");

        assertTrue(xt709.toRx().setIrIsoTherm(IrIsoThermMode.CUSTOM, 45, -1).blockingFirst());
        // The camera holds tenths of a degree: 45 becomes 450 and -1 becomes -10, and the read
        // below must give back 45 and -1.
        assertEquals(450, camera.getSetting("IrIsoTherm").getInt("HotThred"));
        assertEquals(-10, camera.getSetting("IrIsoTherm").getInt("ColdThred"));

        xt709.getIrIsoTherm(new CallbackWithOneParam<IrThresholdParam>() {
            @Override
            public void onSuccess(IrThresholdParam value) {
                results.add(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        IrThresholdParam read = (IrThresholdParam) results.poll(30, TimeUnit.SECONDS);
        assertEquals(IrIsoThermMode.CUSTOM, read.mode);
        assertEquals(45, read.highTemperature);
        assertEquals(-1, read.lowTemperature);
    }

    @Test
    public void cameraWithoutAnSdkObjectIsReportedWithNone() throws Exception {
        assertEquals("none", reportedCamera("R12"));
        // No exposure request was ever sent, so the server has no ImageExposure entry and returns
        // null.
        assertNull(camera.getSetting("ImageExposure"));
    }

    /** A listener set again while the camera stays on the aircraft still hears which camera it carries. */
    @Test
    public void listenerSetAgainLearnsTheCameraStillAttached() throws Exception {
        // reportedCamera has already taken the first listener's two entries, so the next poll can
        // only come from the new listener.
        reportedCamera("XT709");
        // The current product comes from the SDK rather than the queue, because reportedCamera
        // already consumed the queue's single product entry.
        Ixteto.getProduct().getCameraManager().setCameraChangeListener(new CallbackWithTwoParams<CameraProduct, IxtetoBaseCamera>() {
            @Override
            public void onSuccess(CameraProduct cameraProduct, IxtetoBaseCamera baseCamera) {
                results.add(cameraProduct);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        assertEquals(CameraProduct.XT709, results.poll(30, TimeUnit.SECONDS));
    }
}
