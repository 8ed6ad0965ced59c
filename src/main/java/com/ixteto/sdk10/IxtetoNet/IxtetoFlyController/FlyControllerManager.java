package com.ixteto.sdk10.IxtetoNet.IxtetoFlyController;

import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.internal.sdk.product.FmuParamController;

/**
 * The flight controller's state as last reported, for callers that read it without a listener.
 */
public class FlyControllerManager {

    private FlyControllerManager() {
    }

    /**
     * The status of the last flight-controller report; an empty status (no fly mode) before the
     * first.
     */
    public static FlyControllerStatus getFlyControllerStatus() {
        FlyControllerInfo info = FmuParamController.convert(
                FmuParamController.getInstance().getLastValue("FlyControllerInfo"), FlyControllerInfo.class);
        return info != null && info.getFlyControllerStatus() != null ? info.getFlyControllerStatus() : new FlyControllerStatus();
    }
}
