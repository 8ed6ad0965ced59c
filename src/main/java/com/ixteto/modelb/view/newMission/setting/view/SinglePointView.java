/*
 * A FrameLayout that edits one mission point with a height slider, a second slider, and a
 * coordinate editor, each reporting changes to an optional SinglePointViewListener. The second
 * slider reports either a radius or a speed, depending on the point type. setSinglePointType
 * chooses what that slider reports and whether the height/speed section is shown, and until it is
 * called the slider's moves reach the listener as nothing. Coordinates are pushed in through
 * updateLatlng or updateVertexPoint.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.newMission.setting.model.SwitchPointType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class SinglePointView extends FrameLayout {

    @BindView(R.id.height_seekbar)
    CommonSeekbarCell mHeightSeekbar;
    @BindView(R.id.radius_speed_seekbar)
    CommonSeekbarCell mRadiusSpeedSeekbar;
    @BindView(R.id.single_coordinate_view)
    MissionCoordinateView mCoordinateView;
    @BindView(R.id.height_speed_layout)
    LinearLayout mHeightSpeedLayout;

    private SinglePointViewListener mSinglePointViewListener;
    /**
     * Null until setSinglePointType runs. A null or unlisted type makes the second slider report
     * nothing.
     */
    private SwitchPointType mSinglePointType;

    public SinglePointView(Context context) {
        this(context, null);
    }

    public SinglePointView(Context context,
        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePointView(Context context,
        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_single_point, this, true));
        // The slider and coordinate listeners are attached once here, right after binding, so they
        // are in place before any caller can interact.
        initSubView();
    }

    private void initSubView() {
        SharedPreferencesStore
            .getBoolean("setting_config", "sp_is_inside_hk", false);

        mHeightSeekbar.setTitle(R.string.mission_fly_height);
        // The subtitle starts as the fixed text 60 plus the meter unit and changes only when the
        // slider listener fires.
        mHeightSeekbar.setSubTitle(
            "60" + ResourcesUtils
                .getString(R.string.unit_meter));
        // Height bounds of 10 and 800 are passed to the cell.
        mHeightSeekbar.setSeekBarRange(10, 800);
        mHeightSeekbar.setCellSeekbarListener(height -> {
            // The subtitle is rewritten before notifying, and it is updated even when no listener
            // is set. For example, height 120 shows 120 followed by the meter unit.
            mHeightSeekbar.setSubTitle(height + ResourcesUtils.getString(R.string.unit_meter));
            if (mSinglePointViewListener != null) {
                mSinglePointViewListener.onHeightChanged(height);
            }
        });

        mRadiusSpeedSeekbar.setTitle(R.string.mission_fly_speed);
        mRadiusSpeedSeekbar.setSubTitle(
            "5" + ResourcesUtils
                .getString(R.string.unit_speed_ms));
        mRadiusSpeedSeekbar.setSeekBarRange(1, 10);
        mRadiusSpeedSeekbar.setCellSeekbarListener(value -> {
            // Unlike the height slider, this subtitle is not refreshed when no listener is set.
            if (null != mSinglePointViewListener) {
                // Hover points treat the value as a radius in meters: for UP_HOVER_POINT and value
                // 7, onRadiusChanged(7) runs and the subtitle shows 7 with the meter unit.
                // VERTEX_POINT, FORCE_LANDING and a null type match neither branch, so for those
                // the move is dropped.
                if (mSinglePointType == SwitchPointType.UP_HOVER_POINT
                || mSinglePointType == SwitchPointType.DOWN_HOVER_POINT) {
                    mSinglePointViewListener.onRadiusChanged(value);
                    mRadiusSpeedSeekbar.setSubTitle(value + ResourcesUtils.getString(R.string.unit_meter));
                }else if (mSinglePointType == SwitchPointType.NORMAL
                    || mSinglePointType == SwitchPointType.FIRST_INSERT
                    || mSinglePointType == SwitchPointType.END_INSERT){
                    mSinglePointViewListener.onSpeedChanged(value);
                    mRadiusSpeedSeekbar.setSubTitle(value + ResourcesUtils.getString(R.string.unit_speed_ms));
                }
            }
        });

        mCoordinateView.setOnValueChangedListener((latitude, longitude) -> {
            if (null != mSinglePointViewListener) {
                mSinglePointViewListener.onCoordinateChanged(latitude, longitude);
            }
        });
    }

    public void setSinglePointType(SwitchPointType singlePointType) {
        mSinglePointType = singlePointType;
        // The height/speed section is hidden only for VERTEX_POINT and FORCE_LANDING. Every other
        // type, null included, shows it.
        mHeightSpeedLayout.setVisibility(mSinglePointType != SwitchPointType.VERTEX_POINT && mSinglePointType != SwitchPointType.FORCE_LANDING ? VISIBLE : GONE);
    }

    public void updateVertexPoint(MappingVertexPoint vertexPoint) {
        // Only the vertex's latitude and longitude are used.
        updateLatlng(vertexPoint.getLatitude(), vertexPoint.getLongitude());
    }

    public void updateLatlng(double lat, double lng) {
        mCoordinateView.setCoordinate(lat, lng);
    }

    public void setSinglePointViewListener(
        SinglePointViewListener singlePointViewListener) {
        mSinglePointViewListener = singlePointViewListener;
    }

    public interface SinglePointViewListener{
        void onHeightChanged(int height);

        void onRadiusChanged(int radius);

        void onSpeedChanged(int speed);

        void onCoordinateChanged(double lat, double lng);
    }
}
