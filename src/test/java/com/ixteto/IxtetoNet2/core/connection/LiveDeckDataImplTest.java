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
        LiveDeckDataInfo info = new LiveDeckDataInfo();
        info.setFlightInfo("hide");
        LiveDeckDataImpl.getInstance().sendPacket(new Gson().toJson(info));
        // the send task starts a second after the connection's handler runs, on Robolectric's clock
        Object set = null;
        for (long end = System.currentTimeMillis() + 30_000; set == null && System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            set = events.poll(200, TimeUnit.MILLISECONDS);
        }
        assertEquals("set", set);

        LiveDeckDataImpl.getInstance().sendPacket("{\"method\":\"GetParams\"}");
        Object params = events.poll(30, TimeUnit.SECONDS);
        // the ack of the set also reaches getParamSuc, as its raw text
        while (params instanceof String) {
            params = events.poll(30, TimeUnit.SECONDS);
        }
        assertTrue(String.valueOf(params), params instanceof LiveDeckDataInfo);
        assertEquals("hide", ((LiveDeckDataInfo) params).getFlightInfo());
    }
}
