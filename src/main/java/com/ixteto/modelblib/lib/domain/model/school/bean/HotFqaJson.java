package com.ixteto.modelblib.lib.domain.model.school.bean;

import java.util.List;

/**
 * Server reply listing the FAQ categories.
 */
public class HotFqaJson {

    private List<HotFaqTypeItem> faqs;

    public List<HotFaqTypeItem> getFaqs() {
        return faqs;
    }
}
