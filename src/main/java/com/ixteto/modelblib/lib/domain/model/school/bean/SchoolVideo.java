package com.ixteto.modelblib.lib.domain.model.school.bean;

/**
 * A tutorial video of the academy: its title, cover picture and address.
 */
public class SchoolVideo {

    private String title;
    private String snapshot_url;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSnapshot_url() {
        return snapshot_url;
    }

    public String getUrl() {
        return url;
    }
}
