/*
 * Holds only nested callback interfaces for aircraft telemetry and events: battery, height, flight
 * controller, RTK, compass calibration, gimbal angles, radar, visual warnings and targets,
 * missions, DSP, tracking, timelapse, ADS-B and LTE data. Each interface has a single method, so
 * an implementer receives one typed payload per change.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import android.util.Pair;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EvoDataExecutor {

    /**
     * 电池相关
     */
    public interface BatteryListener {
        void onChange(EvoBatteryInfo batteryData);
    }

    /**
     * 测高仪
     */
    public interface UltraSonicHeightInfoListener {
        /**
         * Takes a boxed Float rather than a float, so the parameter type admits null.
         */
        void onChange(Float height);
    }

    /**
     * 飞控
     */
    public interface FlyControllerInfoListener {
        void onChange(EvoFlyControllerInfo flyControllerInfo);
    }



    public interface FlyControllerRTKInfoListener {
        void onChange(RTKInternal rtkInternal);
    }

    public interface RTKAccountListener {
        void onChange(AuthInfo rtkAuthInfo);
    }

    public interface CalibrateCompassListener {
        void onChange(CalibrateCompassStatus calibrateCompassStatus);
    }

    /**
     * 云台
     */
    public interface EvoGimbalAngleInfoListener {
        /**
         * Receives the gimbal angles as one EvoAngleInfo object.
         */
        void onChange(EvoAngleInfo evoAngleInfo);
    }


    /**
     * 雷达
     */
    public interface AvoidanceRadarInfoListener {
        void onChange(AvoidanceRadarInfo avoidanceRadarInfo);
    }

    /**
     * 视觉
     */
    public interface VisualWarningListener {
        /**
         * Visual warnings, visual settings and viewpoint target areas each have their own
         * interface below.
         */
        void onChange(VisualWarningInfo visualWarningInfo);
    }

    public interface VisualSettingInfoListener {
        void onChange(VisualSettingInfo visualSettingInfo);
    }

    public interface VisualViewPointTargetListener {
        void onChange(ViewPointTargetArea viewPointTargetArea);
    }


    /**
     * 任务监听
     */
    public interface MissionInfoListener {
        /**
         * Carries the same RealTimeInfo type as MissionBreakPointListener, so only the interface
         * that delivers a value tells the two kinds apart.
         */
        void onChange(RealTimeInfo realTimeInfo);
    }

    public interface MissionBreakPointListener {
        void onChange(RealTimeInfo realTimeInfo);
    }

    public interface RemoteControlButtonListener {
        /**
         * The argument is a BaseDataExecutor.RemoteButtonControllerListener instance, not a button
         * event.
         */
        void onChange(BaseDataExecutor.RemoteButtonControllerListener remoteButtonControllerListener);
    }

    public interface EvoDspInfoListener {
        void onChange(EvoDspInfo info);
    }

    public interface EvoDspAppBroadCastListener {
        /**
         * An AppAction arrives together with its AppActionParam in one call.
         */
        void onChange(AppAction action, AppActionParam param);
    }

    /**
     * 动态跟踪
     */
    public interface DynamicTrackReportListener {
        /**
         * The Pair's first element is the list of TrackingGoalArea values and its second is a
         * Boolean; both are object types.
         */
        void onChange(Pair<List<TrackingGoalArea>, Boolean> goalAreaList);
    }

    public interface VisualOrbitListener {
        /**
         * Receives a single TrackTargetArea, unlike the list-based tracking report above.
         */
        void onChange(TrackTargetArea trackTargetArea);
    }

    /**
     * 延时摄影
     */
    public interface TimelapseStatusListener {
        void onChange(TimelapseMissionInfo timelapseMissionInfo);
    }

    /**
     * ADSB
     */
    public interface ADSBVehicleInfoListener {
        /**
         * Declared with ArrayList rather than List, so callers must pass that concrete type.
         */
        void onChange(ArrayList<ADSBDataInfoBean> aDSBVehicleInfoList);
    }

    public interface LteModelInfoLister {
        void onChange(LteModelInfo lteModelInfo);
    }
}
