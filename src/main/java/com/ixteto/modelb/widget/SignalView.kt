/*
 * Shows drone link status in a single inflated layout: the remote signal icon, the GPS satellite
 * count, the GPS strength text and icon, and an RTK row with state and signal text. Each setter
 * maps a raw integer to resources, text colors and a flashing state on the child views, so callers
 * push new readings in whatever order they arrive. NO_SIGNAL is a sentinel that setRemoteSignal,
 * setGpsCount and setGpsSignal treat separately from an ordinary zero or a weak reading. The RTK
 * row's visibility is driven by both setRTKEnable and setRTKState.
 */
package com.ixteto.modelb.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixteto.modelb.R
import com.ixteto.modelblib.util.FactoryFeatureUtils
import com.ixteto.util.log.IxtetoLog

class SignalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val remoteSignal: FlashingImageView
    private val gpsCount: FlashingTextView
    private val gpsSignal: FlashingImageView
    private val gpsLevel: FlashingTextView
    private val rtkLL: LinearLayout
    private val rtkSignal: TextView
    private val rtkState: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_signal, this, true)
        // The non-null assertions turn a missing id in view_signal into a crash at construction
        // instead of a later null.
        remoteSignal = findViewById(R.id.remote_signal)!!
        gpsCount = findViewById(R.id.gps_count)!!
        gpsSignal = findViewById(R.id.gps_signal)!!
        gpsLevel = findViewById(R.id.gps_level)!!
        rtkLL = findViewById(R.id.rl_rtk)!!
        rtkSignal = findViewById(R.id.iv_rtk_signal)!!
        rtkState = findViewById(R.id.iv_rtk_state)!!
    }

    fun setRTKState(signal: Int, rtkType: Int) {
        // Every state update shows the row again, even after setRTKEnable(false).
        rtkLL.visibility = View.VISIBLE
        // The type is bucketed by threshold: 48 and above shows fix, 17 to 47 shows float, exactly
        // 16 shows single, and anything lower shows NONE.
        if (rtkType > 47) {

            // The shared flag lets only the first fix reading write the elapsed-time log, as long
            // as the flag stays true.
            if (!FactoryFeatureUtils.isCalc){
                FactoryFeatureUtils.isCalc = true
                IxtetoLog.debug_i("RTK","RTK 进入固定解耗时 -> ${System.currentTimeMillis() - FactoryFeatureUtils.startTime} s")
            }
            this.rtkState.setText(R.string.rtk_state_fix)
        } else if (rtkType > 16) {
            this.rtkState.setText(R.string.rtk_state_float)
        } else if (rtkType == 16) {
            this.rtkState.setText(R.string.rtk_state_single)
        } else {
            this.rtkState.text = "NONE"
        }
        rtkSignal.text = "RTK $signal"
    }

    fun setRTKEnable(isEnable: Boolean) {
        rtkLL.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    fun setRemoteSignal(signal: Int) {
        // Levels 1 to 5 pick the matching icon; 0, NO_SIGNAL and any other value fall back to the
        // level-0 icon.
        val resId = when (signal) {
            1 -> R.mipmap.icon_remote_signal_1
            2 -> R.mipmap.icon_remote_signal_2
            3 -> R.mipmap.icon_remote_signal_3
            4 -> R.mipmap.icon_remote_signal_4
            5 -> R.mipmap.icon_remote_signal_5
            else -> R.mipmap.icon_remote_signal_0
        }
        remoteSignal.setImageResource(resId)
        // NO_SIGNAL shows the empty icon without flashing. A reading of 0 or 1 shows its icon and
        // flashes, while 2 to 5 stay steady.
        if (signal == NO_SIGNAL) {
            remoteSignal.stopFlashing()
            return
        }
        if (signal <= 1) {
            remoteSignal.startFlashing()
        } else {
            remoteSignal.stopFlashing()
        }
    }
    fun stopFlashing(){
        remoteSignal.stopFlashing()
        gpsSignal.stopFlashing()

    }

    fun setGpsCount(count: Int) {
        // NO_SIGNAL and any count of zero or below are shown as "0".
        gpsCount.text = if (count == NO_SIGNAL || count <= 0) 0.toString() else count.toString()

    }

    fun hideGpsCount(){
        gpsCount.visibility = View.GONE
    }

    fun setGpsSignal(signal: Int) {
        // Readings of 0 or less map to level 0, 1 and 2 map to level 1, and 3 or more map to level
        // 2. For example, 2 gives the weak text in red with flashing, and 5 gives the strong text
        // in white.
        var level = 0
        if (signal <= 0) {
            level = 0
        } else if (signal <= 2) {
            level = 1
        } else {
            level = 2
        }

        gpsLevel.text = context.getString(when (level) {
            0 -> R.string.ATFlyGPSTagNone
            1 -> R.string.ATFlyGPSTagWeak
            else -> R.string.ATFlyGPSTagStrong
        })
        // NO_SIGNAL keeps white text and the none icon, while an ordinary 0 shows red text with
        // the weak icon.
        gpsLevel.setTextColor(ContextCompat.getColor(context, if (level == 2 || signal == NO_SIGNAL) R.color.white else R.color.red_E02020))
        gpsCount.setTextColor(ContextCompat.getColor(context, if (level == 2 || signal == NO_SIGNAL) R.color.white else R.color.red_E02020))
        gpsSignal.setImageResource(if (signal == NO_SIGNAL) R.mipmap.icon_gps_none else if (level == 2) R.mipmap.icon_gps_normal else R.mipmap.icon_gps_weak)
        // Level 0 never flashes. Only NO_SIGNAL dims the text to half opacity.
        if (level == 0) {
            gpsSignal.stopFlashing()
            gpsLevel.stopFlashing()
            // The count flashes only while visible, so after hideGpsCount it is left alone.
            if (gpsCount.visibility == VISIBLE) {
                gpsCount.stopFlashing()
            }
            if (signal == NO_SIGNAL) {
                gpsLevel.alpha = 0.5f
                gpsCount.alpha = 0.5f
            }
            return
        }
        if (level == 1) {
            gpsSignal.startFlashing()
            gpsLevel.startFlashing()
            if (gpsCount.visibility == VISIBLE) {
                gpsCount.startFlashing()
            }
        } else {
            gpsLevel.stopFlashing()
            gpsSignal.stopFlashing()
            if (gpsCount.visibility == VISIBLE) {
                gpsCount.stopFlashing()
            }
        }
    }
    /**
     * NO_SIGNAL is a sentinel below any real reading, so it also falls into the lowest branch of
     * each range check.
     */
    companion object {
        /**
         * 无信号
         */
        const val NO_SIGNAL = -100
    }
}
