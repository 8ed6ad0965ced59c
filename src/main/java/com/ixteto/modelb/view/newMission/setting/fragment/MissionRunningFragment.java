/*
 * Shows live progress of a running mission and speaks status tips aloud. onResume reads the
 * mission type and uses isShowDistance to choose between the waypoint summary view and the mapping
 * summary view. It then asks mRequestManager, inherited from MissionBaseFragment, to refresh the
 * planned totals. Planned totals arrive through updateWaypointInfo or updateMappingInfo and set
 * totalPhotoCount. Real-time onMissionInfoUpdate calls fill in the current photo count, remaining
 * time and distance, and a tip chosen by execute mode. EventBus registration happens in initUI
 * during onCreateView and is undone in onDestroyView.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.mission.MissionExecuteMode;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelb.view.newMission.home.widget.MissionRunMpSummaryView;
import com.ixteto.modelb.view.newMission.home.widget.MissionRunWpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

public class MissionRunningFragment extends MissionBaseFragment<MissionPresenter.MissionRunningDataRequest> implements MissionPresenter.MissionRunningUi {

    @BindView(R.id.id_mission_mapping_view)
    MissionRunMpSummaryView mpSummaryView;
    @BindView(R.id.id_mission_waypoint_view)
    MissionRunWpSummaryView wpSummaryView;

    @BindView(R.id.id_mission_running_top_tip_tv)
    IxtetoTextView tipTv;


    /**
     * Both counts are shown together as "current/total". Until the first real-time update arrives,
     * the current count stays 0, so a plan of 40 photos shows "0/40".
     */
    private int curPhotoCount;
    private int totalPhotoCount;
    private MissionType missionType;
    /**
     * Holds the index last reported by onMissionInfoUpdate, where 0 means the first point. It is
     * stored even after the view is gone, so getWaypointSequence stays current.
     */
    private int waypointSequence;
    /**
     * The last tip passed to the speech engine. It starts empty, so the first non-empty tip is
     * always spoken.
     */
    private String curTip = "";
    private boolean isChinese = false;
    private boolean isPrintLog = true;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mission_running, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. Only flag 8 is handled, and it re-reads the mission area from the
     * request manager into the mapping view. The null checks let an event that arrives before the
     * presenter or view is ready pass without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        if (event.getFlag() == 8) {
            if (mRequestManager != null) {
                if (mpSummaryView != null) {
                    mpSummaryView.updateArea(mRequestManager.getMissionArea());
                }
            }
        }
    }

    /**
     * Registration here pairs with the unregister in onDestroyView, so each created view registers
     * exactly once.
     */
    private void initUI() {
        wpSummaryView.hideWayPointIcon();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Must run before isShowDistance, which reads this field rather than taking a parameter.
        missionType = mRequestManager.fetchMissionType();
        if (isShowDistance()) {
            wpSummaryView.setVisibility(View.VISIBLE);
            mpSummaryView.setVisibility(View.GONE);
            mRequestManager.updateFlyLengthAndTime();
            // Angled flight uses the waypoint layout but hides the waypoint icon again. initUI
            // already hid it once.
            if (missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                wpSummaryView.hideWayPointIcon();
            }
        } else {
            wpSummaryView.setVisibility(View.GONE);
            mpSummaryView.setVisibility(View.VISIBLE);
            mRequestManager.updatePlaningPath();
        }
        // isChinese is true only when the language code is exactly "zh". Any region suffix is
        // ignored.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        isChinese = language.equals("zh");
    }

    /**
     * True for waypoint, mapping-task-record and angled-flight missions. Every other type,
     * including a null missionType, gets the mapping view.
     */
    private boolean isShowDistance() {
        return (missionType == MissionType.MISSION_TYPE_WAYPOINT || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD || missionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT);
    }

    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {
        // The info is forwarded to application state before the null check, so shared state keeps
        // updating even when this fragment has no view.
        mRequestManager.getApplicationState().setMissionInfoUpdate(info);
        waypointSequence = info.waypointSequence;
        if (tipTv == null) return;
        curPhotoCount = info.photoCount;
        if (isShowDistance()) {
            wpSummaryView.updatePhotoCount(curPhotoCount + "/" + totalPhotoCount);
            // Negative remaining distance is clamped, so -3 is shown as 0.
            wpSummaryView.updateTimeAndDistance(TimeHelper.getTimeStringMinSec(info.remainFlyTime), TransformUtils.getDistanceValueWithm(Math.max(info.remainFlyDistance, 0)));
        } else {
            mpSummaryView.updatePhotoCount(curPhotoCount + "/" + totalPhotoCount);
            mpSummaryView.updateFlightTime(TimeHelper.getTimeStringMinSec(info.remainFlyTime));
        }
        MissionExecuteMode mode = info.executeMode;
        // A null mode returns only after the summary figures are updated, leaving the current tip
        // text unchanged.
        if (mode == null) return;
        if (mode != MissionExecuteMode.UNKNOWN) {
            switch (mode) {
                case IN_MISSION:
                    // Sequence 0 gives the start tip, and any later sequence gives the
                    // ongoing-mapping tip.
                    if (waypointSequence == 0) {//The 1-th Point
                        String tip = ResourcesUtils.getString(R.string.fly_tip_in_mission_mapping_start);
                        tipTv.setText(tip);
                        speak(tip);
                    } else {
                        String tip = ResourcesUtils.getString(R.string.fly_tip_in_mission_mapping);
                        tipTv.setText(tip);
                        speak(tip);
                    }
                    break;
                case TAKE_OFF:
                    // Only the take-off case here forces the tip visible. The other modes change
                    // the text with whatever visibility it already has.
                    tipTv.setVisibility(View.VISIBLE);
                    String tip = ResourcesUtils.getString(R.string.fly_tip_takeoff);
                    tipTv.setText(tip);
                    speak(tip);
                    break;
                case HOVER:
                    String tipHover = ResourcesUtils.getString(R.string.fly_tip_hover);
                    tipTv.setText(tipHover);
                    speak(tipHover);
                    break;
            }
        }
    }


    /**
     * The landing modes arrive through this separate callback. Modes other than GOING_LANDING and
     * LANDING are ignored, and so is a call made after the view is gone.
     */
    @Override
    public void updateMissionExecuteMode(MissionExecuteMode mode) {
        if (tipTv == null) return;
        if (mode != MissionExecuteMode.UNKNOWN) {
            switch (mode) {
                case GOING_LANDING:
                    tipTv.setVisibility(View.VISIBLE);
                    String tip = ResourcesUtils.getString(R.string.fly_tip_go_land);
                    tipTv.setText(tip);
                    speak(tip);
                    break;
                case LANDING:
                    tipTv.setVisibility(View.VISIBLE);
                    tip = ResourcesUtils.getString(R.string.fly_tip_land);
                    tipTv.setText(tip);
                    speak(tip);
                    break;
            }
        }
    }

    /**
     * Speaks a tip only when it differs from the last spoken one, then records it. Repeated HOVER
     * updates speak once, but HOVER, then TAKE_OFF, then HOVER speaks three times. When curTip is
     * empty, any tip is spoken.
     */
    private void speak(String tip) {
        if (TextUtils.isEmpty(this.curTip)) {
            SpeechToneManager.instance().speak(tip, true);
            this.curTip = tip;
        } else {
            if (!TextUtils.equals(tip, this.curTip)) {
                SpeechToneManager.instance().speak(tip, true);
                this.curTip = tip;
            }
        }
    }


    /**
     * Stores the planned total first, so the count string combines it with whatever current count
     * real-time updates have set.
     */
    @Override
    public void updateMappingInfo(int flyTime, int area, int totalPhotoCount) {
        this.totalPhotoCount = totalPhotoCount;
        mpSummaryView.updateFlightTime(TimeHelper.getTimeStringMinSec(flyTime));
        mpSummaryView.updateArea(area);
        mpSummaryView.updatePhotoCount(curPhotoCount + "/" + this.totalPhotoCount);
    }

    /**
     * Same ordering as the mapping variant. Distance goes through TransformUtils before display,
     * while the waypoint total is passed as a raw count.
     */
    @Override
    public void updateWaypointInfo(int flyDistance, int flyTime, int totalWpCount, int totalPhotoCount) {
        this.totalPhotoCount = totalPhotoCount;
        wpSummaryView.updateTimeAndDistance(TimeHelper.getTimeStringMinSec(flyTime), TransformUtils.getDistanceValueWithm(flyDistance));
        wpSummaryView.updateWpCount(totalWpCount);
        wpSummaryView.updatePhotoCount(curPhotoCount + "/" + this.totalPhotoCount);
    }

    public int getWaypointSequence() {
        return waypointSequence;
    }

    /**
     * Clears only the current photo count. The views keep their old text until the next update
     * redraws them.
     */
    public void resetExecuteState() {
        curPhotoCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPrintLog = true;

    }
}
