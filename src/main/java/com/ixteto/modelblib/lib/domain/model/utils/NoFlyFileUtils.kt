/*
 * Manages the AES-encrypted no-fly-zone files kept in a "zone" directory under the app's external
 * files directory. It also converts a geofence JSON document into the app's NoFlyAreaBean model.
 * Every path getter resolves through getZoneFile, which creates the directory on demand, so any
 * getter can be called first. Writers encrypt with AESUtils and ClientSecret, and readers decrypt
 * with the same key, so a file only reads back if both sides use the same value.
 * saveTmpNoFlyJsonFile, getTmpNoFlyJsonFile, decodeJsonNoFlyFile and addNFZUpdateLogo log and
 * swallow their errors, while copyAndEncryptFile lets them propagate.
 */
package com.ixteto.modelblib.lib.domain.model.utils

import android.content.Context
import android.util.Log
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlyAreaBean
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlyPointBean
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlySubAreaBean
import com.ixteto.modelblib.util.TransformUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale

object NoFlyFileUtils {
    private const val TAG = "NoFlyFileUtils"

    // AES key for the no-fly zone files
    private const val ClientSecret = "YOUR_16_BYTE_KEY"

    /**
     * Compared exactly, and so case-sensitively, with a feature's restriction: only this value
     * gives the prohibited color and level 2, and any other value gives the alternate color and
     * level 0.
     */
    const val RESTRICTION_PROHIBITED = "PROHIBITED"

    /**
     * Returns a File handle only, without creating the file; calling it still creates the zone
     * directory through getZoneFile.
     */
    @JvmStatic
    fun getGeoFenceFile(co: Context): File {
        val zoneFile = getZoneFile(co)
        return File(zoneFile, "TmpGeoFence.tgf")
    }

    /**
     * Shared parent of TmpGeoFence.tgf, FlyZone, TmpNoFly.tnf and GeoFenceUpdate.txt.
     */
    @JvmStatic
    fun getZoneFile(co: Context): File {
        val rootPath = getRootDirPath(co)
        if (rootPath == null) IxtetoLog.e(TAG, "getZoneFile rootPath is null")
        val zoneF = File(rootPath + File.separator + "zone")
        // A plain file named "zone" would block mkdir, so it is removed before the directory is
        // created.
        if (zoneF.exists() && !zoneF.isDirectory) {
            zoneF.delete()
        }
        // The result of mkdir is only logged, and the File is returned even if creation failed, so
        // callers can get a path whose directory does not exist.
        if (!zoneF.exists() or !zoneF.isDirectory) IxtetoLog.i(TAG, "create zone dir is " + zoneF.mkdir())
        return zoneF
    }

    @JvmStatic
    fun getFlyZoneFile(co: Context): File {
        val zoneFile = getZoneFile(co)
        return File(zoneFile, "FlyZone")
    }

    /**
     * Synchronized on the object, so concurrent callers in the process append whole lines without
     * interleaving.
     */
    @Synchronized
    @JvmStatic
    fun addNFZUpdateLogo(logo: String) {
        val context = AppInfoManager.getContext()
        val objectPath =
            getZoneFile(context).absolutePath + File.separator + "GeoFenceUpdate.txt"
        val file = File(objectPath)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                IxtetoLog.i("addNFZUpdateLogo", "create logo.txt error : " + Log.getStackTraceString(e))
            }
        }
        // FileOutputStream in append mode creates the file if it is still missing, so a failed
        // createNewFile above does not stop the write.
        try {
            // Create FileOutputStream in append mode
            FileOutputStream(file, true).use { fos ->
                // Write the timestamp, the logo and a line separator
                val utF8 = StandardCharsets.UTF_8
                // Each entry is one line of the form "yyyy-MM-dd HH:mm:ss <logo>" in local time.
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    .format(System.currentTimeMillis())
                fos.write(time.toByteArray(utF8))
                fos.write(" ".toByteArray(utF8))
                fos.write(logo.toByteArray(utF8))
                fos.write("\n".toByteArray(utF8))
                // Flush; use {} closes the stream
                fos.flush()
                IxtetoLog.i("addNFZUpdateLogo", logo)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            IxtetoLog.i("addNFZUpdateLogo", "write logo.txt error : " + Log.getStackTraceString(e))
        }
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and that null is passed
     * on to getZoneFile.
     */
    private fun getRootDirPath(co: Context): String? {
        val file = co.getExternalFilesDir(null)
        return file?.absolutePath
    }

    @Throws(Exception::class)
    @JvmStatic
    fun copyAndEncryptFile(src: File, target: File) {
        // File equality compares path strings, so the same file reached through two different
        // spellings is not caught here.
        if (src == target) {
            return
        }
        val fis2 = FileInputStream(src)
        val json = fis2.readBytes().toString(charset = Charsets.UTF_8)
        fis2.close()
        IxtetoLog.i(TAG, "copyAndEncryptFile json = $json")
        // The whole source is read as UTF-8 text and encrypted in one call, and the result
        // replaces any existing content of target.
        val encrypt = AESUtils.encrypt(ClientSecret, json)
        val fos = FileOutputStream(target)
        fos.write(encrypt.toByteArray(Charsets.UTF_8))
        fos.flush()
        fos.close()
    }

    /**
     * Replaces the temporary no-fly file with the encrypted json; a failure is only logged, so the
     * caller cannot tell whether the save happened.
     */
    @JvmStatic
    fun saveTmpNoFlyJsonFile(co: Context, json: String) {
        try {
            val tmpNoFlyF = getTmpNoFlyFile(co)
            if (tmpNoFlyF.exists()) {
                tmpNoFlyF.delete()
            }
            tmpNoFlyF.createNewFile()
            val fw = FileWriter(tmpNoFlyF)
            val encrypt = AESUtils.encrypt(ClientSecret, json)
            fw.write(encrypt)
            fw.flush()
            fw.close()
        } catch (e: Exception) {
            IxtetoLog.i(TAG, "save tmp no fly json file error = " + Log.getStackTraceString(e))
        }
    }

    /**
     * Reads back what saveTmpNoFlyJsonFile wrote and returns null when the file is missing, empty,
     * or fails to decrypt or parse.
     */
    @JvmStatic
    fun getTmpNoFlyJsonFile(co: Context): List<NoFlyAreaBean>? {
        var noFlyAreaBeanList: List<NoFlyAreaBean>? = null
        try {
            val tmpNoFlyF = getTmpNoFlyFile(co)
            if (!tmpNoFlyF.exists()) {
                return null
            }
            // An empty file is treated as "no cache" before decryption is attempted.
            if (tmpNoFlyF.length() == 0L) {
                return null
            }
            val fis2 = FileInputStream(tmpNoFlyF)
            val json = fis2.use { it.readBytes() }.toString(charset = Charsets.UTF_8)
            val decrypt = AESUtils.decrypt(ClientSecret, json)
            val noFlyAreaResult = Gson()
                .fromJson<NoFlyAreaResult>(decrypt, object : TypeToken<NoFlyAreaResult?>() {}.type)
            IxtetoLog.i(TAG, "解密出缓存临时禁飞区 : " + noFlyAreaResult.areas.size)
            noFlyAreaBeanList = noFlyAreaResult.areas
        } catch (e: Exception) {
            IxtetoLog.i(TAG, "getTmpNoFlyJsonFile error = " + Log.getStackTraceString(e))
        }
        return noFlyAreaBeanList
    }

    @JvmStatic
    fun getTmpNoFlyFile(co: Context): File {
        val zoneFile = getZoneFile(co)
        return File(zoneFile, "TmpNoFly.tnf")
    }

    /**
     * Returns the document title paired with one NoFlyAreaBean whose sub_areas hold one entry per
     * polygon ring or per circle geometry, or null if reading, decrypting or parsing throws.
     */
    @JvmStatic
    fun decodeJsonNoFlyFile(file: String, decrypt: Boolean): Pair<String, NoFlyAreaBean>? {
        try {
            val noFlyFile: NFZFile = if (decrypt) {
                val encryptedFile = File(file)
                val fis2 = FileInputStream(encryptedFile)
                val json = fis2.use { it.readBytes() }.toString(charset = Charsets.UTF_8)
                val decrypted = AESUtils.decrypt(ClientSecret, json)
                IxtetoLog.i(TAG, "解密出电子围栏 : " + decrypted?.length)
                Gson().fromJson(decrypted, object : TypeToken<NFZFile?>() {}.type)
            } else {
                val fileReader = FileReader(file)
                fileReader.use { Gson().fromJson<NFZFile>(it, object : TypeToken<NFZFile?>() {}.type) }
            }
            val areaBean = NoFlyAreaBean()
            val areaBeans: MutableList<NoFlySubAreaBean?> = ArrayList()
            val title = noFlyFile.title
            // String.hashCode is deterministic, so re-importing a document with the same title
            // yields the same areaid.
            areaBean.areaid = title.hashCode().toLong()
            for (feature in noFlyFile.features) {
                val name = feature.name
                val type = feature.restriction
                for (geometry in feature.geometry) {
                    val hProjection = geometry.horizontalProjection
                    // Any unit other than exactly "M" goes through TransformUtils.feet2meter with
                    // 1 as its second argument, and toInt then truncates the result toward zero.
                    val ceiling: Int =
                        if (geometry.uomDimensions != "M") TransformUtils.feet2meter(
                            geometry.upperLimit.toDouble(), 1
                        ).toInt() else geometry.upperLimit
                    val floor: Int =
                        if (geometry.uomDimensions != "M") TransformUtils.feet2meter(
                            geometry.lowerLimit.toDouble(), 1
                        ).toInt() else geometry.lowerLimit
                    // Only the exact "Polygon" string takes this branch; "Circle" and any unknown
                    // type are handled as circles.
                    if (hProjection.type == ProjectionType.Polygon.type) {
                        // 多边形

                        val coordinates = hProjection.coordinates
                        // A polygon without coordinates adds no sub-area for that geometry.
                        if (coordinates != null) {
                            val noFlySubAreaBeans = mutableListOf<NoFlySubAreaBean?>()
                            // 遍历坐标列表
                            for (coordinate in coordinates) {

                                // 处理每个坐标

                                val subAreaBean = NoFlySubAreaBean()
                                // Each ring in coordinates becomes its own sub-area, and every one
                                // carries the same limits, name and restriction styling.
                                subAreaBean.let {
                                    it.ceiling = ceiling
                                    it.floor = floor
                                    it.district_color =
                                        if (type == RESTRICTION_PROHIBITED) "#CC3333" else "#FFC000"
                                    it.name = name
                                    it.district_level = if (type == RESTRICTION_PROHIBITED) 2 else 0
                                    it.district_shape = 3
                                    it.district_height = ceiling

                                    it.district_radius = 1000
                                    // 上限下限特殊处理
                                    if ((floor == 0 && ceiling == 0) || (floor != 0 && ceiling == 0)) {
                                        it.district_height = 10000
                                        it.ceiling = 10000
                                    }

                                }
                                val noFlyPointBeans: MutableList<NoFlyPointBean?> = ArrayList()
                                var lat = 0.0
                                var lon = 0.0
                                var validCount = 0
                                //判断是否首尾相等
                                val firstLatitude =
                                    if (coordinate.isNotEmpty()) coordinate[0][1] else 0.0
                                val firstLongitude =
                                    if (coordinate.isNotEmpty()) coordinate[0][0] else 0.0
                                for (currentVertex in coordinate.withIndex()) {
                                    val noFlyPointBean = NoFlyPointBean()
                                    val x = currentVertex.value[0]
                                    val y = currentVertex.value[1]

                                    noFlyPointBean.latitude = y
                                    noFlyPointBean.longitude = x
                                    noFlyPointBeans.add(noFlyPointBean)
                                    //获取中心点，减去最后一个首尾相等的点影响
                                    if (currentVertex.index == coordinate.lastIndex && firstLatitude == y && firstLongitude == x) {
                                    } else {
                                        lat += y
                                        lon += x
                                        validCount++
                                    }
                                }
                                // The center is the plain mean of the counted vertices, not an
                                // area-weighted centroid.
                                lat /= validCount.toDouble()
                                lon /= validCount.toDouble()
                                subAreaBean.latitude = lat
                                subAreaBean.longitude = lon
                                subAreaBean.polygon_points = noFlyPointBeans
                                noFlySubAreaBeans.add(subAreaBean)
                                areaBeans.add(subAreaBean)
                            }



                        }
                    } else {
                        // 圆形
                        val center = hProjection.center
                        val radius = hProjection.radius

                        val subAreaBean = NoFlySubAreaBean()
                        subAreaBean.let {
                            it.ceiling = ceiling
                            it.floor = floor
                            it.district_color =
                                if (type == RESTRICTION_PROHIBITED) "#CC3333" else "#FFC000"
                            it.name = name
                            it.district_level = if (type == RESTRICTION_PROHIBITED) 2 else 0
                            it.district_shape = 2
                            it.district_height = ceiling

                            // A missing center is placed at 0.0, 0.0 and a missing radius becomes
                            // 0, so malformed circles are still added.
                            it.latitude = center?.get(1) ?: 0.0
                            it.longitude = center?.get(0) ?: 0.0
                            it.district_radius = radius ?: 0
                            // 上限下限特殊处理
                            if ((floor == 0 && ceiling == 0) || (floor != 0 && ceiling == 0)) {
                                it.district_height = 10000
                                it.ceiling = 10000
                            }
                        }
                        areaBeans.add(subAreaBean)
                    }
                }
            }

            areaBean.sub_areas = areaBeans
            // Sub-areas from all features and geometries are flattened into one list on the single
            // returned area.
            return Pair(title, areaBean)
        } catch (e: Exception) {
            IxtetoLog.i(TAG, "e = " + Log.getStackTraceString(e))
        }
        return null
    }
}
