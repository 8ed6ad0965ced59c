/*
 * Shows a mapping mission summary strip with remaining flight time, remaining area in a unit
 * chosen by the app's unit setting, and photo count. Each constructor inflates the layout, binds
 * its three text views and adds the inflated tree as a child; the update methods then write text
 * and skip null arguments.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.TransformUtils;

public class MissionEditMpSummaryView extends LinearLayout {

    @BindView(R.id.remain_flight_time)
    IxtetoTextView mRemainFlightTime;
    @BindView(R.id.remain_flight_area)
    IxtetoTextView mRemainFlightArea;
    @BindView(R.id.photo_count)
    IxtetoTextView mPhotoCount;
    
    public MissionEditMpSummaryView(Context context) {
        super(context);
        initView(context);
    }

    public MissionEditMpSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating without a parent means the layout root's own layout_ attributes are not
        // applied; addView gives it this LinearLayout's default parameters instead.
        View view = LayoutInflater.from(context).inflate(R.layout.mission_mapping_main_detail, null);
        ButterKnife.bind(this, view);
        this.addView(view);
    }
    

    public void updateFlightTime(String flightTime) {
        if (mRemainFlightTime != null) {
            mRemainFlightTime.setText(flightTime);
        }
    }
    
    public void updateArea(long remainArea, String photoCount) {
        updateArea(remainArea);
        if (photoCount != null) {
            mPhotoCount.setText(photoCount);
        }
    }
    
    public void updateArea(long remainArea) {
        if (mRemainFlightArea != null) {
            String unit;
            // Imperial units show square feet, otherwise square metres; for example, a formatted
            // area of 120 becomes the text 120m² with no space.
            if (TransformUtils.isEnUnit()) {
                unit = "sq.ft";
            } else {
                unit = "m\u00B2";
            }
            // 处理面积
            String areaString = TransformUtils.getArea(remainArea) + unit;
            mRemainFlightArea.setText(areaString);
        }
    }

    public void updatePhotoCount(String photoCount) {
        if (photoCount != null) {
            mPhotoCount.setText(photoCount);
        }
    }
}
