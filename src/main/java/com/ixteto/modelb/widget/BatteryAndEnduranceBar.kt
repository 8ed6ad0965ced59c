/*
 * Custom view that draws a battery bar as round-capped lines across its vertical centre, inset 9
 * dp at each end. The setters clamp percentages to 0..100 and invalidate. onMeasure turns the
 * inner width into pixels per percent, and onDraw paints a dim grey track, green up to
 * secondaryProgress, then orange and red each capped at secondaryProgress. A thumb bitmap is
 * centred on the end of the red line.
 */
package com.ixteto.modelb.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ixteto.modelb.R

class BatteryAndEnduranceBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0):
    View(context, attrs, defStyleAttr) {
    private val mPaint = Paint()
    /**
     * 9 dp in pixels; this is also the thumb's centre x at 0%.
     */
    private val mMargin = 9f.toPx
    private val thumb: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_battery_thumb)
    private val bgColor = Color.parseColor("#666666")
    private val p2Color = Color.parseColor("#3CE171")
    private val p1Color = Color.parseColor("#E60012")
    private val orangeColor = Color.parseColor("#FF8900")
    /**
     * Pixels per one percent, zero until the first measure, so the coloured lines have no length
     * before layout.
     */
    private var progressWidth = 0f
    private var orangeProgress  = 0f
    private var progress = 0f
    private var secondaryProgress = 0F

    init {
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 2.toPx
        mPaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Converts dp to px with the system display metrics rather than this view's context; at
     * density 2.0, 9 becomes 18f. The getter reads no instance state, so fields declared above it
     * can use it.
     */
    val Number.toPx: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )

    /**
     * Clamps each value separately; for example, (120, -5) stores 100 and 0.
     */
    fun setProgress(progress: Float, secondaryProgress: Float) {
        when {
            progress < 0 -> {
                this.progress = 0F
            }
            progress > 100 -> {
                this.progress = 100F
            }
            else -> {
                this.progress = progress
            }
        }
        when {
            secondaryProgress < 0 -> {
                this.secondaryProgress = 0F
            }
            secondaryProgress > 100 -> {
                this.secondaryProgress = 100F
            }
            else -> {
                this.secondaryProgress = secondaryProgress
            }
        }
        invalidate()
    }

    fun setProgress(progress: Float) {
        when {
            progress < 0 -> {
                this.progress = 0F
            }
            progress > 100 -> {
                this.progress = 100F
            }
            else -> {
                this.progress = progress
            }
        }
        invalidate()
    }

    fun setSecondaryProgress(progress:Float){
        secondaryProgress = when {
            progress < 0 -> {
                0f
            }

            progress > 100 -> {
                100f
            }

            else -> {
                progress
            }
        }
        invalidate()
    }

    /**
     * Orange level, clamped like the others; it is drawn only up to secondaryProgress.
     */
    fun setOrangeProgress(progress: Float) {
        orangeProgress = when {
            progress < 0 -> {
                0f
            }

            progress > 100 -> {
                100f
            }
            else -> {
                progress
            }
        }
        invalidate()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With a measured width of 300 px and an 18 px margin, (300 - 36) / 100 gives 2.64 px per
        // percent.
        progressWidth = (measuredWidth - 2 * mMargin)/100f
    }

    override fun onDraw(canvas: Canvas) {
        if(canvas != null){
            val centerY = canvas.height/2f
            mPaint.color = bgColor
            // Alpha is set after the colour because setColor also replaces alpha; 99 of 255 dims
            // the track, and full opacity is restored before the coloured segments.
            mPaint.alpha =99
            canvas.drawLine(mMargin, centerY,canvas.width - mMargin, centerY, mPaint)
            mPaint.alpha =255
            mPaint.color = p2Color
            canvas.drawLine(mMargin, centerY,mMargin+ secondaryProgress*progressWidth, centerY, mPaint)
            mPaint.color = orangeColor
            // Segments are drawn in order, each over the last; with secondary 60, orange 30 and
            // progress 80, orange ends at 30 and red at 60, so red covers both orange and green.
            canvas.drawLine(mMargin, centerY, mMargin + (if(secondaryProgress < orangeProgress) secondaryProgress else orangeProgress)*progressWidth, centerY, mPaint)
            val realProgress = if(secondaryProgress < progress) secondaryProgress else progress
            mPaint.color = p1Color
            canvas.drawLine(mMargin, centerY, mMargin + realProgress*progressWidth, centerY, mPaint)
            // Centres the thumb on the red end and on the line; with 2.64 px per percent at 50%,
            // the centre x is 18 + 132 = 150.
            canvas.drawBitmap(thumb, mMargin - thumb.width/2f+realProgress*progressWidth, canvas.height/2f - thumb.height/2f, mPaint)
        }
    }
}
