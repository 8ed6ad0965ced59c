/*
 * Presenter for aircraft status screens. The constructor wires an AircraftStateEvoManager and an
 * AircraftListenerEvoExecutor, with scheduling disabled, around the set from getUis(), so device
 * updates reach header UIs without passing through the presenter. For each AircraftHeaderUi,
 * createDataRequests builds a request object bound to that UI. The request pauses or resumes the
 * executor, reads cached values from ApplicationState, and starts IOUiRunnable calls for battery
 * thresholds and the obstacle-avoidance switch. Those device calls use the product stored by init,
 * which therefore has to run before them.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftBatteryHeaderData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftFlyControlHeaderData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftFlyControlHeaderEvoData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.AircraftRemoteHeaderData;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.battery.EvoBattery;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

public class AircraftStatePresenter extends BaseUiController<AircraftStatePresenter.AircraftStateUi, AircraftStatePresenter.AircraftStateRequest> {
    private final ApplicationState applicationState;
    private final AircraftStateEvoManager aircraftHeaderStateManager;
    private boolean enable;
    private final Handler handler;
    private int hashCode;
    public static final String KEY_LOW_BATTERY = "KEY_LOW_BATTERY";
    public static final String KEY_CRITICAL_BATTERY = "KEY_Critical_Battery";
    private BaseProduct baseProduct;

    public AircraftStatePresenter(ApplicationState applicationState) {
        // Bound to the main looper; destroy clears whatever is queued on it.
        handler = new Handler(Looper.getMainLooper());
        this.applicationState = applicationState;
        // The Evo state holder is created here and shared with the executor below, which both
        // writes to it and reads it back.
        aircraftHeaderStateManager = new AircraftStateEvoManager(applicationState);

            // mAbsListenerExecutor is inherited; false is passed as enableScheduler, and the
            // executor iterates the set from getUis() when it posts header updates.
            mAbsListenerExecutor = new AircraftListenerEvoExecutor(aircraftHeaderStateManager, getUis(), false);

    }

    @Override
    protected AircraftStateRequest createDataRequests(AircraftStateUi ui) {
        // Any UI that is not an AircraftHeaderUi gets a null request. Each call returns a new
        // anonymous request whose methods use the ui parameter captured here, so threshold and
        // avoidance results go back to the UI that asked.
        if (ui instanceof AircraftHeaderUi) {
            return new AircraftHeaderDataRequest() {

                @Override
                public void setReceiveDataEnable(boolean enable) {
                    // Every request object built here acts on the same executor instance.
                    if (enable) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                @Override
                public void fetchConnectState() {
                    // Any product type other than UNKNOWN counts as connected and resumes the
                    // listener; a null product type also passes this check.
                    if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                @Override
                public boolean getObstacleAvoidState() {
                    // Reads the cached avoidance flag from ApplicationState rather than asking the
                    // aircraft; returns false when the product type is UNKNOWN.
                    if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        return false;
                    }
                    return applicationState.getVisualSettingInfo().isAvoidanceSystemEnable();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public RCMatchingState fetchRCMatchingState() {
                    return applicationState.getRCMatchingState();
                }

                @Override
                public boolean isBoatMode() {
                    // Both Boolean getters can return null, so each is checked before unboxing;
                    // the result is true only when boat mode is both supported and switched on.
                    AircraftSettingState aircraftSettingState = applicationState.getAircraftSettingState();
                    if (aircraftSettingState == null){
                        return false;
                    }
                    return applicationState.getAircraftSettingState().isSupportBoatMode()!=null &&
                            applicationState.getAircraftSettingState().isSupportBoatMode() &&
                            applicationState.getAircraftSettingState().getBoatMode() != null &&
                            applicationState.getAircraftSettingState().getBoatMode();
                }

                @Override
                public boolean isRTKSupported() {
                    return applicationState.isRTKSupported();
                }

                @Override
                public boolean is4GSupported() {
                    return applicationState.is4GSupported();
                }

                @Override
                public void getLowBatteryNotifyThreshold() {
                    // Asynchronous read of the low-battery notify threshold from the product's
                    // battery.
                    IOUiRunnable<Float> runnable = new IOUiRunnable<Float>() {
                        @Override
                        protected Observable<Float> generateObservable() {
                            // If init has not stored a product, or the product has no battery, no
                            // observable is produced.
                            if (baseProduct == null){
                                return null;
                            }
                            EvoBattery battery;
                            // Any product that is not an EvoAircraft is cast to Evo2Aircraft, so
                            // the product must be one of these two types.
                            if (baseProduct instanceof EvoAircraft){
                                battery = ((EvoAircraft)baseProduct).getBattery();
                            }else {
                                battery = ((Evo2Aircraft)baseProduct).getBattery();
                            }
                            if (battery != null){
                                return battery.toRx().getLowBatteryNotifyThreshold();
                            }
                            return null;
                        }

                        @Override
                        public void onNext(Float value) {
                            // The value is cached in ApplicationState before the UI is told, so
                            // later readers of the state also get it.
                            applicationState.setLowBatteryPercent(value);
                            ui.updateLowBatteryNotifyThreshold(value);
                        }
                    };
                    runnable.execute();
                }

                @Override
                public void getCriticalBatteryNotifyThreshold() {
                    // Mirrors the low-battery request, but reads the critical threshold and caches
                    // it with setSeriousLowBatteryPercent.
                    IOUiRunnable<Float> runnable = new IOUiRunnable<Float>() {
                        @Override
                        protected Observable<Float> generateObservable() {
                            if (baseProduct == null){
                                return null;
                            }
                            EvoBattery battery;
                            if (baseProduct instanceof EvoAircraft){
                                battery = ((EvoAircraft)baseProduct).getBattery();
                            }else {
                                battery = ((Evo2Aircraft)baseProduct).getBattery();
                            }
                            if (battery != null){
                                return battery.toRx().getCriticalBatteryNotifyThreshold();
                            }
                            return null;
                        }

                        @Override
                        public void onNext(Float value) {
                            applicationState.setSeriousLowBatteryPercent(value);
                            ui.updateCriticalBatteryNotifyThreshold(value);
                        }

                    };
                    runnable.execute();
                }

                @Override
                public void setSystemObstacleAvoidance(boolean enabled) {
                    IxtetoLog.debug_i("cpgss","setSystemObstacleAvoidance -> enable=" + enabled);
                    // Both null and UNKNOWN product types return before any device call is built,
                    // unlike fetchConnectState, where null passes.
                    if (applicationState.getProductType() == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        return;
                    }
                    IOUiRunnable<Boolean> uiRunnable = new IOUiRunnable<Boolean>() {
                        @Override
                        protected Observable<Boolean> generateObservable() {
                            // The same two-type rule applies as for the battery thresholds; the
                            // call targets the AVOIDANCE_SYSTEM switch.
                            if (baseProduct instanceof EvoAircraft){
                                return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enabled);
                            }else {
                             return    ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enabled);
                            }
                        }

                        @Override
                        public void onNext(Boolean result) {
                            IxtetoLog.debug_i("cpgss","setSystemObstacleAvoidance -> onNext result="+result);
                            // The cached visual setting changes only when the device reports true,
                            // but the UI is then told the requested value whether or not the
                            // result was true.
                            if (result) {
                                applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enabled);
                            }
                            ui.updateObstacleAvoidanceState(enabled);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            IxtetoLog.debug_i("cpgss","setSystemObstacleAvoidance -> onError throwable="+throwable.toString());
                            // Only an RxException triggers the VISUAL_SETTING_INFO_UPDATED
                            // notification; any other error is only logged.
                            if (throwable instanceof RxException) {
                                PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_INFO_UPDATED);
                            }
                        }

                    };
                    uiRunnable.execute();
                }
            };
        }
        return null;

    }

    /**
     * Callbacks that the request objects invoke once their asynchronous results arrive.
     */
    public interface AircraftStateUi extends BaseUiController.Ui<AircraftStateRequest>, BaseUiController.Ui4Notify, BaseUiController.Ui4ProductConnect {

        void updateLowBatteryNotifyThreshold(float batteryThreshold);

        void updateCriticalBatteryNotifyThreshold(float batteryThreshold);

        void updateObstacleAvoidanceState(boolean enable);

    }

    /**
     * 飞行器数据更新界面
     */
    public interface AircraftHeaderUi extends AircraftStateUi {

        /**
         * The header methods are called by AircraftListenerEvoExecutor from posted runnables, not
         * by the request objects.
         */
        void showBatteryStatusHeaderData(AircraftBatteryHeaderData mAircraftBatteryStateData);

        void showRemoteStatusHeaderData(AircraftRemoteHeaderData mAircraftRemoteStateData);

        void showFlyControllerHeaderData(AircraftFlyControlHeaderData mAircraftFlyControlStateData);

        void showFlyControllerHeaderData(AircraftFlyControlHeaderEvoData aircraftFlyControlHeaderEvoData);

        void notifyFlyMode(FlyMode flyMode);

        /**
         * satellitesNum receives RTKInternal.solnSVs and solutionStat receives its posType.
         */
        void updateRtkStatus(int satellitesNum, int solutionStat);

        void updateLteModelInfo(LteModelInfo lteModelInfo);

    }

    /**
     * Empty marker type returned by createDataRequests; callers cast it to
     * AircraftHeaderDataRequest to reach the methods.
     */
    public interface AircraftStateRequest {
    }

    /**
     * 飞行器数据请求 业务
     */
    public interface AircraftHeaderDataRequest extends AircraftStateRequest {

        /**
         * 设置是否可以接收飞控遥控器信息
         */
        void setReceiveDataEnable(boolean enable);

        /**
         * 获取连接状态
         */
        void fetchConnectState();

        /**
         * 获取避障状态
         */
        boolean getObstacleAvoidState();

        /**
         * 获取管理state
         */
        ApplicationState getApplicationState();

        /**
         * 获取当前对频情况
         */
        RCMatchingState fetchRCMatchingState();

        /**
         * 是否处于船模式
         */
        boolean isBoatMode();

        /**
         * Both support checks are plain reads from ApplicationState, with no product-type check.
         */
        boolean isRTKSupported();

        boolean is4GSupported();

        /**
         * 获取低电量阈值
         */
        void getLowBatteryNotifyThreshold();

        /**
         * 获取严重低电量阈值
         */
        void getCriticalBatteryNotifyThreshold();

        /**
         * 设置系统避障开关
         */
        void setSystemObstacleAvoidance(boolean enable);
    }

    /**
     * 初始化
     */
    @Override
    public void init(BaseProduct baseProduct) {
        // Stores the product used by the threshold and avoidance requests. It is read only when
        // those runnables build their observables, so a later init applies to subsequent requests.
        this.baseProduct = baseProduct;
    }

    /**
     * 界面销毁
     */
    @Override
    public void destroy() {
        // A null token removes every pending callback and message on this main-looper handler.
        handler.removeCallbacksAndMessages(null);
    }

}
