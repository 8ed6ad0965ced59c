/*
 * inflate builds the tree from the layout resource and passes it to bind. bind finds the single
 * child by id, casts the root and returns the holder, or throws naming the missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for audio_recode_view_layout, with a FrameLayout root and one required IxtetoTextView.
 */
public final class AudioRecodeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IxtetoTextView tvRecordStartStop;

  private AudioRecodeViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IxtetoTextView tvRecordStartStop) {
    this.rootView = rootView;
    this.tvRecordStartStop = tvRecordStartStop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecodeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach: the root stays detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecodeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.audio_recode_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecodeViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_record_start_stop;
      // The lookup casts to IxtetoTextView. A plain TextView under this id throws
      // ClassCastException rather than the missing-id error.
      IxtetoTextView tvRecordStartStop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStartStop == null) {
        break missingId;
      }

      // Reaching this line means the lookup succeeded. The root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new AudioRecodeViewLayoutBinding((FrameLayout) rootView, tvRecordStartStop);
    }
    // Reached only through the break above, when id still holds R.id.tv_record_start_stop, so the
    // message ends in package:id/tv_record_start_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
