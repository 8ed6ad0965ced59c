/*
 * Gives typed access to the views of the fragment_short_video layout. The inflate methods build
 * the view tree and hand it to bind. bind finds each required child by id, casts the root to
 * ConstraintLayout and stores everything in final fields. Once bind returns, every field is
 * non-null and fixed for the life of the object. A missing child stops construction with an
 * exception instead of producing a partial binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitImg;

  @NonNull
  public final ImageView recordImg;

  @NonNull
  public final Group recordTimeGroup;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView stopTv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentShortVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView exitImg,
      @NonNull ImageView recordImg, @NonNull Group recordTimeGroup, @NonNull TextView recordTimeTv,
      @NonNull ImageView redPoint, @NonNull TextView startTv, @NonNull TextView stopTv) {
    this.rootView = rootView;
    this.exitImg = exitImg;
    this.recordImg = recordImg;
    this.recordTimeGroup = recordTimeGroup;
    this.recordTimeTv = recordTimeTv;
    this.redPoint = redPoint;
    this.startTv = startTv;
    this.stopTv = stopTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // layout params for the root from it, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block reports that view. Success returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.exit_img;
      ImageView exitImg = ViewBindings.findChildViewById(rootView, id);
      if (exitImg == null) {
        break missingId;
      }

      id = R.id.record_img;
      ImageView recordImg = ViewBindings.findChildViewById(rootView, id);
      if (recordImg == null) {
        break missingId;
      }

      id = R.id.record_time_group;
      Group recordTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeGroup == null) {
        break missingId;
      }

      id = R.id.record_time_tv;
      TextView recordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentShortVideoBinding((ConstraintLayout) rootView, exitImg, recordImg,
          recordTimeGroup, recordTimeTv, redPoint, startTv, stopTv);
    }
    // getResourceName returns the package:type/entry form, so a missing red_point yields a message
    // ending in id/red_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
