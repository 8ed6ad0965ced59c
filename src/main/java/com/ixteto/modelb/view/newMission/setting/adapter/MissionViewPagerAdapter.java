package com.ixteto.modelb.view.newMission.setting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the mission settings pager, one fragment a page, in the order of the list given.
 */
public class MissionViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MissionViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Drops the last page; the caller sets the adapter on the pager again to show the shorter list.
     */
    public void removeLastElement() {
        if (!mFragments.isEmpty()) {
            mFragments.remove(mFragments.size() - 1);
        }
    }
}
