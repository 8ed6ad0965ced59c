/*
 * Shows and edits one vertex at a time of a polygon mapping mission. A switch view steps through
 * the vertices or deletes one, and a single-point view shows the selected vertex and reports edits
 * to it. Both views call back into this fragment, which keeps the selected index and point in
 * fields and forwards each change to the request manager to update markers and path lines.
 * setRequestManager has to come before the first resume, since that resume loads the mission from
 * it. Map-side changes arrive through updateVertexFromMap, onMarkerSelect, vertexChanged and
 * notifyUpdateUi, which re-read the vertex list and redraw the views.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.map.utils.PolygonIntersectUtils;
import com.ixteto.modelb.view.newMission.setting.fragment.BaseAppFragment;
import com.ixteto.modelb.view.newMission.setting.model.SwitchPointType;
import com.ixteto.modelb.view.newMission.setting.view.MissionSwitchPointView;
import com.ixteto.modelb.view.newMission.setting.view.SinglePointView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class OtherPointFragment extends BaseAppFragment {
    @BindView(R.id.other_switch_point_view)
    MissionSwitchPointView mSwitchPointView;

    @BindView(R.id.other_single_point_view)
    SinglePointView mSinglePointView;

    private MissionPresenter.MissionEditRequest mRequestManager;
    private TaskModel mTaskModel;
    private MappingMissionModel mMappingMission;
    /**
     * Holds the mission's vertex list as last read; several methods re-read it so it follows the
     * list after inserts, deletes and reloads.
     */
    private List<MappingVertexPoint> mVertexPointList;
    private MappingVertexPoint mVertexPoint;
    /**
     * Zero-based index of the selected vertex. It is kept across view recreation and, on stepping,
     * copied to the task model and the map's selected marker.
     */
    private int mCurrentPointIndex;
    /**
     * Set when the view is created and cleared on the next resume, so mission data is loaded once
     * per created view rather than on every resume.
     */
    private boolean mCreateViewFlag;
    private OtherPointListener mOtherPointListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Listeners are attached only after the superclass has built the view, since both setups
        // call methods on the bound child views.
        initSwitchPointView();
        initVertexPointView();
        mCreateViewFlag = true;
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_point;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mCreateViewFlag){
            initMappingMission();
            mCreateViewFlag = false;
        }
    }

    public void initMappingMission(){
        if(mRequestManager != null){
            mTaskModel = mRequestManager.getTaskModel();
            mMappingMission = mTaskModel.getMappingMission();
            if(mMappingMission != null){
                mVertexPointList = mMappingMission.getVertexList();
                //多边形任务处理
                if(mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON){
                    if(mVertexPointList != null){
                        // An index kept from earlier may be out of range for the mission loaded
                        // now; in that case nothing is selected or shown.
                        if(mCurrentPointIndex >= 0 && mCurrentPointIndex < mVertexPointList.size()){
                            mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                            updateVertexPoint();
                            // Deleting is offered only above four vertices: with 5 the button
                            // shows, with 4 it is hidden.
                            mSwitchPointView.showDeleteBtn(mVertexPointList.size() > 4);
                        }
                    }
                }
            }
        }
    }

    public void setRequestManager(MissionPresenter.MissionEditRequest requestManager){
        mRequestManager = requestManager;
    }

    /**
     * Only the list reference is refreshed before redrawing, and only for polygon missions; the
     * current index and point object stay as they are.
     */
    public void vertexChanged(){
        //多边形任务处理
        if(mMappingMission != null){
            if(mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON){
                mVertexPointList = mMappingMission.getVertexList();
                updateVertexPoint();
            }
        }
    }

    private void initSwitchPointView() {
        mSwitchPointView.setMissionSwitchPointListener(new MissionSwitchPointView.MissionSwitchPointListener() {
            @Override
            public void onGoPreviousPoint() {
                //上一个点
                if(CollectionUtil.isEmpty(mVertexPointList)) return;
                // Steps back with wrap-around: with 5 vertices, index 0 becomes -1 and then 4.
                mCurrentPointIndex--;
                if(mCurrentPointIndex < 0){
                    mCurrentPointIndex = mVertexPointList.size() - 1;
                }
                // The point is set before updateVertexPoint, which reads it, and the index then
                // goes to the task model and the map marker so all three agree.
                mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                updateVertexPoint();
                mTaskModel.setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.MAPPING_VERTEX, mCurrentPointIndex);
            }

            @Override
            public void onGoNextPoint() {
                //下一个点
                if(CollectionUtil.isEmpty(mVertexPointList)) return;
                // Steps forward with wrap-around: with 5 vertices, index 4 becomes 5, past the
                // last index, so it goes to 0.
                mCurrentPointIndex++;
                if(mCurrentPointIndex > mVertexPointList.size() - 1){
                    mCurrentPointIndex = 0;
                }
                mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                updateVertexPoint();
                mTaskModel.setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.MAPPING_VERTEX, mCurrentPointIndex);
            }

            @Override
            public void onDeletePoint() {
                // No empty check is made here; the delete button is shown only while more than
                // four vertices exist.
                mRequestManager.deleteWayPoint();
                // The size is read after the delete, so the index stays in range only if the
                // delete shrank this same list. Deleting index 2 of 5 keeps index 2, now the
                // following point; deleting index 4 leaves size 4, so the selection goes to 0.
                if(mCurrentPointIndex < mVertexPointList.size()){
                    mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                }else{
                    mCurrentPointIndex = 0;
                    mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                }
                // Marker, views and path lines are refreshed for the new selection before the
                // outside listener hears of the delete.
                mRequestManager.updateSelectedMarker(MarkerType.MAPPING_VERTEX, mCurrentPointIndex);
                updateVertexPoint();
                mRequestManager.updatePathPlanningLines();
                if (mOtherPointListener != null) {
                    mOtherPointListener.onPointDelete();
                }
            }
        });
    }

    private void initVertexPointView(){
        mSinglePointView.setSinglePointViewListener(new SinglePointView.SinglePointViewListener() {
            @Override
            public void onHeightChanged(int height) {
                // Height, radius and speed edits only trigger a redraw of the path planning lines;
                // this fragment stores none of these values itself.
                mRequestManager.updatePathPlanningLines();
            }

            @Override
            public void onRadiusChanged(int arad) {
                mRequestManager.updatePathPlanningLines();
            }

            @Override
            public void onSpeedChanged(int speed) {
                mRequestManager.updatePathPlanningLines();
            }

            @Override
            public void onCoordinateChanged(double latitude, double longitude) {
                // The mission is re-read so the edit goes to the request manager's current task.
                mMappingMission = mRequestManager.getTaskModel().getMappingMission();
                if (mMappingMission != null && CollectionUtil.isNotEmpty(mMappingMission.getVertexList())) {
                    // 判断新的点位是否有交叉
                    MappingVertexPoint editedPoint = mMappingMission.getVertexList().get(mCurrentPointIndex);
                    double oldLatitude = editedPoint.getLatitude();
                    double oldLongitude = editedPoint.getLongitude();
                    editedPoint.setLatitude(latitude);
                    editedPoint.setLongitude(longitude);
                    // A true result is treated as acceptable, and the change is passed on with the
                    // vertex index and marker type.
                    if (PolygonIntersectUtils.checkLatLngIntersect(mMappingMission.getVertexList(), mCurrentPointIndex)) {
                        mRequestManager.pointLatLngChanged(latitude, longitude, mCurrentPointIndex, MarkerType.MAPPING_VERTEX);
                    } else {
                        // Otherwise the old coordinates are restored, the view is reset to them
                        // and a warning is shown, leaving the mission as it was.
                        editedPoint.setLatitude(oldLatitude);
                        editedPoint.setLongitude(oldLongitude);
                        MappingVertexPoint mappingVertexPoint = mMappingMission.getVertexList().get(mCurrentPointIndex);
                        mSinglePointView.updateLatlng(mappingVertexPoint.getLatitude(), mappingVertexPoint.getLongitude());
                        showToast(ResourcesUtils.getString(R.string.polygon_mission_can_not_intersect), ToastBeanIcon.ICON_WARN);
                    }
                }
            }
        });
    }

    private void updateVertexPoint(){
        // Null checks let this run while a child view is not bound.
        if(mSinglePointView != null){
            mSinglePointView.setSinglePointType(SwitchPointType.VERTEX_POINT);
            mSinglePointView.updateVertexPoint(mVertexPoint);
        }
        if(mSwitchPointView != null){
            // The title shows a one-based count: index 0 is shown as 1.
            mSwitchPointView.updateTitle(String.format(ResourcesUtils.getString(R.string.mission_point_count), mCurrentPointIndex + 1));

            // Same more-than-four rule as in initMappingMission, here limited to polygon missions.
            if (mMappingMission != null && mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON
                    && mVertexPointList.size() > 4){
                mSwitchPointView.showDeleteBtn(true);
            }else{
                mSwitchPointView.showDeleteBtn(false);
            }
        }
    }

    public void updateVertexFromMap(MappingUpdateType updateType, int index, double lat, double lng){
        if(mMappingMission == null) return;
        if(updateType == MappingUpdateType.INSERT){
            mVertexPointList = mMappingMission.getVertexList();
            // After an insert the selection moves to the given index unless it is the last one:
            // with 6 vertices, index 5 fails 5 < 5 and the old index stays.
            if(index < mVertexPointList.size() - 1){
                mCurrentPointIndex = index;
            }
            mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
            mSinglePointView.updateVertexPoint(mVertexPoint);
        }else if(updateType == MappingUpdateType.MOVE){
            // A move only refreshes the shown coordinates; the selection stays.
            mSinglePointView.updateLatlng(lat, lng);
        }
        // Title and delete button are refreshed for every update type; a move relies on the list
        // read earlier.
        mSwitchPointView.updateTitle(String.format(ResourcesUtils.getString(R.string.mission_point_count), mCurrentPointIndex + 1));
        mSwitchPointView.showDeleteBtn(mVertexPointList.size() > 4);
    }

    public void onMarkerSelect(MarkerType markerType, int index){
        // The list is re-read on every call so the range check uses the current size.
        mVertexPointList = mRequestManager.getTaskModel().getMappingMission().getVertexList();
        if(markerType == MarkerType.MAPPING_VERTEX){
            if(index >= 0 && index < mVertexPointList.size()){
                mCurrentPointIndex = index;
                mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
            }else{
                // An out-of-range index only logs an error; the previous selection is kept and
                // redrawn.
                IxtetoLog.e("onMarkerSelect index = " + index + ", mVertexPointList.size = " + mVertexPointList.size());
            }
        }
        // Runs for any marker type, so other markers also redraw the current vertex.
        updateVertexPoint();
    }

    public void notifyUpdateUi(){
        mTaskModel = mRequestManager.getTaskModel();
        mMappingMission = mTaskModel.getMappingMission();
        mVertexPointList = mMappingMission.getVertexList();
        // A full reload resets the selection to the first vertex; with an empty list nothing is
        // redrawn and the old index stays.
        if(CollectionUtil.isNotEmpty(mVertexPointList)){
            mCurrentPointIndex = 0;
            mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
            updateVertexPoint();
        }
    }

    /**
     * May be left null; onDeletePoint checks before calling it.
     */
    public void setOtherPointListener(OtherPointListener pointListener) {
        this.mOtherPointListener = pointListener;
    }

    public interface OtherPointListener {
        void onPointDelete();
    }

}
