package com.ixteto.modelblib.lib.domain.model.school.bean;

import java.util.List;

/**
 * Server reply listing the newcomer guides.
 */
public class NewGuideJson {

    private List<NewGuideItem> guide;

    public List<NewGuideItem> getGuide() {
        return guide;
    }
}
