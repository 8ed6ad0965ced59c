/*
 * Immutable row data. The constructor sets all four fields once and the getters only return them,
 * so a row keeps its type and resources for its whole life. Nothing here checks that the three
 * ints name real resources.
 */
package com.ixteto.modelb.view.personalcenter;

import com.ixteto.modelb.view.personalcenter.userinfo.enums.PersonalCenterType;

/**
 * A row of the personal-center list: its entry type, left icon, title and right icon.
 */
public class PersonalCenterBean {

    /**
     * Tells list rows apart by entry rather than by position.
     */
    private final PersonalCenterType type;
    private final int leftImgResId;
    private final int contentStrId;
    private final int rightImgResId;

    public PersonalCenterBean(PersonalCenterType type, int leftImgResId, int contentStrId, int rightImgResId) {
        this.type = type;
        this.leftImgResId = leftImgResId;
        this.contentStrId = contentStrId;
        this.rightImgResId = rightImgResId;
    }

    public PersonalCenterType getType() {
        return type;
    }

    public int getLeftImgResId() {
        return leftImgResId;
    }

    public int getContentStrId() {
        return contentStrId;
    }

    public int getRightImgResId() {
        return rightImgResId;
    }
}
