/*
 * Builds one reducer per settings area from the shared ApplicationState and the UI set, and
 * installs the Evo listener executor. As each UI attaches, createDataRequests picks a request
 * object by testing its type in a fixed order. The total-settings UI's hash code is remembered so
 * that its anonymous request can later find that UI through findUi. init passes the product to the
 * settings state and most reducers, while initCamera passes the camera product to a subset of
 * them.
 */
package com.ixteto.modelblib.lib.presenter.setting;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.setting.BatterySettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.DspSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.FlyControlSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.GeneralSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.GimbalRollAdjustReducer;
import com.ixteto.modelblib.lib.domain.model.setting.GimbalSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.GridServiceSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.LiveSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.RCSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.RTKSettingReducer;
import com.ixteto.modelblib.lib.domain.model.setting.SafetyReducer;
import com.ixteto.modelblib.lib.domain.model.setting.VisualSettingReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingUi;
import com.ixteto.modelblib.lib.presenter.setting.dsp.DspSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.dsp.DspSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalRollAdjustSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalRollAdjustUi;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceRequest;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.rtk.RTKSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.rtk.RTKSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.safety.SafeRequestUi;
import com.ixteto.modelblib.lib.presenter.setting.safety.SafetyRequest;
import com.ixteto.modelblib.lib.presenter.setting.visual.VisualSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.visual.VisualSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

public class AircraftSettingPresenter extends BaseUiController<AircraftSettingPresenter.AircraftSettingUi,
        AircraftSettingPresenter.AircraftSettingRequest> {

    /**
     * 总设置界面的 hashCode
     */
    private int hashCode;

    /**
     * The shared state handed to every reducer and request. It is also read directly by the
     * total-settings request.
     */
    private final ApplicationState applicationState;

    /**
     * 飞行器状态类
     */
    private final AircraftSettingState aircraftSettingState;

    /**
     * 视觉模块相关原件
     */
    private final VisualSettingReducer visualReducer;

    /**
     * RTK设置
     */
    private final RTKSettingReducer mRTKSettingReducer;
    /**
     * 云台模块相关构件
     */
    private final GimbalSettingReducer gimbalSettingReducer;

    /**
     * 云台补偿模块
     */
    private final GimbalRollAdjustReducer gimbalRollAdjustReducer;

    /**
     * 飞行模块相关构件
     */
    private final FlyControlSettingReducer flyControlReducer;

    /**
     * 电池模块相关构件
     */
    private final BatterySettingReducer batteryReducer;

    /**
     * 遥控模块相关构件
     */
    private final RCSettingReducer rcReducer;

    /**
     * 图传模块相关构件
     */
    private final DspSettingReducer dspReducer;
    /**
     * 通用设置模块相关构件
     */
    private final GeneralSettingReducer generalReducer;

    /**
     * Built with the state and UI set; it gets the product in init and the camera in initCamera.
     */
    private final LiveSettingReducer liveReducer;

    /**
     * 联网服务
     */
    private final GridServiceSettingReducer gridServiceSettingReducer;

    /**
     * 安全认证
     */
    private final SafetyReducer safetyReducer;


    /**
     * applicationState must be non-null, because it is dereferenced at once to obtain the settings
     * state.
     */
    public AircraftSettingPresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;
        aircraftSettingState = applicationState.getAircraftSettingState();

        visualReducer = new VisualSettingReducer(getUis(), applicationState);

        mRTKSettingReducer = new RTKSettingReducer(getUis(), applicationState);

        gimbalSettingReducer = new GimbalSettingReducer(applicationState,getUis());

        // These two reducers take neither the state nor the UI set. The fly control reducer
        // instead gets compass status from the executor built below.
        gimbalRollAdjustReducer = new GimbalRollAdjustReducer();

        flyControlReducer = new FlyControlSettingReducer();

        batteryReducer = new BatterySettingReducer(getUis(), applicationState);

        rcReducer = new RCSettingReducer(applicationState, getUis());

        dspReducer = new DspSettingReducer(applicationState, getUis());

        generalReducer = new GeneralSettingReducer(applicationState, getUis());

        liveReducer = new LiveSettingReducer(applicationState, getUis());

        gridServiceSettingReducer = new GridServiceSettingReducer(getUis(), applicationState);
        safetyReducer = new SafetyReducer(applicationState,getUis());

        // Installed after every reducer exists, because the executor needs the same
        // flyControlReducer instance to forward compass calibration status to it.
        mAbsListenerExecutor = new AircraftSettingListenerEvoExecutor(flyControlReducer,applicationState,getUis());
    }


    @Override
    protected void onProductConnect(boolean connected, IxtetoProductType type) {
        // Only the RTK reducer is told about connection changes.
        mRTKSettingReducer.onProductConnect(connected, type);
    }

    @Override
    protected AircraftSettingRequest createDataRequests(AircraftSettingUi ui) {

        // The hash code is recorded before the type dispatch below. A newer total UI overwrites
        // the stored value, so only the latest one can be found later.
        boolean isTotal = ui instanceof AircraftTotalSettingUi;
        if (isTotal) {
            hashCode = ui.hashCode();
        }

        // The first matching instanceof wins, so order decides the request for a UI that
        // implements several interfaces. For example, a UI that is both GimbalRollAdjustUi and
        // GimbalSettingUi gets the roll-adjust request. A total UI that also implements
        // FlyControlSettingUi gets the fly control request, though its hash code is still
        // recorded.
        if (ui instanceof FlyControlSettingUi) {
            return new FlyControlSettingRequest(aircraftSettingState, applicationState, getUis(), flyControlReducer);
        } else if (ui instanceof RCSettingUi) {
            return new RCSettingRequest(rcReducer, applicationState);
        } else if (ui instanceof DspSettingUi) {
            return new DspSettingRequest(dspReducer, applicationState);
        } else if (ui instanceof LiveSettingUi) {
            return new LiveSettingRequest(liveReducer, applicationState);
        } else if (ui instanceof SafeRequestUi) {
            return new SafetyRequest(safetyReducer,applicationState);
        } else if (ui instanceof GimbalRollAdjustUi) {
            return new GimbalRollAdjustSettingRequest(applicationState, aircraftSettingState, getUis(), gimbalRollAdjustReducer);
        } else if (ui instanceof GimbalSettingUi) {
            return new GimbalSettingRequest(aircraftSettingState, applicationState, getUis(), gimbalSettingReducer);
        } else if (ui instanceof GeneralSettingUi) {
            return new GeneralSettingRequest(generalReducer);
        } else if (ui instanceof BatterySettingUi) {
            return new BatterySettingRequest(getUis(), batteryReducer, applicationState);
        } else if (isTotal) {
            return new AircraftTotalSettingRequest() {
                @Override
                public void fetchAllSettingData() {
                    // Looks up the UI by the stored hash code. If that UI is gone or is of another
                    // type, the instanceof test fails and nothing is pushed.
                    AircraftSettingPresenter.AircraftSettingUi totalUi = findUi(hashCode);
                    if (totalUi instanceof AircraftTotalSettingUi) {
                        if (aircraftSettingState == null) {
                            return;
                        }
                        // Each value is pushed only once the settings state holds it, so an unread
                        // value leaves the UI as it was.
                        if (null != aircraftSettingState.getBeginnerMode()) {
                            ((AircraftTotalSettingUi) totalUi).setBeginnerMode(aircraftSettingState.getBeginnerMode());
                        }
                        if (null != aircraftSettingState.getMaxRange()) {
                            ((AircraftTotalSettingUi) totalUi).setDistanceLimitMode(aircraftSettingState.getMaxRange() < 5000);
                        }
                    }
                }

                @Override
                public RCMatchingState getRCMatchingState() {
                    return applicationState.getRCMatchingState();
                }

                @Override
                public boolean isRTKSupported(){
                    return applicationState.isRTKSupported();
                }

                @Override
                public void doSpeakerCtrl(int type) {
                    // Speaker control is forwarded to the general settings reducer, which was
                    // built in the constructor.
                    if (generalReducer != null) {
                        generalReducer.doSpeakerCtrl(type);
                    }
                }

                @Override
                public boolean is4GSupported(){
                    return applicationState.is4GSupported();
                }
            };
        } else if (ui instanceof VisualSettingUi) {
            return new VisualSettingRequest(visualReducer, applicationState);
        } else if (ui instanceof RTKSettingUi){
            return new RTKSettingRequest(applicationState,mRTKSettingReducer);
        }else if(ui instanceof GridServiceSettingUi){
            return new GridServiceRequest(applicationState,gridServiceSettingReducer);
        }else {
            // UI types that are not handled get a null request.
            return null;
        }

    }

    /**
     * Intentionally empty: no reducer or executor is released here.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void init(BaseProduct baseProduct) {
        // The settings state fetches its data first, then the reducers get the product.
        // safetyReducer is not passed the product here; it only receives the camera in initCamera.
        aircraftSettingState.fetchSettingData(baseProduct);
        gimbalSettingReducer.init(baseProduct);
        batteryReducer.init(baseProduct);
        gimbalRollAdjustReducer.init(baseProduct);
        rcReducer.init(baseProduct);
        dspReducer.init(baseProduct);
        generalReducer.init(baseProduct);
        flyControlReducer.init(baseProduct);
        mRTKSettingReducer.init(baseProduct);
        visualReducer.init(baseProduct);
        liveReducer.init(baseProduct);
        gridServiceSettingReducer.init(baseProduct);
        // These two threshold queries run last, after batteryReducer.init has received the
        // product.
        batteryReducer.getCriticalBatteryNotifyThreshold(null);
        batteryReducer.getLowBatteryNotifyThreshold(null);
    }

    @Override
    protected void initCamera(IxtetoCameraProduct ixtetoCameraProduct) {
        // Base camera handling runs before the reducers get the camera. Only the dsp, live,
        // general, safety and RTK reducers receive it.
        super.initCamera(ixtetoCameraProduct);
        dspReducer.initCamera(ixtetoCameraProduct);
        liveReducer.initCamera(ixtetoCameraProduct);
        generalReducer.initCamera(ixtetoCameraProduct);
        safetyReducer.initCamera(ixtetoCameraProduct);
        mRTKSettingReducer.initCamera(ixtetoCameraProduct);
    }

    /**
     * Extra operations offered only to the total-settings UI. The request returned for it reads
     * the settings state and ApplicationState live on every call.
     */
    public interface AircraftTotalSettingRequest extends AircraftSettingRequest {
        void fetchAllSettingData();
        RCMatchingState getRCMatchingState();
        boolean isRTKSupported();
        void doSpeakerCtrl(int type);
        boolean is4GSupported();
    }

    /**
     * Marker type returned by createDataRequests; each settings area casts it to its own request
     * type.
     */
    public interface AircraftSettingRequest {

    }

    /**
     * Every settings UI registered with this presenter implements this interface, adding a toast
     * hook to the connect, notify and warning-toast callbacks.
     */
    public interface AircraftSettingUi extends Ui4ProductConnect, Ui<AircraftSettingRequest>, Ui4Notify,Ui4WarnToastNotify {
        void showSettingToast(String text);
    }

    /**
     * Only a UI of this type gets the total request and has its hash code stored for
     * fetchAllSettingData.
     */
    public interface AircraftTotalSettingUi extends AircraftSettingUi {
        void setBeginnerMode(boolean isopen);
        void setDistanceLimitMode(boolean isopen);
    }

}
