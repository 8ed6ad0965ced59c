/*
 * Connects the SDK to an AircraftStandIn first: setUp waits up to 30 seconds for a product. It
 * then starts an NtripCasterStandIn on a local port with one mount point and one RTCM frame, and
 * points RTKSocketManager at it. Each Callback outcome is pushed into one queue as a value, either
 * the mount list or a short string, and next() takes them in order. One test queries the list,
 * mounts with user/pass and watches the aircraft's received requests for uploadRTKData. The other
 * mounts with a wrong password and expects a mount failure. tearDown stops the manager, then the
 * caster, the SDK and the aircraft.
 */
package com.ixteto.modelblib.lib.presenter.setting.rtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixteto.common.SDKConfig;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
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

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;
import stubs.ntrip.NtripCasterStandIn;

/**
 * Custom RTK: the mount list and the correction stream come from a caster on this machine, and the
 * RTCM frames go on to the aircraft.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RTKSocketManagerTest {

    private AircraftStandIn aircraft;
    private NtripCasterStandIn caster;
    /**
     * Holds up to 32 events. add throws if the queue is ever full.
     */
    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(32);

    @Before
    public void setUp() throws Exception {
        IxtetoBaseApplication.setAppContext(RuntimeEnvironment.getApplication());
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        BlockingQueue<BaseProduct> connects = new ArrayBlockingQueue<>(4);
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
            }
        });
        // poll returns null after 30 seconds without a product, which fails setUp before any RTK
        // step runs.
        assertTrue(connects.poll(30, TimeUnit.SECONDS) != null);

        caster = new NtripCasterStandIn();
        caster.mountPoints.add("RTCM32_GGB");
        // One RTCM frame is queued on the caster next to the single mount point.
        caster.frames.add(NtripCasterStandIn.rtcmFrame(20));
        // The callback is set before init, so no outcome can be reported before it is in place.
        RTKSocketManager.instance().setCallback(new RTKSocketManager.Callback() {
            @Override
            public void getMountPointListSuccess(ArrayList<String> mountList) {
                // The list is stored as a copy, so later changes to the manager's list cannot
                // alter the recorded event.
                events.add(new ArrayList<>(mountList));
            }

            @Override
            public void getMountPointListFail() {
                events.add("list fail");
            }

            @Override
            public void connectMountPointFail() {
                events.add("mount fail");
            }

            @Override
            public void connectMountPointSuccess() {
                events.add("mount ok");
            }

            @Override
            public void updateCustomRTKParams(RTKInternal rtkInternal) {
            }
        });
        RTKSocketManager.instance().init("127.0.0.1", caster.port());
    }

    @After
    public void tearDown() throws Exception {
        RTKSocketManager.instance().destory();
        caster.close();
        Ixteto.destroy();
        aircraft.close();
    }

    /**
     * Returns null if no event arrives within 30 seconds, so the assertion fails instead of
     * hanging.
     */
    private Object next() throws InterruptedException {
        return events.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void mountListAndCorrectionStreamReachTheAircraft() throws Exception {
        RTKSocketManager.instance().queryMountPointList();
        // List.equals compares elements, so a singletonList equals the recorded ArrayList holding
        // the same one name.
        assertEquals(java.util.Collections.singletonList("RTCM32_GGB"), next());

        // The credentials and mount point are set before connectMountPoint, which uses them.
        RTKSocketManager.instance().setUserNameAndPassword("user", "pass");
        RTKSocketManager.instance().setMountPoint("RTCM32_GGB");
        RTKSocketManager.instance().connectMountPoint();
        assertEquals("mount ok", next());
        // A successful mount also shows in isConnected.
        assertTrue(RTKSocketManager.instance().isConnected());

        long end = System.currentTimeMillis() + 30_000;
        boolean uploaded = false;
        while (!uploaded && System.currentTimeMillis() < end) {
            // The requests the aircraft received under 0x0106 are scanned every 200 ms for up to
            // 30 seconds.
            for (AircraftStandIn.Request r : aircraft.received(0x0106)) {
                // |= keeps uploaded true once any request names uploadRTKData.
                uploaded |= "uploadRTKData".equals(r.method());
            }
            Thread.sleep(200);
        }
        assertTrue("no RTCM frame reached the aircraft", uploaded);
    }

    @Test
    public void refusedCredentialsReportMountFailure() throws Exception {
        // Only the password differs from the first test, and the mount is expected to be refused.
        RTKSocketManager.instance().setUserNameAndPassword("user", "wrong");
        RTKSocketManager.instance().setMountPoint("RTCM32_GGB");
        RTKSocketManager.instance().connectMountPoint();
        assertEquals("mount fail", next());
        // After a refused mount, the manager reports that it is not connected.
        assertEquals(false, RTKSocketManager.instance().isConnected());
    }
}
