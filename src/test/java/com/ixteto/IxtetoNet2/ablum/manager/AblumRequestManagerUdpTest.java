/*
 * Runs AblumRequestManagerUdp over a ConnectionManager2 connection to an AircraftStandIn, whose
 * albumFiles the tests fill and inspect. setUp selects DEVICE_ADVANCE and starts the aircraft
 * before opening the connection. tearDown first advances Robolectric's clock and pauses briefly,
 * then closes the connection and the aircraft. Results from collect land in one queue that is
 * polled with a 30-second limit.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

/** The SD-card album of the camera over UDP, listed and one picture deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AblumRequestManagerUdpTest {

    private AircraftStandIn aircraft;
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
    /**
     * Built with the test instance, so it exists before setUp runs and is the same source for
     * listing and deleting.
     */
    private final String sdCard = new IxtetoCamProCamera().getUrlFileList();

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
    }

    @After
    public void tearDown() throws Exception {
        // lets the album control's task timers run out here rather than in a later test
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // The short real sleep lets work woken by the clock advance finish before the connection
        // closes.
        Thread.sleep(200);
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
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

    @Test
    @SuppressWarnings("unchecked")
    public void listThenDeleteOnePicture() throws Exception {
        // The list is expected to start with a.jpg: deleting the first item must leave only b.jpg
        // in albumFiles.
        aircraft.addAlbumFile(0, "/DCIM/100/a.jpg", new byte[]{1, 2, 3});
        aircraft.addAlbumFile(0, "/DCIM/100/b.jpg", new byte[]{4, 5, 6});

        AblumRequestManagerUdp.getInstance().requestMediaList(AlbumType.ALL, sdCard, 0, 10, collect());
        List<MediaInfo> list = (List<MediaInfo>) results.poll(30, TimeUnit.SECONDS);
        assertEquals(2, list.size());
        MediaInfo first = list.get(0);

        AblumRequestManagerUdp.getInstance().deleteAlbumMedia(Collections.singletonList(first), sdCard, collect());
        // On success the callback gets a list equal to the one that was deleted.
        assertEquals(Collections.singletonList(first), results.poll(30, TimeUnit.SECONDS));
        assertEquals(1, aircraft.albumFiles.size());
        assertEquals("/DCIM/100/b.jpg", aircraft.albumFiles.get(0).path);
    }

    @Test
    public void moreThanThirtyItemsAreRefusedAtOnce() throws Exception {
        // No files are added here, so the error depends only on the count of 31.
        AblumRequestManagerUdp.getInstance().requestMediaList(AlbumType.ALL, sdCard, 0, 31, collect());
        assertTrue(results.poll(30, TimeUnit.SECONDS) instanceof IxtetoError);
    }
}
