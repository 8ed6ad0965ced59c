/*
 * Ties the layout_pop_liveinfo resource to typed fields for a LinearLayout root, four TextViews
 * and a nested LinearLayout under live_info_close_btn. Both inflate methods pass the new tree to
 * bind, which resolves the five ids in the order live_audio_bit, live_bit, live_frame,
 * live_info_close_btn, title_live_info. Bind returns a binding only when all five are found.
 * Otherwise it throws a NullPointerException with the resource name of the first id that failed.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutPopLiveinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveAudioBit;

  @NonNull
  public final TextView liveBit;

  @NonNull
  public final TextView liveFrame;

  /**
   * This field is typed as a LinearLayout, so the view under live_info_close_btn must be a
   * LinearLayout or a subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout liveInfoCloseBtn;

  @NonNull
  public final TextView titleLiveInfo;

  private LayoutPopLiveinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView liveAudioBit,
      @NonNull TextView liveBit, @NonNull TextView liveFrame, @NonNull LinearLayout liveInfoCloseBtn,
      @NonNull TextView titleLiveInfo) {
    this.rootView = rootView;
    this.liveAudioBit = liveAudioBit;
    this.liveBit = liveBit;
    this.liveFrame = liveFrame;
    this.liveInfoCloseBtn = liveInfoCloseBtn;
    this.titleLiveInfo = titleLiveInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopLiveinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopLiveinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that root is the inflated layout itself.
    // Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_liveinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopLiveinfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With the first three views found and live_info_close_btn missing, the fourth check breaks.
    // Id stays at that value, and title_live_info is never looked up.
    missingId: {
      id = R.id.live_audio_bit;
      TextView liveAudioBit = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioBit == null) {
        break missingId;
      }

      id = R.id.live_bit;
      TextView liveBit = ViewBindings.findChildViewById(rootView, id);
      if (liveBit == null) {
        break missingId;
      }

      id = R.id.live_frame;
      TextView liveFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveFrame == null) {
        break missingId;
      }

      id = R.id.live_info_close_btn;
      LinearLayout liveInfoCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoCloseBtn == null) {
        break missingId;
      }

      id = R.id.title_live_info;
      TextView titleLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleLiveInfo == null) {
        break missingId;
      }

      return new LayoutPopLiveinfoBinding((LinearLayout) rootView, liveAudioBit, liveBit, liveFrame,
          liveInfoCloseBtn, titleLiveInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
