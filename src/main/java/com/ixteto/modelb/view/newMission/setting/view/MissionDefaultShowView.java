/*
 * Shows a swipeable set of tutorial pages for a mission type, built from an icon and two tip
 * strings per page, with a circle indicator for the current page and a settable caption below. The
 * constructor fills the page list for the waypoint type before the pager is built. setMissionType
 * later refills the same list and hands it back to the adapter.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.CustomViewPager;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.view.newMission.setting.model.MissionSpreadInfo;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.ArrayList;
import java.util.List;

public class MissionDefaultShowView extends ConstraintLayout {

    private IxtetoTextView mBottomTv;
    private ImageDisplayAdapter adapter;
    /**
     * One list reused for every type; initDataList empties and refills it in place.
     */
    private final List<MissionSpreadInfo> dataList = new ArrayList<>();

    public MissionDefaultShowView(Context context) {
        this(context, null);
    }

    public MissionDefaultShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionDefaultShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list is filled before initView, so the adapter is created with the waypoint pages.
        initDataList(MissionType.MISSION_TYPE_WAYPOINT);
        initView(context);
    }

    public void setMissionType(MissionType type) {
        initDataList(type);
        // Passes the refilled list back to the adapter and asks it to redraw the pages.
        if(adapter != null){
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setBottomText(String bottomText){
        // Relies on initView having run, which the constructor does before returning.
        mBottomTv.setText(bottomText);
    }

    private void initDataList(MissionType type) {
        // Any type other than the three handled leaves the list empty, so the pager shows no
        // pages.
        dataList.clear();
        if (type == MissionType.MISSION_TYPE_WAYPOINT) {
            MissionSpreadInfo info = new MissionSpreadInfo();
            info.setIconId(R.mipmap.icon_waypoint_summary_1);
            info.setTopTips(R.string.mission_add_waypoint_on_tips);
            info.setBottomTips(R.string.mission_add_waypoint_summary);
            // The same info object is added three times, giving three identical pages.
            dataList.add(info);
            dataList.add(info);
            dataList.add(info);
        } else if (type == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            MissionSpreadInfo info = new MissionSpreadInfo();
            info.setIconId(R.mipmap.icon_rectangle_summary_1);
            info.setTopTips(R.string.mission_add_wayline_on_tips);
            info.setBottomTips(R.string.mission_add_wayline_summary);
            dataList.add(info);
            dataList.add(info);
            dataList.add(info);
        } else if (type == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            MissionSpreadInfo info = new MissionSpreadInfo();
            info.setIconId(R.mipmap.icon_polygon_summary_1);
            info.setTopTips(R.string.mission_add_wayline_on_tips);
            info.setBottomTips(R.string.mission_add_wayline_summary);
            dataList.add(info);
            dataList.add(info);
            dataList.add(info);
        }
    }

    private void initView(Context context) {
        // The inflated layout must contain the three ids looked up below, otherwise findViewById
        // returns null.
        LayoutInflater.from(context).inflate(R.layout.mission_waypoint_child_1, this, true);
        mBottomTv = findViewById(R.id.mission_bottom_summary);
        CustomViewPager pager = findViewById(R.id.customViewPager);
        CircleIndicator indicator = findViewById(R.id.indicator_tutorial);

        adapter = new ImageDisplayAdapter(getContext(), dataList, null);

        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }
}
