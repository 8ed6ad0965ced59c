package com.ixteto.modelblib.lib.domain.model.school.bean;

/**
 * A newcomer guide of the academy: its title and page address.
 */
public class NewGuideItem {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
