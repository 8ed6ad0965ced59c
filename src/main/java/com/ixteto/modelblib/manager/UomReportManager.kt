/*
 * Periodically builds flight position reports for the connected drone and submits them through
 * FlightDataManager, but only when UOM support is on and the stored country setting is CN. init
 * registers a listener that only logs, then starts a timer that calls reportUomInfo every 1.9
 * seconds. reportUomInfo reads the shared ApplicationState, updates a per-serial flight status,
 * and builds a UomPathInfo through createUomPathInfo before handing it to reportUomData. Both maps
 * are keyed by the formatted serial. reportUomInfo and cleanSnOrderId lock on this object, so a
 * clear cannot interleave with a report. Order IDs group reports into one flight: they are created
 * lazily, replaced after a landing, or dropped by cleanSnOrderId.
 */
package com.ixteto.modelblib.manager

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.common.product.IxtetoProductType
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.AppInfoManager
import com.ixteto.modelblib.bean.FlightStatusEnum
import com.ixteto.modelblib.bean.UasModelEnum
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.lib.presenter.state.ApplicationState
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.modelblib.util.StringUtils
import com.ixteto.sdk.legal.FlightDataManager
import com.ixteto.sdk.legal.IDataReportListener
import com.ixteto.sdk.legal.ReportConfig
import com.ixteto.sdk.legal.uom.UomPathInfo
import com.ixteto.tools.network.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A singleton, so the maps, the timer and the coroutine scope are shared by every caller in the
 * process.
 */
object UomReportManager {
    private const val TAG = "UomReportManager"
    private const val APP_ID = "YOUR_APP_ID"

    private const val APP_KEY = "YOUR_APP_KEY"

    //厂商id
    private const val MANUFACTURER_ID = "91440300306077254B"

    // Occupancy SN
    private const val UAS_ID = "UAS-DEFAULT"

    /**
     * The scope is never cancelled, so launched reports outlive any screen that triggered them.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the last status reported for each serial, which the next tick compares against to
     * detect a landing.
     */
    internal val droneStateMap = HashMap<String,FlightStatusEnum>()
    /**
     * Maps each serial to the order ID used in its reports. A missing or empty entry makes
     * createUomPathInfo generate a new one.
     */
    private val orderIdMap = HashMap<String,String>()
    private var startTime: Long = 0
    /**
     * The timer period in milliseconds, giving just under two reports per four seconds.
     */
    private const val CYCLE_TIME = 1900L
    private val isCloudApiConnect = AtomicBoolean(false)
    private val timer = Timer()

    fun init(context: Context) {
        IxtetoLog.i(TAG, "init -> isSupportUOM=${AppInfoManager.isSupportUOM()}")
        startTime = SystemClock.elapsedRealtime()
        // startTime is recorded before this check, so it is set even when UOM is unsupported and
        // nothing else is initialised.
        if (!AppInfoManager.isSupportUOM()) return
        FlightDataManager.init(context.applicationContext, ReportConfig(APP_KEY, APP_ID))
        FlightDataManager.setDataReportListener(object : IDataReportListener {
            override fun onDiskSpaceLow() {
                IxtetoLog.i(TAG, "DataReportListen -> onDiskSpaceLow ")
            }

            override fun onDiskSpaceSeriesLow() {
                IxtetoLog.i(TAG, "DataReportListen -> onDiskSpaceSeriesLow ")
            }

            override fun onUomReportFinish(
                success: Boolean,
                msg: String,
                dataSize: Int
            ) {
                IxtetoLog.i(
                    TAG, "DataReportListen -> onUomReportFinish " +
                            " success=$success" +
                            " msg=$msg" + " dataSize=$dataSize"
                )
            }
        })

        // The region is checked on every tick rather than once here, so changing the country
        // setting starts or stops reporting without calling init again.
        timer.schedule(object : TimerTask(){
            override fun run() {
                if (isInChina()) {
                    reportUomInfo()
                }
            }
        }, 0, CYCLE_TIME)
    }

    @Synchronized
    fun cleanSnOrderId(){
        orderIdMap.clear()
    }

    internal fun reportUomInfo() {
        scope.launch {
            // The whole status update and report run under the lock, so ticks that overlap on the
            // Default dispatcher are applied one at a time.
            synchronized(UomReportManager) {
                val state = PresenterManager.instance().applicationState
                val sn = StringUtils.formatSN(state.productSn)
                // A tick with no serial, an unknown product or no coordinate info sends nothing
                // and leaves the flight status unchanged.
                if (TextUtils.isEmpty(sn) || state.productType == IxtetoProductType.UNKNOWN || state.localCoordinateInfo == null) {
                    IxtetoLog.i(
                        TAG,
                        "reportUomInfo -> getDroneSn=${sn} " +
                                " productType=${state.productType}" +
                                " localCoordinateInfo=${state.localCoordinateInfo}"
                    )
                    return@launch
                }
                var isLanded = false
                val flightMode = state.flyMode
                // Unknown mode is skipped before the state machine, so it never counts as being on
                // the ground or in the air.
                if (flightMode == FlyMode.UNKNOWN) {
                    IxtetoLog.i(
                        TAG, "reportUomInfo -> " +
                                "flightMode=${flightMode} "
                    )
                    return@launch
                }
                // The first sighting of a serial counts DISARM or MOTOR_SPINNING as TAKE_OFF and
                // anything else as IN_FLIGHT. It cannot be LAND, because no earlier IN_FLIGHT was
                // seen.
                if (droneStateMap[sn] == null) {
                    if (flightMode == FlyMode.DISARM || flightMode == FlyMode.MOTOR_SPINNING) {
                        droneStateMap[sn] = FlightStatusEnum.TAKE_OFF
                    } else {
                        droneStateMap[sn] = FlightStatusEnum.IN_FLIGHT
                    }
                } else {
                    // A landing is only recognised on the transition IN_FLIGHT to ground. The next
                    // ground tick after LAND reports TAKE_OFF, so LAND appears exactly once per
                    // landing.
                    if (flightMode == FlyMode.DISARM || flightMode == FlyMode.MOTOR_SPINNING) {
                        if (droneStateMap[sn] == FlightStatusEnum.IN_FLIGHT) {
                            isLanded = true
                            droneStateMap[sn] = FlightStatusEnum.LAND
                        } else {
                            droneStateMap[sn] = FlightStatusEnum.TAKE_OFF
                        }
                    } else {
                        droneStateMap[sn] = FlightStatusEnum.IN_FLIGHT
                    }
                }
                // The report is built after the status update, so it carries the new status.
                val uomPathInfo = createUomPathInfo(state)
                FlightDataManager.reportUomData(uomPathInfo)
                IxtetoLog.i(
                    TAG, "reportUomInfo -> " +
                            "isInternetAvailable=${isInternetAvailable()}" +
                            " pathInfo=$uomPathInfo "
                )
                // The LAND report still uses the finished flight's order ID. Only afterwards is a
                // fresh ID made, for the next flight.
                if (isLanded) {
                    createOrderId(sn)
                }
            }
            }
    }

    /**
     * The ID has the form serial-yyyyMMdd-code, with eight characters drawn from 62 letters and
     * digits. Any previous ID for the serial is overwritten.
     */
    internal fun createOrderId(sn : String) {
        orderIdMap[sn] = sn + "-" +
                getFormattedDate() + "-" +
                getRandomCode()
    }

    /**
     * Relies on state.localCoordinateInfo being non-null, which reportUomInfo checks before
     * calling this.
     */
    internal fun createUomPathInfo(state: ApplicationState): UomPathInfo {
        val sn = StringUtils.formatSN(state.productSn)
        // Generates an ID for the first report of a serial, or for the first report after
        // cleanSnOrderId emptied the map.
        if(TextUtils.isEmpty(orderIdMap[sn])) {
            createOrderId(sn)
        }
        //订单Id: "regNo + "-" + 日期（yyyyMMdd） + "-" + 随机码（8位大小写字母+数字）"
        val orderId: String = orderIdMap[sn] ?: ""
        //子订单号: 序列号
        val subOrderNumber: String = sn
        //飞行状态
        val droneStatus: String = droneStateMap[sn]?.value ?: FlightStatusEnum.IN_FLIGHT.value
        //位置时间，距离1970.1.1 UTC 时间的毫秒数
        val time = System.currentTimeMillis()
        val currentTimeyyyyMMddHHmmss: String = getTimeyyyyMMddHHmmss(time)
        //无人机型号: EVO2 V3
        val uasModel = UasModelEnum.EVO2_V3.value
        //经纬度 10的7次方(地理坐标的10000000倍)
        val longitude: Long = (state.localCoordinateInfo.longitude * 10000000).toLong()
        // Both coordinates use 10^7 scaling, and toLong truncates toward zero, so 22.5 becomes
        // 225000000. Horizontal speed below is the length of the x and y speed vector times ten,
        // so speeds of 3 and 4 give 50.
        val latitude: Long = (state.localCoordinateInfo.latitude * 10000000).toLong()
        //高度 取反并放大十倍
        val altitude: Int = (state.localCoordinateInfo.altitude * -10).toInt()
        //离地高度 放大十倍
        val heightAGL: Int = (state.flyAltitude * 10).toInt()
        //垂直速度 放大十倍
        val vSpeed: Int = (state.localCoordinateInfo.zSpeed * 10).toInt()
        //水平速度 放大十倍
        val hSpeed: Int = (sqrt(
            (state.localCoordinateInfo.xSpeed * state.localCoordinateInfo.xSpeed +
                    state.localCoordinateInfo.ySpeed * state.localCoordinateInfo.ySpeed).toDouble()
        )
                .toFloat() * 10).toInt()
        //航向角放大十倍
        var yaw: Double = state.attitudeInfo.yaw.toDouble()
        // Moves negative yaw into the 0 to 360 range, so -90 becomes 270 and then heading 2700.
        if (yaw < 0) {
            yaw += 360.0
        }
        val heading: Int = (yaw * 10).toInt()

        val uomPathInfo = UomPathInfo(
            orderId,
            subOrderNumber,
            droneStatus,
            MANUFACTURER_ID,
            UAS_ID,
            currentTimeyyyyMMddHHmmss,
            uasModel,
            1,
            longitude,
            latitude,
            1,
            altitude,
            heightAGL,
            vSpeed,
            hSpeed,
            heading
        )
        return uomPathInfo
    }

    /**
     * Only consulted for logging and for isNeedWarnNoNetwork. Reports are submitted regardless of
     * connectivity.
     */
    internal fun isInternetAvailable(): Boolean {
        return NetworkUtils.isConnectNetwork()
    }

    /**
     * Reads the country from the setting_config preferences. A missing value falls back to an
     * empty string, which never matches.
     */
    internal fun isInChina(): Boolean {
        val mapHeadSetting: String = SharedPreferencesStore.getString(
            "setting_config",
            "SP_KEY_COUNTRY",
            ""
        )?.uppercase(Locale.ROOT) ?: ""
        // The setting is upper-cased with Locale.ROOT before this check, so a stored cn also
        // matches.
        return "CN" == mapHeadSetting
    }

    /**
     * True only when reports would be sent but the device has no network connection.
     */
    fun isNeedWarnNoNetwork() : Boolean {
        return isInChina() && AppInfoManager.isSupportUOM() && !isInternetAvailable()
    }

    // 时间 yyyyMMdd
    private fun getFormattedDate(): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        return dateFormat.format(Date())
    }

    // Random code (8 characters: lowercase + uppercase + digits)
    private fun getRandomCode(): String {
        // The pool has 26 lowercase letters, 26 uppercase letters and 10 digits, 62 in all, and
        // each of the 8 picks is independent.
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val codeLength = 8
        return (1..codeLength).map { chars[Random.nextInt(0, chars.size)] }.joinToString("")
    }

    // 传入时间毫秒转化为"yyyyMMddHHmmss"的字符
    private fun getTimeyyyyMMddHHmmss(time: Long): String {
        // Locale.ENGLISH keeps the digits ASCII. The format uses the default time zone, so the
        // same millisecond value gives different strings on devices set to different zones.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        return dateFormat.format(time).toString()
    }
}
