package com.ixteto.flyzone.utils

import com.ixteto.tools.IxtetoTools

import java.io.File

object FlyZoneFileUtils {

    val rootFile: File
        get() {
            // The !! throws when no external files directory is available.
            return IxtetoTools.context.getExternalFilesDir(null)!!
        }

    val flyZoneFile: File
        get() {
            // The zone folder is created on each access if it is missing.
            val zoneDir = File(rootFile, "zone")
            if (!(zoneDir.exists() && zoneDir.isDirectory)) {
                zoneDir.mkdirs()
            }
            return File(zoneDir, "FLY_ZONE")
        }

}
