/*
 * Builds the floating coordinate window once and adds it to the WindowManager at once, but hidden.
 * Show and hide calls then change the view's visibility and push an alpha change through the
 * layout params that LocationView also writes its drag position into. showAircraftCoordinate picks
 * visibility from the flight mode, product type and text, then sets the label. After
 * removeLocationView the view reference is null, so every later call does nothing.
 */
package com.ixteto.modelb.view.aircraft.widget.location;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;

public class LocationWindowManager {

    private WindowManager mWindowManager;
    private final WindowManager.LayoutParams mLp;
    private LocationView locationView;

    public LocationWindowManager(Context context) {
        mLp  = new WindowManager.LayoutParams();
        mLp.format = PixelFormat.TRANSLUCENT;
        // Not focusable keeps key input with the window underneath, and not touch modal lets
        // touches outside this small window pass through to it.
        mLp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        mLp.gravity = Gravity.LEFT | Gravity.TOP;   //调整悬浮窗口至左上角，便于调整坐标
        //以屏幕左上角为原点，设置x、y初始值，相对于gravity
        mLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLp.alpha = 1;

        // Starts 20 px right of the intercept layout's width and 20 px below the header height,
        // both measured from the top-left corner.
        mLp.x = InterceptLayoutSizeUtils.getWidth() + 20;
        mLp.y = AutoSettingLayoutSizeUtils.getHeaderHeight() + 20;

        locationView = new LocationView(context);
        // The tag holds the hidden state: true after hideLocationView, false otherwise.
        locationView.setTag(false);
        locationView.setViewParams(mLp);

        mWindowManager =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(locationView,mLp);

        // The view is attached but invisible, so isShown() is false until showLocationView runs.
        locationView.setVisibility(View.INVISIBLE);
    }

    public void showAircraftCoordinate(int airMode,String LatLng,IxtetoProductType productType) {
        // && binds tighter than ||, so the window hides when mode 0 is paired with an EVO product,
        // or when the text is null or empty whatever the product.
        if(airMode == 0 && productType == IxtetoProductType.EVO || TextUtils.isEmpty(LatLng)) {
            hideLocationView();
        } else {
            showLocationView();
        }
        if(locationView != null) {
            ((TextView) locationView.findViewById(R.id.lat_lng_tv)).setText(LatLng);
            ((TextView) locationView.findViewById(R.id.lat_lng_tv)).setText(LatLng);
        }
    }

    public void hideLocationView() {
        // isShown() is false for an invisible or detached view, so hiding an already hidden window
        // skips the layout update.
        if(locationView == null || !locationView.isShown()) { return; }
        locationView.setVisibility(View.GONE);
        locationView.setTag(true);
        mLp.alpha = 0;
        mWindowManager.updateViewLayout(locationView,mLp);
    }

    public void showLocationView() {
        if(locationView == null || locationView.isShown()) { return; }
        locationView.setVisibility(View.VISIBLE);
        locationView.setTag(false);
        mLp.alpha = 1;
        mWindowManager.updateViewLayout(locationView,mLp);
    }

    public void removeLocationView() {
        if(mWindowManager != null) {
            // removeViewImmediate detaches the view synchronously. Nulling the reference turns
            // later show, hide and text calls into no-ops.
            mWindowManager.removeViewImmediate(locationView);
            locationView = null;
        }
    }

}
