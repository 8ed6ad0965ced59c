/*
 * Draws a translucent red fill overlay from offline country boundaries and caller-supplied
 * polygons, and records the source and layer pair so it can be removed later. The feature
 * collection is built on a background coroutine, then the style edits are posted to the main
 * thread. Both steps use the fixed ids "country-source" and "country-layer", so a repeated call
 * replaces the drawn data instead of stacking a second overlay.
 */
package com.ixteto.modelb.ixtetoMap.map

import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.tools.coordinate.OfflineInternationalCodeHelper
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MapDispose {

    /**
     * Shared by every call; the nested main-thread launch reuses this same scope with a different
     * dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Default)


    /**
     * 绘制固定区域
     */
    fun addFixedBoundary(
        countryCodeList: List<String>,
        customBoundary: List<List<IxtetoLatLng>>,
        mapboxMap: MapboxMap,
        sourceLayerMap: ConcurrentHashMap<Source, Layer>
    ) {
        scope.launch(Dispatchers.Default) {
            //拿到本地的要素集合
            val featureCollection = OfflineInternationalCodeHelper.getCollectionByCodeList(
                AppInfoManager.getContext(), countryCodeList
            )

            //添加自定义要素
            val features = customBoundary.map {
                // Each custom ring becomes GeoJSON points in longitude-then-latitude order, as
                // Point.fromLngLat expects.
                val points = it.map {
                    //每个点的集合
                    Point.fromLngLat(it.longitude, it.latitude)
                }
                // A ring of two or fewer points cannot enclose an area, so it maps to null and
                // filterNotNull drops it; a three-point triangle is kept.
                if (points.size > 2) {
                    Feature.fromGeometry(Polygon.fromLngLats(listOf(points)))
                } else {
                    null
                }
            }.filterNotNull()

            // Appends to the collection's own feature list; if features() returns null, the custom
            // polygons are silently not added.
            featureCollection.features()?.addAll(features)

            // Style objects are edited on the main thread, so the work hops back there after the
            // background assembly.
            scope.launch(Dispatchers.Main) {

                //保存国界的源和图层，用于删除
                val source = GeoJsonSource("country-source", featureCollection)
                val layer = FillLayer("country-layer", "country-source").apply {
                    withProperties(
                        PropertyValue("fill-color", "#FF0000"),
                        PropertyValue("fill-opacity", 0.2),
                        PropertyValue("fill-outline-color", "#FF0000"),
                    )
                }
                //添加影响范围的GeoJsonSource
                if (mapboxMap.style?.getSource("country-source") == null) {
                    // The first call adds the source; later calls take the else branch and swap
                    // the new collection into the existing source.
                    mapboxMap.style?.addSource(source)
                } else {
                    (mapboxMap.style?.getSource("country-source") as? GeoJsonSource)?.setGeoJson(featureCollection)
                }
                //添加自定义样式的Layer
                if (mapboxMap.style?.getLayer("country-layer") == null) {
                    // The layer is added only once; it keeps referring to the same source id, so
                    // updated data shows through it.
                    mapboxMap.style?.addLayer(layer)
                }

                // The pair that is actually on the map is recorded; nothing is recorded without a style.
                val mapSource = mapboxMap.style?.getSource("country-source")
                val mapLayer = mapboxMap.style?.getLayer("country-layer")
                if (mapSource != null && mapLayer != null) {
                    // Keyed by the live source object, so repeated calls on the same style
                    // overwrite one entry rather than adding more.
                    sourceLayerMap[mapSource] = mapLayer
                }
            }
        }
    }

}
