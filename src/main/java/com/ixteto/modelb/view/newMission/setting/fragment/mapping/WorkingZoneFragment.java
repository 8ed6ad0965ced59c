/*
 * Edits the area-wide settings of a mapping mission, such as height, ground resolution, overlaps,
 * course angle, speed, finish action and camera action, through one MappingSettingView. The view
 * reports each change to a listener that writes it into the cached mission or task model. It then
 * asks the request manager to update air points and path planning lines. Data is loaded on the
 * first resume after the view is created, so setRequestManager must come first. The fragment stays
 * registered with EventBus while its view exists, refreshing all shown values when a control event
 * with flag 8 arrives.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.newMission.setting.fragment.BaseAppFragment;
import com.ixteto.modelb.view.newMission.setting.view.MappingSettingView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测绘任务 作业区域
 */
public class WorkingZoneFragment extends BaseAppFragment {
    private MissionPresenter.MissionEditRequest mRequestManager;
    /**
     * Focal length and pixel size, read from the request manager on the first resume that has a
     * mission, and used to convert between height and ground resolution.
     */
    private float mCameraFocalLength;
    private float mCameraPixel;
    private TaskModel mTaskModel;
    private MappingMissionModel mMappingMission;
    private boolean mCreateViewFlag;
    @BindView(R.id.mapping_view)
    MappingSettingView mMappingView;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Delivered on the main thread, so the view can be touched here; only a control event with
     * flag 8 refreshes the shown values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent eventMessage) {
        int event = eventMessage.getFlag();
        if (8 == event) {
            if (mMappingView != null) mMappingView.refreshAllValue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each created view registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        initMappingViewListener();
        mCreateViewFlag = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mCreateViewFlag){
            if (mRequestManager != null) {
                mTaskModel = mRequestManager.getTaskModel();
                mMappingMission = mTaskModel.getMappingMission();
                // The product type is set even when the task has no mapping mission.
                mMappingView.setProductType(mRequestManager.getProductType());
                // Returning here skips clearing mCreateViewFlag, so the load is tried again on the
                // next resume.
                if(mMappingMission == null) return;
                mCameraFocalLength = mRequestManager.getCameraFocalLength();
                mCameraPixel = mRequestManager.getCameraPixel();
                mMappingView.setCameraFocalLength(mCameraFocalLength);
                mMappingView.setCameraPixel(mCameraPixel);
                mMappingView.setTaskModel(mTaskModel);
                mMappingView.refreshAllValue();
            }
            mCreateViewFlag = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_working_zone;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setRequestManager(MissionPresenter.MissionEditRequest requestManager) {
        mRequestManager = requestManager;
    }

    private void initMappingViewListener() {
        mMappingView.setMappingViewListener(new MappingSettingView.MappingViewListener() {
            @Override
            public void onHeightChanged(int height) {
                if (mMappingMission != null) {
                    mMappingMission.setHeight(height);
                    // All vertices take the mission height, so they stay at one altitude.
                    for (MappingVertexPoint point : mMappingMission.getVertexList()) {
                        point.setHeight(height);
                    }

                    // Ground resolution from height: height 50, pixel 0.0024 and focal length 8.8
                    // give 50 * 100 * 0.0024 / 8.8 ≈ 1.36.
                    float sample = (height * 100 * mCameraPixel / mCameraFocalLength);
                    mMappingMission.setGroundResolution(sample);
                    // A height change redraws only the path lines and does not call
                    // updateAirPoint.
                    mMappingView.updateGroundResolution();
                    updatePathPlanning();
                }
            }

            @Override
            public void onGroundResolutionChanged(float resolution) {
                if (mMappingMission != null) {
                    mMappingMission.setGroundResolution(resolution);
                    // Inverse of the formula in onHeightChanged: 2.73 * 8.8 / 0.0024 / 100 ≈ 100.
                    // As in onHeightChanged, the vertices take the new height.
                    float height = mMappingMission.getGroundResolution() * mCameraFocalLength / mCameraPixel / 100;
                    mMappingMission.setHeight(height);
                    for (MappingVertexPoint point : mMappingMission.getVertexList()) {
                        point.setHeight(height);
                    }

                    mMappingView.updateHeight();
                    // The cast truncates, so a resolution of 2.73 is sent as 2.
                    updateMapView(ItemType.GROUND_RESOLUTION, (int) resolution);
                }
            }


            @Override
            public void onSelectFinishAction(MissionFinishActionType finishAction) {
                // Written to the task model without a mission check and without a redraw.
                mTaskModel.setFinishActionType(finishAction);
            }


            @Override
            public void onCourseOverlapChanged(int value) {
                if (mMappingMission != null) {
                    mMappingMission.setCourseRate(value);
                    updateMapView(ItemType.COURSE_LAP, value);
                }
            }

            @Override
            public void onSideOverlapChanged(int value) {
                if (mMappingMission != null) {
                    mMappingMission.setSideRate(value);
                    updateMapView(ItemType.SIDE_LAP, value);
                }
            }

            @Override
            public void onCourseAngleChanged(int angle) {
                if (mMappingMission != null) {
                    mMappingMission.setCourseAngle(angle);
                    updateMapView(ItemType.HEADING_ANGLE, angle);
                }
            }

            @Override
            public void onSpeedChanged(int speed) {
                if (mMappingMission != null) {
                    mMappingMission.setSpeed(speed);
                    updatePathPlanning();
                }
            }

            @Override
            public void onSelectCameraAction(CameraActionType cameraAction) {
                if (mMappingMission != null) {
                    mMappingMission.setCameraActionType(cameraAction);
                    if (cameraAction == CameraActionType.TIMELAPSE) {
                        // The interval is looked up as decimal text, so 2 becomes "2".
                        String value = "" + mMappingMission.getCameraInterval();
                        mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find(value));
                    }
                    // The delayed scroll to the bottom runs for every camera action, not only
                    // timelapse.
                    ThreadUtils.postDelayedOnUiThread(() -> mScrollView.fullScroll(ScrollView.FOCUS_DOWN), 200);
                }
            }

            @Override
            public void onSelectCameraParam(int cameraParam) {
                if (mMappingMission != null) {
                    mMappingMission.setCameraInterval(cameraParam);
                    // Every interval change switches to timelapse, whatever camera action is
                    // stored.
                    mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find("" + cameraParam));
                }
            }

            @Override
            public void onAutoDefineCourseAngle(boolean angle) {
                if (mMappingMission != null) {
                    mMappingMission.setAutoDefineAngle(angle);
                    // Only the path lines are redrawn; no air point is updated.
                    updatePathPlanning();
                }
            }


        });
    }

    /**
     * Air points are updated first, then the path planning lines are redrawn.
     */
    public void updateMapView(ItemType itemType, int value) {
        mRequestManager.updateAirPoint(itemType, value);
        updatePathPlanning();
    }

    private void updatePathPlanning() {
        mRequestManager.updatePathPlanningLines();
    }

    public void notifyUpdateUi() {
        if (mMappingView != null) {
            // Does nothing until the view exists; a view created later loads fresh data on its
            // first resume.
            mMappingView.setTaskModel(mRequestManager.getTaskModel());
            mMappingView.refreshAllValue();
            // The cached task and mission are replaced as well, so later listener calls edit the
            // reloaded task.
            mTaskModel = mRequestManager.getTaskModel();
            mMappingMission = mRequestManager.getTaskModel().getMappingMission();
        }
    }

    public void updateCourseAngle() {
        if (mMappingView != null) {
            // Only the task model is refreshed here; the cached mapping mission is kept.
            mTaskModel = mRequestManager.getTaskModel();
            mMappingView.setTaskModel(mTaskModel);
            mMappingView.updateCourseAngle();
        }
    }
}
