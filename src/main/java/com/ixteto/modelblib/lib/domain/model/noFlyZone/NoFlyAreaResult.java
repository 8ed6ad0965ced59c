/*
 * Mutable beans for a no-fly-area response: the top-level code, action, msg and versionID, plus
 * two lists of NoFlyAreaBean. NoFlyAreaBean holds one area, with its geometry both as point beans
 * and as {longitude, latitude} arrays, and optional NoFlySubAreaBean entries; NoFlyPointBean is
 * one coordinate pair. The setters store values and list references as given, with no checks or
 * copies, and the getters return the same references, so a caller that edits a returned list
 * changes the result itself. NoFlyAreaResultGsonAdapter fills all of these by hand from the JSON
 * tree.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoFlyAreaResult {

    /**
     * The adapter reads code, action, msg and versionID straight from the top-level JSON keys of
     * the same names.
     */
    private int code;
    private String action;
    private String msg;
    private int versionID;
    /**
     * In the adapter's output this holds one entry per element of the JSON areas array, in input
     * order, and each entry keeps its own polygon and its full sub_areas list.
     */
    private List<NoFlyAreaBean> areas;
    /**
     * The adapter puts an area without sub-areas into both lists as the same object. An area with
     * N sub-areas goes once into areas and N times here as split beans; for example, areas with 0
     * and 3 sub-areas give areas a size of 2 and this list a size of 4.
     */
    private List<NoFlyAreaBean> areasBothList;//合并后的List<area>,和areas一起使用
    /**
     * The adapter does not set it, so it stays 0 unless a caller sets it.
     */
    private int reserved; //保留传值使用

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getVersionID() {
        return versionID;
    }

    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }

    public List<NoFlyAreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<NoFlyAreaBean> areas) {
        this.areas = areas;
    }


    public List<NoFlyAreaBean> getAreasBothList() {
        return areasBothList;
    }

    public void setAreasBothList(List<NoFlyAreaBean> areasBothList) {
        this.areasBothList = areasBothList;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    /**
     * One no-fly area. In areasBothList a bean may stand for a single sub-area, and the adapter
     * gives such beans the parent's areaid, name, country, city, type, start_at and stop_at.
     */
    public static class NoFlyAreaBean {

        /**
         * Boxed, so it is null until set; the adapter always sets it and copies the parent's id
         * onto every split bean, so ids repeat in areasBothList.
         */
        private Long areaid;
        private String area_name;
        private String area_country;
        private String area_city;
        private String area_color;
        private int area_type;
        private int area_shape;
        private int area_height;
        /**
         * For a split bean these come from the sub-area's latitude and longitude, and they stay
         * 0.0 when the sub-area lacks them.
         */
        private double latitude;
        private double longitude;
        private int area_radius;
        private int level;
        private int start_at;
        private int stop_at;
        /**
         * Floor and ceiling stay 0 when the JSON omits them; a split bean takes them only from its
         * sub-area, never from the parent.
         */
        private int floor;
        private int ceiling;

        // 面禁飞区多边形点集合
        private List<NoFlyPointBean> polygon_points;
        // 多边形点集合, 每个点为 {longitude, latitude} 数组
        private List<Double[]> polygon_points_array;
        /**
         * The adapter sets an empty list, not null, for an area without sub-areas; split beans in
         * areasBothList never get it set, so it is null there.
         */
        private List<NoFlySubAreaBean> sub_areas;

        public Long getAreaid() {
            return areaid;
        }

        public void setAreaid(Long areaid) {
            this.areaid = areaid;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getArea_country() {
            return area_country;
        }

        public void setArea_country(String area_country) {
            this.area_country = area_country;
        }

        public String getArea_city() {
            return area_city;
        }

        public void setArea_city(String area_city) {
            this.area_city = area_city;
        }

        public String getArea_color() {
            return area_color;
        }

        public void setArea_color(String area_color) {
            this.area_color = area_color;
        }

        public int getArea_type() {
            return area_type;
        }

        public void setArea_type(int area_type) {
            this.area_type = area_type;
        }

        public int getArea_shape() {
            return area_shape;
        }

        public void setArea_shape(int area_shape) {
            this.area_shape = area_shape;
        }

        public int getArea_height() {
            return area_height;
        }

        public void setArea_height(int area_height) {
            this.area_height = area_height;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getArea_radius() {
            return area_radius;
        }

        public void setArea_radius(int area_radius) {
            this.area_radius = area_radius;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getStart_at() {
            return start_at;
        }

        public void setStart_at(int start_at) {
            this.start_at = start_at;
        }

        public int getStop_at() {
            return stop_at;
        }

        public void setStop_at(int stop_at) {
            this.stop_at = stop_at;
        }

        /**
         * Null on split beans from the adapter, which fills only polygon_points_array for them;
         * read the array form when walking areasBothList.
         */
        public List<NoFlyPointBean> getPolygon_points() {
            return polygon_points;
        }

        public void setPolygon_points(List<NoFlyPointBean> polygon_points) {
            this.polygon_points = polygon_points;
        }

        public List<NoFlySubAreaBean> getSub_areas() {
            return sub_areas;
        }

        public void setSub_areas(List<NoFlySubAreaBean> sub_areas) {
            this.sub_areas = sub_areas;
        }

        /**
         * For a whole area this holds the same points as polygon_points, in the same order; on a
         * split bean it is the only copy of the sub-area's points.
         */
        public List<Double[]> getPolygon_points_array() {
            return polygon_points_array;
        }

        public void setPolygon_points_array(List<Double[]> polygon_points_array) {
            this.polygon_points_array = polygon_points_array;
        }


        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getCeiling() {
            return ceiling;
        }

        public void setCeiling(int ceiling) {
            this.ceiling = ceiling;
        }

        /**
         * Lists print through their elements' own toString; NoFlyPointBean and Double[] do not
         * override it, so points show as object identities, not coordinates.
         */
        @Override
        public String toString() {
            return "NoFlyAreaBean{" +
                    "areaid=" + areaid +
                    ", area_name='" + area_name + '\'' +
                    ", area_country='" + area_country + '\'' +
                    ", area_city='" + area_city + '\'' +
                    ", area_color='" + area_color + '\'' +
                    ", area_type=" + area_type +
                    ", area_shape=" + area_shape +
                    ", area_height=" + area_height +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", area_radius=" + area_radius +
                    ", level=" + level +
                    ", start_at=" + start_at +
                    ", stop_at=" + stop_at +
                    ", floor=" + floor +
                    ", ceiling=" + ceiling +
                    ", polygon_points=" + polygon_points +
                    ", polygon_points_array=" + polygon_points_array +
                    ", sub_areas=" + sub_areas +
                    '}';
        }
    }

    /**
     * One polygon vertex; the adapter reads it from the latitude and longitude keys, both of which
     * are required.
     */
    public static class NoFlyPointBean {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Builds a new array on each call, longitude first: latitude 22.5 and longitude 113.9 give
         * {113.9, 22.5}, the same order the adapter uses for polygon_points_array.
         */
        public Double[] getArray() {
            return new Double[]{longitude, latitude};
        }
    }

    /**
     * One sub-area of an area; the adapter copies each district_ field it finds onto the split
     * bean's matching area_ field, and district_level onto level.
     */
    public static class NoFlySubAreaBean {

        private String name;
        private String district_color;
        private int district_shape;
        private int district_height;
        private double latitude;
        private double longitude;
        private int district_radius;
        private int district_level;
        /**
         * The adapter sets an empty list when the sub-area JSON has no polygon_points.
         */
        private List<NoFlyPointBean> polygon_points;

        /**
         * The annotation gives the same key as the field name, so it matters only to reflective
         * Gson mapping; the explicit 0 equals the default.
         */
        @SerializedName("floor")
        private int floor = 0;

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getFloor() {
            return floor;
        }

        @SerializedName("ceiling")
        private int ceiling = 0;

        public void setCeiling(int ceiling) {
            this.ceiling = ceiling;
        }

        public int getCeiling() {
            return ceiling;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistrict_color() {
            return district_color;
        }

        public void setDistrict_color(String district_color) {
            this.district_color = district_color;
        }

        public int getDistrict_shape() {
            return district_shape;
        }

        public void setDistrict_shape(int district_shape) {
            this.district_shape = district_shape;
        }

        public int getDistrict_height() {
            return district_height;
        }

        public void setDistrict_height(int district_height) {
            this.district_height = district_height;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getDistrict_radius() {
            return district_radius;
        }

        public void setDistrict_radius(int district_radius) {
            this.district_radius = district_radius;
        }

        public int getDistrict_level() {
            return district_level;
        }

        public void setDistrict_level(int district_level) {
            this.district_level = district_level;
        }

        public List<NoFlyPointBean> getPolygon_points() {
            return polygon_points;
        }

        public void setPolygon_points(List<NoFlyPointBean> polygon_points) {
            this.polygon_points = polygon_points;
        }

        /**
         * Leaves out polygon_points, so logged sub-areas show no geometry.
         */
        @Override
        public String toString() {
            return "NoFlySubAreaBean{" +
                    "name='" + name + '\'' +
                    ", district_color='" + district_color + '\'' +
                    ", district_shape=" + district_shape +
                    ", district_height=" + district_height +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", floor=" + floor +
                    ", ceiling=" + ceiling +
                    ", district_radius=" + district_radius +
                    ", district_level=" + district_level +
                    '}';
        }
    }
}
