/*
 * Links the fragment_personal_software layout, rooted in a FrameLayout, to typed fields for its
 * eight required children, including the project's DownloadView and IxtetoProgressView. Inflation
 * always goes through bind, which finds the eight IDs in order and builds the binding only when
 * none is missing. Otherwise it throws a NullPointerException naming the first absent ID, so no
 * binding with null fields is ever returned.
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
import com.ixteto.modelb.pad.personal.DownloadView;
import com.ixteto.modelb.widget.IxtetoProgressView;

public final class FragmentPersonalSoftwareBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a DownloadView or subclass in the layout, since bind assigns the found view to this
   * type.
   */
  @NonNull
  public final DownloadView idSoftwareDownloadView;

  /**
   * Typed as IxtetoProgressView, so the view under this ID must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final IxtetoProgressView idSoftwareLoadingLayout;

  @NonNull
  public final TextView idSoftwareSizeTv;

  @NonNull
  public final TextView idSoftwareSizeTv1;

  /**
   * A ConstraintLayout nested under the FrameLayout root, found by ID like the other children
   * rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout idSoftwareUpdateLayout;

  @NonNull
  public final TextView idSoftwareVersionTv;

  @NonNull
  public final LinearLayout llIconName;

  @NonNull
  public final TextView tvUpdateContent;

  /**
   * Private; bind calls it only after all eight lookups succeed.
   */
  private FragmentPersonalSoftwareBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadView idSoftwareDownloadView,
      @NonNull IxtetoProgressView idSoftwareLoadingLayout, @NonNull TextView idSoftwareSizeTv,
      @NonNull TextView idSoftwareSizeTv1, @NonNull ConstraintLayout idSoftwareUpdateLayout,
      @NonNull TextView idSoftwareVersionTv, @NonNull LinearLayout llIconName,
      @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.idSoftwareDownloadView = idSoftwareDownloadView;
    this.idSoftwareLoadingLayout = idSoftwareLoadingLayout;
    this.idSoftwareSizeTv = idSoftwareSizeTv;
    this.idSoftwareSizeTv1 = idSoftwareSizeTv1;
    this.idSoftwareUpdateLayout = idSoftwareUpdateLayout;
    this.idSoftwareVersionTv = idSoftwareVersionTv;
    this.llIconName = llIconName;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the branch below rather than by the inflater; a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_software, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalSoftwareBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so that, after a break, the message can name it.
    int id;
    // Any failed lookup jumps past the return to the throw that follows this block.
    missingId: {
      id = R.id.id_software_download_view;
      DownloadView idSoftwareDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareDownloadView == null) {
        break missingId;
      }

      id = R.id.id_software_loading_layout;
      IxtetoProgressView idSoftwareLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareLoadingLayout == null) {
        break missingId;
      }

      id = R.id.id_software_size_tv;
      TextView idSoftwareSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareSizeTv == null) {
        break missingId;
      }

      // Distinct from id_software_size_tv; both IDs must be present for bind to succeed.
      id = R.id.id_software_size_tv_1;
      TextView idSoftwareSizeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareSizeTv1 == null) {
        break missingId;
      }

      id = R.id.id_software_update_layout;
      ConstraintLayout idSoftwareUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareUpdateLayout == null) {
        break missingId;
      }

      id = R.id.id_software_version_tv;
      TextView idSoftwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareVersionTv == null) {
        break missingId;
      }

      id = R.id.ll_icon_name;
      LinearLayout llIconName = ViewBindings.findChildViewById(rootView, id);
      if (llIconName == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a FrameLayout.
      return new FragmentPersonalSoftwareBinding((FrameLayout) rootView, idSoftwareDownloadView,
          idSoftwareLoadingLayout, idSoftwareSizeTv, idSoftwareSizeTv1, idSoftwareUpdateLayout,
          idSoftwareVersionTv, llIconName, tvUpdateContent);
    }
    // For example, with id_software_version_tv missing, the first five lookups succeed, id holds
    // R.id.id_software_version_tv, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
