/*
 * Checks the megaphone path against an AircraftStandIn. setUp starts the aircraft and then opens
 * the ConnectionManager2 connection. The test waits for a heartbeat carrying the work mode it set
 * on the aircraft, uploads eight bytes of audio and waits until the aircraft holds them. tearDown
 * unregisters the listener before it closes the connection and the aircraft.
 */
package com.ixteto.IxtetoNet2.aircraft.megaphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixteto.IxtetoNet2.aircraft.megaphone.engine.MegaphoneHeartInfo;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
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
public class MegaphoneManagerTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
    }

    @After
    public void tearDown() {
        MegaphoneManager.instance().removeMegaphoneHeartListener("test");
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    @Test
    public void audioGoesOutInMegaphoneMode() throws Exception {
        aircraft.megaphoneWorkMode = 2;
        // offer is used rather than add, so once 100 heartbeats are waiting, further ones are
        // dropped instead of throwing on the thread that delivers them.
        BlockingQueue<MegaphoneHeartInfo> beats = new ArrayBlockingQueue<>(100);
        MegaphoneManager.instance().registerMegaphoneHeartListener("test", new CallbackWithOneParam<MegaphoneHeartInfo>() {
            @Override
            public void onSuccess(MegaphoneHeartInfo value) {
                beats.offer(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
        // Only the first heartbeat is checked, so the work mode has to be set on the aircraft
        // before the listener is registered, as it is above.
        assertEquals(2, beats.poll(30, TimeUnit.SECONDS).getWorkMode());

        byte[] audio = {1, 2, 3, 4, 5, 6, 7, 8};
        MegaphoneManager.instance().uploadAudioRecoderDates(audio);
        long deadline = System.currentTimeMillis() + 30_000;
        // Waits in 20 ms steps until the aircraft holds at least eight bytes or 30 s pass; the
        // array comparison below then fails on missing bytes and on extra bytes alike.
        while (aircraft.megaphoneAudio.size() < audio.length && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertArrayEquals(audio, aircraft.megaphoneAudio.toByteArray());
    }
}
