package com.ixteto.modelblib.lib.domain.model.school.bean;

import java.util.List;

/**
 * A category of frequently asked questions and its questions.
 */
public class HotFaqTypeItem {

    public String faqCategory;
    public String title;
    public List<HotFqaItem> questions;

    public String getFaqCategory() {
        return faqCategory;
    }

    public String getTitle() {
        return title;
    }

    public List<HotFqaItem> getQuestions() {
        return questions;
    }
}
