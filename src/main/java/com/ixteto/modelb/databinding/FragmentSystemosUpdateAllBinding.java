/*
 * Binds the fragment_systemos_update_all layout to typed fields: a container frame, a top tab row
 * and two text views. inflate creates the view tree and passes it to bind. bind looks up the four
 * children in a fixed order and builds the binding only when all of them are present.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentSystemosUpdateAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUpdateInfoContainer;

  @NonNull
  public final LinearLayout llTopTab;

  @NonNull
  public final TextView tvUpdateForLine;

  @NonNull
  public final TextView tvUpdateForUDisk;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private FragmentSystemosUpdateAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUpdateInfoContainer, @NonNull LinearLayout llTopTab,
      @NonNull TextView tvUpdateForLine, @NonNull TextView tvUpdateForUDisk) {
    this.rootView = rootView;
    this.flUpdateInfoContainer = flUpdateInfoContainer;
    this.llTopTab = llTopTab;
    this.tvUpdateForLine = tvUpdateForLine;
    this.tvUpdateForUDisk = tvUpdateForUDisk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemosUpdateAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemosUpdateAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the result is the
    // layout root itself, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_systemos_update_all, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemosUpdateAllBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The lookup order decides which view the error names. If both ll_top_tab and
    // tv_update_for_u_disk are absent, the message names ll_top_tab, because the first break
    // leaves id at that value.
    missingId: {
      id = R.id.fl_update_info_container;
      FrameLayout flUpdateInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUpdateInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_tab;
      LinearLayout llTopTab = ViewBindings.findChildViewById(rootView, id);
      if (llTopTab == null) {
        break missingId;
      }

      id = R.id.tv_update_for_line;
      TextView tvUpdateForLine = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateForLine == null) {
        break missingId;
      }

      id = R.id.tv_update_for_u_disk;
      TextView tvUpdateForUDisk = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateForUDisk == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentSystemosUpdateAllBinding((ConstraintLayout) rootView,
          flUpdateInfoContainer, llTopTab, tvUpdateForLine, tvUpdateForUDisk);
    }
    // Converts the numeric id into its resource name so the exception message identifies the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
