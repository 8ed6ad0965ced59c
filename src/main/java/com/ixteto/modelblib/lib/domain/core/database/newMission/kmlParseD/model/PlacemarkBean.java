/*
 * Holds one folder placemark's settings and its point; the fields keep the capitalised KML element
 * names ExtendedData and Point, and both stay null until set.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * A point placemark of the folder with its mission settings.
 */
public class PlacemarkBean {

    private ExtendedDataBeanX ExtendedData;
    private PointBean Point;

    public ExtendedDataBeanX getExtendedData() {
        return ExtendedData;
    }

    public void setExtendedData(ExtendedDataBeanX ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public PointBean getPoint() {
        return Point;
    }

    public void setPoint(PointBean Point) {
        this.Point = Point;
    }
}
