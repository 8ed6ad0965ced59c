/*
 * Caches aircraft state pushed by SDK callbacks so it can be read at once without a network round
 * trip. The constructor registers three listeners under one tag. Local coordinates fill latitude
 * and longitude, heartbeats fill the fly mode, and GPS info fills the GPS time. The getters only
 * read these atomic caches, so they return the initial values until the first callback arrives.
 * The serial number is not cached; it is fetched on demand through a suspending call, and destroy
 * resets the caches and detaches listeners by the same tag.
 */
package com.ixteto.modelblib.lib.flyzone

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo
import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2
import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.LocalCoordinateInfoImpl
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.GPSInfoInternal
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.flyzone.interfaces.IDroneStateMachine
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

/**
 * description：存储 sdk回调的状态机，方便判断无人机状态(不联网判断)
*/
class DroneStateMachine : IDroneStateMachine {

    private val TAG = "DroneStateMachine"

    /**
     * Atomic holders let SDK callback threads write while any caller thread reads; 0.0, UNKNOWN
     * and 0 are the values seen before the first update.
     */
    private val latitude: AtomicReference<Double> = AtomicReference(0.0)
    private val longitude: AtomicReference<Double> = AtomicReference(0.0)
    private val flyMode: AtomicReference<FlyMode> = AtomicReference(FlyMode.UNKNOWN)
    private val gpsTime: AtomicLong = AtomicLong(0)

    init {
        FlyControllerManager2.getInstance()
            .addLocalCoordinateInfoListener(TAG,
                object : CallbackWithOneParam<LocalCoordinateInfoImpl?> {
                    override fun onSuccess(data: LocalCoordinateInfoImpl?) {
                        // A null payload leaves the last known position unchanged.
                        data?.run {
                            this@DroneStateMachine.latitude.set(data.latitude)
                            this@DroneStateMachine.longitude.set(data.longitude)
                        }
                    }

                    override fun onFailure(error: IxtetoError?) {
                    }
                })

        AircraftHeatBeatManager2.getInstance()
            .addIIxtetoHeartBeatListener(TAG) { _, data ->
                flyMode.set(data.flyMode)
            }

        FlyControllerManager2.getInstance()
            .addGPSInfoListener(TAG, object : CallbackWithOneParam<GPSInfoInternal?> {
                override fun onSuccess(data: GPSInfoInternal?) {
                    // Divides the timestamp by one million with integer division, so
                    // 1,700,000,000,123,456 becomes 1,700,000,000.
                    val utcTime = data!!.timestamp / 1000 / 1000
                    gpsTime.set(utcTime)
                }

                override fun onFailure(error: IxtetoError?) {
                }
            })
    }

    override fun getDroneLatitude(): Double = latitude.get()

    override fun getDroneLongitude(): Double = longitude.get()

    /**
     * Any mode other than DISARM counts as flying, including UNKNOWN before the first heartbeat
     * and after destroy.
     */
    override fun isFlying(): Boolean = flyMode.get() != FlyMode.DISARM


    override fun getGpsTime(): Long = gpsTime.get()

    /**
     * Suspends until the firmware query answers. Success resumes with the serial number and
     * failure resumes with null, while the isActive checks skip resuming a continuation that was
     * already cancelled.
     */
    override suspend fun getDroneSn(): String? = suspendCancellableCoroutine {
        FirmwareManager.instance()
            .getComponentInfo("DEV_UAV",
                object : CallbackWithOneParam<FirmwareDeviceInfo.VersionBean?> {
                    override fun onSuccess(data: FirmwareDeviceInfo.VersionBean?) {
                        if (it.isActive) {
                            it.resume(data!!.serialNumber)
                        }
                    }

                    override fun onFailure(error: IxtetoError?) {
                        if (it.isActive) {
                            it.resume(null)
                        }
                    }
                })
    }

    /**
     * Clears the cached values before removing the coordinate, heartbeat and GPS listeners, so later
     * reads see the initial values.
     */
    override fun destroy() {
        latitude.set(0.0)
        longitude.set(0.0)
        flyMode.set(FlyMode.UNKNOWN)
        gpsTime.set(0)
        FlyControllerManager2.getInstance()
            .removeLocalCoordinateInfoListener(TAG)
        FlyControllerManager2.getInstance()
            .addGPSInfoListener(TAG, null)
        AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(
            TAG
        )
    }
}
