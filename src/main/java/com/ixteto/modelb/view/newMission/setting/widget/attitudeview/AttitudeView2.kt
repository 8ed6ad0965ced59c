/*
 * Draws a round instrument view: a scaled background ring, a translucent chord whose start and
 * sweep follow roll and pitch, a compass marker circling the ring, a home icon at the centre, a
 * remote icon and, once flying, a drone icon topped by a separate eye bitmap. Callers push state
 * through setYPR, setRemoteLocation and setDroneLocation, and location turns latitude/longitude
 * pairs into pixel offsets from the centre. The Compass listener updates compassDegree. The
 * derived degrees value turns the compass marker and the remote and drone positions together.
 * onMeasure fills bigRect before onDraw uses it for the chord.
 */
package com.ixteto.modelb.view.newMission.setting.widget.attitudeview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.location.Location
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixteto.modelb.R
import com.github.barteksc.pdfviewer.util.Util

class AttitudeView2 @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {
    private val TAG = "StanceBallView"

    private val bigRect = RectF()

    /**
     * The bitmaps are scaled once in init to the styled or default sizes, and their pixel sizes
     * set every later layout and offset.
     */
    private val homeIcon: Bitmap
    private val bigBg: Bitmap
    var yaw = 0f
    var pitch = 0f
    var roll = 0f

    var isFlying = false
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * The eye bitmap is decoded lazily at its own resource size, not scaled like the other icons.
     */
    private val iconDroneEye by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.icon_stance_drone_eye)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)



    private val iconRemote: Bitmap

    private val tiltAnglePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#33FFFFFF".toColorInt()
    }


    private val matrixCompass = Matrix()
    private val matrixDrone = Matrix()

    private val iconMatrix = Matrix()

    private val iconCompass: Bitmap
    private val iconDrone: Bitmap

    private var remoteX = 0f
    private var remoteY = 0f
    private var droneX = 0f
    private var droneY = 0f

    private val homeLocation = HomeLocation(0.0, 0.0)

    /**
     * Called by the Compass listener; each new heading redraws so the marker and positions follow
     * it.
     */
    private fun setCompassDegree(value: Float) {
        compassDegree = value
        invalidate()
    }

    private var compassDegree = 0f


    /**
     * Scales by the ratio of target to current size, so a 240 px source resized to 120 uses factor
     * 0.5; filtering is on for a smoother result.
     */
    fun Bitmap.resetSize(newWidth: Float, newHeight: Float): Bitmap {
        val scaleWidth = newWidth / width
        val scaleHeight = newHeight / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    private fun String.toColorInt(): Int {
        return Color.parseColor(this)
    }

    /**
     * The non-null bitmaps must all be assigned here, and bigBg must exist before onMeasure or
     * location read its width; the typed array is recycled only after every dimension has been
     * read.
     */
    init {
        val typedArray =
            context!!.theme.obtainStyledAttributes(attrs, R.styleable.AttitudeView, defStyleAttr, defStyleRes)
        var bigBgWidth = typedArray.getDimension(0, Util.getDP(context, 120).toFloat())
        var homeIconSize = typedArray.getDimension(5, Util.getDP(context, 19).toFloat())
        var remoteIconSize = typedArray.getDimension(6, Util.getDP(context, 17).toFloat())
        var compassIconSize = typedArray.getDimension(1, Util.getDP(context, 22).toFloat())
        var droneIconWidth = typedArray.getDimension(4, Util.getDP(context, 20).toFloat())
        var droneIconHeight = typedArray.getDimension(3, Util.getDP(context, 20).toFloat())
        val bigBg1 = BitmapFactory.decodeResource(resources, R.mipmap.icon_stance_ball_big)
        bigBg = bigBg1.resetSize(bigBgWidth, bigBgWidth)
        val homeIcon1 = BitmapFactory.decodeResource(resources, R.mipmap.icon_stance_home)
        homeIcon = homeIcon1.resetSize(homeIconSize, homeIconSize)
        val remote = BitmapFactory.decodeResource(resources, R.mipmap.icon_stance_remote)
        iconRemote = remote.resetSize(remoteIconSize, remoteIconSize)
        val compass = BitmapFactory.decodeResource(resources, R.mipmap.icon_stance_n)
        iconCompass = compass.resetSize(compassIconSize, compassIconSize)
        val drone = BitmapFactory.decodeResource(resources, R.mipmap.icon_stance_drone)
        iconDrone = drone.resetSize(droneIconWidth, droneIconHeight)
        typedArray.recycle()
    }

    /**
     * Created on first access, which is normally the first onResume.
     */
    private val compass by lazy {
        Compass(context).apply {
            setListener {
                setCompassDegree(it)
            }
        }
    }

    private val windowManager: WindowManager by lazy {
        this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * These callbacks run only if the view is added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        compass.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        compass.stop()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Centres a square the size of bigBg in the measured view, the oval that drawArc fills in
        // onDraw.
        bigRect.set(
            measuredWidth / 2f - bigBg.width / 2f,
            measuredHeight / 2f - bigBg.height / 2f,
            measuredWidth / 2f + bigBg.width / 2f,
            measuredHeight / 2f + bigBg.height / 2f
        )
    }

    /**
     * Stores pixel offsets directly; there is no redraw here, so they appear at the next
     * invalidate.
     */
    fun setDroneLocation(x: Float, y: Float) {
        droneX = x
        droneY = y
    }

    override fun onDraw(canvas: Canvas) {
        val shrinkyaw = roll
        val pitchAnglee = pitch
        drawBigBg(canvas)
        // The arc starts at roll + pitch and sweeps 180 - 2 * pitch. With roll 0 and pitch
        // 10 it runs from 10 to 170 degrees, clockwise from 3 o'clock, filled as a chord because
        // useCenter is false.
        canvas.drawArc(
            bigRect,
            shrinkyaw + pitchAnglee,
            180f - pitchAnglee * 2,
            false,
            tiltAnglePaint
        )
        drawCompass(canvas)
        drawHome(canvas)
        drawRemote(canvas)
        if (isFlying) {
            drawDrone(canvas)
        }
    }

    private fun drawBigBg(canvas: Canvas) {
        canvas.drawBitmap(
            bigBg,
            canvas.width / 2f - bigBg.width / 2f,
            canvas.height / 2f - bigBg.height / 2f,
            paint
        )
    }


    private fun drawHome(canvas: Canvas) {
        canvas.drawBitmap(
            homeIcon,
            canvas.width / 2f - homeIcon.width / 2f,
            canvas.height / 2f - homeIcon.height / 2f,
            paint
        )
    }

    private fun drawCompass(canvas: Canvas) {
        matrixCompass.reset()
        // Places the marker just above the top edge of the ring, 5 px outside it, then rotates
        // that point about the centre so the marker circles the ring.
        matrixCompass.postTranslate(
            canvas.width / 2f - iconCompass.width / 2,
            canvas.height / 2f - bigBg.height / 2f - 5f
        )
        matrixCompass.postRotate(
            degrees,
            canvas.width / 2f, canvas.height / 2f
        )
        canvas.drawBitmap(
            iconCompass,
            matrixCompass,
            paint
        )
    }
    private val degrees
        get() = ANGLE_OFFSET - compassDegree + ANGLE_OFFSET + getWindowRotation()
    private fun drawRemote(canvas: Canvas) {
        iconMatrix.reset()
        iconMatrix.postTranslate(
            canvas.width / 2f - iconRemote.width / 2f,
            canvas.height / 2f - iconRemote.height / 2f
        )
        // Rotating by -degrees and later by +degrees cancels the icon's own turn, so only the
        // offset vector is rotated and the remote icon keeps its orientation.
        iconMatrix.postRotate(-degrees, canvas.width / 2f, canvas.height / 2f)
        iconMatrix.postTranslate(remoteX, remoteY)
        iconMatrix.postRotate(degrees, canvas.width / 2f, canvas.height / 2f)
        canvas.drawBitmap(iconRemote, iconMatrix, paint)
    }

    /**
     * Both bitmaps get the same transform chain: spin by yaw about the centre, shift by the drone
     * offset, then rotate the whole result by degrees, so heading and position follow the compass.
     */
    private fun drawDrone(canvas: Canvas) {
        val shrinkyaw = yaw
        val rotate = degrees
        matrixDrone.reset()
        // Starts the eye above the drone icon, half the drone height plus half the eye height
        // above the centre, so yaw swings it around the drone.
        matrixDrone.postTranslate(
            canvas.width / 2f - iconDroneEye.width / 2f - (iconDrone.height / 2f - iconDroneEye.width / 2f),
            canvas.height / 2f - iconDrone.height / 2f - iconDroneEye.height / 2f
        )
        matrixDrone.postRotate(shrinkyaw, canvas.width / 2f, canvas.height / 2f)
        matrixDrone.postTranslate(droneX, droneY)
        matrixDrone.postRotate(rotate, canvas.width / 2f, canvas.height / 2f)
        canvas.drawBitmap(iconDroneEye, matrixDrone, paint)
        // The drone bitmap is drawn after the eye, so it sits on top where they overlap.
        matrixDrone.reset()
        matrixDrone.postTranslate(
            canvas.width / 2f - iconDrone.width / 2f,
            canvas.height / 2f - iconDrone.height / 2f
        )
        matrixDrone.postRotate(shrinkyaw, canvas.width / 2f, canvas.height / 2f)
        matrixDrone.postTranslate(droneX, droneY)
        matrixDrone.postRotate(rotate, canvas.width / 2f, canvas.height / 2f)
        canvas.drawBitmap(iconDrone, matrixDrone, paint)
    }

    /**
     * Yaw turns the drone icon, while roll and pitch set the chord; one postInvalidate covers all
     * three.
     */
    fun setYPR(yaw: Float, pitch: Float, roll: Float) {
        this.yaw = yaw
        this.pitch = pitch
        this.roll = roll
        postInvalidate()
    }

    private fun getWindowRotation(): Int {
        // Maps display rotation to a degree term added into degrees; for example ROTATION_90 adds
        // 0 and ROTATION_180 adds 270.
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 90
            Surface.ROTATION_90 -> 0
            Surface.ROTATION_180 -> 270
            Surface.ROTATION_270 -> 180
            else -> 0
        }
    }


    /**
     * Updates only remoteX and remoteY and does not redraw.
     */
    fun setRemoteLocation(homeLa: Double, homeLo: Double, droneLa: Double, droneLo: Double) {
        location(homeLa, homeLo, droneLa, droneLo) { x, y ->
            remoteX = x
            remoteY = y
        }
    }

    fun setDroneLocation(homeLa: Double, homeLo: Double, droneLa: Double, droneLo: Double) {
        // Going through the isFlying setter redraws only on the first call; later calls change
        // droneX and droneY without invalidating.
        if (!isFlying) isFlying = true
        homeLocation.la = homeLa
        homeLocation.lo = homeLo
        location(homeLocation.la, homeLocation.lo, droneLa, droneLo) { x, y ->
            droneX = x
            droneY = y
        }
    }

    /**
     * 计算指定位置相对中心点的偏移
     * @param centerLa Double  中心点位置
     * @param centerLo Double
     * @param la Double  要显示点位置
     * @param lo Double
     * @param result (Float, Float) -> Unit  结果回调X,Y
     */
    private fun location(
        centerLa: Double,
        centerLo: Double,
        la: Double,
        lo: Double,
        result: (x: Float, y: Float) -> Unit
    ) {
        // With a 120 px ring, homeR is 60 - 12 = 48 px and rate is 48 / 60 = 0.8 px per metre.
        val homeR = bigBg.width / 2f - bigBg.width / 10f // 小半径
        val rate = homeR / MAX_DISTANCE
        val dis: Float = getDistance(centerLa, centerLo, la, lo)
        // 计算角度
        val t: Double = getRound(centerLa, centerLo, la, lo)
        var todoDis = dis
        // Clamping keeps far points on the inner radius; 100 m becomes 60 m, giving 48 px in the
        // example above.
        if (dis > MAX_DISTANCE) {
            todoDis = MAX_DISTANCE
        }
        // The magnitudes come from the angle and the signs from the coordinates. A point west of
        // the centre gets negative x and one north gets negative y, since screen y grows downward.
        val x = Math.abs(Math.cos(t) * todoDis * rate).toFloat()
        val y = Math.abs(Math.sin(t) * todoDis * rate).toFloat()
        result.invoke(
            if (lo < centerLo) -x else x,
            if (la > centerLa) -y else y
        )
    }

    /**
     * Returns the acute angle between the point and the longitude axis, from asin of the latitude
     * difference over the hypotenuse. The degree step and toRadians give back the same radians, so
     * equal differences of 1 return π/4. Identical points return 0 to avoid dividing by zero.
     */
    private fun getRound(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        var x: Double
        x = Math.abs(y1 - y2)
        var y = Math.abs(x1 - x2)
        var round = Math.sqrt(x * x + y * y)
        if (round == 0.0) return 0.0
        x = Math.asin(y / round) // 这个角度是锐角,
        // 弧到角度
        round = x * 180 / Math.PI
        return Math.toRadians(round)
    }

    fun getDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        // distanceBetween writes the distance in results[0] and, when the array is long enough,
        // the bearings in the later slots.
        val results = FloatArray(3)
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0] // 单位米
    }
    private data class HomeLocation(var la: Double, var lo: Double) {
        /**
         * True only when both latitude and longitude are non-zero.
         */
        fun isValid(): Boolean {
            return la != 0.0 && lo != 0.0
        }
    }
}

// 方向旋转差角
private const val ANGLE_OFFSET = 135f
// 最大显示距离（米）
private const val MAX_DISTANCE = 60F
