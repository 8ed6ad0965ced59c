/*
 * Draws a vertical column of five circles labelled 16.0x, 8.0x, 4.0x, 2.0x and 1.0x from top to
 * bottom, with at most one circle filled to mark the selected level. Level 1 is the bottom circle
 * at Y1 and level 5 the top one at Y5. A tap whose Y falls inside a circle's vertical band reports
 * that level to OnCircleTouchListener, then selects it through setFocusCircle, which redraws.
 * Positions and radius are static, and init replaces them with larger dimensions when
 * DeviceTypeManager reports isAdvance79.
 */
package com.ixteto.modelb.view.camera.widget.zoomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class CircleView extends View {

	private Paint paint;

    /**
     * Static and reassigned in init, so every instance shares these values and the last init call
     * decides them.
     */
    private static int circleX = (int) ResourcesUtils.getDimension(R.dimen.common_18dp);
	private static final int textX = (int) ResourcesUtils.getDimension(R.dimen.common_7dp);

	/**
	 * Circle centre Y values: Y1 is lowest on screen and Y5 highest, 50dp apart by default.
	 */
	private static int Y5 = (int) ResourcesUtils.getDimension(R.dimen.common_50dp);
	private static int Y4 = (int) ResourcesUtils.getDimension(R.dimen.common_100dp);
	private static int Y3 = (int) ResourcesUtils.getDimension(R.dimen.common_150dp);
	private static int Y2 = (int) ResourcesUtils.getDimension(R.dimen.common_200dp);
	private static int Y1 = (int) ResourcesUtils.getDimension(R.dimen.common_250dp);

	private static int RADIUS = (int) ResourcesUtils.getDimension(R.dimen.common_17dp);
	/**
	 * Shifts each label's baseline down from the circle centre so the text sits near the middle of
	 * the circle.
	 */
	private static int OFFSET_X = (int) ResourcesUtils.getDimension(R.dimen.common_3dp);
	
	/**
	 * At most one of these flags is true at a time, because setFocusCircle sets every one of them
	 * on each call.
	 */
	private boolean bFillCircle1 = false;
	private boolean bFillCircle2 = false;
	private	boolean bFillCircle3 = false;
	private	boolean bFillCircle4 = false;
	private	boolean bFillCircle5 = false;
	
	 private OnCircleTouchListener onCircleTouchListener = null;

	public CircleView(Context context) {
		super(context);
		init(context);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
        if(DeviceTypeManager.getInstance().isAdvance79())
        {
            circleX = (int) ResourcesUtils.getDimension(R.dimen.common_26dp);
            Y5 = (int) ResourcesUtils.getDimension(R.dimen.common_150dp);
            Y4 = (int) ResourcesUtils.getDimension(R.dimen.common_280dp);
            Y3 = (int) ResourcesUtils.getDimension(R.dimen.common_410dp);
            Y2 = (int) ResourcesUtils.getDimension(R.dimen.common_540dp);
            Y1 = (int) ResourcesUtils.getDimension(R.dimen.common_690dp);
            RADIUS = (int) ResourcesUtils.getDimension(R.dimen.common_25dp);
            OFFSET_X = (int) ResourcesUtils.getDimension(R.dimen.common_4dp);
        }

		paint = new Paint();
		paint.setAntiAlias(true);
	}

	/**
	 * Levels 1 to 5 fill the matching circle; any other value, including 0, leaves all five
	 * outlined.
	 */
	public void setFocusCircle(int level) {
		// max 5, min 1
		switch (level) {
		case 1:
			bFillCircle1 = true;
			bFillCircle2 = false;
			bFillCircle3 = false;
			bFillCircle4 = false;
			bFillCircle5 = false;
			break;
		case 2:
			bFillCircle1 = false;
			bFillCircle2 = true;
			bFillCircle3 = false;
			bFillCircle4 = false;
			bFillCircle5 = false;
			break;
		case 3:
			bFillCircle1 = false;
			bFillCircle2 = false;
			bFillCircle3 = true;
			bFillCircle4 = false;
			bFillCircle5 = false;
			break;
		case 4:
			bFillCircle1 = false;
			bFillCircle2 = false;
			bFillCircle3 = false;
			bFillCircle4 = true;
			bFillCircle5 = false;
			break;
		case 5:
			bFillCircle1 = false;
			bFillCircle2 = false;
			bFillCircle3 = false;
			bFillCircle4 = false;
			bFillCircle5 = true;
			break;
			default:
				bFillCircle1 = false;
				bFillCircle2 = false;
				bFillCircle3 = false;
				bFillCircle4 = false;
				bFillCircle5 = false;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStrokeWidth(3);
		paint.setColor(Color.WHITE);
		// draw circles, filled when focused
		if (bFillCircle5) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawCircle(circleX, Y5, RADIUS, paint);
		if (bFillCircle4) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawCircle(circleX, Y4, RADIUS, paint);
		if (bFillCircle3) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawCircle(circleX, Y3, RADIUS, paint);
		if (bFillCircle2) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawCircle(circleX, Y2, RADIUS, paint);
		if (bFillCircle1) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawCircle(circleX, Y1, RADIUS, paint);

		// ***********Draw inside text****************
		paint.setStyle(Paint.Style.FILL);
		// Labels use fill style and a thin stroke, with larger text on isAdvance79 devices to
		// match the larger circles.
		paint.setStrokeWidth(1);
		paint.setTextSize(ResourcesUtils.getDimension(R.dimen.sp_12));
        if(DeviceTypeManager.getInstance().isAdvance79())
        {
            paint.setTextSize(ResourcesUtils.getDimension(R.dimen.sp_14));
        }

		// A filled circle is white, so its label switches to another colour to stay visible;
		// labels on unfilled circles stay white.
		if (bFillCircle5) {
            paint.setColor(Color.parseColor("#51504E"));
		} else {
			paint.setColor(Color.WHITE);
		}
		// This paint keeps its default left alignment, so subtracting half the measured width
		// centres the label on circleX.
		canvas.drawText("16.0x",
				circleX - 0.5f * paint.measureText("16.0x"), Y5 + OFFSET_X, paint);

		if (bFillCircle4) {
            paint.setColor(Color.parseColor("#51504E"));
		} else {
			paint.setColor(Color.WHITE);
		}
		canvas.drawText("8.0x",
				circleX - 0.5f * paint.measureText("8.0x"), Y4 + OFFSET_X, paint);

		if (bFillCircle3) {
            paint.setColor(Color.parseColor("#51504E"));
		} else {
			paint.setColor(Color.WHITE);
		}
		canvas.drawText("4.0x",
				circleX - 0.5f * paint.measureText("4.0x"), Y3 + OFFSET_X, paint);

		if (bFillCircle2) {
            paint.setColor(Color.parseColor("#51504E"));

		} else {
			paint.setColor(Color.WHITE);
		}
		canvas.drawText("2.0x",
				circleX - 0.5f * paint.measureText("2.0x"), Y2 + OFFSET_X, paint);
		if (bFillCircle1) {
            paint.setColor(Color.parseColor("#51504E"));

		} else {
			paint.setColor(Color.WHITE);
		}
		canvas.drawText("1.0x",
				circleX - 0.5f * paint.measureText("1.0x"), Y1 + OFFSET_X, paint);

	}

	
	public void setOnCircleTouchListener(OnCircleTouchListener onCircleTouchListener) {
		this.onCircleTouchListener = onCircleTouchListener;
	}

	public interface OnCircleTouchListener {
		public void onCircleTouch(int touchPos);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN selects, and only Y is tested, so a tap anywhere across a band's width
		// counts. With 50dp spacing and a 17dp radius (or 130dp and 25dp on isAdvance79) the bands
		// do not overlap, so at most one level fires.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (event.getY() >= Y1 - RADIUS && event.getY() <= Y1 + RADIUS) {
				// Without a listener the tap is ignored and the highlight does not change.
				if (onCircleTouchListener != null) {
					onCircleTouchListener.onCircleTouch(1);
					setFocusCircle(1);
				}
			}
			if (event.getY() >= Y2 - RADIUS && event.getY() <= Y2 + RADIUS) {
				if (onCircleTouchListener != null) {
					onCircleTouchListener.onCircleTouch(2);
					setFocusCircle(2);
				}
			}
			if (event.getY() >= Y3 - RADIUS && event.getY() <= Y3 + RADIUS) {
				if (onCircleTouchListener != null) {
					onCircleTouchListener.onCircleTouch(3);
					setFocusCircle(3);
				}
			}
			if (event.getY() >= Y4 - RADIUS && event.getY() <= Y4 + RADIUS) {
				if (onCircleTouchListener != null) {
					onCircleTouchListener.onCircleTouch(4);
					setFocusCircle(4);
				}
			}
			if (event.getY() >= Y5 - RADIUS && event.getY() <= Y5 + RADIUS) {
				if (onCircleTouchListener != null) {
					onCircleTouchListener.onCircleTouch(5);
					setFocusCircle(5);
				}
			}
		}
		// Returns true for every event so this view keeps receiving the rest of the gesture.
		return true;
    }
}
