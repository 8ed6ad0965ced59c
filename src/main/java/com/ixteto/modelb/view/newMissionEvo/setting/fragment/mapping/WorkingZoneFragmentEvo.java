/*
 * Hosts the mapping-mission settings screen: on the first resume after its view is created, it
 * loads the task and its mapping mission from the request manager. It then writes each edit made
 * in the settings view back into that mission. Height and ground resolution are converted into
 * each other using the camera's pixel size and focal length, and either result is copied to every
 * vertex. Most edits then ask the request manager to update a waypoint item or redraw the planned
 * path lines. A unit-change event, received on the main thread, redraws all values, and the
 * request manager must be set before the first resume for anything to load.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.BaseAppFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MappingSettingViewEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class WorkingZoneFragmentEvo extends BaseAppFragmentEvo {
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.mapping_view)
    MappingSettingViewEvo mMappingView;

    /**
     * Set when the view is created and cleared once the model has been loaded on resume, so
     * loading happens once per view, not on every resume.
     */
    private boolean mCreateViewFlag;

    /**
     * Limits are kept here because setMaxHeightSpeed may run before the mapping view exists;
     * onResume applies them again.
     */
    private int mCurMaxHeight;
    private int mCurMaxSpeed;

    private MissionPresenterEvo.MissionEditRequest mRequestManager;

    /**
     * Camera values are read from the request manager on load and drive the height and
     * ground-resolution conversions below.
     */
    private float mCameraFocalLength;
    private float mCameraPixel;

    /**
     * Cached from the task model; every listener callback except the finish action does nothing
     * while this is null.
     */
    private MappingMissionModel mMappingMission;
    private TaskModel mTaskModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // Flags other than the unit switch are ignored.
        switch (event.getFlag()) {
            // 单位切换
            case 8:
                if (mMappingView != null) {
                    mMappingView.refreshAllValue();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_working_zone_evo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBus.getDefault().register(this);
        // The listener is attached before any mission is loaded, so edits made before onResume are
        // dropped by the null checks.
        initMappingViewListener();
        mCreateViewFlag = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes limits that were stored while the view did not yet exist.
        setMaxHeightSpeed(mCurMaxHeight, mCurMaxSpeed);
        if (mCreateViewFlag) {
            if (mRequestManager != null) {
                mTaskModel = mRequestManager.getTaskModel();
                mMappingMission = mTaskModel.getMappingMission();
                // Returning here leaves mCreateViewFlag set, so the next resume tries to load
                // again; a null request manager instead clears the flag.
                if (mMappingMission == null) {
                    return;
                }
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setRequestManager(MissionPresenterEvo.MissionEditRequest mRequestManager) {
        this.mRequestManager = mRequestManager;
    }


    private void initMappingViewListener() {
        mMappingView.setMappingViewListener(new MappingSettingViewEvo.MappingViewListener() {
            @Override
            public void onHeightChanged(int flyHeight) {
                // Resolution is height × 100 × pixel ÷ focal length, e.g. height 100, pixel 0.0024
                // and focal length 8.8 give 100 × 100 × 0.0024 ÷ 8.8 ≈ 2.73; a zero focal length
                // gives an infinite float, not an exception.
                if (mMappingMission != null) {
                    mMappingMission.setHeight(flyHeight);
                    List<MappingVertexPoint> vertexList = mMappingMission.getVertexList();
                    for (MappingVertexPoint vertexPoint : vertexList) {
                        vertexPoint.setHeight(flyHeight);
                    }
                    // 同步像素 更新结构体数据
                    float groundResolution = flyHeight * 100.0F * mCameraPixel / mCameraFocalLength;
                    mMappingMission.setGroundResolution(groundResolution);
                    mMappingView.updateGroundResolution();
                    updatePathPlanning();
                }

            }

            @Override
            public void onGroundResolutionChanged(float resolution) {
                if (mMappingMission != null) {

                    // This is the inverse of the height formula: 2.73 × 8.8 ÷ 0.0024 ÷ 100 ≈ 100
                    // m. The derived height is copied to the vertices as well.
                    mMappingMission.setGroundResolution(resolution);
                    // 由地面分辨率(cm)换算飞行高度
                    float flyHeight = mMappingMission.getGroundResolution() * mCameraFocalLength / mCameraPixel / 100;
                    // 同步像素 更新结构体数据
                    mMappingMission.setHeight(flyHeight);
                    for (MappingVertexPoint vertexPoint : mMappingMission.getVertexList()) {
                        vertexPoint.setHeight(flyHeight);
                    }
                    mMappingView.updateHeight();
                    // The cast truncates, so a resolution of 2.73 is sent as 2.
                    updateMapView(ItemType.GROUND_RESOLUTION, (int) resolution);
                }
            }

            @Override
            public void onSelectFinishAction(MissionFinishActionType type) {
                // Writes to the task model cached by onResume or notifyUpdateUi.
                mTaskModel.setFinishActionType(type);
            }

            @Override
            public void onCourseOverlapChanged(int courseLap) {
                if (mMappingMission != null) {
                    mMappingMission.setCourseRate(courseLap);
                    updateMapView(ItemType.COURSE_LAP, courseLap);
                }
            }

            @Override
            public void onSideOverlapChanged(int sideLap) {
                if (mMappingMission != null) {
                    mMappingMission.setSideRate(sideLap);
                    updateMapView(ItemType.SIDE_LAP, sideLap);
                }
            }

            @Override
            public void onCourseAngleChanged(int headingAngle) {
                if (mMappingMission != null) {
                    mMappingMission.setCourseAngle(headingAngle);
                    updateMapView(ItemType.HEADING_ANGLE, headingAngle);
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
                    if (cameraAction == CameraActionType.TIMELAPSE) { //切换定时拍摄
                        // The interval is looked up by its text form, e.g. an interval of 5 is
                        // found as "5".
                        String intervalTime = "" + mMappingMission.getCameraInterval();
                        mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find(intervalTime));
                    }
                    // Runs for every camera action, not only timelapse: after 200 ms on the UI
                    // thread the scroll view jumps to its bottom.
                    ThreadUtils.postDelayedOnUiThread(() -> mScrollView.fullScroll(View.FOCUS_DOWN), 200L);
                }
            }

            @Override
            public void onSelectCameraParam(int cameraParam) {
                if (mMappingMission != null) {//切换定时拍摄
                    mMappingMission.setCameraInterval(cameraParam);
                    // Choosing an interval also switches the request manager to timelapse,
                    // whatever camera action is stored.
                    mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find("" + cameraParam));
                }
            }

            @Override
            public void onAutoDefineCourseAngle(boolean enable) {
                if (mMappingMission != null) {
                    mMappingMission.setAutoDefineAngle(enable);
                    // No waypoint item is updated here; only the path lines are redrawn.
                    updatePathPlanning();
                }
            }
        });
    }

    /**
     * Sends one changed setting to the request manager as an integer, then redraws the path lines.
     */
    public void updateMapView(ItemType itemType, int value) {
        mRequestManager.updateAirPoint(itemType, value);
        updatePathPlanning();
    }

    /*
     * 刷新航线
     */
    private void updatePathPlanning() {
        mRequestManager.updatePathPlanningLines();
    }

    /**
     * Does nothing until the view exists; otherwise it reloads the task from the request manager,
     * so later callbacks edit the newly loaded mission.
     */
    public void notifyUpdateUi() {
        if (mMappingView != null) {
            mMappingView.setTaskModel(mRequestManager.getTaskModel());
            mMappingView.refreshAllValue();
            mTaskModel = mRequestManager.getTaskModel();
            mMappingMission = mTaskModel.getMappingMission();
        }
    }

    /*
     刷新航向角
     */
    public void updateCourseAngle(){
        // Only the task model and course angle are refreshed; the cached mapping mission is kept
        // as it was.
        if (mMappingView != null){
            mTaskModel = mRequestManager.getTaskModel();
            mMappingView.setTaskModel(mTaskModel);
            mMappingView.updateCourseAngle();

        }
    }

    /**
     * 设置最大高度和最大速度
     */
    public void setMaxHeightSpeed(int maxHeight, int maxSpeed) {
        // Stored first so onResume can apply them again once the view exists.
        this.mCurMaxHeight = maxHeight;
        this.mCurMaxSpeed = maxSpeed;
        if (mMappingView != null) {
            mMappingView.setMaxHeight(maxHeight);
            mMappingView.setMaxSpeed(maxSpeed);
        }
    }


}
