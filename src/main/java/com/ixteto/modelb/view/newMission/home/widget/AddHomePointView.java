/*
 * A map overlay for placing a custom home or forced-landing point. Its save, delete and map-type
 * buttons report to a CreateProjectViewListener, and the embedded coordinate editor reports edited
 * latitude and longitude to a ForceLandingListener. A caller loads points with
 * setForceLandingPoints and picks one with setCurrentIndex, which pushes that point's coordinates
 * into the editor. reset clears the list and sets the index back to 0. Saving or deleting hides
 * the coordinate editor until showMissionCoordinateView is called again.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;

import java.util.ArrayList;
import java.util.List;

public class AddHomePointView extends FrameLayout {

    @BindView(R.id.iv_deleted)
    ImageView mImageViewDeleted;
    @BindView(R.id.iv_save)
    ImageView mImageViewSave;
    @BindView(R.id.iv_change_map_type)
    ImageView mIvChangeMapType;
    @BindView(R.id.force_landing_coordinate_view)
    MissionCoordinateView mMissionCoordinateView;

    private MapMenuControl mapMenuControl;

    private CreateProjectViewListener mCreateProjectViewListener;

    /**
     * The view's own list of points; setForceLandingPoints replaces its contents instead of
     * keeping the caller's list.
     */
    private final List<Coordinate3D> mForceLandingPoints = new ArrayList<>();
    private int mCurrentIndex;
    /**
     * The point at mCurrentIndex. setForceLandingPoints sets it to null when the index is out of
     * range, while setCurrentIndex with an out-of-range index leaves the previous point in place.
     */
    private Coordinate3D mCurrentPoint;
    private ForceLandingListener mForceLandingListener;

    public AddHomePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.add_home_point_view, this, true);
        ButterKnife.bind(this, containerView);
        initSearchBar();
    }

    public AddHomePointView(Context context) {
        this(context,null);
    }

    public AddHomePointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Runs from the constructor after binding, so the bound views already exist.
     */
    private void initSearchBar() {
        if (mapMenuControl != null){
            mapMenuControl.setMaskViewVisible(true);
        }

        // The listener is read on each change, not captured here, so setting it after construction
        // still takes effect.
        mMissionCoordinateView.setOnValueChangedListener(((latitude, longitude) -> {
            if (mForceLandingListener != null){
                mForceLandingListener.onCoordinateChanged(latitude, longitude);
            }
        }));
        mMissionCoordinateView.hideTitle();
    }

    public void setMapMenuControl(MapMenuControl mapMenuControl) {
        this.mapMenuControl = mapMenuControl;
    }

    public void showSearchResult(List<SearchResult> searchResults) {
        if (null != mapMenuControl){
            mapMenuControl.setMaskViewVisible(true);
        }
    }

    public interface CreateProjectViewListener{
        void mapTypeChange();
        void save();
        void deleted();
    }

    public void setCreateProjectViewListener(CreateProjectViewListener createProjectViewListener) {
        this.mCreateProjectViewListener = createProjectViewListener;
    }

    /**
     * Save and delete both notify the listener and then hide the coordinate editor; a map-type
     * change leaves the editor visible. A click on the coordinate editor matches no case and does
     * nothing.
     */
    @OnClick({R.id.iv_save,R.id.iv_change_map_type,R.id.iv_deleted,R.id.force_landing_coordinate_view})
    void onBtnClick(View view) {
        switch (view.getId()){
            case R.id.iv_save:
                mCreateProjectViewListener.save();
                mMissionCoordinateView.setVisibility(GONE);
                break;
            case R.id.iv_deleted:
                mCreateProjectViewListener.deleted();
                mMissionCoordinateView.setVisibility(GONE);
                break;
            case R.id.iv_change_map_type:
                mCreateProjectViewListener.mapTypeChange();
                break;

        }
    }

    public void showMissionCoordinateView(){
        mMissionCoordinateView.setVisibility(VISIBLE);
    }

    public void updateCoordinate(double latitude, double longitude){
        mMissionCoordinateView.setCoordinate(latitude,longitude);
    }


    /**
     * Keeps mCurrentIndex, so a reload reselects the same position: index 2 with a new 3-point
     * list picks the new third point. Unlike setCurrentIndex, it does not update the coordinate
     * shown in the editor.
     */
    public void setForceLandingPoints(List<Coordinate3D> forceLandingPoints) {
        mForceLandingPoints.clear();
        this.mForceLandingPoints.addAll(forceLandingPoints);
        // An empty list, or an index left past the end, leaves no current point.
        if (mCurrentIndex >= 0 && mCurrentIndex < mForceLandingPoints.size()){
            mCurrentPoint = mForceLandingPoints.get(mCurrentIndex);
        } else {
            mCurrentPoint = null;
        }
    }

    /**
     * An out-of-range value (negative, or at least the list size) is stored but changes neither
     * mCurrentPoint nor the editor. For example, index 5 with 3 points does this.
     */
    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        if (mCurrentIndex >= 0 && mCurrentIndex < mForceLandingPoints.size()){
            mCurrentPoint = mForceLandingPoints.get(mCurrentIndex);
            updateCoordinate(mCurrentPoint.getLatitude(),mCurrentPoint.getLongitude());
        }
    }



    /**
     * Setting the index to 0 means the next setForceLandingPoints selects the first point.
     */
    public void reset() {
        mCurrentIndex = 0;
        mCurrentPoint = null;
        mForceLandingPoints.clear();
    }

    public interface ForceLandingListener{
        void onCoordinateChanged(double lat, double lon);
    }

    public void setForceLandingListener(ForceLandingListener forceLandingListener) {
        this.mForceLandingListener = forceLandingListener;
    }

    /**
     * The selected state shows the pressed map-type image; otherwise the selector drawable is
     * restored.
     */
    public void setChangeMapSelected(boolean isChangeWxMapSelected) {
        if (null != mIvChangeMapType){
            mIvChangeMapType.setImageResource(isChangeWxMapSelected ? R.mipmap.map_type_change_press : R.drawable.selector_map_type_icon);
        }
    }
}
