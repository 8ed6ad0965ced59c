/*
 * Builds a panel for editing one mission point: a height seek bar, a second seek bar that edits
 * either radius or speed, and a coordinate view, all inflated from one layout and bound by
 * ButterKnife. User edits travel out through SinglePointViewListener. Values come in through
 * updateVertexPoint and updateLatlng. The point type stored by setSinglePointType decides what the
 * second seek bar reports and whether the height/speed block is shown. Each callback checks that a
 * listener is set before forwarding.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.newMissionEvo.setting.model.SwitchPointTypeEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class SinglePointViewEvo extends FrameLayout {

    @BindView(R.id.height_seekbar)
    CommonSeekbarCell mHeightSeekbar;

    @BindView(R.id.radius_speed_seekbar)
    CommonSeekbarCell mRadiusSpeedSeekbar;

    @BindView(R.id.single_coordinate_view)
    MissionCoordinateViewEvo mCoordinateView;

    @BindView(R.id.height_speed_layout)
    LinearLayout mHeightSpeedLayout;

    /**
     * Stays null until setSinglePointType is called. While it is null, moving the radius/speed bar
     * forwards nothing and leaves its subtitle unchanged.
     */
    private SwitchPointTypeEvo mSinglePointType;

    private SinglePointViewListener mSinglePointViewListener;


    public SinglePointViewEvo(Context context) {
        this(context, null);
    }

    public SinglePointViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here. The layout must be inflated and bound before
     * initSubView runs, because initSubView dereferences every bound field.
     */
    public SinglePointViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added as a child of this view, and inflate returns
        // this view as the root that ButterKnife searches.
        View v = layoutInflater.inflate(R.layout.view_single_point_evo, this, true);
        ButterKnife.bind(this, v);
        initSubView();
    }

    private void initSubView() {
        mHeightSeekbar.setTitle(R.string.mission_fly_height);
        // Only the subtitle text is set to 60 m here, not the bar's progress. The text and the bar
        // position can therefore differ until the first move.
        mHeightSeekbar.setSubTitle(60 + ResourcesUtils.getString(R.string.unit_meter));
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        mHeightSeekbar.setSeekBarRange(10, 800);
        // The subtitle is updated on every move, even when no listener is set. The radius/speed
        // cell below behaves differently and returns early instead.
        mHeightSeekbar.setCellSeekbarListener((progress) -> {
            mHeightSeekbar.setSubTitle(progress + ResourcesUtils.getString(R.string.unit_meter));
            if (mSinglePointViewListener != null) {
                mSinglePointViewListener.onHeightChanged(progress);
            }
        });

        mRadiusSpeedSeekbar.setTitle(R.string.mission_fly_speed);
        mRadiusSpeedSeekbar.setSubTitle(5 + ResourcesUtils.getString(R.string.unit_speed_ms));
        mRadiusSpeedSeekbar.setSeekBarRange(1, 10);
        mRadiusSpeedSeekbar.setCellSeekbarListener((progress) -> {
            if (mSinglePointViewListener == null) {
                return;
            }

            // Hover point types treat the value as a radius in meters. For example, progress 7
            // with UP_HOVER_POINT calls onRadiusChanged(7) and shows 7 with the meter unit.
            // VERTEX_POINT, FORCE_LANDING and null match neither branch, so nothing is forwarded.
            if (mSinglePointType == SwitchPointTypeEvo.UP_HOVER_POINT || mSinglePointType == SwitchPointTypeEvo.DOWN_HOVER_POINT) {
                mSinglePointViewListener.onRadiusChanged(progress);
                mRadiusSpeedSeekbar.setSubTitle(progress + ResourcesUtils.getString(R.string.unit_meter));
            } else if (mSinglePointType == SwitchPointTypeEvo.NORMAL || mSinglePointType == SwitchPointTypeEvo.FIRST_INSERT || mSinglePointType == SwitchPointTypeEvo.END_INSERT) {
                mSinglePointViewListener.onSpeedChanged(progress);
                mRadiusSpeedSeekbar.setSubTitle(progress + ResourcesUtils.getString(R.string.unit_speed_ms));
            }
        });

        mCoordinateView.setOnValueChangedListener((lat, log) -> {
            if (mSinglePointViewListener != null) {
                mSinglePointViewListener.onCoordinateChanged(lat, log);
            }
        });

    }

    /**
     * VERTEX_POINT and FORCE_LANDING hide the whole height/speed block, and every other type shows
     * it. Titles, ranges and progress of the cells are not changed here.
     */
    public void setSinglePointType(SwitchPointTypeEvo entry) {
        mSinglePointType = entry;
        mHeightSpeedLayout.setVisibility(
                mSinglePointType == SwitchPointTypeEvo.VERTEX_POINT
                        || mSinglePointType == SwitchPointTypeEvo.FORCE_LANDING
                        ? GONE : VISIBLE);
    }

    /**
     * Only latitude and longitude are taken from the point. The coordinate view is refreshed
     * without notifying the listener.
     */
    public void updateVertexPoint(MappingVertexPoint point) {
        updateLatlng(point.getLatitude(), point.getLongitude());
    }

    /**
     * isFlyHeight selects the title and the range: 10 to 800 for fly height, 50 to 300 for
     * altitude. The subtitle always uses meters.
     */
    private void updateHeightCell(int height, boolean isFlyHeight) {
        mHeightSeekbar.setTitle(isFlyHeight ? R.string.mission_fly_height : R.string.string_altitude);
        mHeightSeekbar.setSubTitle(height + ResourcesUtils.getString(R.string.unit_meter));
        mHeightSeekbar.setProgress(height);

        if (isFlyHeight) {
            SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
            mHeightSeekbar.setSeekBarRange(10, 800);
        } else {
            mHeightSeekbar.setSeekBarRange(50, 300);
        }

    }

    /**
     * isSpeed selects a 1 to 10 range with the speed unit. Otherwise the cell becomes a radius
     * cell with a 70 to 500 range in meters.
     */
    private void updateRadiusOrSpeedCell(int radiusOrSpeed, boolean isSpeed) {
        if (isSpeed) {
            mRadiusSpeedSeekbar.setTitle(R.string.mission_fly_speed);
            mRadiusSpeedSeekbar.setSubTitle(radiusOrSpeed + ResourcesUtils.getString(R.string.unit_speed_ms));
            mRadiusSpeedSeekbar.setSeekBarRange(1, 10);
            mRadiusSpeedSeekbar.setProgress(radiusOrSpeed);
        } else {
            mRadiusSpeedSeekbar.setTitle(R.string.home_up_radius);
            mRadiusSpeedSeekbar.setSubTitle(radiusOrSpeed + ResourcesUtils.getString(R.string.unit_meter));
            mRadiusSpeedSeekbar.setSeekBarRange(70, 500);
            mRadiusSpeedSeekbar.setProgress(radiusOrSpeed);
        }
    }

    /**
     * Pushes a coordinate into the view. The change does not echo back through onCoordinateChanged
     * here.
     */
    public void updateLatlng(double lat, double log) {
        mCoordinateView.setCoordinate(lat, log);
    }


    public void setSinglePointViewListener(SinglePointViewListener singlePointViewListener) {
        mSinglePointViewListener = singlePointViewListener;
    }

    public interface SinglePointViewListener {
        void onHeightChanged(int height);
        void onSpeedChanged(int speed);
        void onRadiusChanged(int radius);
        void onCoordinateChanged(double lat, double log);
    }
}
