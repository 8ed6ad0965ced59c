package com.ixteto.modelblib.lib;

import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;

/**
 * Where a presenter shows its screens; the app supplies the Android implementation.
 */
public interface UiDisplay {

    void showSchoolItem(SchoolItemType schoolItemType);

    void resetSchoolFragments();
}
