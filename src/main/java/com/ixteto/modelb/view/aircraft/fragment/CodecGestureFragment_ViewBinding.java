/*
 * Fills the gesture fragment's eight view fields from its inflated layout and nulls them again on
 * unbind. The constructor stores the target and looks each view up with ButterKnife's required
 * lookups, which fail if an id is missing or, for typed lookups, holds another view type. unbind
 * clears the target first, so the bindings are released once and a second call throws
 * IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FocusView;
import com.ixteto.modelb.view.aircraft.widget.GimbalAngleAdjustView;
import com.ixteto.modelb.view.aircraft.widget.PhotoMetryView;
import com.ixteto.modelb.view.aircraft.widget.codec.CameraZoomView;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.widget.IxtetoTextView;

public class CodecGestureFragment_ViewBinding implements Unbinder {
    private CodecGestureFragment target;

    public CodecGestureFragment_ViewBinding(CodecGestureFragment target, View source) {
        this.target = target;

        target.layout_mask = Utils.findRequiredViewAsType(source, R.id.layout_codec_mask, "field 'layout_mask'", CodecMaskLayout.class);
        // Field and id names differ here: view_photometry holds the FocusView at R.id.view_focus,
        // and the next field holds the PhotoMetryView at R.id.view_photometry.
        target.view_photometry = Utils.findRequiredViewAsType(source, R.id.view_focus, "field 'view_photometry'", FocusView.class);
        target.modelBPhotometryView = Utils.findRequiredViewAsType(source, R.id.view_photometry, "field 'modelBPhotometryView'", PhotoMetryView.class);
        target.mGimbalAngleView = Utils.findRequiredViewAsType(source, R.id.view_gimbalangle, "field 'mGimbalAngleView'", GimbalAngleAdjustView.class);
        // Looked up without a type, so focusLimitView is only a plain View.
        target.focusLimitView = Utils.findRequiredView(source, R.id.view_auto_focus_limit, "field 'focusLimitView'");
        target.topTipTv = Utils.findRequiredViewAsType(source, R.id.id_top_tip_tv, "field 'topTipTv'", IxtetoTextView.class);
        target.focusCenterView = Utils.findRequiredViewAsType(source, R.id.view_focus_center, "field 'focusCenterView'", ImageView.class);
        target.cameraZoomView = Utils.findRequiredViewAsType(source, R.id.zoom_view_layout, "field 'cameraZoomView'", CameraZoomView.class);
    }

    @Override
    public void unbind() {
        CodecGestureFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment's views be collected after the fragment's view is
        // destroyed.
        target.layout_mask = null;
        target.view_photometry = null;
        target.modelBPhotometryView = null;
        target.mGimbalAngleView = null;
        target.focusLimitView = null;
        target.topTipTv = null;
        target.focusCenterView = null;
        target.cameraZoomView = null;
    }
}
