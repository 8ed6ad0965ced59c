/*
 * Checks that CameraXT705Service refuses a photo, without sending StartTakePhotos, while the card
 * state in the CameraXB015Data cache is not ready, and takes the photo once the camera reports
 * CardReady. The test sets the card state on the CameraHttpServer, and awaitCardStatus runs the
 * main looper until the cache shows it. takePhoto turns the photo callback into a queue entry.
 */
package com.ixteto.internal.camera.xbbasic.xt705;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.camera.CameraFactory;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraHttpServer;

/** The XT705 camera checks a photo against the card state its camera last reported. */
@RunWith(RobolectricTestRunner.class)
public class CameraXT705PreconditionProxyTest {

    private CameraHttpServer camera;
    private CameraXT705Service xt705;
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
    }

    @After
    public void tearDown() {
        // xt705 stays null if the test fails before the service is created.
        if (xt705 != null) {
            xt705.disconnect();
        }
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /**
     * Idles the main looper and sleeps 50 ms in turn until the cache matches or 30 s pass, then
     * asserts, so a timeout fails showing both values.
     */
    private void awaitCardStatus(String status) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!status.equals(CameraXB015Data.instance().getCardStatus()) && System.currentTimeMillis() < end) {
            // the status reaches its listeners on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(status, CameraXB015Data.instance().getCardStatus());
    }

    private Object takePhoto() throws InterruptedException {
        xt705.startTakePhoto(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                results.add("taken");
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        });
        return results.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void photoIsRefusedWithoutACardAndTakenOnceTheCardIsReady() throws Exception {
        // Set before the service exists, so no earlier state on the server shows a ready card.
        camera.setSdCardStatus("NoCard");
        xt705 = (CameraXT705Service) CameraFactory.create(CameraProduct.XT705);
        awaitCardStatus("NoCard");

        assertEquals(IxtetoError.CAMERA_SDCARD_STATE_CARD_ERROR, takePhoto());
        // The refusal is decided from the cached state alone: no StartTakePhotos request reached
        // the server.
        assertFalse(camera.getReceivedMethods().contains("StartTakePhotos"));

        camera.setSdCardStatus("CardReady");
        awaitCardStatus("CardReady");

        assertEquals("taken", takePhoto());
        assertTrue(camera.getReceivedMethods().contains("StartTakePhotos"));
        // Exactly one item in the SD media, so the refused attempt stored nothing.
        assertEquals(1, camera.getMedia("SD").size());
    }
}
