package com.ixteto.modelb.view.personalcenter.userinfo.enums;

/**
 * The editable rows of the user-info list, in list order (below the photo row).
 */
public enum UserInfoType {
    NAME,
    GENDER,
    COUNTRY;

    /** The type of the index-th editable row, or null for a row that opens no editor. */
    public static UserInfoType getUserInfoType(int index) {
        UserInfoType[] types = values();
        return index >= 0 && index < types.length ? types[index] : null;
    }
}
