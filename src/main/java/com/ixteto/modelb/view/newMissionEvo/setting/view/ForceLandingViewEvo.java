/*
 * Edits the coordinates of one point in a list of forced-landing points and reports edits and
 * deletions through ForceLandingListener. The list, the current index and the current point are
 * shared state. setForceLandingPoints fills the list, and setCurrentIndex picks a point and pushes
 * its latitude and longitude into the coordinate view. An edit in that view is written into the
 * picked point before the listener is told. Deleting removes the entry at the current index from
 * the list and reports that index.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 迫降点设置界面
 */
public class ForceLandingViewEvo extends FrameLayout {

    @BindView(R.id.force_landing_coordinate_view) MissionCoordinateViewEvo mCoordinateView;

    /**
     * Holds its own copy of the list, but the Coordinate3D objects are the caller's, so coordinate
     * edits also change the caller's points.
     */
    private final List<Coordinate3D> mForceLandingPoints = new ArrayList<>();
    private Coordinate3D mCurrentPoint;
    private ForceLandingListener mForceLandingListener;
    /**
     * Starts at 0. setCurrentIndex accepts any int, and points are read or removed only while it
     * lies within the list bounds.
     */
    private int mCurrentIndex;

    public ForceLandingViewEvo(Context context) {
        this(context, null);
    }

    public ForceLandingViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForceLandingViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the layout becomes this FrameLayout's child. bind must
        // run next, because initSubView uses mCoordinateView, which bind fills in.
        View view = LayoutInflater.from(context).inflate(R.layout.view_force_landing_evo, this, true);
        ButterKnife.bind(this, view);
        initSubView();
    }

    private void initSubView() {
        // A current point must already be selected, by setCurrentIndex or setForceLandingPoints,
        // before the coordinate view reports a change.
        mCoordinateView.setOnValueChangedListener((lat, lng) -> {
            mCurrentPoint.setLatitude(lat);
            mCurrentPoint.setLongitude(lng);
            if (mForceLandingListener != null) {
                mForceLandingListener.onForceLandingPointCoorChanged(lat, lng, mCurrentIndex);
            }
        });
    }

    @OnClick(R.id.delete_point_img)
    void onDeleteBtnClick() {
        // Neither the index nor the current point changes here. With three points and index 2,
        // deleting leaves two points and an index that the bounds checks reject until a new index
        // is set.
        if (mCurrentIndex >= 0 && mCurrentIndex < mForceLandingPoints.size()) {
            mForceLandingPoints.remove(mCurrentIndex);
            if (mForceLandingListener != null) {
                mForceLandingListener.onDeleteForceLandingPoint(mCurrentIndex);
            }
        }
    }

    public void updateCoordinate(double lat, double lng) {
        mCoordinateView.setCoordinate(lat, lng);
    }

    public void setForceLandingPoints(List<Coordinate3D> pointList) {
        mForceLandingPoints.clear();
        mForceLandingPoints.addAll(pointList);
        // An empty list, or an index left past the end, leaves the current point as it was.
        if (mCurrentIndex >= 0 && mCurrentIndex < mForceLandingPoints.size()) {
            mCurrentPoint = mForceLandingPoints.get(mCurrentIndex);
        }
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        if(mCurrentIndex >= 0 && mCurrentIndex < mForceLandingPoints.size()) {
            mCurrentPoint = mForceLandingPoints.get(mCurrentIndex);
            updateCoordinate(mCurrentPoint.getLatitude(), mCurrentPoint.getLongitude());
        }
    }

    /**
     * Goes back to index 0 with no current point, so a later setForceLandingPoints with a
     * non-empty list selects the first point without refreshing the coordinate view.
     */
    public void reset() {
        mCurrentIndex = 0;
        mCurrentPoint = null;
        mForceLandingPoints.clear();
    }

    public void setForceLandingListener(ForceLandingListener forceLandingListener) {
        mForceLandingListener = forceLandingListener;
    }

    /**
     * Indexes are positions in this view's list. On delete, the entry has already been removed
     * from that list.
     */
    public interface ForceLandingListener {
        void onDeleteForceLandingPoint(int index);
        void onForceLandingPointCoorChanged(double latitude, double longitude, int index);
    }

}
