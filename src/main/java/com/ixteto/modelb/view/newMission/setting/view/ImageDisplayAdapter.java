/*
 * Pages a list of MissionSpreadInfo entries in a ViewPager, each page showing an image with a
 * title and a summary read from string resources. Pages are built in instantiateItem, and the page
 * view itself is the key that isViewFromObject compares and destroyItem removes. setData replaces
 * the whole list. A tap on any page's image calls one shared callback that receives no page
 * position.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.model.MissionSpreadInfo;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDisplayAdapter extends PagerAdapter {

    private List<MissionSpreadInfo> mList = new ArrayList<>();

    private Context mContext;

    private OnImageViewClick mOnImageViewClick;

    ImageDisplayAdapter(Context context, List<MissionSpreadInfo> dataList, OnImageViewClick onImageViewClick) {
        mContext = context;
        this.mOnImageViewClick = onImageViewClick;
        // A null or empty list leaves the adapter with zero pages.
        if (dataList == null || dataList.size() <= 0) return;
        mList.addAll(dataList);
    }

    public void setData(List<MissionSpreadInfo> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and rebuild all pages after
        // notifyDataSetChanged, so setData's new content appears even at positions that did not
        // change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mission_setting_image_display_item, container, false);
        ImageView icon = view.findViewById(R.id.imageView);
        IxtetoTextView topTips = view.findViewById(R.id.title_tips);
        IxtetoTextView bottomTips = view.findViewById(R.id.bottom_summary);

        icon.setImageResource(mList.get(position).getIconId());
        topTips.setText(ResourcesUtils.getString(mList.get(position).getTopTips()));
        bottomTips.setText(ResourcesUtils.getString(mList.get(position).getBottomTips()));
        icon.setOnClickListener(new OnNoContinuousClickListener() {
            @Override
            public void onNoContinuousClick(View v) {
                if (mOnImageViewClick != null) {
                    mOnImageViewClick.onClick();
                }
            }
        });

        // The page has to be added to the container here, because destroyItem removes the same
        // view object that is returned as the key.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnImageViewClick {
        void onClick();
    }
}
