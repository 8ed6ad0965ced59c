/*
 * Writes visual-system settings to the aircraft through the fly controller's visual service,
 * either as an on/off switch or as a typed value, and retries failed or rejected writes. init
 * picks the service for EVO and EVO_2 only. With no service or an unknown product type, each
 * setter only sends a VISUAL_SETTING_INFO_UPDATED notification. Each write makes up to four
 * attempts through recursive calls carrying an index, and ApplicationState's cached value is
 * rolled back after the last failure.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoVisual;
import com.ixteto.sdk.flycontroller.rx.RxEvo2Visual;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

public class VisualSettingReducer implements RecyclableReducer {
    /**
     * visual service
     */
    private RxIxtetoVisual mRxIxtetoVisual;
    private Set<AircraftSettingPresenter.AircraftSettingUi> uis;
    private final ApplicationState applicationState;

    private final String TAG = "VisualSettingReducer";
    private BaseProduct baseProduct;
    /**
     * Bottom LED status captured before a typed write; it is written back into ApplicationState if
     * every attempt fails.
     */
    private int curVisualBottomLed = 0;
    public VisualSettingReducer(Set<AircraftSettingPresenter.AircraftSettingUi> uis, ApplicationState applicationState) {
        this.uis = uis;
        this.applicationState = applicationState;
    }

    @Override
    public void init(Object baseProduct) {
        this.baseProduct = (BaseProduct) baseProduct;
        // Reset first so that a product other than EVO or EVO_2 keeps no service from a previous
        // product.
        mRxIxtetoVisual = null;
        switch (this.baseProduct.getType()) {
            case EVO:
                mRxIxtetoVisual = (RxIxtetoVisual) this.baseProduct.getFlyController().toRx();
                break;
            case EVO_2:
                mRxIxtetoVisual = (RxEvo2Visual)this.baseProduct.getFlyController().toRx();
                break;
            default:
                break;
        }

    }

    public void setSettingStatus(VisualSettingSwitchblade setting, boolean checked) {
        setSettingStatus(setting, checked, 0);
    }

    public void setSettingStatus(VisualSettingSwitchblade setting, int type) {
        // The snapshot is taken once per public call, and all retries share it.
        curVisualBottomLed = applicationState.getVisualSettingInfo().getVisualBottomLedStatus();
        setSettingStatus(setting, type, 0);
    }

    /**
     * index counts attempts from 0, so attempts run at 0 through 3, four in all. Typed values are
     * sent only when the service is an RxEvo2Visual; with any other service nothing is sent and no
     * notification is posted.
     */
    private void setSettingStatus(VisualSettingSwitchblade setting, int type, int index) {
        if (null == baseProduct || null == mRxIxtetoVisual || applicationState.getProductType() == IxtetoProductType.UNKNOWN){
            PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_INFO_UPDATED);
            return;
        }
        if (this.mRxIxtetoVisual instanceof RxEvo2Visual) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxEvo2Visual)mRxIxtetoVisual).setVisualSettingParams(setting, type);
                }

                @Override
                public void onNext(Boolean booleans) {
                    // A null or false reply counts as a failure and retries like an error, but it
                    // never triggers the rollback, which happens only in onFail.
                    if (null == booleans || !booleans) {
                        retry();
                    }
                }

                @Override
                protected void onFail(IxtetoError error) {
                    super.onFail(error);
                    retry();
                    // The rollback happens only when the attempt at index 3 fails, the point where
                    // retry() stops recursing.
                    if (index >= 3) {
                        applicationState.getVisualSettingInfo().setVisualBottomLedStatus(curVisualBottomLed);
                    }
                }

                private void retry() {
                    if (index < 3) {
                        setSettingStatus(setting, type, index + 1);
                    }
                }
            }.execute();
        }
    }
    /**
     * Same retry scheme as the typed overload, but it works with any visual service and writes an
     * enable flag.
     */
    private void setSettingStatus(VisualSettingSwitchblade setting, boolean checked, int index) {
        if (null == baseProduct || null == mRxIxtetoVisual || applicationState.getProductType() == IxtetoProductType.UNKNOWN){
            PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_INFO_UPDATED);
            return;
        }
        IxtetoLog.d(TAG, "set visual setting : " + setting + "  check : " + checked);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.d(TAG, "setting : " + String.valueOf(setting) + "    check : " + checked);
                return mRxIxtetoVisual.setVisualSettingEnable(setting, checked);
            }

            @Override
            public void onNext(Boolean booleans) {
                IxtetoLog.d(TAG, "setting : " + String.valueOf(setting) + "  result : " + booleans);
                if (null == booleans || !booleans) {
                    retry();
                }
            }


            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                IxtetoLog.w(TAG, "setting : " + String.valueOf(setting) + "  error : " + error.getDescription());
                retry();
                if (index >= 3) {
                    // The rollback sets the avoidance-system flag to !checked, the state before
                    // the requested change.
                    applicationState.getVisualSettingInfo().setAvoidanceSystemEnable(!checked);
                }
            }

            private void retry() {
                if (index < 3) {
                    setSettingStatus(setting, checked, index + 1);
                }
            }
        }.execute();
    }

    @Override
    public void destroy() {

    }
}
