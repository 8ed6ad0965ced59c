/*
 * Drives LiveDeckDataImpl against an AircraftStandIn. Each test sets an ILiveDeckParamsListener
 * that feeds a queue, connects, sends JSON packets and reads the acknowledgements off that queue.
 * Acknowledgements only come as Robolectric's clock moves, so ackAsTheClockMoves advances the
 * clock while it waits. tearDown disconnects before it closes the aircraft.
 */
package com.ixteto.IxtetoNet2.core.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;
import com.ixteto.common.error.IxtetoNestError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDeckDataImplTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        LiveDeckDataImpl.getInstance().disconnect();
        aircraft.close();
    }

    @Test
    public void paramsSetAreReadBack() throws Exception {
        // Holds the "set" marker, errors, and the raw or parsed GetParams answers in the order
        // they arrive; add throws once ten are waiting.
        BlockingQueue<Object> events = new ArrayBlockingQueue<>(10);
        LiveDeckDataImpl.getInstance().setDataCallback(new ILiveDeckParamsListener() {
            @Override
            public void setParamsSuc() {
                events.add("set");
            }

            @Override
            public void setParamsFail(IxtetoNestError error) {
                events.add(error);
            }

            @Override
            public void getParamSuc(Object status) {
                events.add(status);
            }
        });
        LiveDeckDataImpl.getInstance().connect();
        // The packet is the Gson form of a LiveDeckDataInfo with only flightInfo set, the same
        // field that GetParams is expected to return below.
        LiveDeckDataInfo info = new LiveDeckDataInfo();
        info.setFlightInfo("hide");
        LiveDeckDataImpl.getInstance().sendPacket(new Gson().toJson(info));
        // the send task starts a second after the connection's handler runs, on Robolectric's clock
        assertEquals("set", ackAsTheClockMoves(events));

        LiveDeckDataImpl.getInstance().sendPacket("{\"method\":\"GetParams\"}");
        Object params = events.poll(30, TimeUnit.SECONDS);
        // the ack of the set also reaches getParamSuc, as its raw text
        while (params instanceof String) {
            params = events.poll(30, TimeUnit.SECONDS);
        }
        assertTrue(String.valueOf(params), params instanceof LiveDeckDataInfo);
        assertEquals("hide", ((LiveDeckDataInfo) params).getFlightInfo());
    }

    @Test
    public void aConnectionSoonAfterADisconnectStays() throws Exception {
        BlockingQueue<Object> acks = new ArrayBlockingQueue<>(10);
        LiveDeckDataImpl.getInstance().setDataCallback(new ILiveDeckParamsListener() {
            @Override
            public void setParamsSuc() {
                acks.add("set");
            }

            @Override
            public void setParamsFail(IxtetoNestError error) {
            }

            @Override
            public void getParamSuc(Object status) {
            }
        });
        // A bare JSON object with the one field, sent unchanged all three times.
        String packet = "{\"flightInfo\":\"hide\"}";
        LiveDeckDataImpl.getInstance().connect();
        LiveDeckDataImpl.getInstance().sendPacket(packet);
        assertEquals("set", ackAsTheClockMoves(acks));
        // closed and opened again within the reconnect time, the old connection waiting to read
        Thread.sleep(500);
        LiveDeckDataImpl.getInstance().disconnect();
        LiveDeckDataImpl.getInstance().connect();
        Thread.sleep(500);
        LiveDeckDataImpl.getInstance().sendPacket(packet);
        assertEquals("set", ackAsTheClockMoves(acks));
        // the old connection's reconnect time passes: the new one still sends at once
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        Thread.sleep(500);
        LiveDeckDataImpl.getInstance().sendPacket(packet);
        // This wait uses plain real time, not ackAsTheClockMoves, so the ack has to arrive without
        // any further clock advance.
        assertEquals("set", acks.poll(10, TimeUnit.SECONDS));
    }

    /**
     * Advances Robolectric's clock by one second, then waits 200 ms of real time for an entry, and
     * repeats until one arrives or 30 s of real time pass. On timeout it returns null, which fails
     * the caller's assertEquals. Each round moves the fake clock whether or not an ack is already
     * on its way. At 200 ms per round, a full 30 s wait runs about 150 rounds and so advances the
     * clock by about 150 s.
     */
    private static Object ackAsTheClockMoves(BlockingQueue<Object> acks) throws InterruptedException {
        Object set = null;
        for (long end = System.currentTimeMillis() + 30_000; set == null && System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            set = acks.poll(200, TimeUnit.MILLISECONDS);
        }
        return set;
    }
}
