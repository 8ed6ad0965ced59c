/*
 * Compound view holding battery text, endurance text and a BatteryAndEnduranceBar inflated from
 * view_battery_and_endurance. Red and orange thresholds arrive as fractions, are scaled to
 * percent, and are kept to colour the battery text as well as forwarded to the bar. dismissConnect
 * resets everything to dimmed N/A.
 */
package com.ixteto.modelb.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ixteto.modelb.R

class BatteryAndEnduranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the findViewById properties, since Kotlin initialises in declaration order;
     * the !! fails fast if the layout lacks an id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_battery_and_endurance, this, true)
    }

    private val tvBattery = findViewById<TextView>(R.id.tv_battery)!!
    private val tvEndurance = findViewById<TextView>(R.id.tv_endurance)!!
    private val sbBattery = findViewById<BatteryAndEnduranceBar>(R.id.sb_battery)!!
    /**
     * -1 means no threshold is set yet, so any battery of 0 or more stays white.
     */
    private var redProgress = -1F
    private var orangeProgress = -1F
    /**
     * A negative battery shows N/A and keeps the current colour. Otherwise the text is red at or
     * below redProgress, orange at or below orangeProgress, else white; with red 20 and orange 40,
     * a battery of 35 shows orange.
     */
    fun setBatter(battery: Int) {
        when {
            battery == 0 -> {
                "0%"
            }
            battery < 0 -> {
                "N/A"
            }
            else -> {
                "${battery}%"
            }
        }.let {
            if (battery >= 0) {
                when {
                    battery <= redProgress -> {
                        tvBattery.setTextColor(Color.parseColor("#FF0000"))
                    }
                    battery <= orangeProgress -> {
                        tvBattery.setTextColor(Color.parseColor("#FF8900"))
                    }
                    else -> {
                        tvBattery.setTextColor(Color.WHITE)
                    }
                }
            }
            tvBattery.alpha = 1f
            tvBattery.text = it
        }
    }

    fun setEndurance(time: String) {
        tvEndurance.alpha = 1f
        tvEndurance.text = time
    }

    /**
     * A non-null progress also becomes the red threshold. If both values are given, the bar gets
     * both; if only one is given, the bar gets only that one; if neither is given, nothing
     * changes.
     */
    fun setProgress(progress: Float?=null, secondaryProgress: Float?=null) {
       progress?.let {
           redProgress = it
       }
       progress?.let { p1 ->
           secondaryProgress?.let { p2 ->
               sbBattery.setProgress(p1, p2)
           }
       } ?: run {
           progress?.let {
               sbBattery.setProgress(it)
           } ?: run {
               secondaryProgress?.let {
                   sbBattery.setSecondaryProgress(it)
               }
           }
       }
    }
    fun setCurrentProgress(progress: Float){
        sbBattery.setSecondaryProgress(progress)
    }

    /**
     * Takes a fraction, so 0.3 becomes 30 for both the text threshold and the bar.
     */
    fun setOrangeProgress(progress: Float) {
        (progress * 100).let {
            orangeProgress = it
            sbBattery.setOrangeProgress(it)
        }
    }

    fun setRedProgress(progress: Float) {
        (progress * 100).let {
            redProgress = it
            sbBattery.setProgress(it)
        }
    }

    /**
     * setProgress(0f, 0f) also resets redProgress to 0.
     */
    fun dismissConnect() {
        setProgress(0f, 0f)
        tvBattery.setTextColor(Color.WHITE)
        tvBattery.text = "N/A"
        tvBattery.alpha = 0.6f
        tvEndurance.setTextColor(Color.WHITE)
        tvEndurance.text = "N/A"
        tvEndurance.alpha = 0.6f
    }


}
