/*
 * Exercises RemoteIdManager over a ConnectionManager2 connection to an AircraftStandIn. The into
 * helper turns each callback, success value or IxtetoError alike, into a queue entry, so a test
 * just polls the next result. One test writes a data block and reads its status back. Another
 * checks that a silent aircraft yields a timeout error no sooner than about 3 s. The third waits
 * for a heartbeat carrying a chosen status.
 */
package com.ixteto.IxtetoNet2.rid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.IxtetoNet2.rid.data.RemoteIDHeartbeat;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.error.IxtetoError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteIdManagerTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
    }

    @After
    public void tearDown() {
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    /**
     * Generic, so one queue can collect a Boolean, an Integer or an error, and the caller tells
     * them apart by type and value.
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
    public void dataBlockSetIsReadBack() throws Exception {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        // action 0 imports the block (1 deletes it)
        RemoteIdManager.getInstance().setRidDataBlock(0, "FA3-123", into(results));
        assertEquals(Boolean.TRUE, results.poll(30, TimeUnit.SECONDS));
        // Also checks what reached the aircraft: the content field of its stored DataBlockSetting.
        assertEquals("FA3-123", aircraft.settings.get("DataBlockSetting").get("content").getAsString());

        RemoteIdManager.getInstance().getDataBlockStatus(into(results));
        // After the import, the reported status is the Integer 1.
        assertEquals(1, results.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void unansweredRequestTimesOut() throws Exception {
        aircraft.silent = true;
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        long start = System.currentTimeMillis();
        RemoteIdManager.getInstance().setRIDEnable(true, into(results));
        assertSame(IxtetoError.COMMON_TIMEOUT, results.poll(30, TimeUnit.SECONDS));
        // Requires the error no sooner than 2.9 s after the call, so a quicker timeout or an
        // immediate failure fails here.
        assertTrue(System.currentTimeMillis() - start >= 2900);
    }

    @Test
    public void heartbeatReachesListener() throws Exception {
        aircraft.remoteIdStatus = 5;
        BlockingQueue<RemoteIDHeartbeat> beats = new ArrayBlockingQueue<>(100);
        // offer lets a full queue of 100 drop beats rather than throw on the delivering thread;
        // the same listener object is removed in finally.
        OnRemoteIdListener listener = beats::offer;
        RemoteIdManager.getInstance().addRemoteIdListener(listener);
        try {
            RemoteIDHeartbeat beat = beats.poll(30, TimeUnit.SECONDS);
            // beats sent before the value was set may still be on their way
            while (beat != null && beat.RemoteIDStatus != 5) {
                beat = beats.poll(30, TimeUnit.SECONDS);
            }
            assertEquals(5, beat.RemoteIDStatus);
        } finally {
            RemoteIdManager.getInstance().removeRemoteIdListener(listener);
        }
    }
}
