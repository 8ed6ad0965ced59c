/*
 * Pages through image paths in a ViewPager, building each page from the image_display_item layout
 * and loading the path into its image view. instantiateItem adds each page to the container and
 * destroyItem removes it, with the page view itself used as the key object. Because
 * getItemPosition always returns POSITION_NONE, any notifyDataSetChanged, such as the one in
 * setDta, makes the pager rebuild all pages. Taps on an image reach the optional OnImageViewClick
 * callback through an OnNoContinuousClickListener.
 */
package com.ixteto.modelb.view.flightlog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ImageLoaderUtils;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.ArrayList;
import java.util.List;

public class IxtetoImageDisplayAdapter extends PagerAdapter {
    private List<String> mList;
    private OnImageViewClick mOnImageViewClick;

    public IxtetoImageDisplayAdapter(List<String> mList,OnImageViewClick onImageViewClick) {
        this.mList = mList;
        this.mOnImageViewClick = onImageViewClick;
    }


    /**
     * The input is copied first so that passing the adapter's own list is not emptied by clear
     * before being re-added. The held list is refilled in place, so it must be mutable.
     */
    public void setDta(List<String> list) {
        List<String> data = new ArrayList<>(list);
        this.mList.clear();
        this.mList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so a data change destroys and re-creates pages
        // instead of keeping ones that show old paths.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = ScreenAdapterUtils.getInstance(IxtetoConfigManager.instance().getAppContext(), 1920, 1080).adapterViewW(R.layout.image_display_item);
        ImageView imageView = convertView.findViewById(R.id.imageView);

        ImageLoaderUtils.displayImage(mList.get(position), imageView, R.mipmap.iv_ixteto);

        imageView.setOnClickListener(new OnNoContinuousClickListener() {

            @Override
            public void onNoContinuousClick(View v) {
                // The callback may be null, in which case taps do nothing.
                if (mOnImageViewClick != null){
                    mOnImageViewClick.onClick();
                }
            }
        });
        // The page must become a child of the container before it is returned, and destroyItem
        // later removes this same view.
        container.addView(convertView);

        return convertView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnImageViewClick{
        void onClick();
    }
}
