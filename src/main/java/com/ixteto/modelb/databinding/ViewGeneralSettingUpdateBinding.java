/*
 * Binds the eight child views of the view_general_setting_update layout, whose root is a
 * FrameLayout, to public final fields so callers can reach them without doing their own lookups.
 * Both inflate overloads end in bind. bind resolves each child by id in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. An instance holds nothing but these view references, and it never reassigns them
 * after construction.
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

public final class ViewGeneralSettingUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadView idSoftwareDownloadView;

  @NonNull
  public final IxtetoProgressView idSoftwareLoadingLayout;

  @NonNull
  public final TextView idSoftwareSizeTv;

  @NonNull
  public final TextView idSoftwareSizeTv1;

  @NonNull
  public final ConstraintLayout idSoftwareUpdateLayout;

  @NonNull
  public final TextView idSoftwareVersionTv;

  @NonNull
  public final LinearLayout llIconName;

  @NonNull
  public final TextView tvUpdateContent;

  /**
   * Private so that bind is the only way to create an instance, which means every field was found
   * in the layout before it is stored.
   */
  private ViewGeneralSettingUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadView idSoftwareDownloadView, @NonNull IxtetoProgressView idSoftwareLoadingLayout,
      @NonNull TextView idSoftwareSizeTv, @NonNull TextView idSoftwareSizeTv1,
      @NonNull ConstraintLayout idSoftwareUpdateLayout, @NonNull TextView idSoftwareVersionTv,
      @NonNull LinearLayout llIconName, @NonNull TextView tvUpdateContent) {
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
  public static ViewGeneralSettingUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralSettingUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // that suit parent without adding the view, so bind always receives the bare inflated root.
    View root = inflater.inflate(R.layout.view_general_setting_update, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralSettingUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run from top to bottom, so if both id_software_size_tv and tv_update_content were
    // absent, the exception would name only id_software_size_tv, the earlier one.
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

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with a ClassCastException, even after all eight children were found.
      return new ViewGeneralSettingUpdateBinding((FrameLayout) rootView, idSoftwareDownloadView,
          idSoftwareLoadingLayout, idSoftwareSizeTv, idSoftwareSizeTv1, idSoftwareUpdateLayout,
          idSoftwareVersionTv, llIconName, tvUpdateContent);
    }
    // Reached only by a break, so id holds the failing id; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
