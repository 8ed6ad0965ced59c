/*
 * Hosts a fragment for a mission-editing screen. It inflates its layout, and on each resume it
 * reads the current waypoint index from the request manager's task model. It implements the
 * presenter's common and waypoint edit callbacks, but every callback body is empty, so presenter
 * events change nothing on this screen.
 */
package com.ixteto.modelb.view.newMission.newMap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.AddHomePointView;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;

public class AddHomePointFragment extends MissionBaseFragment<MissionPresenter.MissionEditRequest> implements
        MissionPresenter.CommonMissionEditUI, MissionPresenter.WaypointMissionEditUI {
    /**
     * Holds the task model's current waypoint index, refreshed on each resume. It keeps its
     * previous value, zero at first, whenever no request manager is set.
     */
    private int mCurrentPointIndex;
    private AddHomePointView mAddHomePointView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.add_home_point_fragment_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mRequestManager is inherited from the base fragment and may be unset when the fragment
        // resumes; this guard skips the refresh instead of failing.
        if (mRequestManager != null) {
            mCurrentPointIndex = mRequestManager.getTaskModel().getCurrentWaypointIndex();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void waypointCreate(int index) {

    }

    @Override
    public void waypointInsert(int topIndex, int botIndex) {

    }

    @Override
    public void waypointChanged(int startIndex, int endIndex) {

    }

    @Override
    public void waypointAppend(int index) {

    }

    @Override
    public void waypointDeleted(int topIndex, int botIndex) {

    }

    @Override
    public void swapHeadTailPointResult() {

    }

    @Override
    public void markerSelect(MarkerType markerType, int index) {

    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {

    }

    @Override
    public void onUpdateFlyLengthAndTimeResult(float flyLength, float flyTime) {

    }

    @Override
    public void notifyUpdateUi() {

    }

    @Override
    public void generatePlanningPathSuccess(int taskDistance, int hTime, int vTime) {

    }

    @Override
    public void generatePlanningPathFailure() {

    }

    @Override
    public void saveTaskSuccess() {

    }

    @Override
    public void addForceLandingPoint(double lat, double lng) {

    }

    @Override
    public void updateForceLandingLatLng(int id, double lat, double lng) {

    }

    @Override
    public void updateOrbitHorizontalAngle() {

    }

}
