/*
 * Drives the aircraft screen. For each UI it builds a data-request object whose methods either
 * read the shared ApplicationState directly or pass commands on to an AircraftActivityReducer. The
 * reducer and the listener executor are both built in the constructor from the same
 * ApplicationState and UI collection, so values written through the request object are the ones
 * the other two see. init and initCamera hand the connected product and camera product to the
 * reducer. Voice commands arrive as plain strings and are matched against SpeechUtils phrases to
 * pick one reducer action. Camera mode changes skip the reducer and go straight to the camera
 * request singleton.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.flycontroller.SlingCtrlType;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.camera.data.CameraModelDataManager;
import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;
import com.ixteto.internal.sdk.camera.data.model.CameraFlirData;
import com.ixteto.internal.sdk.camera.data.model.CameraXB008Data;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.modelblib.lib.domain.model.aircraft.AircraftActivityReducer;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SpeechUtils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

/**
 * 飞机界面
 */
public class AircraftActivityPresenter
        extends BaseUiController<AircraftActivityPresenter.AircraftActivityUi, AircraftActivityPresenter.AircraftActivityDataRequest>
{
    /**
     * Receives every flight, camera and obstacle-avoidance command from the request object; it is
     * set once in the constructor and not reassigned in this class.
     */
    private AircraftActivityReducer reducer;
    /**
     * Shared state object; the same instance is given to the reducer and the listener executor, so
     * reads here reflect their updates.
     */
    private ApplicationState        applicationState;


    public AircraftActivityPresenter(ApplicationState applicationState)
    {
        this.applicationState = applicationState;

        // Both the reducer and the listener executor get the same getUis() collection, so UIs
        // registered later are reached by both.
        reducer = new AircraftActivityReducer(applicationState, getUis());
        mAbsListenerExecutor = new AircraftActivityListenerExecutor(applicationState, getUis(), null);
    }

    /**
     * Returns a fresh anonymous request object per UI; the ui argument is not used, so every UI's
     * request object shares this presenter's state and reducer.
     */
    @Override
    protected AircraftActivityDataRequest createDataRequests(final AircraftActivityUi ui)
    {
        return new AircraftActivityDataRequest()
        {
            @Override
            public void switchNotificationType(NotificationType type, long time)
            {
                // Goes to the PresenterManager singleton rather than to this presenter's UIs, so
                // the notification is not limited to the calling UI.
                PresenterManager.instance()
                                .notification(type, time);
            }

            @Override
            public void setModuleType(ModuleType moduleType)
            {
                // Written into the shared ApplicationState, which the reducer and listener
                // executor hold as well.
                applicationState.setModuleType(moduleType);
            }

            @Override
            public boolean isGoingHome()
            {
                // A null fly mode counts as not returning home, so callers get false before any
                // mode has been reported.
                if (applicationState.getFlyMode() == null)
                    return false;
                FlyMode flyMode = applicationState.getFlyMode();
                // The return-home modes plus LANDING all count as going home; for example,
                // RC_LOST_GO_HOME and LANDING both return true, while NORMAL returns false.
                if (flyMode.equals(FlyMode.NORMAL_GO_HOME) || //普通返航
                        flyMode.equals(FlyMode.GO_HOME_HOVER) || //返航悬停
                        flyMode.equals(FlyMode.LOW_BATTERY_GO_HOME) || //低电量返航
                        flyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME) || //超出限制范围返航
                        flyMode.equals(FlyMode.MISSION_GO_HOME) || //任务返航
                        flyMode.equals(FlyMode.RC_LOST_GO_HOME) || //遥控器丢失返航
                        flyMode.equals(FlyMode.LANDING)
                ) //降落
                {
                    return true;
                }
                return false;
            }

            @Override
            public void cancelReturn()
            {
                reducer.cancelReturn();
            }

            @Override
            public RCMatchingState getRCMatchingState()
            {
                return applicationState.getRCMatchingState();
            }

            @Override
            public IxtetoProductType getProductType()
            {
                // When the product type is still UNKNOWN, the drone type decides the answer. For
                // example, UNKNOWN with drone type EVO_2 returns EVO_2, and UNKNOWN with any drone
                // type other than EVO or EVO_2 stays UNKNOWN.
                IxtetoProductType aircraftType = applicationState.getProductType();
                if (applicationState.getProductType() == IxtetoProductType.UNKNOWN)
                {
                    switch (applicationState.getDroneType())
                    {
                        case EVO:
                            return IxtetoProductType.EVO;
                        case EVO_2:
                            return IxtetoProductType.EVO_2;
                        default:
                            return IxtetoProductType.UNKNOWN;
                    }
                }
                return aircraftType;
            }

            @Override
            public RemoteControllerCommandStickMode getRemoteStickMode()
            {
                // Falls back to UNKNOWN while no aircraft setting state has been stored.
                return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState()
                                                                                                                                      .getRemoteControllerCommandStickMode();
            }

            @Override
            public ApplicationState getApplicationState()
            {
                return applicationState;
            }

            @Override
            public void doAircraftExecuteVoice(String cmd)
            {
                // Logs and drops the command when there is no reducer to run it.
                if (reducer == null)
                {
                    IxtetoLog.debug_i("Speech", "reducer is null ");
                    return;
                }
                // Phrases are compared case-insensitively and the first matching branch wins. A
                // null or unrecognised cmd matches nothing and is only logged, because
                // equalsIgnoreCase returns false for null.
                IxtetoLog.debug_i("Speech", "doAircraftExecuteVoice cmd -> " + cmd);
                //飞机Arm
                if (SpeechUtils.TAKE_OFF.equalsIgnoreCase(cmd) || SpeechUtils.FLY.equalsIgnoreCase(cmd)
                        || SpeechUtils.TAKING_OFF.equalsIgnoreCase(cmd)
                        || SpeechUtils.TAKEOFF.equalsIgnoreCase(cmd))
                {
                    // Every take-off phrase (take off, fly, taking off, takeoff) leads to
                    // droneArmed rather than a separate take-off call.
                    reducer.droneArmed();
                }
                //降落
                else if (SpeechUtils.LANDING.equalsIgnoreCase(cmd))
                {
                    reducer.land();
                }
                //悬停
                else if (SpeechUtils.HOVER.equalsIgnoreCase(cmd) || SpeechUtils.PAUSE.equalsIgnoreCase(cmd))
                {
                    // Hover and pause phrases both map to pauseMission.
                    reducer.pauseMission();
                }
                //返航
                else if (SpeechUtils.GO_HOME.equalsIgnoreCase(cmd) || SpeechUtils.RETURN_HOME.equalsIgnoreCase(cmd))
                {
                    // Voice go-home calls reducer.goHome, while the request method goHome below
                    // calls reducer.doGoHome.
                    reducer.goHome();
                }
                //开始录像
                else if (SpeechUtils.START_RECORD.equalsIgnoreCase(cmd) || SpeechUtils.START_RECORDING.equalsIgnoreCase(cmd)
                        || SpeechUtils.VIDEO.equalsIgnoreCase(cmd))
                {
                    reducer.dealStartRecord();
                }
                //结束录像
                else if (SpeechUtils.STOP_VIDEO.equalsIgnoreCase(cmd) || SpeechUtils.CANCEL_VIDEO.equalsIgnoreCase(cmd) || SpeechUtils.STOP_RECORD.equalsIgnoreCase(cmd))
                {
                    reducer.dealStopRecord();
                }
                //拍照
                else if (SpeechUtils.TAKE_PHOTO.equalsIgnoreCase(cmd) || SpeechUtils.TAKE_A_PICTURE.equalsIgnoreCase(cmd) || SpeechUtils.TAKE_A_PHOTO.equalsIgnoreCase(cmd)
                        || SpeechUtils.TAKE_PICTURE.equalsIgnoreCase(cmd))
                {
                    reducer.takePhotos();
                }
                //开启视觉避障
                else if (SpeechUtils.OPEN_VISUAL.equalsIgnoreCase(cmd))
                {
                    // Open and close share setSystemObstacleAvoidance and differ only in the flag;
                    // openOrCloseOA below toggles instead.
                    reducer.setSystemObstacleAvoidance(true);
                }
                //关闭视觉避障
                else if (SpeechUtils.CLOSE_VISUAL.equalsIgnoreCase(cmd))
                {
                    reducer.setSystemObstacleAvoidance(false);
                }
            }

            @Override
            public void cancelMission()
            {
                if (reducer != null)
                {
                    reducer.cancelMission();
                }

            }

            @Override
            public void goHome()
            {
                if (reducer != null)
                {
                    reducer.doGoHome();
                }
            }

            @Override
            public void goMyLocation()
            {

                if (reducer != null)
                {
                    reducer.goMyLocation();
                }
            }

            @Override
            public void land()
            {
                if (reducer != null)
                {
                    reducer.doLand();
                }
            }

            @Override
            public void exitVisualFunction()
            {
                if (reducer != null)
                {
                    reducer.exitVisualDynamic();
                }
            }

            @Override
            public void exitVisualOrbit()
            {
                if (reducer != null)
                {
                    reducer.exitVisualOrbit();
                }
            }

            @Override
            public int getGimbalAngle()
            {
                // Read from the shared state; setGimbalAngle goes through the reducer, so the
                // value read here may trail a request just made.
                return applicationState.getGimbalAngle();
            }

            @Override
            public void setGimbalAngle(int angle)
            {
                if (reducer != null)
                {
                    reducer.setGimbalAngle(angle);
                }
            }

            @Override
            public boolean isOAOpen()
            {
                // Reads the avoidance flag from the visual setting info held in the shared state.
                return applicationState.getVisualSettingInfo().isAvoidanceSystemEnable();
            }

            @Override
            public void openOrCloseOA()
            {
                if (reducer != null)
                {
                    reducer.openOrCloseOA();
                }
            }

            @Override
            public void exitVisualTimelapseOrbit()
            {
                if (reducer != null)
                {
                    // Exits both the visual timelapse orbit and the orbit timelapse, in that
                    // order.
                    reducer.exitVisualTimelapseOrbit();
                    reducer.exitOrbitTimelapse();
                }
            }

            @Override
            public boolean isAircraftConnected()
            {
                // Connection is judged only by a known product type. It skips the drone-type
                // fallback that getProductType uses, so UNKNOWN product type with drone type EVO
                // gives false here even though getProductType reports EVO.
                return applicationState != null && applicationState.getProductType() != IxtetoProductType.UNKNOWN;
            }

            @Override
            public boolean isFlyStarPointState()
            {
                // True only while the main fly state is STAR_POINT; any other state, or a null
                // state, gives false.
                return applicationState != null && applicationState.getMainFlyState() == MainFlyState.STAR_POINT;
            }

            @Override
            public float getHorizontalSpeed()
            {
                // Returns 0 when the application state or its aircraft setting state is absent;
                // otherwise it turns the stored speed into a float.
                return applicationState != null && applicationState.getAircraftSettingState() != null ? applicationState.getAircraftSettingState().getHorizontalSpeed()
                                                                                                                       .floatValue() : 0;
            }

            @Override
            public void setHorizontalSpeedType(boolean isMaxSpeed)
            {
                reducer.setHorizontalSpeedType(isMaxSpeed);
            }

            @Override
            public void doSlingCtrl(SlingCtrlType ctrl)
            {
                if (reducer != null)
                {
                    // There are two sling overloads; this one takes the SlingCtrlType enum, and
                    // the int overload below takes a raw control value.
                    reducer.doSlingCtrl(ctrl);
                }
            }

            @Override
            public void doNightCtrl(int ctrl)
            {
                if (reducer != null)
                {
                    reducer.doNightCtrl(ctrl);
                }
            }

            @Override
            public void doSlingCtrl(int ctrl)
            {
                if (reducer != null)
                {
                    reducer.doSlingCtrl(ctrl);
                }
            }

            @Override
            public void setHorizontalSpeed(int maxSpeed)
            {
                if (reducer != null)
                {
                    // The UI-facing name setHorizontalSpeed maps to the reducer's
                    // setMaxHorizontalSpeed, so the value is treated as the maximum horizontal
                    // speed.
                    reducer.setMaxHorizontalSpeed(maxSpeed);
                }
            }

            @Override
            public void setDigitalZoom(int digitalZoom)
            {
                if (reducer != null)
                {
                    reducer.setDigitalZoom(digitalZoom);
                }

            }

            @Override
            public void doSpeakerCtrl(int alarmState)
            {
                if (reducer != null)
                {
                    reducer.doSpeakerCtrl(alarmState);
                }
            }

            @Override
            public void changeATTIState()
            {
                if (reducer != null)
                {
                    reducer.changeATTIModel();
                }
            }

            @Override
            public void changeCameraModel(final MediaMode mediaMode)
            {
                // Sends the mode change through the camera request singleton, not through the
                // reducer, and updates local camera data only after the camera reports success.
                BaseCameraRequest.instance().setCameraMode(mediaMode, new CallbackWithNoParam()
                {
                    @Override
                    public void onSuccess()
                    {
                        // The type of the current base camera data decides which camera data
                        // singleton stores the new mode, as the value from getValue20. If the
                        // current data is none of the three types, nothing local is updated.
                        BaseCameraData baseCameraData = CameraModelDataManager.instance().getBaseCameraData();
                        if(baseCameraData instanceof CameraXB015Data)
                        {
                            CameraXB015Data.instance().setCurrentMode(mediaMode.getValue20());
                        }
                        else if(baseCameraData instanceof CameraXB008Data)
                        {
                            CameraXB008Data.instance().setCurrentMode(mediaMode.getValue20());
                        }
                        else if(baseCameraData instanceof CameraFlirData)
                        {
                            CameraFlirData.instance().setCurrentMode(mediaMode.getValue20());
                        }
                    }

                    // Failure is ignored, so the cached camera mode stays as it was.
                    @Override
                    public void onFailure(IxtetoError ixtetoError)
                    {

                    }
                });
            }

        };
    }

    @Override
    public void init(BaseProduct product)
    {
        // Hands the connected product to the reducer.
        this.reducer.init(product);
    }

    @Override
    protected void initCamera(IxtetoCameraProduct product)
    {
        // The base class runs first, then the reducer gets the camera product.
        super.initCamera(product);
        this.reducer.initCameraProduct(product);
    }

    @Override
    public void destroy()
    {

    }

    //region 数据请求
    public interface AircraftActivityDataRequest
    {

        void setModuleType(ModuleType moduleType);

        /**
         * True for the return-home fly modes and for LANDING, false when no fly mode is known.
         */
        boolean isGoingHome();

        void cancelReturn();

        RCMatchingState getRCMatchingState();

        /**
         * Product type, with a fallback to the drone type when the product type is UNKNOWN.
         */
        IxtetoProductType getProductType();

        RemoteControllerCommandStickMode getRemoteStickMode();

        ApplicationState getApplicationState();

        /**
         * Takes a recognised speech phrase and runs the matching flight, camera or avoidance
         * action; unmatched phrases do nothing.
         */
        void doAircraftExecuteVoice(String cmd);

        void cancelMission();

        void goHome();

        void goMyLocation();

        void land();

        void exitVisualFunction();

        void exitVisualOrbit();

        void exitVisualTimelapseOrbit();

        int getGimbalAngle();

        void setGimbalAngle(int angle);

        boolean isOAOpen();

        void openOrCloseOA();

        /**
         * True whenever the stored product type is anything other than UNKNOWN.
         */
        boolean isAircraftConnected();

        boolean isFlyStarPointState();

        /**
         * Returns 0 when no aircraft settings are stored.
         */
        float getHorizontalSpeed();

        void setHorizontalSpeedType(boolean isMaxSpeed);

        void doSlingCtrl(SlingCtrlType ctrl);


        void doNightCtrl(int night);

        void doSlingCtrl(int ctrl);

        void setHorizontalSpeed(int maxSpeed);

        void setDigitalZoom(int digitalZoom);

        void doSpeakerCtrl(int alarmState);

        void changeATTIState();

        /**
         * Switches the camera media mode and, after the camera reports success, records the new
         * mode in the camera data.
         */
        void changeCameraModel(MediaMode mediaMode);

        /**
         * Forwards to the global notification manager.
         */
        void switchNotificationType(NotificationType type, long time);
    }

    //endregion

    //region UI通知返回
    public interface AircraftActivityUi extends BaseUiController.Ui<AircraftActivityDataRequest>, BaseUiController.Ui4Notify,
            BaseUiController.Ui4ProductConnect,
            BaseUiController.Ui4CameraProductConnect
    {

        void showMessage(String msg);

        void showMsgToast(String msg);

        void onUpdateFlyMode(FlyMode flyMode);

        void calibrateCompassStatusChanged(CalibrateCompassStatus compassStatus);

        void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent event);

        void onVisualMainFlyMode(VisualMainFlyMode visualMainFlyMode);

        void batteryCritical();

        void dealCmdResult(String data, Boolean isor);

        /**
         * Takes distance, height, horizontal speed and vertical speed, in that order.
         */
        void updateDistanceAndSpeed(float distance, float height, float speed, float vspeed);
    }
    //endregion
}
