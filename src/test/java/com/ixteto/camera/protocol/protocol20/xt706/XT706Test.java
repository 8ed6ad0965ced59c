/*
 * Tests XT706 against a CameraHttpServer on a local port. BaseCameraRequest is pointed at that
 * port for commands and events, and the URLs are reset after each test. Every callback result,
 * whether a success value, the "done" marker or an IxtetoError, lands in one shared queue. next()
 * takes from that queue while running the main looper, where camera events and statuses are
 * delivered. The tests cover a setting written and read back, an event reaching its listener, a
 * failed set that leaves the cache alone, a method the camera rejects, and a listener removed
 * while a status is queued.
 */
package com.ixteto.camera.protocol.protocol20.xt706;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraHttpServer;

@RunWith(RobolectricTestRunner.class)
public class XT706Test {

    private CameraHttpServer camera;
    /**
     * Created when the test object is built, before startCamera runs.
     */
    private final XT706 xt706 = CameraFactory.getCameraProduct(XT706.class);
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(10);

    @Before
    public void startCamera() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        // start(0) returns the port the server is listening on, and both URLs use it.
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
    }

    @After
    public void stopCamera() {
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    private <T> CallbackWithOneParam<T> collect() {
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

    private CallbackWithNoParam done() {
        return new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                results.add("done");
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        };
    }

    /** The next answer; the main looper runs meanwhile, where the camera's events reach their listeners. */
    private Object next() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        Object result;
        // Polls in 50 ms slices and idles the main looper between them, so a result posted to the
        // main thread is delivered before the next poll; it gives up after 30 s of real time.
        while ((result = results.poll(50, TimeUnit.MILLISECONDS)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (result == null) {
            throw new AssertionError("no answer from the camera");
        }
        return result;
    }

    @Test
    public void isoSetReachesTheCameraAndReadsBack() throws Exception {
        xt706.setISO(CameraISO.ISO_800, done());
        assertEquals("done", next());
        // The set is checked in the camera's stored ImageISO setting and in the CameraXB015Data
        // cache, not just through the callback.
        assertEquals(800, camera.getSetting("ImageISO").getInt("ISO"));
        assertEquals(800, CameraXB015Data.instance().getImageISO());

        xt706.getISO(collect());
        // assertSame, because the answer must be the same enum constant that was set.
        assertSame(CameraISO.ISO_800, next());
    }

    @Test
    public void histogramEventReachesTheListener() throws Exception {
        xt706.setHistogramListener(collect());
        camera.postEvent("Histogram", Collections.singletonMap("Data", "3,1,4"));
        // The comma-separated Data string must arrive as an int array in the same order.
        assertArrayEquals(new int[]{3, 1, 4}, (int[]) next());
        xt706.setHistogramListener(null);
    }

    @Test
    public void failedSetLeavesTheCacheAndDecryptionReportsMinusOne() throws Exception {
        xt706.setISO(CameraISO.ISO_200, done());
        assertEquals("done", next());
        camera.stop();

        xt706.setISO(CameraISO.ISO_1600, done());
        // With the server stopped, the set reports COMMON_DISCONNECTED and the cache keeps the 200
        // from the earlier successful set.
        assertSame(IxtetoError.COMMON_DISCONNECTED, next());
        assertEquals(200, CameraXB015Data.instance().getImageISO());

        xt706.startDecryption("key", collect());
        // The -1 arrives through onSuccess as an Integer, not as an IxtetoError.
        assertEquals(-1, next());
    }

    @Test
    public void methodTheCameraRefusesFails() throws Exception {
        BaseCameraRequest.instance().send("NoSuchMethod", null, this.<BaseCameraMsgParser>collect());
        assertSame(IxtetoError.COMMAND_FAILED, next());
    }

    @Test
    public void statusListenerRemovedWhileAStatusIsQueuedIsNotCalled() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        BaseCameraRequest.instance().addCameraSystemStatusListener("removed", collect());
        long end = System.currentTimeMillis() + 30_000;
        // Waits in 10 ms steps until the main looper has pending work, which the assertion below
        // treats as the queued status. That work is left unrun, so the removal happens first.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        BaseCameraRequest.instance().removeCameraSystemStatusListener("removed");
        assertFalse("no status queued", shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        // Running the queued work after the removal must deliver nothing to the removed listener.
        assertTrue(results.isEmpty());
    }
}
