/*
 * Pages a ViewPager through a caller-supplied list of prebuilt views. Each page's key object is
 * the view itself, which is added to the container when the page is created and removed when it is
 * destroyed.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MissionGuidancePagerAdapter extends PagerAdapter {
    private List<View> viewList;

    /**
     * The list is kept by reference and must be set before the pager calls getCount. This method
     * does not notify the pager of the change.
     */
    public void setViewList(List<View> views) {
        viewList = views;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity match is enough, because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        viewGroup.addView(viewList.get(position));
        return viewList.get(position);
    }


    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // If the list has shrunk since the page was created, for example from 3 views to 2 with
        // position 2, the removal is skipped.
        if (position < viewList.size()){
            viewGroup.removeView(viewList.get(position));
        }
    }

}
