/*
 * Checks how LawHeightDelegateManager picks a height limit after start() has fetched the table
 * from the stub cloud server. A listed country gets its own value and an unlisted one takes the
 * "OTHER" entry; with no such entry, the built-in warning height applies. The app directory is
 * pointed at a temporary folder so the kept table file lands there.
 */
package com.ixteto.modelblib.manager

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingConstant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.cloud.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LawHeightDelegateManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun heightLimitIsChosenByCountryWithOtherAsFallback() = runBlocking {
        IxtetoDirPathUtils.setAppDirPath(folder.root.absolutePath)
        val cloud = CloudServer.shared()
        cloud.zones.heightLimits["JP"] = 150
        cloud.zones.heightLimits["OTHER"] = 100
        try {
            LawHeightDelegateManager.start()

            assertEquals(150f, LawHeightDelegateManager.getLowHeight("JP"))
            assertEquals(100f, LawHeightDelegateManager.getLowHeight("ZZ"))
            // The fetched table is kept for the next start.
            assertTrue(File(IxtetoDirPathUtils.getLocalHeightFilePath(), "limitHeightConfig.json").length() > 0)
        } finally {
            // The stub server is shared, so the "OTHER" entry is removed here for the second test,
            // which needs it to be absent.
            cloud.zones.heightLimits.remove("OTHER")
        }
    }

    @Test
    fun withoutOtherEntryTheBuiltInWarningHeightApplies() = runBlocking {
        IxtetoDirPathUtils.setAppDirPath(folder.root.absolutePath)
        CloudServer.shared()

        LawHeightDelegateManager.start()

        assertEquals(AircraftSettingConstant.WARN_FLY_HEIGHT.toFloat(), LawHeightDelegateManager.getLowHeight("ZZ"))
    }
}
