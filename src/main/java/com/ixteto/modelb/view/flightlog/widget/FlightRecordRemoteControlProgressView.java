/*
 * Draws a two-axis progress display. For each axis, a rounded bar is painted into a new bitmap
 * whose length follows the size of the signed progress. The bitmap goes into one of two ImageView
 * children chosen by the sign, and the other child is hidden. The four ImageViews are taken from
 * child indexes 1 to 4 on the first onLayout, and both setters return without effect until then.
 * parent_width gives the bar length at magnitude 200 and pro_height gives its thickness; both come
 * from ScreenAdapterUtils.getScaledSize.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

public class FlightRecordRemoteControlProgressView extends RelativeLayout {

    /**
     * Holds the vertical bar for negative progress, while verticalProgressIv holds it for positive
     * progress; after any non-zero update at most one of the two is visible.
     */
    private ImageView verticalProgressIvDown;
    private ImageView horizontalProgressIvLeft;
    private ImageView verticalProgressIv;
    private ImageView horizontalProgressIv;

    private Context mContext;

    /**
     * Bar length at progress magnitude 200; the constructor replaces this starting value with
     * getScaledSize(165).
     */
    private int parent_width = 165;
    /**
     * Bar thickness; the constructor replaces this starting value with getScaledSize(25).
     */
    private int pro_height = 25;

    public FlightRecordRemoteControlProgressView(Context context, AttributeSet attrs) {

        super(context, attrs);

        mContext = context;

        parent_width = ScreenAdapterUtils.getInstance(mContext.getApplicationContext(), 1920, 1080).getScaledSize(165);
        pro_height = ScreenAdapterUtils.getInstance(mContext.getApplicationContext(), 1920, 1080).getScaledSize(25);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);


        // Children are fetched only on the first layout. Index 0 is skipped, and indexes 1 to 4
        // must be ImageViews or these casts throw ClassCastException.
        if (verticalProgressIv == null) {
            verticalProgressIv = (ImageView) this.getChildAt(1);
            horizontalProgressIv = (ImageView) this.getChildAt(2);
            verticalProgressIvDown = (ImageView) this.getChildAt(3);
            horizontalProgressIvLeft = (ImageView) this.getChildAt(4);
        }
    }

    public void setVerticalProgress(int progress) {

        // Before the first onLayout the children are still null, so updates arriving that early
        // are dropped, not queued.
        if (verticalProgressIv == null || horizontalProgressIv == null || verticalProgressIvDown == null || horizontalProgressIvLeft == null) {
            return;
        }

        parent_width = ScreenAdapterUtils.getInstance(mContext.getApplicationContext(), 1920, 1080).getScaledSize(165);

        if (progress == 0) {
            verticalProgressIvDown.setVisibility(RelativeLayout.INVISIBLE);
            verticalProgressIv.setVisibility(RelativeLayout.INVISIBLE);
        } else {
            // With parent_width 165, progress 100 gives 100 * 165 / 200 = 82 pixels, and progress
            // 200 gives the full 165.
            int verticalProHeight = Math.abs(progress) * parent_width / 200;
            // Small inputs truncate to zero; for example, progress 1 gives 165 / 200 = 0, which
            // becomes 1 because Bitmap.createBitmap rejects a zero height.
            verticalProHeight = verticalProHeight <= 0 ? 1 : verticalProHeight;
            verticalProHeight = Math.max(verticalProHeight, 0);
            Bitmap verticalBitmap = Bitmap.createBitmap(pro_height, verticalProHeight, Bitmap.Config.ARGB_8888);
            Paint p = new Paint();
            p.setColor(ResourcesUtils.getColor(R.color.flight_record_seek_bar));
            p.setStrokeWidth(1);
            Canvas ca = new Canvas(verticalBitmap);
            // The rectangle covers the whole new bitmap, so the bar fills it with corners rounded
            // by 15 pixels on each axis.
            RectF rectf = new RectF(0, 0, pro_height, verticalProHeight);
            ca.drawRoundRect(rectf, 15, 15, p);

            // The sign picks the target image; the unused direction is hidden so a previous bar on
            // the other side does not stay on screen.
            if (progress > 0) {
                verticalProgressIv.setImageBitmap(verticalBitmap);
                verticalProgressIv.setVisibility(VISIBLE);
                verticalProgressIvDown.setVisibility(INVISIBLE);
            } else if (progress < 0) {
                verticalProgressIvDown.setImageBitmap(verticalBitmap);
                verticalProgressIvDown.setVisibility(VISIBLE);
                verticalProgressIv.setVisibility(INVISIBLE);
            }
        }

        verticalProgressIvDown.invalidate();
    }

    public void setHorizontalProgress(int progress) {

        if (verticalProgressIv == null || horizontalProgressIv == null || verticalProgressIvDown == null || horizontalProgressIvLeft == null)
            return;

        pro_height = ScreenAdapterUtils.getInstance(mContext.getApplicationContext(), 1920, 1080).getScaledSize(25);

        if (progress == 0) {
            horizontalProgressIvLeft.setVisibility(RelativeLayout.INVISIBLE);
            horizontalProgressIv.setVisibility(RelativeLayout.INVISIBLE);
        } else {
            // Uses the same length rule as the vertical bar, but here the computed value is the
            // bitmap width and pro_height is its height.
            int horizontalProHeight = Math.abs(progress) * parent_width / 200;
            horizontalProHeight = horizontalProHeight <= 0 ? 1 : horizontalProHeight;
            horizontalProHeight = Math.max(horizontalProHeight, 0);
            Bitmap horizontalBitmap = Bitmap.createBitmap(horizontalProHeight, pro_height, Bitmap.Config.ARGB_8888);
            Paint p = new Paint();
            p.setColor(ResourcesUtils.getColor(R.color.flight_record_seek_bar));
            p.setStrokeWidth(1);
            Canvas ca = new Canvas(horizontalBitmap);
            RectF rectf = new RectF(0, 0, horizontalProHeight, pro_height);
            ca.drawRoundRect(rectf, 15, 15, p);

            // Positive progress goes to horizontalProgressIv and negative progress to
            // horizontalProgressIvLeft; the other image is made invisible.
            if (progress > 0) {
                horizontalProgressIv.setImageBitmap(horizontalBitmap);
                horizontalProgressIv.setVisibility(VISIBLE);
                horizontalProgressIvLeft.setVisibility(INVISIBLE);
            } else if (progress < 0) {
                horizontalProgressIvLeft.setImageBitmap(horizontalBitmap);
                horizontalProgressIvLeft.setVisibility(VISIBLE);
                horizontalProgressIv.setVisibility(INVISIBLE);
            }
        }

        horizontalProgressIvLeft.invalidate();
    }

}
