/*
 * Finds an ISO 3166-1 country code for a latitude/longitude offline by testing the point against
 * country geometries from a bundled GeoJSON asset. The asset is parsed under a lock, off the main
 * thread, and cached in allCountryCollection. Each public entry point fills that cache on first
 * use and then runs queryCountCode over its features. The synchronous lookups return null for an
 * empty or "-99" result. The callback lookup works on the IO dispatcher and reports on the main
 * dispatcher. getCollectionByCodeList uses the same cache to select features by code.
 */
package com.ixteto.tools.coordinate

import android.content.Context
import android.os.Looper
import android.util.Log
import com.ixteto.log.IxtetoLog
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfJoins
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Polygon

/**
 * @description 离线获取国家code
 */
object OfflineInternationalCodeHelper {
    private const val TAG = "OfflineInternationalCodeHelper"
    /**
     * Sentinel code that every lookup treats as "no country", the same as an empty result.
     */
    private const val ERROR_COUNTRY_CODE = "-99"
    /**
     * Feature property that holds each country's code.
     */
    private const val KEY_COUNTRY_CODE = "ISO3166-1"
    private const val COUNTRY_CODE_FILE_PATH = "countrycode/countryCode.json"
    /**
     * Null until the first lookup loads the asset; callers assign it after loadAssetSource
     * returns.
     */
    private var allCountryCollection: FeatureCollection? = null
    /**
     * Serialises asset parsing inside loadAssetSource.
     */
    private val lock = Any()

    @JvmStatic
    fun getAllCountryCollection(): FeatureCollection?{
        // Returns null if no lookup has loaded the asset yet.
        return allCountryCollection;
    }

    @JvmStatic
    fun getInternationalCode(context: Context, la: Double, lo: Double): String? {
        // The first call parses the asset and throws IllegalStateException if made on the main
        // thread; later calls reuse the cache.
        val allFolder = allCountryCollection ?: loadAssetSource(context).apply {
            allCountryCollection = this
        }
        val code = queryCountCode(la, lo, allFolder)
        IxtetoLog.i(TAG, "input latlng = $la,$lo, output code = $code")
        // Both "" (no match or error) and "-99" become null.
        return code.takeIf { it.isNotEmpty() && it != ERROR_COUNTRY_CODE}
    }
    @JvmStatic
    fun getInternationalCodeOnThread(context: Context, la: Double, lo: Double): String? {
        val allFolder = allCountryCollection ?: loadAssetSource(context).apply {
            allCountryCollection = this
        }
        val code = queryCountCode(la, lo, allFolder)
        IxtetoLog.i(TAG, "input latlng = $la,$lo, output code = $code")
        return code.takeIf { it.isNotEmpty() && it != ERROR_COUNTRY_CODE}
    }

    /**
     * Returns the matching code, "-99" when the matching feature has no usable code, or "" when
     * nothing contains the point or any exception occurs. When priorityCode is given, plain
     * Polygon features with that code are tested first. After that, the first feature in
     * collection order whose Polygon or MultiPolygon contains the point wins.
     */
    private fun queryCountCode(la: Double, lo: Double, featureCollection: FeatureCollection, priorityCode: String? = null): String {
        return try {
            // GeoJSON points take longitude first, so lo and la are passed in that order.
            val inputPoint = Point.fromLngLat(lo,la,0.0)
            // 首先尝试优先 code
            if (priorityCode != null) {
                // This priority pass ignores MultiPolygon geometries.
                featureCollection.features()?.forEach { feature ->
                    if(priorityCode == feature.getStringProperty(KEY_COUNTRY_CODE)){
                        val polygon = feature.geometry() as? com.mapbox.geojson.Polygon
                        if(polygon != null && TurfJoins.inside(inputPoint, polygon)) {
                            // Non-local return from the forEach lambda, which ends queryCountCode
                            // at once.
                            return priorityCode
                        }
                    }
                }
            }
            // 判断其下的Polygon
            featureCollection.features()?.forEach { feature ->
                // 如果是Polygon或者MultiPolygon类型,用来判定是否在范围内
                val polygon = feature.geometry() as? com.mapbox.geojson.Polygon
                    if(polygon != null) {
                        if(TurfJoins.inside(inputPoint, polygon)){
                            val code = feature.getStringProperty(KEY_COUNTRY_CODE)
                            // A missing or empty code property turns into "-99".
                            return if (code.isNullOrEmpty() || code == ERROR_COUNTRY_CODE) { ERROR_COUNTRY_CODE } else { code }
                        }
                    }
                val multiPolygon = feature.geometry() as? com.mapbox.geojson.MultiPolygon
                if(multiPolygon != null) {
                    if(TurfJoins.inside(inputPoint, multiPolygon)){
                        val code = feature.getStringProperty(KEY_COUNTRY_CODE)
                        return if (code.isNullOrEmpty() || code == ERROR_COUNTRY_CODE) { ERROR_COUNTRY_CODE } else { code }
                    }
                }
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }
    /**
     * The async getInternationalCode invokes these methods on the main dispatcher after a
     * completed lookup.
     */
    interface ICountryCodeByLatLng{
        fun onSuccess(countryCode: String)
        fun onFail()
    }

    /**
     * 协程异步
     */
    @JvmStatic
    fun getInternationalCode(context: Context, la: Double, lo: Double, callback: ICountryCodeByLatLng) {
        // 创建协程作用域
        val scope = CoroutineScope(Dispatchers.IO)
        // Catches exceptions thrown in the launched coroutine, such as asset IO errors, and calls
        // onFail. This handler may run off the main thread.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            callback.onFail()
        }
        scope.launch(Dispatchers.IO+exceptionHandler) {
            // Runs on the IO dispatcher, so it passes loadAssetSource's main-thread check.
            val allFolder = allCountryCollection ?: loadAssetSource(context).apply {
                allCountryCollection = this
            }
            val code = queryCountCode(la, lo, allFolder)
            IxtetoLog.i(TAG, "input latlng = $la,$lo, output code = $code")
            // Both callbacks run on the main dispatcher; "" and "-99" count as failure.
            withContext(Dispatchers.Main){
                if (code.isEmpty() || code == ERROR_COUNTRY_CODE) {
                    callback.onFail()
                } else {
                    callback.onSuccess(code)
                }
            }
        }
    }

    /**
     * Builds JTS coordinates as (latitude, longitude), so x is latitude. All rings of the polygon,
     * holes included, are joined into one shell. The first point is appended if the shell is not
     * already closed. An empty polygon makes coordinates[0] throw.
     */
    private fun convertToJTSPolygon(mapboxPolygon: com.mapbox.geojson.Polygon): Polygon {
        val exteriorCoords = mapboxPolygon.coordinates()
        val coordinates = mutableListOf<org.locationtech.jts.geom.Coordinate>()
        for (ring in exteriorCoords) {
            for (point in ring) {
                coordinates.add(org.locationtech.jts.geom.Coordinate(point.latitude(), point.longitude()))
            }
        }
        val first = coordinates[0]
        if (!first.equals2D(coordinates[coordinates.size - 1])) {
            coordinates.add(first)
        }
        // 创建简单多边形
        val geometryFactory = GeometryFactory()
        val shell: LinearRing = geometryFactory.createLinearRing(coordinates.toTypedArray())
        return geometryFactory.createPolygon(shell)
    }

    /**
     * Applies the same ring flattening and closing as convertToJTSPolygon to each member polygon,
     * then wraps the results in one MultiPolygon.
     */
    private fun convertToJTSMultiPolygon(mapboxMultiPolygon: com.mapbox.geojson.MultiPolygon): MultiPolygon {
        val polygons = mapboxMultiPolygon.polygons()
        val jtsPolygons = mutableListOf<Polygon>()

        for (polygon in polygons) {
            val exteriorCoords = polygon.coordinates()
            val coordinates = mutableListOf<org.locationtech.jts.geom.Coordinate>()
            for (ring in exteriorCoords) {
                for (point in ring) {
                    coordinates.add(org.locationtech.jts.geom.Coordinate(point.latitude(), point.longitude()))
                }
            }
            val first = coordinates[0]
            if (!first.equals2D(coordinates[coordinates.size - 1])) {
                coordinates.add(first)
            }
            // 创建JTS Polygon
            val geometryFactory = GeometryFactory()
            val shell: LinearRing = geometryFactory.createLinearRing(coordinates.toTypedArray())
            val jtsPolygon = geometryFactory.createPolygon(shell)
            jtsPolygons.add(jtsPolygon)
        }

        // 创建JTS MultiPolygon
        val geometryFactory = GeometryFactory()
        return geometryFactory.createMultiPolygon(jtsPolygons.toTypedArray())
    }
    // 判断点是否在 JTS.Polygon 内部
    private fun isPointInsidePolygon(point: Coordinate, polygon: Polygon): Boolean {
        val geometryFactory = GeometryFactory()
        val jtsPoint = geometryFactory.createPoint(point)
        // In JTS, contains is false for a point lying exactly on the polygon boundary.
        return polygon.contains(jtsPoint)
    }
    // 判断点是否在 JTS.MultiPolygon 内部
    private fun isPointInsideMultiPolygon(point: Coordinate, multiPolygon: MultiPolygon): Boolean {
        // Any exception is logged and reported as false.
        return try {
            val geometryFactory = GeometryFactory()
            val jtsPoint = geometryFactory.createPoint(point)
            val contains = multiPolygon.contains(jtsPoint)
            contains
        }catch (e: Exception){
            IxtetoLog.i(TAG,Log.getStackTraceString(e))
            false
        }
    }

    @Throws(IOException::class)
    private fun loadGeoJsonFromAsset(ctx: Context, fileName: String): String {
        val inputStream = ctx.assets.open(fileName)
        // The buffer is sized from available() and filled by a single read call. The bytes are
        // decoded as UTF-8.
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, StandardCharsets.UTF_8)
    }

    /**
     * Returns the cached collection if another caller already set it inside the lock. Otherwise it
     * parses the asset. It throws IllegalStateException on the main thread and IOException if the
     * asset cannot be opened.
     */
    @Throws(IOException::class)
    private fun loadAssetSource(context: Context): FeatureCollection {
        // 检查当前线程是否为主线程
        if (Looper.getMainLooper().isCurrentThread) {
            throw IllegalStateException("禁止主线程调用")
        }
        return synchronized(lock) {
            allCountryCollection ?: FeatureCollection.fromJson(loadGeoJsonFromAsset(context, COUNTRY_CODE_FILE_PATH))
        }
    }

    /**
     * Any loading happens on the caller's thread, so the main-thread rule applies here too.
     * Features keep their collection order, and a code repeated in codeList does not repeat a
     * feature. An empty codeList yields an empty collection.
     */
    suspend fun getCollectionByCodeList(context: Context, codeList: List<String>): FeatureCollection {
        val allFolder = allCountryCollection ?: loadAssetSource(context).apply {
            allCountryCollection = this
        }
        val list = mutableListOf<Feature>()
        allFolder.features()?.forEach { feature ->
            if(codeList.contains(feature.getStringProperty(KEY_COUNTRY_CODE))) {
                list.add(feature)
            }
        }
        return FeatureCollection.fromFeatures(list)
    }
}
