/*
 * Exposes the views of the megaphone settings layout as non-null final fields: a plain View, a
 * LinearLayout, a RecyclerView and five IxtetoTextView widgets. inflate creates the layout and
 * delegates to bind, which finds the eight required children in a fixed order and builds the
 * instance around the ConstraintLayout root. If any child is missing, bind throws instead of
 * returning a partial binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentMegaphoneSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the line1 ID passes the lookup regardless of its
   * class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llSaveMode;

  @NonNull
  public final RecyclerView megaphoneSettingRv;

  @NonNull
  public final IxtetoTextView tvAddAudio;

  @NonNull
  public final IxtetoTextView tvAudioRecord;

  @NonNull
  public final IxtetoTextView tvFlashTab;

  @NonNull
  public final IxtetoTextView tvLocalTab;

  @NonNull
  public final IxtetoTextView tvUploadAudio;

  private FragmentMegaphoneSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull LinearLayout llSaveMode, @NonNull RecyclerView megaphoneSettingRv,
      @NonNull IxtetoTextView tvAddAudio, @NonNull IxtetoTextView tvAudioRecord,
      @NonNull IxtetoTextView tvFlashTab, @NonNull IxtetoTextView tvLocalTab,
      @NonNull IxtetoTextView tvUploadAudio) {
    this.rootView = rootView;
    this.line1 = line1;
    this.llSaveMode = llSaveMode;
    this.megaphoneSettingRv = megaphoneSettingRv;
    this.tvAddAudio = tvAddAudio;
    this.tvAudioRecord = tvAudioRecord;
    this.tvFlashTab = tvFlashTab;
    this.tvLocalTab = tvLocalTab;
    this.tvUploadAudio = tvUploadAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMegaphoneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMegaphoneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The explicit addView below keeps the return
    // value the layout root.
    View root = inflater.inflate(R.layout.fragment_megaphone_setting_layout, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMegaphoneSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so id then names that view. For
    // example, if only tv_flash_tab and tv_upload_audio are missing, the message names
    // tv_flash_tab.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_save_mode;
      LinearLayout llSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (llSaveMode == null) {
        break missingId;
      }

      id = R.id.megaphone_setting_rv;
      RecyclerView megaphoneSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (megaphoneSettingRv == null) {
        break missingId;
      }

      id = R.id.tv_add_audio;
      // Each IxtetoTextView lookup throws ClassCastException if the ID belongs to a view of an
      // unrelated type.
      IxtetoTextView tvAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_record;
      IxtetoTextView tvAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecord == null) {
        break missingId;
      }

      id = R.id.tv_flash_tab;
      IxtetoTextView tvFlashTab = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashTab == null) {
        break missingId;
      }

      id = R.id.tv_local_tab;
      IxtetoTextView tvLocalTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTab == null) {
        break missingId;
      }

      id = R.id.tv_upload_audio;
      IxtetoTextView tvUploadAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAudio == null) {
        break missingId;
      }

      // Because of this cast, a root other than ConstraintLayout fails only after all children
      // were found.
      return new FragmentMegaphoneSettingLayoutBinding((ConstraintLayout) rootView, line1,
          llSaveMode, megaphoneSettingRv, tvAddAudio, tvAudioRecord, tvFlashTab, tvLocalTab,
          tvUploadAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
