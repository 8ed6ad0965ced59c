package com.ixteto.modelblib.lib.domain.model.school.bean;

/**
 * A frequently asked question: its category, title and answer page.
 */
public class HotFqaItem {

    public String faqCategory;
    public String title;
    public String url;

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
