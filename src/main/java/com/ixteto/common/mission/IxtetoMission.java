package com.ixteto.common.mission;

import com.google.gson.JsonElement;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.product.FmuParamController;

public abstract class IxtetoMission {

    public int missionId;

    public MissionType missionType;

    /**
     * Sends this mission as it now stands to the aircraft (command "updateMission"), for a target
     * or values that change once the mission is prepared; callback hears the aircraft's answer.
     */
    protected void update(CallbackWithNoParam callback) {
        FmuParamController.getInstance().command("updateMission", new Object[]{this}, new CallbackWithOneParam<JsonElement>() {
            @Override
            public void onSuccess(JsonElement value) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
