package com.ixteto.modelblib.lib.domain.model.school.bean;

import java.util.List;

/**
 * Server reply listing the instruction documents: groups, each with its files.
 */
public class SchoolCommonJson {

    public List<Group> data;

    /**
     * One group of instruction files.
     */
    public static class Group {

        public List<DownStateSchoolCommon> data;
    }
}
