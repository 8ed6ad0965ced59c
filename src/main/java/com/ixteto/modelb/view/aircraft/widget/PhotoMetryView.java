/*
 * Shows a metering marker placed by its left and top margins, so that its centre lands on a touch
 * point or on the screen centre. Its size comes from PhotoMetryViewSizeUtils. Its icon switches
 * between unlocked, locked and centre variants, and display hides it.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.PhotoMetryViewSizeUtils;
import com.ixteto.modelblib.util.ScreenUtils;

public class PhotoMetryView extends RelativeLayout {

    private ImageView iv_photometry;

    public PhotoMetryView(Context context) {
        super(context);
        init(context);
    }

    public PhotoMetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoMetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The size is applied once the view is attached, when layout params exist. The parent must
     * give RelativeLayout params for the cast to hold.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.width = PhotoMetryViewSizeUtils.getWidth();
        layoutParams.height = PhotoMetryViewSizeUtils.getHeight();
        setLayoutParams(layoutParams);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_photometry, this, true);
        iv_photometry = this.findViewById(R.id.iv_photometry);
    }

    /**
     * Centres the marker on the point by subtracting half its size. With an 80 by 80 marker, a
     * touch at 300, 200 gives margins of 260 and 160. It always resets the icon to unlocked.
     */
    public void showPhotoMetry(int xp, int yp) {
        iv_photometry.setImageResource(R.mipmap.camera_photometry_unlock);
        setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = xp - PhotoMetryViewSizeUtils.getWidth() / 2;
        layoutParams.topMargin = yp - PhotoMetryViewSizeUtils.getHeight() / 2;
        setLayoutParams(layoutParams);
    }

    public void setPhotoMetryLock() {
        iv_photometry.setImageResource(R.mipmap.camera_photometry_lock);
    }

    public void setPhotoMetryUnLock() {
        iv_photometry.setImageResource(R.mipmap.camera_photometry_unlock);
    }

    public void display() {
        setVisibility(GONE);
    }

    /**
     * Centres the marker on half the real screen width and height, using the same half-size offset
     * as showPhotoMetry.
     */
    public void showCenterPhotoMetry() {
        iv_photometry.setImageResource(R.mipmap.camera_center_photometry);
        setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.getScreenRealWidth() / 2 - PhotoMetryViewSizeUtils.getWidth() / 2;
        layoutParams.topMargin = ScreenUtils.getScreenRealHeight() / 2 - PhotoMetryViewSizeUtils.getHeight() / 2;
        setLayoutParams(layoutParams);
    }
}
