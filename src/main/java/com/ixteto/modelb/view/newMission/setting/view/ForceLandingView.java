/*
 * Edits one forced-landing point at a time out of a local copy of the point list.
 * setForceLandingPoints fills the copy, and setCurrentIndex picks a point and pushes its latitude
 * and longitude into the coordinate editor. Edits from the editor are written into the chosen
 * Coordinate3D and then reported with its index. The delete button removes that index from the
 * copy and reports it. The copy holds the same Coordinate3D objects the caller passed, so
 * coordinate edits change the caller's objects too.
 */
package com.ixteto.modelb.view.newMission.setting.view;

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

public class ForceLandingView extends FrameLayout {

    private final List<Coordinate3D> mForceLandingPoints = new ArrayList<>();

    private int mCurrentIndex;

    private Coordinate3D mCurrentPoint;

    @BindView(R.id.force_landing_coordinate_view)
    MissionCoordinateView mCoordinateView;

    private ForceLandingListener mForceLandingListener;

    public interface ForceLandingListener {
        void onForceLandingPointCoorChanged(double latitude, double longitude, int index);

        void onDeleteForceLandingPoint(int index);
    }

    public ForceLandingView(Context context) {
        this(context, null);
    }

    public ForceLandingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForceLandingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_force_landing, this, true);
        ButterKnife.bind(this, view);

        initSubView();
    }

    private void initSubView() {
        // Writes into mCurrentPoint before notifying, so a point must already have been chosen
        // through setCurrentIndex or setForceLandingPoints.
        mCoordinateView.setOnValueChangedListener((latitude, longitude) -> {
            mCurrentPoint.setLatitude(latitude);
            mCurrentPoint.setLongitude(longitude);

            if (mForceLandingListener != null) {
                mForceLandingListener.onForceLandingPointCoorChanged(latitude, longitude, mCurrentIndex);
            }
        });
    }

    @OnClick(R.id.delete_point_img)
    void onDeleteBtnClick() {
        // An out-of-range index, such as after reset when the list is empty, does nothing and
        // sends no callback.
        if (mCurrentIndex < 0 || mCurrentIndex >= mForceLandingPoints.size()) return;
        // Only the local copy shrinks: mCurrentIndex is kept, and mCurrentPoint still refers to
        // the removed point until the index or the list is set again.
        mForceLandingPoints.remove(mCurrentIndex);

        if (mForceLandingListener != null) {
            mForceLandingListener.onDeleteForceLandingPoint(mCurrentIndex);
        }
    }

    /**
     * Only moves the editor display; the current point is not changed here.
     */
    public void updateCoordinate(double latitude, double longitude) {
        mCoordinateView.setCoordinate(latitude, longitude);
    }

    public void setForceLandingPoints(List<Coordinate3D> forceLandingPoints) {
        mForceLandingPoints.clear();
        mForceLandingPoints.addAll(forceLandingPoints);

        // An empty list, or an index left past the end, leaves the current point as it was.
        if (mCurrentIndex >= 0 && mCurrentIndex < mForceLandingPoints.size()) {
            mCurrentPoint = mForceLandingPoints.get(mCurrentIndex);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
        // The index is stored even when it is out of range, so a later setForceLandingPoints with
        // enough points picks it up.
        if (mCurrentIndex < 0 || mCurrentIndex >= mForceLandingPoints.size()) return;
        mCurrentPoint = mForceLandingPoints.get(mCurrentIndex);
        updateCoordinate(mCurrentPoint.getLatitude(), mCurrentPoint.getLongitude());
    }

    public void reset() {
        // Index 0 is what setForceLandingPoints uses next.
        mCurrentIndex = 0;
        mCurrentPoint = null;
        mForceLandingPoints.clear();
    }

    public void setForceLandingListener(ForceLandingListener forceLandingListener) {
        this.mForceLandingListener = forceLandingListener;
    }
}
