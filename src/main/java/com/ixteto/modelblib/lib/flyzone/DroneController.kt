/*
 * Reports a fly-zone state to the aircraft by writing it as the flight-controller parameter
 * AREA_ALLOW_FLY. Nothing is returned to callers, so success or failure shows only in the debug
 * log.
 */
package com.ixteto.modelblib.lib.flyzone

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.flyzone.interfaces.IDroneController
import com.ixteto.util.log.IxtetoLog

class DroneController : IDroneController {
    private val TAG = "DroneController"


    override fun reportFlyZoneState(state: Int) {

        log("上报可飞区状态 : $state")

        // The Int is sent as a Float, so state 1 goes out as 1.0f.
        FlyControllerManager2.getInstance().setAircraftParams("AREA_ALLOW_FLY", state.toFloat(),
            object : CallbackWithOneParam<Int?> {
                override fun onSuccess(data: Int?) {
                    log("上报可飞区返回成功 : $data")
                }

                override fun onFailure(error: IxtetoError?) {
                    log("上报可飞区返回失败 : $error")
                }
            })
    }

    private fun log(msg: String) {
        IxtetoLog.debug_i(TAG, msg)
    }
}
