/*
 * Exchanges MQTT and NTRIP authentication settings and LTE module status between an Evo 2 flight
 * controller and every GridServiceSettingUi in a shared set of settings UIs. init stores the
 * product and resolves the flight controller, DSP and remote controller by type. It then registers
 * the LTE listener, which needs the Evo 2 controller just resolved. Each get and set builds an
 * IOUiRunnable over the controller's Rx view, and results are posted to the UI thread with
 * ThreadUtils before the UIs are updated. A successful set also shows a success toast and resets
 * the retry counter that appears in the log lines.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.internal.dsp.evo.RxEvoDspImpl;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

public class GridServiceSettingReducer implements RecyclableReducer<BaseProduct> {

    private IxtetoFlyController mFlyController;

    private IxtetoRemoteController mIxtetoRemoteController;

    private RxEvoDspImpl mEvoDsp;

    /**
     * Same object as mFlyController, but cast to Evo2FlyController for the Evo 2-only calls.
     */
    private Evo2FlyController modelcFlyController;

    private final ApplicationState applicationState;

    private RxEvo2FlyController rxEvoFlyController;

    public GridServiceSettingReducer(Set<AircraftSettingPresenter.AircraftSettingUi> uis,
                                     ApplicationState applicationState) {
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Holds the set passed to the constructor. Every GridServiceSettingUi in it is updated, not
     * just the first.
     */
    private Set<AircraftSettingPresenter.AircraftSettingUi> uis;

    private BaseProduct baseProduct;

    @Override
    public void init(BaseProduct baseProduct) {
        // modelcFlyController is cleared here and assigned only for EVO_2. Every MQTT,
        // NTRIP and LTE method returns early while it is null.
        this.baseProduct = baseProduct;
        modelcFlyController = null;
        // getType on a null product throws, so init needs a product. Each cast relies on getType
        // matching the concrete class.
        switch (baseProduct.getType()) {
            case X_STAR:
                mFlyController = ((XStarAircraft) baseProduct).getFlyController();
                mIxtetoRemoteController = baseProduct.getRemoteController();
                break;
            case PREMIUM:
                mFlyController = ((XStarPremiumAircraft)baseProduct).getFlyController();
                break;
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) baseProduct;
                mFlyController = evoAircraft.getFlyController();
                mEvoDsp = (RxEvoDspImpl) evoAircraft.getDsp().toRx();
                break;
            case EVO_2:
                Evo2Aircraft evoAircraft2 = (Evo2Aircraft) baseProduct;
                mFlyController = evoAircraft2.getFlyController();
                mEvoDsp = (RxEvoDspImpl) evoAircraft2.getDsp().toRx();
                // The cast assumes an Evo 2 flight controller is an Evo2FlyController. Both
                // controller fields then refer to one object.
                modelcFlyController = (Evo2FlyController) mFlyController;
                break;
            default:
                break;
        }
        // Assigned for every product type after the switch, whatever a case above already set.
        mIxtetoRemoteController = baseProduct.getRemoteController();
        // Must come after the switch. The listener is registered only when this init has just set
        // modelcFlyController for EVO_2, and each such init registers on the new controller.
        setLteModelInfoListener();
    }

    /**
     * In this class, retry is reset to 0 on a successful set and is otherwise only written into
     * log lines.
     */
    int retry = 0;

    public void getMqttAuthInfo() {
        if (modelcFlyController == null) {
            return;
        }
        // Held in an effectively final local so that the anonymous runnable captures this one Rx
        // view even if a later init swaps the controller.
        RxEvo2FlyController mRxEvoFlyController = modelcFlyController.toRx();

        new IOUiRunnable<MqttInfo>() {
            @Override
            protected Observable<MqttInfo> generateObservable() {
                return mRxEvoFlyController.getMqttAuthInfo();
            }

            @Override
            public void onNext(final MqttInfo mqttInfo) {
                // auth info holds credentials, so only its arrival is logged
                IxtetoLog.debug_i("getMqttInfo ", "received");
                // This onNext does not call super.onNext. The info is handed to every
                // GridServiceSettingUi on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                            if(ui instanceof GridServiceSettingUi){
                                ((GridServiceSettingUi)ui).updateMQTTInfo(mqttInfo);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged; no UI is told of the failure.
                super.onError(throwable);
                IxtetoLog.debug_i("getMqttInfo", " failure: " + throwable.getMessage() + " retry " + retry);

            }
        }.execute();
    }

    public void getNtripAuthInfo() {
        if (modelcFlyController == null) {
            return;
        }
        RxEvo2FlyController mRxEvoFlyController = modelcFlyController.toRx();

        new IOUiRunnable<NtripInfo>() {
            @Override
            protected Observable<NtripInfo> generateObservable() {
                return mRxEvoFlyController.getNtripAuthInfo();
            }

            @Override
            public void onNext(final NtripInfo ntripInfo) {
                // auth info holds credentials, so only its arrival is logged
                IxtetoLog.debug_i("getNtripAuthInfo ", "received");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                            if(ui instanceof GridServiceSettingUi){
                                ((GridServiceSettingUi)ui).updateNTRIPInfo(ntripInfo);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                IxtetoLog.debug_i("getNtripAuthInfo", "getNtripAuthInfo failure: " + throwable.getMessage() + " retry " + retry);
            }
        }.execute();
    }

    /**
     * On success, the UIs are refreshed with the mqttInfo that was sent, not with a value read
     * back from the aircraft.
     */
    public void setMqttAuthInfo(final MqttInfo mqttInfo) {
        if (modelcFlyController == null) {
            return;
        }
        RxEvo2FlyController mRxEvoFlyController = modelcFlyController.toRx();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxEvoFlyController.setMqttAuthInfo(mqttInfo);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only an emitted true counts as success. It resets retry and shows
                // the success toast.
                if (!Boolean.TRUE.equals(aBoolean)) {
                    IxtetoLog.debug_i("setMqttAuthInfo", " failure: " + aBoolean + " retry " + retry);
                    return;
                }
                retry = 0;
                IxtetoLog.debug_i("setMqttAuthInfo success", aBoolean + "");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                            if(ui instanceof GridServiceSettingUi){
                                ((GridServiceSettingUi)ui).showToast(ResourcesUtils.getString(R.string.str_set_up_success));
                                ((GridServiceSettingUi)ui).updateMQTTInfo(mqttInfo);
                            }
                        }

                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                IxtetoLog.debug_i("setMqttAuthInfo", " failure: " + throwable.getMessage() + " retry " + retry);
            }
        }.execute();
    }


    public void setNtripAuthInfo(final NtripInfo ntripInfo) {
        if (modelcFlyController == null) {
            return;
        }
        RxEvo2FlyController mRxEvoFlyController = modelcFlyController.toRx();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxEvoFlyController.setNtripAuthInfo(ntripInfo);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // As with MQTT, a false or null result (Boolean.TRUE.equals(null) is false) is
                // only logged, and retry keeps its value.
                if (!Boolean.TRUE.equals(aBoolean)) {
                    IxtetoLog.debug_i("setNtripAuthInfo", "setNtripAuthInfo failure: " + aBoolean + " retry " + retry);
                    return;
                }
                retry = 0;
                IxtetoLog.debug_i("setNtripAuthInfo success", aBoolean + "");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                            if(ui instanceof GridServiceSettingUi){
                                ((GridServiceSettingUi)ui).showToast(ResourcesUtils.getString(R.string.str_set_up_success));
                                ((GridServiceSettingUi)ui).updateNTRIPInfo(ntripInfo);
                            }
                        }
                    }
                });
            }

            // An error is logged and nothing else happens, so the UIs keep showing their previous
            // NTRIP info.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                IxtetoLog.debug_i("setNtripAuthInfo", "setNtripAuthInfo failure: " + throwable.getMessage() + " retry " + retry);

            }
        }.execute();
    }

    /**
     * Public, but it returns unless init has set modelcFlyController. Each call passes a new
     * callback to the same controller.
     */
    public void setLteModelInfoListener() {
        if (modelcFlyController == null) {
            return;
        }
        modelcFlyController.setLteModelInfoListener(new CallbackWithOneParam<LteModelInfo>() {

            @Override
            public void onSuccess(final LteModelInfo lteModelInfo) {
                // Each LTE update is posted to the UI thread and given to every
                // GridServiceSettingUi in uis.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                            if(ui instanceof GridServiceSettingUi){
                                ((GridServiceSettingUi)ui).updateLTEInfo(lteModelInfo);
                            }
                        }

                    }
                });
            }

            // Listener failures are dropped, and no UI is told of them.
            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

    }


    @Override
    public void destroy() {
    }
}
