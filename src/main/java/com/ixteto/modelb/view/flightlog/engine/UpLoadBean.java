/*
 * Mutable holder that pairs a file with a flight record id and a favorite flag; it has no
 * validation, and its fields stay null or false until set.
 */
package com.ixteto.modelb.view.flightlog.engine;

import java.io.File;

public class UpLoadBean {
    private File file;

    private String flyRecordId;

    private boolean isFavorite;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFlyRecordId() {
        return flyRecordId;
    }

    public void setFlyRecordId(String flyRecordId) {
        this.flyRecordId = flyRecordId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
