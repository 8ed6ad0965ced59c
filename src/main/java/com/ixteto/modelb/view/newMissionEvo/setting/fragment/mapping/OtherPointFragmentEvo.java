/*
 * Shows and edits the vertices of a polygon mapping mission one at a time. A switch-point view
 * steps forward or back through the vertices or deletes one, and a single-point view shows and
 * edits the selected vertex. The shared state is a selected index plus the cached task, mission
 * and vertex list, all read through the request manager, which must be set before the first resume
 * so initMappingMission can load them. User edits go to the request manager, while the map side
 * calls updateVertexFromMap, onMarkerSelect, vertexChanged and notifyUpdateUi to keep this panel
 * in step.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.map.utils.PolygonIntersectUtilsEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.BaseAppFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.SwitchPointTypeEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionSwitchPointViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.SinglePointViewEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class OtherPointFragmentEvo extends BaseAppFragmentEvo
{
    @BindView(R.id.other_switch_point_view)
    MissionSwitchPointViewEvo mSwitchPointView;

    @BindView(R.id.other_single_point_view)
    SinglePointViewEvo mSinglePointView;

    private OtherPointListener mOtherPointListener;

    /**
     * Cached from the request manager; navigation writes the selected index back into it.
     */
    private TaskModel mTaskModel;

    private MissionPresenterEvo.MissionEditRequest mRequestManager;

    private MappingVertexPoint mVertexPoint;

    private MappingMissionModel mMappingMission;

    /**
     * The mission's vertex list, re-read from the mission whenever the map reports a change.
     */
    private List<MappingVertexPoint> mVertexPointList;

    /**
     * Zero-based index into mVertexPointList that every handler reads; the title shows it plus
     * one.
     */
    private int mCurrentPointIndex;

    /**
     * Set once the view exists so the mission is loaded on the next resume only, and later resumes
     * keep the current selection.
     */
    private boolean mCreateViewFlag;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_other_point_evo;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initSwitchPointView();
        initVertexPointView();
        mCreateViewFlag = true;
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mCreateViewFlag)
        {
            initMappingMission();
            mCreateViewFlag = false;
        }
    }

    /**
     * Loads only polygon missions, and only when the stored index is in range, so a stale index
     * leaves the panel unchanged. The delete button needs more than four vertices, as in every
     * other place it is toggled.
     */
    public void initMappingMission()
    {
        if (mRequestManager != null)
        {
            mTaskModel = mRequestManager.getTaskModel();
            mMappingMission = mTaskModel.getMappingMission();
            if (mMappingMission != null)
            {
                mVertexPointList = mMappingMission.getVertexList();
                if (mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON)
                {
                    if (mVertexPointList != null && mCurrentPointIndex >= 0 && mCurrentPointIndex < mVertexPointList.size())
                    {
                        mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                        updateVertexPoint();
                        mSwitchPointView.showDeleteBtn(mVertexPointList.size() > 4);
                    }
                }
            }
        }
    }

    public void setRequestManager(MissionPresenterEvo.MissionEditRequest pRequestManager)
    {
        mRequestManager = pRequestManager;
    }

    /**
     * Re-reads the list without touching the index, so the same position is redisplayed with its
     * new data.
     */
    public void vertexChanged()
    {
        if (mMappingMission != null && mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON)
        {
            mVertexPointList = mMappingMission.getVertexList();
            updateVertexPoint();
        }
    }

    private void initSwitchPointView()
    {
        mSwitchPointView.setMissionSwitchPointListener(new MissionSwitchPointViewEvo.MissionSwitchPointListener()
        {
            @Override
            public void onGoPreviousPoint()
            {
                if (CollectionUtil.isEmpty(mVertexPointList))
                {
                    return;
                }

                // Wraps backwards: with five vertices, index 0 becomes -1 and then 4.
                mCurrentPointIndex--;
                if (mCurrentPointIndex < 0)
                {
                    mCurrentPointIndex = mVertexPointList.size() - 1;
                }

                mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                updateVertexPoint();

                // Stored in the task and sent as the selected marker so the map highlights the
                // same vertex.
                mTaskModel.setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.MAPPING_VERTEX, mCurrentPointIndex);
            }

            @Override
            public void onGoNextPoint()
            {
                if (CollectionUtil.isEmpty(mVertexPointList))
                {
                    return;
                }

                mCurrentPointIndex++;
                // Wraps forwards: with five vertices, index 4 becomes 5, which is above 4, so it
                // resets to 0.
                if (mCurrentPointIndex > (mVertexPointList.size() - 1))
                {
                    mCurrentPointIndex = 0;
                }
                mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                updateVertexPoint();

                mTaskModel.setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.MAPPING_VERTEX, mCurrentPointIndex);

            }

            @Override
            public void onDeletePoint()
            {
                mRequestManager.deleteWayPoint();

                // The size is read after deleteWayPoint. With five vertices and index 4, if the
                // list then holds four, 4 is not below 4 and selection moves to the first vertex.
                if (mCurrentPointIndex < mVertexPointList.size())
                {
                    // 没有到最后一个点,选中后一个,否则,更新第一个
                    mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                }else
                {
                    mCurrentPointIndex = 0;
                    mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
                }
                mRequestManager.updateSelectedMarker(MarkerType.MAPPING_VERTEX, mCurrentPointIndex);
                updateVertexPoint();
                // Path lines are redrawn after the selection changes, and the listener is told
                // last.
                mRequestManager.updatePathPlanningLines();

                if (mOtherPointListener != null)
                {
                    mOtherPointListener.onPointDelete();
                }
            }
        });
    }

    private void initVertexPointView()
    {
        mSinglePointView.setSinglePointViewListener(new SinglePointViewEvo.SinglePointViewListener()
        {
            @Override
            public void onHeightChanged(int ixtetoHeight)
            {
                // Height, radius and speed are not stored here; each change only triggers a redraw
                // of the planned path.
                mRequestManager.updatePathPlanningLines();
            }

            @Override
            public void onRadiusChanged(int radius)
            {
                mRequestManager.updatePathPlanningLines();
            }

            @Override
            public void onSpeedChanged(int speed)
            {
                mRequestManager.updatePathPlanningLines();
            }

            @Override
            public void onCoordinateChanged(double latitude, double longitude)
            {

                // Fetched again rather than using the cache, so the check runs on the mission the
                // presenter currently holds.
                mMappingMission = mRequestManager.getTaskModel().getMappingMission();
                if (mMappingMission == null || CollectionUtil.isEmpty(mMappingMission.getVertexList()))
                {
                    return;
                }

                MappingVertexPoint editedPoint = mMappingMission.getVertexList().get(mCurrentPointIndex);
                // The new coordinates are written into the vertex before the check so that it
                // tests the edited polygon. The old values are kept to roll back if the edit is
                // refused.
                double oldLatitude = editedPoint.getLatitude();
                double oldLongitude = editedPoint.getLongitude();
                editedPoint.setLatitude(latitude);
                editedPoint.setLongitude(longitude);
                //不相交,则直接更新
                if (PolygonIntersectUtilsEvo.checkLatLngIntersect(mMappingMission.getVertexList(), mCurrentPointIndex))
                {
                    mRequestManager.pointLatLngChanged(latitude, longitude, mCurrentPointIndex, MarkerType.MAPPING_VERTEX);
                } else
                {
                    //相交则不更新,并且显示toast
                    editedPoint.setLatitude(oldLatitude);
                    editedPoint.setLongitude(oldLongitude);
                    // After the rollback the view is reset to the restored coordinates, so it
                    // never shows a refused position.
                    MappingVertexPoint point = mMappingMission.getVertexList().get(mCurrentPointIndex);
                    mSinglePointView.updateLatlng(point.getLatitude(), point.getLongitude());
                    showToast(ResourcesUtils.getString(R.string.polygon_mission_can_not_intersect), ToastBeanIcon.ICON_WARN);
                }
            }
        });
    }

    private void updateVertexPoint()
    {
        // Views are null-checked because they are cleared on unbind and this method can be reached
        // from map callbacks.
        if (mSinglePointView != null)
        {
            mSinglePointView.setSinglePointType(SwitchPointTypeEvo.VERTEX_POINT);
            mSinglePointView.updateVertexPoint(mVertexPoint);
        }

        if (mSwitchPointView != null)
        {
            mSwitchPointView.updateTitle(String.format(ResourcesUtils.getString(R.string.vertext_point_index), mCurrentPointIndex + 1));
            // The delete button appears only for polygon missions with more than four vertices;
            // otherwise it is hidden.
            if (mMappingMission != null && mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON && mVertexPointList.size() > 4)
            {
                mSwitchPointView.showDeleteBtn(true);
            }else
            {
                mSwitchPointView.showDeleteBtn(false);
            }
        }
    }

    /**
     * Does nothing until a mission has been loaded. INSERT re-reads the list and reselects, while
     * MOVE only refreshes the shown coordinates.
     */
    public void updateVertexFromMap(MappingUpdateType pUpdateType, int pIndex, double pLatitude, double pLongitude)
    {
        if (mMappingMission == null)
        {
            return;
        }

        if (pUpdateType == MappingUpdateType.INSERT)
        {
            mVertexPointList = mMappingMission.getVertexList();
            // Selection follows the insert only when pIndex is below the last position. With six
            // vertices, pIndex 5 is not below 5, so the old index is kept.
            if (pIndex < mVertexPointList.size() - 1)
            {
                mCurrentPointIndex = pIndex;
            }

            mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
            mSinglePointView.updateVertexPoint(mVertexPoint);
        } else if (pUpdateType == MappingUpdateType.MOVE)
        {
            mSinglePointView.updateLatlng(pLatitude, pLongitude);
        }

        mSwitchPointView.updateTitle(String.format(ResourcesUtils.getString(R.string.vertext_point_index), mCurrentPointIndex + 1));
        mSwitchPointView.showDeleteBtn(mVertexPointList.size() > 4);
    }

    public void onMarkerSelect(MarkerType pMarkerType, int pIndex)
    {
        // The list is refreshed for every marker type, but only vertex markers change the
        // selection.
        mVertexPointList = mRequestManager.getTaskModel().getMappingMission().getVertexList();
        if (pMarkerType == MarkerType.MAPPING_VERTEX)
        {
            // 防止 index 越界
            if (pIndex >= 0 && pIndex < mVertexPointList.size())
            {
                mCurrentPointIndex = pIndex;
                mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
            } else
            {
                IxtetoLog.e("onMarkerSelect index = " + pIndex+", mVertexPointList.size = "+mVertexPointList.size());
            }
        }
        // Runs even for other marker types, so the title and delete button are always refreshed.
        updateVertexPoint();
    }

    /**
     * Reloads everything and resets the selection to the first vertex. An empty list leaves the
     * views as they were.
     */
    public void notifyUpdateUi()
    {
        mTaskModel = mRequestManager.getTaskModel();
        mMappingMission = mTaskModel.getMappingMission();
        mVertexPointList = mMappingMission.getVertexList();

        if (CollectionUtil.isNotEmpty(mVertexPointList))
        {
            mCurrentPointIndex = 0;
            mVertexPoint = mVertexPointList.get(mCurrentPointIndex);
            updateVertexPoint();
        }
    }

    public void setOtherPointListener(OtherPointListener pOtherPointListener)
    {
        mOtherPointListener = pOtherPointListener;
    }

    /**
     * Lets the host react after a vertex has been removed and the panel updated.
     */
    public interface OtherPointListener
    {
        public void onPointDelete();
    }
}
