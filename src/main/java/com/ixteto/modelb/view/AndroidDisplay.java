/*
 * Implements UiDisplay by placing one fragment per SchoolItemType into the right-hand container of
 * the wrapped activity, with the enum's toString as the fragment tag. showSchoolItem looks the tag
 * up first, so it creates and commits a fragment only when none with that tag exists.
 * resetSchoolFragments walks every enum value and asks each found fragment that is a
 * ProductSwitchableFragment to reset its UI data.
 */
package com.ixteto.modelb.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.school.fragment.ProductSwitchableFragment;
import com.ixteto.modelb.view.school.fragment.SchoolFragmentFactory;
import com.ixteto.modelblib.lib.UiDisplay;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;

public class AndroidDisplay implements UiDisplay {

    private final FragmentActivity mActivity;

    public AndroidDisplay(FragmentActivity activity) {
        this.mActivity = activity;

    }

    @Override
    public void showSchoolItem(SchoolItemType schoolItemType){
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(schoolItemType.toString());

        // An already shown item is left as it is
        if (fragment == null) {
            fragment = SchoolFragmentFactory.createFragment(schoolItemType);
            // replace removes whatever fragment is in the container, so one item shows at a time.
            // commitAllowingStateLoss still commits after the activity has saved its state, but
            // such a change can be lost on restore.
            mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_right_container, fragment, schoolItemType.toString())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void resetSchoolFragments() {
        SchoolItemType[] items = SchoolItemType.values();
        for(SchoolItemType type : items) {
            Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(type.toString());
            // findFragmentByTag gives null for types never shown, and instanceof is false for
            // null, so those types are skipped.
            if(fragment instanceof  ProductSwitchableFragment) {
                ((ProductSwitchableFragment) fragment).resetUiData4Switch();
            }
        }
    }

}
