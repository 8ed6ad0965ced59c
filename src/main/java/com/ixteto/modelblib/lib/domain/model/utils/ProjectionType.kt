/*
 * Names projection types; decodeJsonNoFlyFile matches only Polygon.type and treats every other
 * value as a circle.
 */
package com.ixteto.modelblib.lib.domain.model.utils

// 枚举类定义
enum class ProjectionType(val type: String) {
    Polygon("Polygon"),
    Circle("Circle")
}
