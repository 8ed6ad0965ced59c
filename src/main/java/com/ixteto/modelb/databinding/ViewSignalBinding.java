/*
 * Binds the view_signal layout to typed fields so callers reach its seven child views without
 * repeated lookups. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance holds non-null references to all seven children. bind checks the
 * children in a fixed order and throws on the first one absent, naming its resource. The root must
 * be a ConstraintLayout, because bind casts it to that type.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FlashingImageView;
import com.ixteto.modelb.widget.FlashingTextView;

public final class ViewSignalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlashingTextView gpsCount;

  @NonNull
  public final FlashingTextView gpsLevel;

  @NonNull
  public final FlashingImageView gpsSignal;

  @NonNull
  public final TextView ivRtkSignal;

  @NonNull
  public final TextView ivRtkState;

  @NonNull
  public final FlashingImageView remoteSignal;

  @NonNull
  public final LinearLayout rlRtk;

  private ViewSignalBinding(@NonNull ConstraintLayout rootView, @NonNull FlashingTextView gpsCount,
      @NonNull FlashingTextView gpsLevel, @NonNull FlashingImageView gpsSignal,
      @NonNull TextView ivRtkSignal, @NonNull TextView ivRtkState,
      @NonNull FlashingImageView remoteSignal, @NonNull LinearLayout rlRtk) {
    this.rootView = rootView;
    this.gpsCount = gpsCount;
    this.gpsLevel = gpsLevel;
    this.gpsSignal = gpsSignal;
    this.ivRtkSignal = ivRtkSignal;
    this.ivRtkState = ivRtkState;
    this.remoteSignal = remoteSignal;
    this.rlRtk = rlRtk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attaching to the next step. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break leaves it at the first missing view. For
    // example, if gps_count and gps_level are found but gps_signal is not, the exception names
    // gps_signal.
    missingId: {
      id = R.id.gps_count;
      FlashingTextView gpsCount = ViewBindings.findChildViewById(rootView, id);
      if (gpsCount == null) {
        break missingId;
      }

      id = R.id.gps_level;
      FlashingTextView gpsLevel = ViewBindings.findChildViewById(rootView, id);
      if (gpsLevel == null) {
        break missingId;
      }

      id = R.id.gps_signal;
      FlashingImageView gpsSignal = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignal == null) {
        break missingId;
      }

      id = R.id.iv_rtk_signal;
      TextView ivRtkSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivRtkSignal == null) {
        break missingId;
      }

      id = R.id.iv_rtk_state;
      TextView ivRtkState = ViewBindings.findChildViewById(rootView, id);
      if (ivRtkState == null) {
        break missingId;
      }

      id = R.id.remote_signal;
      FlashingImageView remoteSignal = ViewBindings.findChildViewById(rootView, id);
      if (remoteSignal == null) {
        break missingId;
      }

      id = R.id.rl_rtk;
      LinearLayout rlRtk = ViewBindings.findChildViewById(rootView, id);
      if (rlRtk == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException rather than the NullPointerException below.
      return new ViewSignalBinding((ConstraintLayout) rootView, gpsCount, gpsLevel, gpsSignal,
          ivRtkSignal, ivRtkState, remoteSignal, rlRtk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
