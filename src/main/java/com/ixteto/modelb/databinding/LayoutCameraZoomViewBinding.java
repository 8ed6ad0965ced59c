/*
 * Binds layout_camera_zoom_view. It holds four required children, a CircleView, a CodecMaskLayout,
 * an IxtetoTextView and a VerticalScaleScrollView, plus the RelativeLayout root, which is exposed
 * twice: as getRoot() and as the field zoomViewLayout. inflate inflates the layout and delegates
 * to bind. bind returns an instance only if all four lookups succeed, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.view.camera.widget.zoomview.CircleView;
import com.ixteto.modelb.view.camera.widget.zoomview.VerticalScaleScrollView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutCameraZoomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final CodecMaskLayout layoutCodecMask;

  @NonNull
  public final IxtetoTextView txtDigitalZoomScale;

  @NonNull
  public final VerticalScaleScrollView verticalScrollView;

  /**
   * Refers to the same object as rootView, so anything done through either one applies to the
   * root.
   */
  @NonNull
  public final RelativeLayout zoomViewLayout;

  private LayoutCameraZoomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView circleView, @NonNull CodecMaskLayout layoutCodecMask,
      @NonNull IxtetoTextView txtDigitalZoomScale,
      @NonNull VerticalScaleScrollView verticalScrollView,
      @NonNull RelativeLayout zoomViewLayout) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.layoutCodecMask = layoutCodecMask;
    this.txtDigitalZoomScale = txtDigitalZoomScale;
    this.verticalScrollView = verticalScrollView;
    this.zoomViewLayout = zoomViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's own RelativeLayout. Attaching, if requested,
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraZoomViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves the missing view's ID in it. If only
      // vertical_scroll_view is absent, three lookups pass and that name is reported.
      id = R.id.circle_view;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.layout_codec_mask;
      CodecMaskLayout layoutCodecMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodecMask == null) {
        break missingId;
      }

      id = R.id.txt_digital_zoom_scale;
      IxtetoTextView txtDigitalZoomScale = ViewBindings.findChildViewById(rootView, id);
      if (txtDigitalZoomScale == null) {
        break missingId;
      }

      id = R.id.vertical_scroll_view;
      VerticalScaleScrollView verticalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (verticalScrollView == null) {
        break missingId;
      }

      // The root has no lookup of its own. It is the view that bind was given, cast rather than
      // searched for, so it can never be reported missing.
      RelativeLayout zoomViewLayout = (RelativeLayout) rootView;

      return new LayoutCameraZoomViewBinding((RelativeLayout) rootView, circleView, layoutCodecMask,
          txtDigitalZoomScale, verticalScrollView, zoomViewLayout);
    }
    // Reached only through a break; converts the int ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
