/*
 * Builds a closed polygon approximating a circle around a center point. It steps an angle evenly
 * around the circle and offsets la and lo by the radius converted to degrees, with each axis
 * converted separately.
 */
package com.ixteto.tools.coordinate

object CoordinateUtils {
    /**
     * 根据圆心位置、半径和边数生成一个近似圆形的多边形坐标点集合。
     * @param centerPosition 圆心位置，包含经纬度信息。
     * @param radiusInKilometers 半径，以千米为单位。
     * @param numberOfSides 多边形的边数。
     * @return 返回生成的坐标点列表。
     */
    @JvmStatic
    fun generateCirclePolyline(
        centerPosition: Coordinate,
        radiusInKilometers: Double,
        numberOfSides: Int = 50
    ): List<Coordinate> {
        val multiPoints = ArrayList<Coordinate>()

        // 计算每度纬度和经度对应的千米数
        val latKmPerDegree = 110.574
        // Longitude degrees shrink with the cosine of la, so at la 60 one degree is about 55.66
        // km.
        val lonKmPerDegree =
            Math.cos(centerPosition.la * Math.PI / 180) * 111.319

        // 将半径转换为经纬度的度数
        val latRadius = radiusInKilometers / latKmPerDegree
        val lonRadius = radiusInKilometers / lonKmPerDegree

        // 计算每个边之间的角度
        val angleStep = 2 * Math.PI / numberOfSides

        // 生成边上的点
        for (i in 0 until numberOfSides) {
            val theta = i * angleStep
            // Point 0 sits east of the center, because theta 0 gives x = lonRadius and y = 0.
            val x = lonRadius * Math.cos(theta)
            val y = latRadius * Math.sin(theta)

            // 转换x,y到经纬度位置
            val position = Coordinate(
                la = centerPosition.la + y,
                lo = centerPosition.lo + x
            )

            multiPoints.add(position)
        }

        // 添加第一个点作为尾点以关闭图形
        multiPoints.add(multiPoints[0])
        return multiPoints
    }
}
