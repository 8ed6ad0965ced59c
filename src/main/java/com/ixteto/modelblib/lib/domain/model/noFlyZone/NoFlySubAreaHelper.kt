/*
 * Keeps only the no-fly areas that lie within a given distance of the current position.
 * filterNoFlyArea projects the position and every area onto a flat metre plane centred on that
 * position. It builds a JTS point for the position and a buffered circle or polygon for each area,
 * then measures the shortest gap with DistanceOp. Areas closer than maxLength are copied, in input
 * order, into a new NoFlyAreaBaseBean. Polygon areas with fewer than three points are dropped.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone

import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.operation.distance.DistanceOp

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
        // Distances are computed on a local plane around the current position (metres)
        val coordinate = toLocalCoordinate(currentLatLng.latitude, currentLatLng.longitude, currentLatLng)
        val geometry = factory.createPoint(coordinate)
        val distancePairList = areas.mapNotNull {
            val area = it.area
            when (area.shape) {
                // Shapes 0 and 2 are handled as circles: the centre is buffered by area.radius in
                // plane units (metres), so a position inside the circle gets distance 0.
                0, 2 -> {
                    val coordinate1 = toLocalCoordinate(area.lat, area.lng, currentLatLng)
                    val geometry1 =
                        factory.createPoint(coordinate1).buffer(area.radius)
                    val distance = DistanceOp.distance(geometry, geometry1)
                    it to distance
                }
                else -> {
                    val polygonPoints = area.polygon_points
                    // Three points plus the closing copy give the four coordinates a JTS ring
                    // needs; otherwise mapNotNull drops the area.
                    if (polygonPoints != null && polygonPoints.size > 2) {
                        val coordinateList = ArrayList<Coordinate>()
                        polygonPoints.forEach { latLng ->
                            // points are stored as [lng, lat]
                            coordinateList.add(toLocalCoordinate(latLng[1], latLng[0], currentLatLng))
                        }
                        // A JTS polygon shell must be a closed ring, so the first coordinate is
                        // repeated at the end.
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
        // This sorted copy feeds only the log below; the result keeps the input order.
        val sortDistancePairList = distancePairList.sortedBy { it.second }
        distancePairList.forEach {
            // The comparison is strict, so an area exactly maxLength metres away is excluded,
            // while one containing the position (distance 0) is kept for any positive maxLength.
            if (it.second < maxLength) {
                transformList.add(it.first)
            }
        }
        IxtetoLog.i(
            "NoFlySubAreaHelper",
            "最终返回结果 距离排序--->${sortDistancePairList.joinToString(transform = { " ${it.second}\n" })}"
        )
        val otherAreaBean = NoFlyAreaBaseBean()
        otherAreaBean.areas =  transformList
        IxtetoLog.i("NoFlySubAreaHelper", "方法耗时---->${System.currentTimeMillis() - time}")
        IxtetoLog.i(
            "NoFlySubAreaHelper",
            "最终返回结果 transformList--->${transformList.joinToString(transform = { it.area.toString() + "\n" })}"
        )
        return otherAreaBean
    }

    /**
     * Uses an equirectangular projection: x is the east offset and y the north offset in metres.
     * For example, a 0.001° latitude difference gives 0.001·π/180·6371008.8 ≈ 111.2 m.
     */
    private fun toLocalCoordinate(lat: Double, lng: Double, origin: IxtetoLatLng): Coordinate {
        var dLng = lng - origin.longitude
        // Wraps the longitude difference into [-180, 180] so points across the antimeridian stay
        // close. For example, 179.9 − (−179.9) = 359.8 becomes −0.2.
        if (dLng > 180) dLng -= 360 else if (dLng < -180) dLng += 360
        // Scaling by the cosine of the origin latitude shrinks east-west distances toward the
        // poles; at 60° latitude a degree of longitude counts half.
        val x = Math.toRadians(dLng) * Math.cos(Math.toRadians(origin.latitude)) * 6371008.8
        val y = Math.toRadians(lat - origin.latitude) * 6371008.8
        return Coordinate(x, y)
    }
}
