/*
 * Holds typed references to the eight required children of the popupwindow_megaphone_audio_recode
 * layout, whose root is a FrameLayout. inflate creates the tree, optionally adds it to a parent,
 * and passes it to bind. bind finds each child by id in a fixed order and either returns a fully
 * filled binding or throws an exception naming the first missing id. The fields are public and
 * final, so callers act directly on the views after binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Nothing here clears the references, so all eight views stay reachable for as long as the binding
 * itself is referenced.
 */
public final class PopupwindowMegaphoneAudioRecodeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAudioRecodeExit;

  @NonNull
  public final ImageView ivAudioRecord;

  @NonNull
  public final IxtetoTextView tvAudioRecordCancel;

  @NonNull
  public final IxtetoTextView tvAudioRecordSave;

  @NonNull
  public final IxtetoTextView tvAudioRecordTime;

  @NonNull
  public final IxtetoTextView tvAudioRecordTitle;

  @NonNull
  public final IxtetoTextView tvAudioRecordWarn;

  @NonNull
  public final IxtetoTextView tvReplayRecording;

  /**
   * Assumes every argument is non-null; its only caller, bind, checks each view first.
   */
  private PopupwindowMegaphoneAudioRecodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAudioRecodeExit, @NonNull ImageView ivAudioRecord,
      @NonNull IxtetoTextView tvAudioRecordCancel, @NonNull IxtetoTextView tvAudioRecordSave,
      @NonNull IxtetoTextView tvAudioRecordTime, @NonNull IxtetoTextView tvAudioRecordTitle,
      @NonNull IxtetoTextView tvAudioRecordWarn, @NonNull IxtetoTextView tvReplayRecording) {
    this.rootView = rootView;
    this.ivAudioRecodeExit = ivAudioRecodeExit;
    this.ivAudioRecord = ivAudioRecord;
    this.tvAudioRecordCancel = tvAudioRecordCancel;
    this.tvAudioRecordSave = tvAudioRecordSave;
    this.tvAudioRecordTime = tvAudioRecordTime;
    this.tvAudioRecordTitle = tvAudioRecordTitle;
    this.tvAudioRecordWarn = tvAudioRecordWarn;
    this.tvReplayRecording = tvReplayRecording;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMegaphoneAudioRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMegaphoneAudioRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is attached only through the explicit
    // addView, and only when asked.
    View root = inflater.inflate(R.layout.popupwindow_megaphone_audio_recode, parent, false);
    // Passing true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMegaphoneAudioRecodeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order below decides which id appears in the error when several children are missing;
    // ivAudioRecodeExit is checked first and tvReplayRecording last.
    missingId: {
      id = R.id.iv_audio_recode_exit;
      // If a view with this id exists but is of another class, the assignment throws
      // ClassCastException rather than the missing-view exception.
      ImageView ivAudioRecodeExit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRecodeExit == null) {
        break missingId;
      }

      id = R.id.iv_audio_record;
      ImageView ivAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_cancel;
      IxtetoTextView tvAudioRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordCancel == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_save;
      IxtetoTextView tvAudioRecordSave = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordSave == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_time;
      IxtetoTextView tvAudioRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_title;
      IxtetoTextView tvAudioRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_warn;
      IxtetoTextView tvAudioRecordWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordWarn == null) {
        break missingId;
      }

      id = R.id.tv_replay_recording;
      IxtetoTextView tvReplayRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayRecording == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException for
      // a root that is not a FrameLayout.
      return new PopupwindowMegaphoneAudioRecodeBinding((FrameLayout) rootView, ivAudioRecodeExit,
          ivAudioRecord, tvAudioRecordCancel, tvAudioRecordSave, tvAudioRecordTime,
          tvAudioRecordTitle, tvAudioRecordWarn, tvReplayRecording);
    }
    // getResourceName gives a readable name such as package:id/tv_audio_record_warn for the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that no binding exists with a null field; the exception is unchecked
    // and passes out through inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
