/*
 * Holds typed references to the views of R.layout.dialog_megaphone so callers skip repeated id
 * lookups. Both inflate overloads expand the layout and hand the new tree to bind. bind looks up
 * all thirteen required child views by id and builds an instance only if every one is found. A
 * missing view makes bind throw instead of returning a partial object, so every public field is
 * non-null for the life of an instance. The top view must be a FrameLayout, because bind casts it
 * to one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogMegaphoneBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this same object on every call: the
   * view that bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBroadcast;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivAudioRecord;

  @NonNull
  public final View lineLocalTop;

  @NonNull
  public final RecyclerView rvLocalList;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final IxtetoTextView tvAudioRecordTip;

  @NonNull
  public final IxtetoTextView tvBroadcastTab;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final IxtetoTextView tvPlayAudioTab;

  @NonNull
  public final IxtetoTextView tvVolume;

  @NonNull
  public final IxtetoTextView tvWarn;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * found before it is stored here; the constructor itself checks nothing.
   */
  private DialogMegaphoneBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBroadcast, @NonNull FrameLayout flBg,
      @NonNull ImageView ivAudioRecord, @NonNull View lineLocalTop,
      @NonNull RecyclerView rvLocalList, @NonNull SeekBar sbVolume, @NonNull TextView textView7,
      @NonNull IxtetoTextView tvAudioRecordTip, @NonNull IxtetoTextView tvBroadcastTab,
      @NonNull TextView tvExit, @NonNull IxtetoTextView tvPlayAudioTab,
      @NonNull IxtetoTextView tvVolume, @NonNull IxtetoTextView tvWarn) {
    this.rootView = rootView;
    this.clBroadcast = clBroadcast;
    this.flBg = flBg;
    this.ivAudioRecord = ivAudioRecord;
    this.lineLocalTop = lineLocalTop;
    this.rvLocalList = rvLocalList;
    this.sbVolume = sbVolume;
    this.textView7 = textView7;
    this.tvAudioRecordTip = tvAudioRecordTip;
    this.tvBroadcastTab = tvBroadcastTab;
    this.tvExit = tvExit;
    this.tvPlayAudioTab = tvPlayAudioTab;
    this.tvVolume = tvVolume;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false: the root comes back
   * detached, and the inflater has no container from which to build its layout params.
   */
  @NonNull
  public static DialogMegaphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMegaphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; the attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_megaphone, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMegaphoneBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.cl_broadcast;
      // findChildViewById searches below rootView rather than matching rootView itself. The
      // lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      ConstraintLayout clBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (clBroadcast == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_audio_record;
      ImageView ivAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.line_local_top;
      View lineLocalTop = ViewBindings.findChildViewById(rootView, id);
      if (lineLocalTop == null) {
        break missingId;
      }

      id = R.id.rv_local_list;
      RecyclerView rvLocalList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalList == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_tip;
      IxtetoTextView tvAudioRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_tab;
      IxtetoTextView tvBroadcastTab = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastTab == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_play_audio_tab;
      IxtetoTextView tvPlayAudioTab = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAudioTab == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      IxtetoTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      IxtetoTextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new DialogMegaphoneBinding((FrameLayout) rootView, clBroadcast, flBg, ivAudioRecord,
          lineLocalTop, rvLocalList, sbVolume, textView7, tvAudioRecordTip, tvBroadcastTab, tvExit,
          tvPlayAudioTab, tvVolume, tvWarn);
    }
    // Example: if cl_broadcast is found but fl_bg is not, the break leaves id at R.id.fl_bg,
    // getResourceName gives a name of the form package:id/fl_bg, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
