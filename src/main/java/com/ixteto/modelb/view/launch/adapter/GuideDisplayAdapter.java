/*
 * Feeds a ViewPager one page per drawable resource id in the list, each inflated from
 * guide_display_item with that image, and passes any image tap to the OnImageViewClick callback.
 * instantiateItem adds the page view to the container and returns it as the page key, destroyItem
 * removes that same view, and isViewFromObject matches them by identity.
 */
package com.ixteto.modelb.view.launch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.List;

public class GuideDisplayAdapter extends PagerAdapter {

    /**
     * Held, not copied, so setDta also changes the list the caller passed in.
     */
    private List<Integer> mList;

    private OnImageViewClick mOnImageViewClick;
    public GuideDisplayAdapter(List<Integer> list, OnImageViewClick onImageViewClick) {
        this.mList = list;
        this.mOnImageViewClick = onImageViewClick;
    }

    public void setDta(List<Integer> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the page is attached only by the container.addView call
        // below.
        View view = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext()).inflate(R.layout.guide_display_item,null);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(mList.get(position));
        imageView.setOnClickListener(new OnNoContinuousClickListener() {
            @Override
            public void onNoContinuousClick(View view) {
                // With no callback set, a tap is ignored.
                if(mOnImageViewClick != null){
                    mOnImageViewClick.onClick();
                }
            }
        });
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
