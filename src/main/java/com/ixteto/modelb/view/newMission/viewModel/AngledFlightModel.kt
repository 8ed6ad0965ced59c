/*
 * Keeps the state for an angled flight built from up to three points, A, B and C, which the
 * methods address by index 0, 1 and 2. addPoint, updatePoint and deletePoint each set the matching
 * point through its validating setter and then publish the index with the value to a LiveData for
 * observers. updateExtend caches the extend settings and publishes them with a refresh flag. Every
 * publisher uses LiveData.value, so these methods must run on the main thread.
 */
package com.ixteto.modelb.view.newMission.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixteto.internal.mission.AngledFlightExtend
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType
import com.ixteto.util.log.IxtetoLog

class AngledFlightModel : ViewModel() {
    // Coordinates of 0 or Double.MIN_VALUE are treated as unset
    var pointA: IxtetoLatLng? = null
        set(value) {
            IxtetoLog.d("zfy", "setPointA: $value")
            // A null value skips the check and clears the point; a point such as latitude 0.0 with
            // any longitude stores null and returns before the final assignment.
            if (value != null) {
                if (value.latitude == Double.MIN_VALUE || value.longitude == Double.MIN_VALUE
                    || value.latitude == 0.0 || value.longitude == 0.0
                ) {
                    IxtetoLog.d("zfy", "setPointA: invalid")
                    field = null
                    return
                }
            }
            field = value
        }

    /**
     * Validated and logged the same way as pointA.
     */
    var pointB: IxtetoLatLng? = null
        set(value) {
            IxtetoLog.d("zfy", "setPointB: $value")
            if (value != null) {
                if (value.latitude == Double.MIN_VALUE || value.longitude == Double.MIN_VALUE
                    || value.latitude == 0.0 || value.longitude == 0.0
                ) {
                    IxtetoLog.d("zfy", "setPointB: invalid")
                    field = null
                    return
                }
            }
            field = value
        }

    /**
     * Validated and logged the same way as pointA.
     */
    var pointC: IxtetoLatLng? = null
        set(value) {
            IxtetoLog.d("zfy", "setPointC: $value")
            if (value != null) {
                if (value.latitude == Double.MIN_VALUE || value.longitude == Double.MIN_VALUE
                    || value.latitude == 0.0 || value.longitude == 0.0
                ) {
                    IxtetoLog.d("zfy", "setPointC: invalid")
                    field = null
                    return
                }
            }
            field = value
        }

    /**
     * Has no initial value, so observers receive nothing until something sets a mode.
     */
    val heightMode = MutableLiveData<MissionAltitudeType?>()
    /**
     * The Boolean in the pair is the isRefresh flag passed to updateExtend.
     */
    private val _extend = MutableLiveData<Pair<Boolean, AngledFlightExtend>>()
    val extend: LiveData<Pair<Boolean, AngledFlightExtend>>
        get() = _extend
    /**
     * Holds the last extend passed to updateExtend.
     */
    private var angledFlightExtend: AngledFlightExtend? = null
    /**
     * Starts at ACTION_SET_HEIGHT and holds one of the step codes in the companion object.
     */
    val action = MutableLiveData(ACTION_SET_HEIGHT)
    private val _actionAddPoint = MutableLiveData<Pair<Int, MappingVertexPoint>>()
    val actionAddPoint: LiveData<Pair<Int, MappingVertexPoint>>
        get() = _actionAddPoint
    val markerSelect = MutableLiveData<Int>()
    private val _pointChange = MutableLiveData<Pair<Int, IxtetoLatLng>>()
    val pointChange: LiveData<Pair<Int, IxtetoLatLng>>
        get() = _pointChange
    private val _deletePoint = MutableLiveData<Int>()
    val deletePoint: LiveData<Int>
        get() = _deletePoint

    /**
     * The event always carries the original point, even when the setter rejects the converted
     * coordinate and stores null. An index outside 0..2 changes no point but still emits the
     * event.
     */
    fun addPoint(index: Int, point: MappingVertexPoint) {
        when (index) {
            0 -> {
                pointA = point.toIxtetoLatLng()
            }

            1 -> {
                pointB = point.toIxtetoLatLng()
            }

            2 -> {
                pointC = point.toIxtetoLatLng()
            }
        }
        _actionAddPoint.value = Pair(index, point)
    }

    /**
     * Like addPoint, an invalid coordinate leaves the point null, yet _pointChange still reports
     * the raw point, and an unknown index only emits.
     */
    fun updatePoint(index: Int, point: IxtetoLatLng) {
        when (index) {
            0 -> {
                pointA = point
            }

            1 -> {
                pointB = point
            }

            2 -> {
                pointC = point
            }
        }
        _pointChange.value = Pair(index, point)
    }

    /**
     * Clears the point for the index, then publishes the index; index 5 clears nothing but is
     * still published.
     */
    fun deletePoint(index: Int) {
        when (index) {
            0 -> {
                pointA = null
            }

            1 -> {
                pointB = null
            }

            2 -> {
                pointC = null
            }
        }
        _deletePoint.value = index
    }

    /**
     * Caches the extend before publishing it, so the cached copy is already current when observers
     * are notified.
     */
    fun updateExtend(isRefresh: Boolean, extend: AngledFlightExtend) {
        angledFlightExtend = extend
        _extend.value = Pair(isRefresh, extend)
    }

    /**
     * Step codes for action, from 0 (set height) through 6 (done).
     */
    companion object {
        const val ACTION_SET_HEIGHT = 0
        const val ACTION_SET_POINT = 1
        const val ACTION_SET_A_POINT = 2
        const val ACTION_SET_B_POINT = 3
        const val ACTION_SET_C_POINT = 4
        const val ACTION_SET_EXTEND = 5
        const val ACTION_DONE = 6
    }
}
