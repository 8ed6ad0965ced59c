/*
 * Models the no-fly area JSON for an aircraft NFZ file in three nested levels: the outer list, a
 * wrapper per entry whose only field is area, and the area itself. Callers build NoFlyAreaBean
 * objects, wrap each one in a NoFlyAreaDetailBean and pass the list to setAreas. The field names,
 * including polygon_points, are the JSON keys. The wrapper level is what places each area under
 * its own "area" key.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

import java.util.Arrays;
import java.util.List;

/**
 * The no-fly areas written as JSON into an aircraft NFZ file: {"areas":[{"area":{...}}, ...]}.
 */
public class NoFlyAreaBaseBean {

    /**
     * Null until setAreas is called; getAreas returns this list itself.
     */
    private List<NoFlyAreaDetailBean> areas;

    public List<NoFlyAreaDetailBean> getAreas() {
        return areas;
    }

    public void setAreas(List<NoFlyAreaDetailBean> areas) {
        this.areas = areas;
    }

    public static class NoFlyAreaDetailBean {

        private NoFlyAreaBean area;

        public NoFlyAreaBean getArea() {
            return area;
        }

        public void setArea(NoFlyAreaBean area) {
            this.area = area;
        }
    }

    /**
     * One area: a circle (lat, lng, radius in metres) or a polygon whose points are [longitude, latitude].
     */
    public static class NoFlyAreaBean {

        private String color;
        /**
         * height is a whole number, while lat, lng and radius are doubles and keep their
         * fractions.
         */
        private int height;
        private int level;
        private double lat;
        private double lng;
        private double radius;
        private int shape;
        private int type;
        /**
         * Each Double[] is one point in longitude, latitude order, so [113.9, 22.5] means
         * longitude 113.9 and latitude 22.5. Code that reads latitude first would swap them.
         */
        private List<Double[]> polygon_points;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getRadius() {
            return radius;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public int getShape() {
            return shape;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<Double[]> getPolygon_points() {
            return polygon_points;
        }

        public void setPolygon_points(List<Double[]> polygon_points) {
            this.polygon_points = polygon_points;
        }

        @Override
        public String toString() {
            // Writes the points one after another with no separator between arrays, so two points
            // print as [[113.9, 22.5][114.0, 22.6]]. A null list and an empty list both print [],
            // and a null element prints null.
            StringBuilder points = new StringBuilder("[");
            if (polygon_points != null) {
                for (Double[] point : polygon_points) {
                    points.append(Arrays.toString(point));
                }
            }
            points.append(']');
            return "NoFlyAreaBean{color='" + color + "', height=" + height + ", level=" + level
                    + ", lat=" + lat + ", lng=" + lng + ", radius=" + radius + ", shape=" + shape
                    + ", type=" + type + ", polygon_points=" + points + '}';
        }
    }
}
