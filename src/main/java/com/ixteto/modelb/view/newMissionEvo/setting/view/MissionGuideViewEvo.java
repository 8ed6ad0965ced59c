/*
 * Shows a title, a picture and a summary for one mission type, and forwards taps on its
 * new-mission control to a listener. setMissionType fills the three views, and the binding class
 * sends the control's click to newMissionClick.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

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

public class MissionGuideViewEvo extends FrameLayout {

    private MissionGuideViewListener mListener;

    @BindView(R.id.mission_guide_type)
    TextView mTypeTv;
    @BindView(R.id.mission_guide_img)
    ImageView mImage;
    @BindView(R.id.mission_guide_content)
    TextView mContentTv;

    public MissionGuideViewEvo(Context context) {
        this(context, null);
    }

    public MissionGuideViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionGuideViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_mission_guide, this, true);
        ButterKnife.bind(this);
        // Passing null still makes the title clickable, so the title takes its own taps instead of
        // passing them to the views behind it.
        mTypeTv.setOnClickListener(null);
    }

    public void setMissionType(MissionType type) {
        // Types without a case leave the views as they were. A null type throws
        // NullPointerException when the enum is switched on.
        switch (type) {
            case MISSION_TYPE_WAYPOINT:
                mTypeTv.setText(R.string.waypoint_fly);
                mImage.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_waypoint_summary_1));
                mContentTv.setText(R.string.mission_add_waypoint_summary);
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                mTypeTv.setText(R.string.rectangle_route);
                mImage.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_rectangle_summary_1));
                mContentTv.setText(R.string.mission_add_wayline_summary);
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                mTypeTv.setText(R.string.polygon_route);
                mImage.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_polygon_summary_1));
                mContentTv.setText(R.string.mission_add_wayline_summary);
                break;
        }
    }

    /**
     * When no listener is set, the tap is ignored.
     */
    @OnClick(R.id.mission_guide_new_mission)
    void newMissionClick() {
        if (null != mListener) {
            mListener.onNewMissionClick();
        }
    }

    public void setListener(MissionGuideViewListener listener) {
        mListener = listener;
    }

    public interface MissionGuideViewListener {
        void onNewMissionClick();
    }
}
