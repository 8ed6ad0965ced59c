package com.ixteto.modelblib.lib.domain.model.school.bean.enums;

/**
 * Which list the knowledge page shows: the newcomer guides or the FAQ topics.
 */
public enum SchoolFQAType {
    GUIDE,
    TOPICS
}
