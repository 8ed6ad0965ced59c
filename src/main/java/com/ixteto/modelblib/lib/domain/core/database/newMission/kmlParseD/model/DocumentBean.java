/*
 * Holds the Document element of a KML file after KmlParserD has turned it into JSON. Gson fills it
 * by field name, so ExtendedData, Folder and Placemark keep the capitalized element names. The
 * parser reads the placemark's extended data and line string, and the folder's placemarks.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

public class DocumentBean {

    private String name;
    private ExtendedDataBean ExtendedData;
    private FolderBean Folder;
    private PlacemarkBeanX Placemark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExtendedDataBean getExtendedData() {
        return ExtendedData;
    }

    public void setExtendedData(ExtendedDataBean ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public FolderBean getFolder() {
        return Folder;
    }

    public void setFolder(FolderBean Folder) {
        this.Folder = Folder;
    }

    public PlacemarkBeanX getPlacemark() {
        return Placemark;
    }

    public void setPlacemark(PlacemarkBeanX Placemark) {
        this.Placemark = Placemark;
    }
}
