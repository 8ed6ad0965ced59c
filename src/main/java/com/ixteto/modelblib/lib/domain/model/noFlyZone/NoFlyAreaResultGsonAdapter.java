/*
 * Deserializes a NoFlyAreaResult by walking the Gson JSON tree by hand. It copies four top-level
 * fields and then, for each element of areas, builds a NoFlyAreaBean holding its own polygon in
 * both point forms. An area whose sub_areas array is empty goes into both result lists as one
 * object. Otherwise each sub-area yields a NoFlySubAreaBean for the parent's sub_areas and a split
 * NoFlyAreaBean for areasBothList, and the parent goes only into areas. Both lists keep the order
 * of the input.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

import com.ixteto.util.log.IxtetoLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson runs this for NoFlyAreaResult only when it is registered as that type's adapter; nothing is
 * kept between calls, because all state lives in locals.
 */
public class NoFlyAreaResultGsonAdapter implements JsonDeserializer<NoFlyAreaResult> {
    /**
     * 拆分面禁飞区(有多个子区域的区域)重新组装
     * 1 (只有一个区域)
     * 2 （有多个子区域  ==>子区域过滤-> 子区域集合）
     */
    @Override
    public NoFlyAreaResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the root is not a JSON object.
        JsonObject rootObject = json.getAsJsonObject();
        NoFlyAreaResult result = new NoFlyAreaResult();
        // A missing key makes get return null and the chained call throw, so action, code, msg,
        // versionID and areas are all required; a JSON null value also throws.
        result.setAction(rootObject.get("action").getAsString());
        result.setCode(rootObject.get("code").getAsInt());
        result.setMsg(rootObject.get("msg").getAsString());
        result.setVersionID(rootObject.get("versionID").getAsInt());

        JsonArray areaArray = rootObject.get("areas").getAsJsonArray();
        List<NoFlyAreaResult.NoFlyAreaBean> areas = new ArrayList<>();
        List<NoFlyAreaResult.NoFlyAreaBean> areasBothList = new ArrayList<>();
        // These are reused across iterations, but each gets a fresh object before use, so no bean
        // is shared between areas or points.
        NoFlyAreaResult.NoFlyAreaBean areaBean = null;
        NoFlyAreaResult.NoFlyPointBean ppoint = null;
        NoFlyAreaResult.NoFlySubAreaBean subAreaBean = null;
        for (int i = 0; i < areaArray.size(); i++) {
            JsonObject areaJSONObject = areaArray.get(i).getAsJsonObject();

            areaBean = new NoFlyAreaResult.NoFlyAreaBean();
            // Every key from areaid to stop_at is required in each area, while floor and ceiling
            // are optional and stay 0 when absent.
            areaBean.setAreaid(areaJSONObject.get("areaid").getAsLong());
            areaBean.setArea_name(areaJSONObject.get("area_name").getAsString());
            areaBean.setArea_country(areaJSONObject.get("area_country").getAsString());
            areaBean.setArea_city(areaJSONObject.get("area_city").getAsString());
            areaBean.setArea_color(areaJSONObject.get("area_color").getAsString());
            areaBean.setArea_type(areaJSONObject.get("area_type").getAsInt());
            areaBean.setArea_shape(areaJSONObject.get("area_shape").getAsInt());
            areaBean.setArea_height(areaJSONObject.get("area_height").getAsInt());
            areaBean.setLatitude(areaJSONObject.get("latitude").getAsDouble());
            areaBean.setLongitude(areaJSONObject.get("longitude").getAsDouble());
            areaBean.setArea_radius(areaJSONObject.get("area_radius").getAsInt());
            areaBean.setLevel(areaJSONObject.get("level").getAsInt());
            areaBean.setStart_at(areaJSONObject.get("start_at").getAsInt());
            areaBean.setStop_at(areaJSONObject.get("stop_at").getAsInt());
            if (areaJSONObject.has("floor")){
                areaBean.setFloor(areaJSONObject.get("floor").getAsInt());
            }
            if (areaJSONObject.has("ceiling")){
                areaBean.setCeiling(areaJSONObject.get("ceiling").getAsInt());
            }
            // The parent polygon is parsed even when sub-areas exist, so polygon_points must be
            // present, though it may be empty.
            List<NoFlyAreaResult.NoFlyPointBean> polygons = new ArrayList<>();
            List<Double[]> polygons_array = new ArrayList<>();
            JsonArray polygon_points_array = areaJSONObject.get("polygon_points").getAsJsonArray();
            for (int j = 0; j < polygon_points_array.size(); j++) {
                JsonObject polygonObject = polygon_points_array.get(j).getAsJsonObject();
                ppoint = new NoFlyAreaResult.NoFlyPointBean();
                ppoint.setLatitude(polygonObject.get("latitude").getAsDouble());
                ppoint.setLongitude(polygonObject.get("longitude").getAsDouble());
                // Longitude comes first, the same order NoFlyPointBean.getArray uses.
                polygons_array.add(new Double[]{ppoint.getLongitude(), ppoint.getLatitude()});
                polygons.add(ppoint);
            }
            List<NoFlyAreaResult.NoFlySubAreaBean> subs = new ArrayList<>();
            // sub_areas is required; an empty array marks a single area.
            JsonArray sub_areas_array = areaJSONObject.get("sub_areas").getAsJsonArray();
            // Only logs; subs has just been created, so the logged sub_areas size is always 0.
            if(sub_areas_array.size() == 0){
                IxtetoLog.debug_i("NFZ", "deserialize==>>000->" + i + "===>>>"
                        +"polygon_points.size: " + polygons.size() + ", sub_areas.size： " + subs.size() + ",,, "+
                        areaJSONObject.get("area_name").getAsString()
                        + ", (" + areaJSONObject.get("latitude").getAsDouble() + ", "
                        + areaJSONObject.get("longitude").getAsDouble() + ")");
            }

            // The same object goes into both lists, so a change made through one list shows in the
            // other.
            if (sub_areas_array.size() == 0){
                //没有多个子区域的,只有一个区域
                areaBean.setPolygon_points(polygons);
                areaBean.setPolygon_points_array(polygons_array);
                areaBean.setSub_areas(subs);
                areasBothList.add(areaBean);
                areas.add(areaBean);
            }else {
                //拆分面禁飞区
                for (int k = 0; k < sub_areas_array.size(); k++) {
                    // Each sub-area yields one split bean and one NoFlySubAreaBean, in sub_areas
                    // order.
                    JsonObject subAreaJSONObject = sub_areas_array.get(k).getAsJsonObject();
                    //按照禁飞区拆分的实体类
                    NoFlyAreaResult.NoFlyAreaBean cloneAreaBean = new NoFlyAreaResult.NoFlyAreaBean();
                    // Beyond these identity fields the split bean inherits nothing from the
                    // parent. Color, shape, height, position, radius, level, floor and ceiling
                    // come from the sub-area alone and stay 0 or null when it lacks them.
                    cloneAreaBean.setAreaid(areaJSONObject.get("areaid").getAsLong());
                    cloneAreaBean.setArea_name(areaJSONObject.get("area_name").getAsString());
                    cloneAreaBean.setArea_country(areaJSONObject.get("area_country").getAsString());
                    cloneAreaBean.setArea_city(areaJSONObject.get("area_city").getAsString());
                    cloneAreaBean.setArea_type(areaJSONObject.get("area_type").getAsInt());
                    cloneAreaBean.setStart_at(areaJSONObject.get("start_at").getAsInt());
                    cloneAreaBean.setStop_at(areaJSONObject.get("stop_at").getAsInt());
                    subAreaBean = new NoFlyAreaResult.NoFlySubAreaBean();
                    // name is optional and stays null when absent.
                    if(subAreaJSONObject.has("name")){
                        subAreaBean.setName(subAreaJSONObject.get("name").getAsString());
                    }
                    // Each optional key from here on is written to both beans, under its district_
                    // name on the sub-area and the matching area_ name on the split bean, with
                    // district_level going to level.
                    if (subAreaJSONObject.has("district_color")){// 拆分画图， 多个子区域间
                        subAreaBean.setDistrict_color(subAreaJSONObject.get("district_color").getAsString());
                        cloneAreaBean.setArea_color(subAreaJSONObject.get("district_color").getAsString());
                    }

                    if (subAreaJSONObject.has("district_shape")){
                        subAreaBean.setDistrict_shape(subAreaJSONObject.get("district_shape").getAsInt());
                        cloneAreaBean.setArea_shape(subAreaJSONObject.get("district_shape").getAsInt());
                    }

                    if (subAreaJSONObject.has("district_height")){
                        subAreaBean.setDistrict_height(subAreaJSONObject.get("district_height").getAsInt());
                        cloneAreaBean.setArea_height(subAreaJSONObject.get("district_height").getAsInt());
                    }

                    if (subAreaJSONObject.has("latitude")){
                        subAreaBean.setLatitude(subAreaJSONObject.get("latitude").getAsDouble());
                        cloneAreaBean.setLatitude(subAreaJSONObject.get("latitude").getAsDouble());
                    }

                    if (subAreaJSONObject.has("longitude")){
                        subAreaBean.setLongitude(subAreaJSONObject.get("longitude").getAsDouble());
                        cloneAreaBean.setLongitude(subAreaJSONObject.get("longitude").getAsDouble());
                    }

                    if (subAreaJSONObject.has("district_radius")){
                        subAreaBean.setDistrict_radius(subAreaJSONObject.get("district_radius").getAsInt());
                        cloneAreaBean.setArea_radius(subAreaJSONObject.get("district_radius").getAsInt());
                    }

                    if (subAreaJSONObject.has("district_level")){
                        subAreaBean.setDistrict_level(subAreaJSONObject.get("district_level").getAsInt());
                        cloneAreaBean.setLevel(subAreaJSONObject.get("district_level").getAsInt());
                    }

                    if (subAreaJSONObject.has("floor")){
                        subAreaBean.setFloor(subAreaJSONObject.get("floor").getAsInt());
                        cloneAreaBean.setFloor(subAreaJSONObject.get("floor").getAsInt());
                    }

                    if (subAreaJSONObject.has("ceiling")){
                        subAreaBean.setCeiling(subAreaJSONObject.get("ceiling").getAsInt());
                        cloneAreaBean.setCeiling(subAreaJSONObject.get("ceiling").getAsInt());
                    }

                    // Both lists start empty, so a sub-area without polygon_points still gets
                    // empty lists rather than null.
                    List<NoFlyAreaResult.NoFlyPointBean> sub_polygons = new ArrayList<>();
                    List<Double[]> sub_polygons_array = new ArrayList<>();
                    if (subAreaJSONObject.has("polygon_points")){
                        JsonArray sub_polygon_points_array = subAreaJSONObject.get("polygon_points").getAsJsonArray();
                        for (int j = 0; j < sub_polygon_points_array.size(); j++) {
                            JsonObject polygonObject = sub_polygon_points_array.get(j).getAsJsonObject();
                            NoFlyAreaResult.NoFlyPointBean polygonBean = new NoFlyAreaResult.NoFlyPointBean();
                            polygonBean.setLatitude(polygonObject.get("latitude").getAsDouble());
                            polygonBean.setLongitude(polygonObject.get("longitude").getAsDouble());
                            sub_polygons.add(polygonBean);
                            sub_polygons_array.add(new Double[]{polygonBean.getLongitude(), polygonBean.getLatitude()});
                        }
                    }
                    // The split bean gets only the array form; its polygon_points and sub_areas
                    // stay null.
                    cloneAreaBean.setPolygon_points_array(sub_polygons_array);
                    subAreaBean.setPolygon_points(sub_polygons);
                    // subs grows by one per sub-area, while each split bean goes straight into
                    // areasBothList, ahead of the parent's later add to areas.
                    subs.add(subAreaBean);

                    //包括多个子区域的面禁飞区
                    areasBothList.add(cloneAreaBean);
                }
                // Runs once after the loop: for 3 sub-areas, areasBothList has gained 3 split
                // beans, and the parent enters areas alone carrying all 3 in subs.
                areaBean.setPolygon_points(polygons);
                areaBean.setPolygon_points_array(polygons_array);
                areaBean.setSub_areas(subs);
                areas.add(areaBean);
            }
        }

        // Both lists are non-null and are empty when the areas array is empty.
        result.setAreasBothList(areasBothList);
        result.setAreas(areas);

        return result;
    }
}
