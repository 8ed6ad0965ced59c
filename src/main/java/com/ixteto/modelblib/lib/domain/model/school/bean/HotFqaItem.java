package com.ixteto.modelblib.lib.domain.model.school.bean;

/**
 * A frequently asked question: its category, title and answer page.
 */
public class HotFqaItem {

    private String faqCategory;
    private String title;
    private String url;

    public String getFaqCategory() {
        return faqCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
