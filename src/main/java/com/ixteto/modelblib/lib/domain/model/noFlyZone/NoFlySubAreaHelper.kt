package com.ixteto.modelblib.lib.domain.model.noFlyZone

import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.operation.distance.DistanceOp
import uk.me.jstott.jcoord.LatLng

object NoFlySubAreaHelper {

    @JvmStatic
    fun filterNoFlyArea(
        areaBean: NoFlyAreaBaseBean,
        currentLatLng: IxtetoLatLng,
        maxLength: Long
    ): NoFlyAreaBaseBean {
        val time = System.currentTimeMillis()
        IxtetoLog.i("NoFlySubAreaHelper", "得到的各个禁飞区的距离 currentLatLng--->$currentLatLng")
        val areas = areaBean.areas
        val factory = GeometryFactory()
        // Distances are computed on UTM coordinates (metres)
        val ref = LatLng(currentLatLng.latitude, currentLatLng.longitude).toUTMRef()
        val easting = ref.easting
        val northing = ref.northing
        val geometry = factory.createPoint(Coordinate(easting, northing))
        val distancePairList = areas.mapNotNull {
            val area = it.area
            when (area.shape) {
                // Shapes 0 and 2 are treated as circles: the centre buffered by radius in metres,
                // approximated as a polygon. The distance is measured to its edge.
                0, 2 -> {
                    val ref1 = LatLng(area.lat, area.lng).toUTMRef()
                    val easting1 = ref1.easting
                    val northing1 = ref1.northing
                    val geometry1 =
                        factory.createPoint(Coordinate(easting1, northing1)).buffer(area.radius)
                    val distance = DistanceOp.distance(geometry, geometry1)
                    it to distance
                }
                else -> {
                    val polygonPoints = area.polygon_points
                    // Fewer than three points cannot form a polygon, so such areas are dropped
                    // from the result entirely.
                    if (polygonPoints != null && polygonPoints.size > 2) {
                        val coordinateList = ArrayList<Coordinate>()
                        polygonPoints.forEach { latLng ->
                            // points are stored as [lng, lat]
                            val ref1 = LatLng(latLng[1], latLng[0]).toUTMRef()
                            val easting1 = ref1.easting
                            val northing1 = ref1.northing
                            coordinateList.add(Coordinate(easting1, northing1))
                        }
                        // JTS needs a closed ring, so the first point is repeated at the end.
                        coordinateList.add(coordinateList.first())
                        val geometry2 = factory.createPolygon(coordinateList.toTypedArray())
                        val distance = DistanceOp.distance(geometry, geometry2)
                        it to distance
                    } else {
                        null
                    }
                }
            }
        }
        IxtetoLog.i(
            "NoFlySubAreaHelper",
            "得到的各个禁飞区的距离 distancePairList--->${distancePairList.joinToString(transform = { it.first.area.toString() + "--->" + it.second + "\n" })}"
        )
        val transformList = arrayListOf<NoFlyAreaBaseBean.NoFlyAreaDetailBean>()
        // This sorted copy only feeds the log below; the result keeps the input order.
        val sortDistancePairList = distancePairList.sortedBy { it.second }
        distancePairList.forEach {
            // The comparison is strict, so an area exactly maxLength away is excluded.
            if (it.second < maxLength) {
                transformList.add(it.first)
            }
        }
        IxtetoLog.i(
            "NoFlySubAreaHelper",
            "最终返回结果 距离排序--->${sortDistancePairList.joinToString(transform = { " ${it.second}\n" })}"
        )
        // Only areas is filled in; no other field of areaBean is carried over.
        val otherAreaBean = NoFlyAreaBaseBean()
        otherAreaBean.areas =  transformList
        IxtetoLog.i("NoFlySubAreaHelper", "方法耗时---->${System.currentTimeMillis() - time}")
        IxtetoLog.i(
            "NoFlySubAreaHelper",
            "最终返回结果 transformList--->${transformList.joinToString(transform = { it.area.toString() + "\n" })}"
        )
        return otherAreaBean
    }
}
