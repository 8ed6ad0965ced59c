/*
 * Checks that RepositoryManager.api reads three zone tables from the shared stub cloud server:
 * frequency bands per country, remote-ID zones with their member countries, and height limits per
 * country. The test seeds a French band and a French height limit into the stub, then finds each
 * entry by its key in the fetched table and compares it with the seeded value.
 */
package com.ixteto.modelblib.lib.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.cloud.CloudServer
import stubs.cloud.ZoneConfig

@RunWith(RobolectricTestRunner::class)
class RepositoryManagerTest {

    @Test
    fun bandRemoteIdAndHeightConfigFetchedForEachCountry() = runBlocking {
        val cloud = CloudServer.shared()
        cloud.zones.bands["FR"] = mutableListOf(ZoneConfig.band(2, 5725, 5850, 14))
        cloud.zones.heightLimits["FR"] = 120

        val band = RepositoryManager.api.fetchBandModeCfg()
        val fr = band.data.zoneList.first { it.countryCode == "FR" }
        assertEquals(listOf(5725 to 5850), fr.bandList.map { it.start to it.end })

        val rid = RepositoryManager.api.fetchRemoteIdZoneCfg()
        assertTrue(rid.ridConfigData.zoneList.first { it.zoneKeyName == "NORTH_AMERICA" }.countryCodes.any { it.alpha2 == "US" })

        val height = RepositoryManager.api.fetchCountryHeightLimitCfg()
        assertEquals(120, height.data!!.items!!.first { it.countryCode == "FR" }.heightLimit)
    }
}
