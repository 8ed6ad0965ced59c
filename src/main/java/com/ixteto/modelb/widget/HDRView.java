/*
 * A text view that stays hidden for three camera models and otherwise takes the visibility it is
 * given.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;

public class HDRView extends IxtetoTextView {

    public HDRView(Context context) {
        super(context);
    }

    public HDRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HDRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // The camera type is checked on every call, so the result follows the camera reported at
        // that moment; for the three listed models any requested visibility becomes GONE.
        if (CameraManager.instance().getCameraRealType().equals(CameraProduct.XL729.getValue())
                || CameraManager.instance().getCameraRealType().equals(CameraProduct.XL725.getValue())
                || CameraManager.instance().getCameraRealType().equals(CameraProduct.XL726.getValue())) {
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(visibility);
        }
    }
}
