/*
 * Lets the user drag out a rectangle on the view and reports it as fractions of the view size,
 * then draws a region supplied from outside, either as corner brackets with a centre square or as
 * a shaded box. onDraw picks one of three modes in priority order: bracket mode while
 * regDataReceived is set, shaded mode while isTracking is set, otherwise the finger state machine.
 * Touch input moves state from DOWN to MOVE to UP, and the frame drawn after UP fires
 * onDrawCompleted and returns to idle. Touches are consumed with no effect while regDataReceived
 * is true.
 */
package com.ixteto.modelb.view.aircraft.widget.visual

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixteto.modelb.R
import com.ixteto.modelblib.util.ScreenUtils

class DynamicTrackView : View {
    private var callback: TrackCallback? = null
    /**
     * Finger state codes held in state; onDraw branches on them.
     */
    private var FINGER_IDLE = 0
    private val FINGER_MOVE = 1
    private val FINGER_UP = 2
    private var mColor = Color.parseColor("#2bff4e")
    private var mColorBlue = Color.parseColor("#5dd7ff")
    internal var startX = 0f
    internal var startY = 0f
    /**
     * Holds the bracket leg length; onDraw recomputes it from the view height, so this resource
     * value is only the starting value.
     */
    private var outHeight = resources.getDimension(R.dimen.tracking_start_bottom_distance_height)
    private val TvStart = resources.getString(R.string.tracking_start)
    private val minWidth = resources.getDimension(R.dimen.tracking_min_width)
    internal var paint = Paint()
    private var outPaint = Paint()
    private var mPaint = Paint()
    private var centerPaint = Paint()
    internal var path = Path()
    private var rPath = Path()

    internal var lastX = 0f
    internal var lastY = 0f
    /**
     * Set to FINGER_MOVE on ACTION_MOVE and to FINGER_UP by dealOnTouchEvent, then back to
     * FINGER_IDLE by the FINGER_UP draw or by resetState.
     */
    internal var state: Int = 0
    /**
     * Region bounds in view pixels, written only by setRegRegion and drawn in bracket and shaded
     * modes.
     */
    private var drawLeft = 0f
    private var drawTop = 0f
    private var drawRight = 0f
    private var drawBottom = 0f
    /**
     * Pixels added to a zero-width or zero-height selection, such as a plain tap, so the reported
     * rectangle has some area.
     */
    private val pointChooseOffset = 3

    private var mRect = RectF()
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Time of the last invalidate during a drag, used to throttle redraws.
     */
    internal var time: Long = 0

    internal var canReceiveRegData = false
    internal var regDataReceived = false
    internal var regionSelected = false

    internal var isAircraftStart = false

    /**
     * Copy of the last drawn or selected rectangle, cleared by resetRect.
     */
    internal var regLeft = 0f
    internal var regRight = 0f
    internal var regTop = 0f
    internal var regBottom = 0f
    private var isTracking = false

    constructor(context: Context) : super(context) {
        initPath()
        mRect = RectF()
        initView()
        initPath()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPath()
        mRect = RectF()
        initView()
        initPath()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPath()
        mRect = RectF()
        initView()
        initPath()
    }

    private fun initView() {
    }

    private fun initPath() {
        paint.strokeWidth = 5f
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.color = mColorBlue
        centerPaint.strokeWidth = 5f
        centerPaint.style = Paint.Style.STROKE
        centerPaint.color = mColor
        mPaint.strokeWidth = 5f
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.color = mColorBlue
        outPaint.style = Paint.Style.FILL
        outPaint.isAntiAlias = true
        outPaint.strokeWidth = 5f
        outPaint.color = Color.WHITE
        outPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        outPaint.setShadowLayer(10f, 0f, 0f, Color.BLACK)
        state = FINGER_IDLE
        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
    }

    /**
     * Clears both paths, the selection and every mode flag, so the next onDraw draws nothing until
     * new input arrives.
     */
    private fun resetState() {
        path.reset()
        rPath.reset()
        paint.color = mColorBlue
        mPaint.color = mColorBlue
        regionSelected = false
        regDataReceived = false
        canReceiveRegData = false
        isAircraftStart = false
        isTracking = false
        mRect = RectF()
        state = FINGER_IDLE
    }

    /**
     * Sets both flags together, so passing true switches onDraw to bracket mode and blocks touch
     * even before setRegRegion supplies bounds.
     */
    fun setCanReceiveRegData(canRcv: Boolean) {
        canReceiveRegData = canRcv
        regDataReceived = canRcv
    }

    fun setIsTracking(flag: Boolean) {
        isTracking = flag
    }

    /**
     * True enters bracket mode with tracking off; false clears the region flags and turns tracking
     * on, so the last region is shown as a shaded box.
     */
    fun setIsAircraftStartStatus(flag: Boolean) {
        isAircraftStart = flag
        setCanReceiveRegData(flag)
        setIsTracking(!flag)
        invalidate()
    }

    fun clearForStop() {
        resetState()
        invalidate()
    }

    /**
     * Both paints change at once, but a redraw is requested only when the colour differs from
     * mColor, which bracket mode reapplies on each frame.
     */
    fun setPaintColor(color: Int) {
        mPaint.color = color
        centerPaint.color = color
        if (mColor == color) return else mColor = color
        invalidate()
    }

    /**
     * Inputs are fractions of the view size: on a 1000x500 view, x=0.1, y=0.2, width=0.5,
     * height=0.4 give left 100, top 100, right 600, bottom 300.
     */
    fun setRegRegion(x: Float, y: Float, width: Float, height: Float) {
        drawLeft = x * this.width
        drawTop = y * this.height
        drawRight = drawLeft + width * this.width
        drawBottom = drawTop + height * this.height
        if (canReceiveRegData) {
            regDataReceived = true
        }
        invalidate()
    }

    /**
     * True only when region data has arrived and the aircraft start status is set.
     */
    fun getStatus(): Boolean {
        return regDataReceived && isAircraftStart
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (regDataReceived) {
            if (isAircraftStart) {
                mPaint.color = mColor
                centerPaint.color = mColor
                // Half-size of the centre square, from integer division: a height of 720 gives 10,
                // so the square is 20 px wide.
                val width: Int = height / 72
                outHeight = (height / 18).toFloat()
                // Keep the corner brackets from overlapping the center marker on small regions
                if (outHeight > (drawBottom - drawTop - 2 * width) / 2) outHeight = (drawBottom - drawTop - 2 * width) / 2 / 2
                // With height 720, outHeight starts at 40; for a region 60 px tall the limit is
                // (60-20)/2 = 20, so outHeight becomes 10. The path is a top edge with short legs
                // hanging down and a bottom edge with legs rising.
                rPath.moveTo(drawLeft, drawTop + outHeight)
                rPath.lineTo(drawLeft, drawTop)
                rPath.lineTo(drawRight, drawTop)
                rPath.lineTo(drawRight, drawTop + outHeight)
                rPath.moveTo(drawLeft, drawBottom - outHeight)
                rPath.lineTo(drawLeft, drawBottom)
                rPath.lineTo(drawRight, drawBottom)
                rPath.lineTo(drawRight, drawBottom - outHeight)
                mPaint.strokeWidth = 10f
                canvas.drawPath(rPath, mPaint)
                canvas.drawRect((drawLeft + (drawRight - drawLeft) / 2 - width),
                        (drawTop + (drawBottom - drawTop) / 2 - width),
                        (drawLeft + (drawRight - drawLeft) / 2 + width),
                        (drawTop + (drawBottom - drawTop) / 2 + width),
                        centerPaint)
                // Cleared after each frame so the next frame does not add a second set of brackets
                // to the path.
                rPath.reset()
            }
        } else if (isTracking) {
            // The same rectangle is filled at low alpha with paint and then outlined with mPaint.
            paint.alpha = 40
            mPaint.color = mColorBlue
            mRect = RectF(drawLeft, drawTop, drawRight, drawBottom)
            canvas.drawRect(mRect, paint)
            canvas.drawRect(mRect, mPaint)
            regLeft = mRect.left
            regRight = mRect.right
            regTop = mRect.top
            regBottom = mRect.bottom
        } else {
            when (state) {
                FINGER_IDLE -> {
                }
                FINGER_MOVE -> {
                    paint.alpha = 40
                    mPaint.strokeWidth = 5f
                    // During a drag, rectangles 50 px or less in either dimension are not drawn.
                    if (mRect.width() > 50 && mRect.height() > 50) {
                        canvas.drawRect(mRect, paint)
                        canvas.drawRect(mRect, mPaint)
                    }
                }
                FINGER_UP -> {
                    path.reset()
                    if (regionSelected) {
                        paint.alpha = 40
                        mPaint.color = mColorBlue
                        if (mRect.width() > 50 && mRect.height() > 50) {
                            canvas.drawRect(mRect, paint)
                            canvas.drawRect(mRect, mPaint)
                        }
                        // A tap yields left == right and top == bottom, which the offset widens to
                        // 3 px. The callback still fires for rectangles too small to have been
                        // drawn.
                        regLeft = mRect.left
                        if (mRect.right == mRect.left) mRect.right += pointChooseOffset
                        regRight = mRect.right
                        regTop = mRect.top
                        if (mRect.top == mRect.bottom) mRect.bottom += pointChooseOffset
                        regBottom = mRect.bottom
                        // Values are normalised by the view size: a rect of 100,50,400,250 on a
                        // 1000x500 view reports 0.1, 0.1, 0.4, 0.5 along with 1000 and 500.
                        callback?.onDrawCompleted(mRect.left / width, mRect.top / height, mRect.right / width, regBottom / height, width, height)
                    }
                    // Going back to idle makes the callback fire once per gesture, and the
                    // selection is not drawn on later frames.
                    state = FINGER_IDLE
                }
            }
        }
    }


    /**
     * Centres the start text in the rectangle; text size is the view width / 38.4, for example 50
     * px at 1920. The baseline sits at the vertical centre plus half the text height.
     */
    fun drawTextStart(canvas: Canvas, mRect: RectF) {
        regLeft = mRect.left
        regRight = mRect.right
        regTop = mRect.top
        regBottom = mRect.bottom
        val rect = Rect()
        outPaint.textSize = width / 38.4f
        outPaint.getTextBounds(TvStart, 0, TvStart.length, rect)
        val w = rect.width()
        val h = rect.height()
        canvas.drawText(TvStart, mRect.left + (mRect.right - mRect.left - w) / 2, mRect.top + (mRect.bottom - mRect.top) / 2 + (h / 2), outPaint)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        // Consuming the event keeps a region that was set from outside from being replaced by a
        // drag.
        if (regDataReceived) {
            return true
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press discards the previous selection and clears the start and tracking
                // flags before the drag begins.
                resetState()
                callback?.onFingerDown()
                startX = x
                startY = y
            }
            MotionEvent.ACTION_MOVE -> {
                state = FINGER_MOVE
                lastX = ev.x
                lastY = ev.y
                // Normalize the drag so the rect is valid whatever the drag direction
                mRect = if (startX <= lastX && startY >= lastY) RectF(startX, lastY, lastX, startY) else if (startX > lastX && startY > lastY) RectF(lastX, lastY, startX, startY) else if (startX > lastX && startY < lastY) RectF(lastX, startY, startX, lastY) else RectF(startX, startY, lastX, lastY)
                // Redraws only when more than 3 ms have passed since the last one.
                if (System.currentTimeMillis() - time > 3L) {
                    time = System.currentTimeMillis()
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                lastX = ev.x
                lastY = ev.y
                // Built from the final point, so a tap with no move gives a zero-size rect at the
                // touch point.
                mRect = if (startX <= lastX && startY >= lastY) RectF(startX, lastY, lastX, startY) else if (startX > lastX && startY > lastY) RectF(lastX, lastY, startX, startY) else if (startX > lastX && startY < lastY) RectF(lastX, startY, startX, lastY) else RectF(startX, startY, lastX, lastY)
                return dealOnTouchEvent()
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel keeps whatever rect the last MOVE produced. Without a MOVE nothing is selected.
                if (state != FINGER_MOVE) return true
                return dealOnTouchEvent()
            }
        }
        return true
    }

    /**
     * Marks the selection as finished; the resulting redraw runs the FINGER_UP branch, which
     * reports it.
     */
    private fun dealOnTouchEvent(): Boolean {
        state = FINGER_UP
        regionSelected = true
        invalidate()
        return true
    }

    /**
     * Clears only the reg copies, not mRect or the draw bounds.
     */
    fun resetRect() {
        regBottom = 0f
        regTop = 0f
        regRight = 0f
        regLeft = 0f
    }

    fun setTrackCallback(callback: TrackCallback) {
        this.callback = callback
    }

    /**
     * Lets the owner observe a press and receive the selected region as fractions of the view
     * size.
     */
    interface TrackCallback {
        fun onFingerDown()
        fun onDrawCompleted(drawLeft: Float, drawTop: Float, drawRight: Float, drawBottom: Float, screenWidth: Int, screenHeight: Int)
        fun onClickStart()
    }
}
