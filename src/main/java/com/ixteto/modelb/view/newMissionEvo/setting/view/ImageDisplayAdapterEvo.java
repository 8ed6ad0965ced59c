/*
 * Backs a pager of MissionSpreadInfoEvo entries, each page showing the entry's image and two lines
 * of text looked up from string resource ids. Tapping a page's image calls OnImageViewClick, which
 * is given no page information. setData replaces the whole list. Because getItemPosition always
 * returns POSITION_NONE, every change makes the pager rebuild all its pages instead of reusing old
 * ones.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.model.MissionSpreadInfoEvo;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDisplayAdapterEvo extends PagerAdapter {
    private Context mContext;
    private List<MissionSpreadInfoEvo> mList = new ArrayList<>();
    private OnImageViewClick mOnImageViewClick;

    /**
     * A null or empty list leaves the adapter with no pages. Entries are copied, so later changes
     * to the caller's list do not show.
     */
    ImageDisplayAdapterEvo(Context context, List<MissionSpreadInfoEvo> list, OnImageViewClick onImageViewClick) {
        this.mContext = context;
        this.mOnImageViewClick = onImageViewClick;
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
    }

    /**
     * Unlike the constructor, this throws on a null list.
     */
    public void setData(List<MissionSpreadInfoEvo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the page's root view itself, so pages are
        // matched by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot set to false and then added by hand, so the root view can be
        // both the added child and the returned key.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mission_setting_image_display_item, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        IxtetoTextView topTv = view.findViewById(R.id.title_tips);
        IxtetoTextView bottomTv = view.findViewById(R.id.bottom_summary);

        imageView.setImageResource(mList.get(position).getIconId());
        topTv.setText(ResourcesUtils.getString(mList.get(position).getTopTips()));
        bottomTv.setText(ResourcesUtils.getString(mList.get(position).getBottomTips()));
        imageView.setOnClickListener(new OnNoContinuousClickListener() {
            @Override
            public void onNoContinuousClick(View v) {
                if (mOnImageViewClick != null) {
                    mOnImageViewClick.onClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    public interface OnImageViewClick {
        void onClick();
    }
}
