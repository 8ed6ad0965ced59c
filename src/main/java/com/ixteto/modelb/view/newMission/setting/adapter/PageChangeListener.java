/*
 * Implements every ViewPager.OnPageChangeListener callback as an empty method, so a subclass can
 * override just the callbacks it needs.
 */
package com.ixteto.modelb.view.newMission.setting.adapter;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
