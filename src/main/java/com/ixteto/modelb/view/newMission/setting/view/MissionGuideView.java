/*
 * Displays an introduction for one mission type, setting a label, a picture and a summary text
 * according to the type. Taps on its new-mission button are forwarded to a single listener. The
 * views are bound by ButterKnife right after the layout is inflated, so setMissionType can run as
 * soon as the view is constructed.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

public class MissionGuideView extends FrameLayout {
    @BindView(R.id.mission_guide_content)
    TextView mContentTv;

    @BindView(R.id.mission_guide_type)
    TextView mTypeTv;

    @BindView(R.id.mission_guide_img)
    ImageView mImage;

    /**
     * Receives taps on the new-mission button.
     */
    public interface MissionGuideViewListener {
        void onNewMissionClick();
    }

    private MissionGuideViewListener mListener;

    public MissionGuideView(Context context) {
        this(context, null);
    }

    public MissionGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_mission_guide, this, true);
        ButterKnife.bind(this);
        // Leaves the type label with no click action; Android's setOnClickListener also marks the
        // view clickable, so taps on the label are consumed there.
        mTypeTv.setOnClickListener(null);
    }

    public void setMissionType(MissionType type) {
        // A null type makes the enum switch throw NullPointerException; any other unhandled type
        // keeps the current texts and image.
        switch (type) {
            case MISSION_TYPE_WAYPOINT:
                mTypeTv.setText(R.string.waypoint_fly);
                mImage.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_waypoint_summary_1));
                mContentTv.setText(R.string.mission_add_waypoint_summary);
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                mTypeTv.setText(R.string.rectangle_route);
                mImage.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_rectangle_summary_1));
                // Both mapping types share one summary string and differ only in label and image.
                mContentTv.setText(R.string.mission_add_wayline_summary);
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                mTypeTv.setText(R.string.polygon_route);
                mImage.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_polygon_summary_1));
                mContentTv.setText(R.string.mission_add_wayline_summary);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.mission_guide_new_mission)
    void newMissionClick() {
        // Taps made before setListener, or after it was given null, do nothing.
        if (mListener != null) {
            mListener.onNewMissionClick();
        }
    }

    public void setListener(MissionGuideViewListener l) {
        mListener = l;
    }

}
