package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * The route placemark of the document: the route settings and its line.
 */
public class PlacemarkBeanX {

    private ExtendedDataBeanXX ExtendedData;
    private LineStringBean LineString;

    public ExtendedDataBeanXX getExtendedData() {
        return ExtendedData;
    }

    public void setExtendedData(ExtendedDataBeanXX ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public LineStringBean getLineString() {
        return LineString;
    }

    public void setLineString(LineStringBean LineString) {
        this.LineString = LineString;
    }
}
