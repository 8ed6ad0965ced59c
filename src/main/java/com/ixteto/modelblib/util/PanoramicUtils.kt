/*
 * Helpers for panorama temp folders, which are recognised by KEY_PANOR_TEMP in the path. They copy
 * files, read a task type from a folder name, and delete such a folder with its direct contents.
 */
package com.ixteto.modelblib.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.Throws
import kotlin.jvm.JvmStatic

const val  KEY_PANOR_TEMP: String = "album_panor_temp"

class PanoramicUtils {
    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(src: File, dest: File) {
            var inp: FileInputStream? = null
            var out: FileOutputStream? = null
            try {
                inp = FileInputStream(src)
                out = FileOutputStream(dest)
                var len: Int
                val buff = ByteArray(1024)
                // Copies 1024 bytes at a time until read returns -1; only the first len bytes of
                // each chunk are written.
                while (inp!!.read(buff).also { len = it } != -1) {
                    out!!.write(buff, 0, len)
                }
            } finally {
                // Both streams are closed even when copying throws, output first.
                out?.close()
                inp?.close()
            }
        }

        @JvmStatic
        fun currentTaskType(dirPath: File): String {
            if (dirPath.isDirectory) {
                val name = dirPath.name
                // Only names with exactly one underscore qualify: "pano_abc" gives "abc", "a_b_c"
                // or a plain file gives "".
                val list = name.split("_")
                if (list.size == 2) {
                    return list[1]
                }
            }
            return ""
        }

        @JvmStatic
        fun delPanoramicFile(path: String): Boolean {
            // Paths without the marker are left untouched and return false.
            if (!isPanorama(path)) return false

            var dirPath = File(path)
            if (dirPath.isFile)
                // Given a file inside the folder, the whole parent folder is the target.
                dirPath = dirPath.parentFile!!

            // Deletes only direct children; a non-empty subfolder, and then the folder itself,
            // stay. The true result reports only that the marker matched.
            dirPath.listFiles()?.forEach {
                it.delete()
            }
            dirPath.delete()
            return true
        }

        @JvmStatic
        fun isPanorama(name: String): Boolean {
            return name.contains(KEY_PANOR_TEMP)
        }

    }
}
