/*
 * Sends gimbal trim adjustments (roll, yaw and pitch) to an Evo-family aircraft and reads back its
 * adjustment angles. init must run first. It stores the product and picks gimbal handles by
 * product type. fetchGimbalAngel relies on the cached Rx Evo handle, while the set methods look
 * the gimbal up again from the stored product on each call. Each set method casts the angle to
 * float for the SDK and then reports the original double through the optional callback.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;

import io.reactivex.Observable;

public class GimbalRollAdjustReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Null until init runs. Each public method returns without action while it is null; in
     * saveGimbalParams the instanceof test is simply false for null.
     */
    private BaseProduct baseProduct;

    private RxEvoGimbal rxEvoGimbal;

    /**
     * Kept alongside rxEvoGimbal for EVO and EVO_2. In this class it is read only in init, to
     * build rxEvoGimbal.
     */
    private EvoGimbal evoGimbal;

    private RxXStarGimbal rxXStarGimbal;

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // All handles are reset here. The Evo handles are set only by the EVO and EVO_2 cases.
        rxXStarGimbal = null;
        evoGimbal = null;
        rxEvoGimbal = null;
        // getType on a null product throws, so init needs a product. Each cast relies on getType
        // matching the concrete class, and a mismatch throws ClassCastException.
        switch (this.baseProduct.getType()) {
            case X_STAR:
                rxXStarGimbal = ((XStarAircraft) this.baseProduct).getGimbal().toRx();
                break;
            case PREMIUM:
                rxXStarGimbal = ((XStarPremiumAircraft) this.baseProduct).getGimbal().toRx();
                break;
            case EVO:
                evoGimbal = ((EvoAircraft) this.baseProduct).getGimbal();
                rxEvoGimbal = evoGimbal.toRx();
                break;
            case EVO_2:
                evoGimbal = ((Evo2Aircraft) this.baseProduct).getGimbal();
                rxEvoGimbal = evoGimbal.toRx();
                break;
            // Any other product type leaves the gimbal handles unset.
            default:
                break;

        }
    }

    public void fetchGimbalAngel(final CallbackWithOneParam<GimbalAdjustmentAngle> callbackWithOneParam) {
        // Before init, for an UNKNOWN product, or without an Evo gimbal, nothing is requested and
        // the callback is never called.
        if (baseProduct == null || baseProduct.getType() == IxtetoProductType.UNKNOWN
                || rxEvoGimbal == null) {
            return;
        }

        // The request runs through IOUiRunnable. Each emitted angle is handed to the callback, and
        // errors go only to the base handler, so the caller hears nothing on failure.
        new IOUiRunnable<GimbalAdjustmentAngle>() {
            @Override
            protected Observable<GimbalAdjustmentAngle> generateObservable() {
                return rxEvoGimbal.getAdjustGimbalAngelData();
            }

            @Override
            public void onNext(GimbalAdjustmentAngle gimbalAdjustMentAngle) {
                super.onNext(gimbalAdjustMentAngle);
                callbackWithOneParam.onSuccess(gimbalAdjustMentAngle);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Only an Evo2Aircraft is asked to save. setSaveParams gets a null callback, so no result
     * comes back here, and other or missing products do nothing.
     */
    public void saveGimbalParams() {
        if (baseProduct instanceof Evo2Aircraft) {
            ((Evo2Aircraft) baseProduct).getGimbal().setSaveParams(null);
        }
    }

    /**
     * The gimbal is looked up from baseProduct on each call rather than taken from the fields set
     * in init.
     */
    public void setGimbalRollAdjust(GimbalRollAngleAdjust data,
                                    final double angle, CallbackWithOneParam<Double> callbackWithOneParam) {
        if (baseProduct == null || baseProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        // EvoAircraft takes this branch and Evo2Aircraft the next. Other products get no callback.
        if (baseProduct instanceof EvoAircraft) {
            EvoGimbal mEvoGimbal = ((EvoAircraft) baseProduct).getGimbal();
            RxEvoGimbal mRxEvoGimbal = mEvoGimbal.toRx();
            // The cast narrows to float: 1.23456789 is sent as about 1.2345679, but the callback
            // below still receives the unrounded double.
            mRxEvoGimbal.setRollAdjustData((float) angle);
        } else if (baseProduct instanceof Evo2Aircraft) {
            ((Evo2Aircraft) baseProduct).getGimbal().toRx().setRollAdjustData((float) angle);
        } else {
            return;
        }
        // The callback fires as soon as the set call returns, and no result from that call is
        // examined. A null callback is allowed.
        if (callbackWithOneParam != null) {
            callbackWithOneParam.onSuccess(angle);
        }
    }

    public void setGimbalYawAdjust(GimbalRollAngleAdjust data,
                                   final double angle, CallbackWithOneParam<Double> callbackWithOneParam) {
        if (baseProduct == null || baseProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        // Only an Evo 2 receives the yaw value. The callback below reports success only in that
        // case.
        if (baseProduct instanceof Evo2Aircraft) {
            ((Evo2Aircraft) baseProduct).getGimbal().toRx().setYawAdjustData((float) angle);
        } else {
            return;
        }

        if (callbackWithOneParam != null) {
            callbackWithOneParam.onSuccess(angle);
        }

    }

    public void setGimbalPitchAdjust(GimbalRollAngleAdjust data,
                                     final double angle, CallbackWithOneParam<Double> callbackWithOneParam) {
        if (baseProduct == null || baseProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        // Only an Evo 2 receives the pitch value. Other known products get no callback.
        if (baseProduct instanceof Evo2Aircraft) {
            ((Evo2Aircraft) baseProduct).getGimbal().toRx().setPitchAdjustData((float) angle);
        } else {
            return;
        }
        if (callbackWithOneParam != null) {
            callbackWithOneParam.onSuccess(angle);
        }
    }


    /**
     * Nothing is released here; init clears and replaces the handles on the next product.
     */
    @Override
    public void destroy() {

    }
}
