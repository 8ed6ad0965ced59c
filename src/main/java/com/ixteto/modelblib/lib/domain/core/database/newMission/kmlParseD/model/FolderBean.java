package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

import java.util.List;

/**
 * The Folder of a KML mission: its placemarks, one for each point.
 */
public class FolderBean {

    private List<PlacemarkBean> Placemark;

    public List<PlacemarkBean> getPlacemark() {
        return Placemark;
    }

    public void setPlacemark(List<PlacemarkBean> Placemark) {
        this.Placemark = Placemark;
    }
}
