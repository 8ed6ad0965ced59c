package com.ixteto.modelb.band;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixteto.modelblib.lib.CountryManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.ZoneConfig;

/**
 * The program started as it is (G2Application) learns the aircraft's country from its position,
 * the compliant bands for that country from the cloud and writes them to the aircraft's image
 * transmission; the Remote ID zones place the country for the aircraft's Remote ID.
 */
@RunWith(RobolectricTestRunner.class)
public class BandModeManagerTest {

    static AircraftStandIn aircraft;

    static JsonObject freq(int start, int end, String name, int maxPower) {
        JsonObject o = new JsonObject();
        o.addProperty("start", start);
        o.addProperty("end", end);
        o.addProperty("name", name);
        o.addProperty("maxPower", maxPower);
        return o;
    }

    @BeforeClass
    public static void startStandIns() throws Exception {
        ZoneConfig zones = CloudServer.shared().zones;
        // A newer version than the bundled file: only then is the cloud's list taken.
        zones.dataVersion = "2";
        zones.bands.put("DE", new ArrayList<>(List.of(ZoneConfig.band(1, 2400, 2483, 17), ZoneConfig.band(3, 5725, 5850, 19))));
        zones.bands.put("OTHER", new ArrayList<>(List.of(ZoneConfig.band(1, 2400, 2483, 10))));
        aircraft = new AircraftStandIn();
        aircraft.hdBands.add(freq(2400, 2483, "2.4G", 30));
        aircraft.hdBands.add(freq(5150, 5250, "5.2G", 30));
        aircraft.hdBands.add(freq(5725, 5850, "5.8G", 30));
        aircraft.start();
    }

    @AfterClass
    public static void stopStandIns() {
        aircraft.close();
    }

    /** Waits in real time for the state the job ends in, the app's main looper kept in step. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        long now = start;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, now - start < 30000);
            Thread.sleep(20);
            long before = now;
            now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - before));
        }
    }

    /** The bands of the DE entry that the aircraft can use. */
    static JsonArray germanBands() {
        JsonArray bands = new JsonArray();
        bands.add(freq(2400, 2483, "2.4G", 17));
        bands.add(freq(5725, 5850, "5.8G", 19));
        return bands;
    }

    /** Waits until the aircraft's last band setting is the country's code with that country's bands. */
    static void awaitCountry(String code, JsonArray bands) throws InterruptedException {
        await("the band configuration for " + code, () -> {
            JsonObject set = aircraft.settings.get("SET_COMPLIANCE_FRQ");
            return set != null && code.equals(set.get("CYCode").getAsString()) && bands.equals(set.get("FreqList"));
        });
    }

    @Test
    public void compliantBandsOfTheAircraftsCountryReachTheAircraft() throws Exception {
        // The stand-in aircraft's flight controller reports a position in Munich.
        await("the aircraft's country", () -> "DE".equals(CountryManager.getCurrentCountry()));
        awaitCountry("DE", germanBands());
        assertEquals(germanBands(), aircraft.bands);
        await("the bands the app shows", () -> BandModeManager.INSTANCE.getSupportList().size() == 2);
        // Remote ID: DE stands in the EUROPEAN_UNION zone, so the operator id goes out as an EU one (type 3).
        await("the EU Remote ID operator id", () -> aircraft.settings.containsKey("OperatorID")
                && aircraft.settings.get("OperatorID").get("OperatorIDType").getAsInt() == 3);
    }
}
