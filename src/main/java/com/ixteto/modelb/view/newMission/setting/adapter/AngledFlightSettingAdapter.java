/*
 * Pages a ViewPager through a list of layout resource ids. Each page's view is inflated when the
 * pager asks for it and removed when the pager discards it.
 */
package com.ixteto.modelb.view.newMission.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class AngledFlightSettingAdapter extends PagerAdapter {

    /**
     * Holds layout ids in page order, and getCount reports its size. The page count therefore
     * always equals the number of ids last passed to setViews.
     */
    private ArrayList<Integer> viewLists = new ArrayList<>();

    /**
     * Replaces every page, so a call with no ids leaves zero pages. notifyDataSetChanged is what
     * makes an attached pager pick up the new count.
     */
    public void setViews(@LayoutRes int... layoutIds) {
        viewLists.clear();
        for (@LayoutRes int id : layoutIds) {
            viewLists.add(id);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and then added explicitly. The view itself
        // is returned as the page key, which isViewFromObject matches by identity.
        View itemView = LayoutInflater.from(container.getContext()).inflate(viewLists.get(position), container, false);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is always the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
