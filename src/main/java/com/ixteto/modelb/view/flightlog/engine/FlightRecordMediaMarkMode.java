package com.ixteto.modelb.view.flightlog.engine;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.File;

/**
 * A photo (type 0) or video (type 1) taken during a flight, placed on the replay map where it was
 * taken.
 */
public class FlightRecordMediaMarkMode implements ClusterItem {
    private LatLng latLng;
    private File   file;
    private int    type;

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Override
    public String getTitle() {
        return file == null ? null : file.getName();
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
