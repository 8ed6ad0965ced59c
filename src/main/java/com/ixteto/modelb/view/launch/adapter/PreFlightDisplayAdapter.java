/*
 * Feeds a ViewPager one page per image resource id, each inflated from pre_display_item with the
 * image and the caption at the same position. Pages are added to the container when made, removed
 * when destroyed, and matched to their key by identity.
 */
package com.ixteto.modelb.view.launch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.List;

public class PreFlightDisplayAdapter extends PagerAdapter {

    private List<Integer> mList;
    /**
     * Must hold at least as many entries as mList, since the page count comes from mList alone and
     * each page reads mTvList at its own position.
     */
    private List<Integer> mTvList;

    public PreFlightDisplayAdapter(List<Integer> list,List<Integer> tvList) {
        this.mList = list;
        this.mTvList = tvList;
    }

    /**
     * Replaces only the images, leaving the captions as they were; the caller's image list is
     * changed in place.
     */
    public void setDta(List<Integer> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext()).inflate(R.layout.pre_display_item,null);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView tvShow = view.findViewById(R.id.tvShow);
        imageView.setImageResource(mList.get(position));
        // Entries of mTvList are string resource ids
        tvShow.setText(mTvList.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface OnImageViewClick{
        void onClick();
    }
}
