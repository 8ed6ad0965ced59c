/*
 * Gives typed access to the five views in the fragment_safety layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind checks the children one by
 * one and builds an instance only when all five exist. The fields are final, so an instance always
 * refers to the tree it was bound with.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

@SuppressWarnings("all")
public final class FragmentSafetyBinding implements ViewBinding {
  /**
   * This is the RelativeLayout passed to bind and returned by getRoot. The five public fields hold
   * views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar sbProgress;

  @NonNull
  public final IxtetoSlidingSwitch swEncryption;

  @NonNull
  public final TextView tvDecryption;

  @NonNull
  public final TextView tvResetSdcardMmc;

  /**
   * The constructor is private, so bind is the only way in, and it has already rejected any null
   * child.
   */
  private FragmentSafetyBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ProgressBar sbProgress, @NonNull IxtetoSlidingSwitch swEncryption,
      @NonNull TextView tvDecryption, @NonNull TextView tvResetSdcardMmc) {
    this.rootView = rootView;
    this.line = line;
    this.sbProgress = sbProgress;
    this.swEncryption = swEncryption;
    this.tvDecryption = tvDecryption;
    this.tvResetSdcardMmc = tvResetSdcardMmc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. Any attachment happens on the next
    // lines, using parent.addView.
    View root = inflater.inflate(R.layout.fragment_safety, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is written before each lookup, so at a break it holds the ID that failed. For example,
      // if sw_encryption is absent, line and sb_progress are found, and the error names
      // sw_encryption.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      ProgressBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sw_encryption;
      IxtetoSlidingSwitch swEncryption = ViewBindings.findChildViewById(rootView, id);
      if (swEncryption == null) {
        break missingId;
      }

      id = R.id.tv_decryption;
      TextView tvDecryption = ViewBindings.findChildViewById(rootView, id);
      if (tvDecryption == null) {
        break missingId;
      }

      id = R.id.tv_reset_sdcard_mmc;
      TextView tvResetSdcardMmc = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSdcardMmc == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentSafetyBinding((RelativeLayout) rootView, line, sbProgress, swEncryption,
          tvDecryption, tvResetSdcardMmc);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
