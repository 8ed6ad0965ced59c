/*
 * Maps a school tab type to a new fragment instance; any type without its own case falls back to
 * the instruction fragment.
 */
package com.ixteto.modelb.view.school.fragment;

import androidx.fragment.app.Fragment;

import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;

public class SchoolFragmentFactory {

    public static Fragment createFragment(SchoolItemType type) {
        // Switching on a null enum throws NullPointerException, so callers must pass a value.
        switch (type) {
            case INSTRUCTION:
                return FlyInstructionFragment.createFragment();
            case FLYKNOWLEDGE:
                return FlyKnowledgeFragment.createFragment();
            case COMMON:
                return SchoolCommonFragment.createFragment();
            default:
                break;
        }
        return FlyInstructionFragment.createFragment();
    }
}
