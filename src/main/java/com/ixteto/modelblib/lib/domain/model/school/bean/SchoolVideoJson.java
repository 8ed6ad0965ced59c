package com.ixteto.modelblib.lib.domain.model.school.bean;

import java.util.List;

/**
 * Server reply listing the tutorial videos.
 */
public class SchoolVideoJson {

    private List<SchoolVideo> video_tutorial;

    public List<SchoolVideo> getVideo_tutorial() {
        return video_tutorial;
    }
}
