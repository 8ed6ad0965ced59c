/*
 * Checks that once the reported country moves from one the band configuration names to one it does
 * not, the aircraft ends up with the single fallback band; the setup and the helpers aircraft,
 * awaitCountry and freq all come from BandModeManagerTest, so both classes run against the same
 * configuration and aircraft object.
 */
package com.ixteto.modelb.band;

import static com.ixteto.modelb.band.BandModeManagerTest.aircraft;
import static com.ixteto.modelb.band.BandModeManagerTest.awaitCountry;
import static com.ixteto.modelb.band.BandModeManagerTest.freq;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.ixteto.modelblib.lib.CountryManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rule: a country the band configuration does not name gets its "OTHER" entry. */
@RunWith(RobolectricTestRunner.class)
public class BandModeOtherCountryTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Reuses BandModeManagerTest's setup so the configuration and the aircraft are the ones
        // its helpers read.
        BandModeManagerTest.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        BandModeManagerTest.stopStandIns();
    }

    @Test
    public void aCountryWithoutItsOwnEntryGetsTheOtherBands() throws Exception {
        // Starts from a country with its own entry, so the change to IT is a real switch and not
        // the first assignment.
        awaitCountry("DE", BandModeManagerTest.germanBands());
        // The aircraft flies on into a country the configuration does not name.
        CountryManager.INSTANCE.notifyCountryChange("IT", false);

        // The fallback list holds one entry, built by freq from 2400, 2483, "2.4G" and 10.
        JsonArray expected = new JsonArray();
        expected.add(freq(2400, 2483, "2.4G", 10));
        awaitCountry("IT", expected);
        // The list the aircraft object holds must equal the fallback as well.
        assertEquals(expected, aircraft.bands);
    }
}
