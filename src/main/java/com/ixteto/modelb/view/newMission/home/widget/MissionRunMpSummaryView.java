/*
 * Shows flight time, area and photo count in one inflated layout. Its three text views are bound
 * through ButterKnife in the constructors. The time and area methods write only when their view
 * field is set, while the photo-count methods instead skip a null value. The area text is built
 * here from a numeric area plus a unit chosen by TransformUtils.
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

public class MissionRunMpSummaryView extends LinearLayout {
    @BindView(R.id.remain_flight_time)
    IxtetoTextView mRemainFlightTime;

    @BindView(R.id.remain_flight_area)
    IxtetoTextView mRemainFlightArea;

    @BindView(R.id.photo_count)
    IxtetoTextView mPhotoCount;

    public MissionRunMpSummaryView(Context context) {
        super(context);
        initView(context);
    }

    public MissionRunMpSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout root's layout_ attributes. addView then
        // supplies this LinearLayout's defaults.
        View rootView = inflater.inflate(R.layout.mission_mapping_run_detail, null);
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    /**
     * @param time 飞行时间
     */
    public void updateFlightTime(String time) {
        if (mRemainFlightTime != null) {
            mRemainFlightTime.setText(time);
        }
    }
    /**
     * The area text is set by updateArea(long). The photo count is then replaced only when the
     * string is non-null, so passing null keeps the old count.
     */
    public void updateArea(long area, String photoCount) {
        updateArea(area);
        if (photoCount != null) {
            mPhotoCount.setText(photoCount);
        }
    }

    public void updateArea(long area) {
        if (mRemainFlightArea != null) {
            // The unit follows TransformUtils.isEnUnit: "sq.ft" when it is true, otherwise "m²".
            // The number comes from TransformUtils.getArea(area), and no space is inserted, so a
            // result of 1200 in metric units reads "1200m²".
            String areaUnit = TransformUtils.isEnUnit() ? "sq.ft" : "m²";
            String spareAreaStr = TransformUtils.getArea(area) + areaUnit;
            mRemainFlightArea.setText(spareAreaStr);
        }
    }

    public void updatePhotoCount(String photoCount) {
        // A null photoCount leaves the current text unchanged.
        if (photoCount != null) {
            mPhotoCount.setText(photoCount);
        }
    }
}
