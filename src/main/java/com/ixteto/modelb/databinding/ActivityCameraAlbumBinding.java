/*
 * Gives typed access to the views of the activity_camera_album layout: tab views, list action
 * icons, a pull-to-refresh list and selection text views. Both inflate overloads delegate to bind.
 * bind resolves nineteen child ids in a fixed sequence and stops at the first absent one; only
 * when all are present does it build the instance through the private constructor. Eleven fields
 * use the app's own widget classes, so the layout must declare those classes or subclasses for the
 * matching ids, or bind fails with a ClassCastException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.PullToRefresh.PullToRefreshRecyclerView;

public final class ActivityCameraAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout, while idAlbumFirstTabLayout below is a ConstraintLayout; they are distinct ids
   * and both must exist.
   */
  @NonNull
  public final LinearLayout idAlbumFirstTab;

  @NonNull
  public final ConstraintLayout idAlbumFirstTabLayout;

  @NonNull
  public final FrameLayout idAlbumOperateLayout;

  @NonNull
  public final LinearLayout idAlbumSecondTabLayout;

  @NonNull
  public final ImageView ivListDelete;

  @NonNull
  public final ImageView ivListDownload;

  @NonNull
  public final ImageView ivListShare;

  /**
   * Held as the app's PullToRefreshRecyclerView type, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final PullToRefreshRecyclerView ptrAlbumList;

  @NonNull
  public final RelativeLayout rlAlbumBack;

  /**
   * The ten IxtetoTextView fields each require that class, or a subclass, under the matching id in
   * the layout.
   */
  @NonNull
  public final IxtetoTextView tvAlbumAllTab;

  @NonNull
  public final IxtetoTextView tvAlbumDiskTab;

  @NonNull
  public final IxtetoTextView tvAlbumLocalTab;

  @NonNull
  public final IxtetoTextView tvAlbumPhotoTab;

  @NonNull
  public final IxtetoTextView tvAlbumSdcardTab;

  @NonNull
  public final IxtetoTextView tvAlbumVideoTab;

  @NonNull
  public final IxtetoTextView tvBack;

  @NonNull
  public final IxtetoTextView tvSelect;

  @NonNull
  public final IxtetoTextView tvSelectAll;

  @NonNull
  public final IxtetoTextView tvTitleSelectCount;

  /**
   * Called only from bind after every argument has been confirmed non-null; it performs no checks
   * of its own and just stores the references.
   */
  private ActivityCameraAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout idAlbumFirstTab, @NonNull ConstraintLayout idAlbumFirstTabLayout,
      @NonNull FrameLayout idAlbumOperateLayout,
      @NonNull LinearLayout idAlbumSecondTabLayout, @NonNull ImageView ivListDelete,
      @NonNull ImageView ivListDownload, @NonNull ImageView ivListShare,
      @NonNull PullToRefreshRecyclerView ptrAlbumList, @NonNull RelativeLayout rlAlbumBack,
      @NonNull IxtetoTextView tvAlbumAllTab, @NonNull IxtetoTextView tvAlbumDiskTab,
      @NonNull IxtetoTextView tvAlbumLocalTab, @NonNull IxtetoTextView tvAlbumPhotoTab,
      @NonNull IxtetoTextView tvAlbumSdcardTab, @NonNull IxtetoTextView tvAlbumVideoTab,
      @NonNull IxtetoTextView tvBack, @NonNull IxtetoTextView tvSelect,
      @NonNull IxtetoTextView tvSelectAll, @NonNull IxtetoTextView tvTitleSelectCount) {
    this.rootView = rootView;
    this.idAlbumFirstTab = idAlbumFirstTab;
    this.idAlbumFirstTabLayout = idAlbumFirstTabLayout;
    this.idAlbumOperateLayout = idAlbumOperateLayout;
    this.idAlbumSecondTabLayout = idAlbumSecondTabLayout;
    this.ivListDelete = ivListDelete;
    this.ivListDownload = ivListDownload;
    this.ivListShare = ivListShare;
    this.ptrAlbumList = ptrAlbumList;
    this.rlAlbumBack = rlAlbumBack;
    this.tvAlbumAllTab = tvAlbumAllTab;
    this.tvAlbumDiskTab = tvAlbumDiskTab;
    this.tvAlbumLocalTab = tvAlbumLocalTab;
    this.tvAlbumPhotoTab = tvAlbumPhotoTab;
    this.tvAlbumSdcardTab = tvAlbumSdcardTab;
    this.tvAlbumVideoTab = tvAlbumVideoTab;
    this.tvBack = tvBack;
    this.tvSelect = tvSelect;
    this.tvSelectAll = tvSelectAll;
    this.tvTitleSelectCount = tvTitleSelectCount;
  }

  /**
   * Meets ViewBinding with the narrower ConstraintLayout return type, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: the root gets no parent LayoutParams and is attached nowhere.
   */
  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. Otherwise inflate would return
    // the parent, and bind would search and cast the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_camera_album, parent, false);
    // The parent must be non-null here; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout and all
   * nineteen ids exist below it.
   */
  @NonNull
  public static ActivityCameraAlbumBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // A break from any null check lands after this block at the throw, skipping the return; id
    // then holds the id whose lookup failed.
    missingId: {
      // Example: if every view exists except tv_select_all, the first seventeen lookups succeed,
      // id becomes R.id.tv_select_all, the null check breaks out, and tv_title_select_count is
      // never searched.
      id = R.id.id_album_first_tab;
      LinearLayout idAlbumFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (idAlbumFirstTab == null) {
        break missingId;
      }

      id = R.id.id_album_first_tab_layout;
      ConstraintLayout idAlbumFirstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAlbumFirstTabLayout == null) {
        break missingId;
      }

      id = R.id.id_album_operate_layout;
      FrameLayout idAlbumOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAlbumOperateLayout == null) {
        break missingId;
      }

      id = R.id.id_album_second_tab_layout;
      LinearLayout idAlbumSecondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAlbumSecondTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_list_delete;
      ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivListDelete == null) {
        break missingId;
      }

      id = R.id.iv_list_download;
      ImageView ivListDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivListDownload == null) {
        break missingId;
      }

      id = R.id.iv_list_share;
      ImageView ivListShare = ViewBindings.findChildViewById(rootView, id);
      if (ivListShare == null) {
        break missingId;
      }

      id = R.id.ptr_album_list;
      PullToRefreshRecyclerView ptrAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (ptrAlbumList == null) {
        break missingId;
      }

      id = R.id.rl_album_back;
      RelativeLayout rlAlbumBack = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbumBack == null) {
        break missingId;
      }

      id = R.id.tv_album_all_tab;
      IxtetoTextView tvAlbumAllTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumAllTab == null) {
        break missingId;
      }

      id = R.id.tv_album_disk_tab;
      IxtetoTextView tvAlbumDiskTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDiskTab == null) {
        break missingId;
      }

      id = R.id.tv_album_local_tab;
      IxtetoTextView tvAlbumLocalTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumLocalTab == null) {
        break missingId;
      }

      id = R.id.tv_album_photo_tab;
      IxtetoTextView tvAlbumPhotoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumPhotoTab == null) {
        break missingId;
      }

      id = R.id.tv_album_sdcard_tab;
      IxtetoTextView tvAlbumSdcardTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumSdcardTab == null) {
        break missingId;
      }

      id = R.id.tv_album_video_tab;
      IxtetoTextView tvAlbumVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumVideoTab == null) {
        break missingId;
      }

      // This id and tvSelect's are camelCase, unlike the others, and the field names match them
      // exactly; renaming either resource id changes the R.id constant used here.
      id = R.id.tvBack;
      IxtetoTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      IxtetoTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      IxtetoTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title_select_count;
      IxtetoTextView tvTitleSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectCount == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException after all children were found.
      return new ActivityCameraAlbumBinding((ConstraintLayout) rootView, idAlbumFirstTab,
          idAlbumFirstTabLayout, idAlbumOperateLayout, idAlbumSecondTabLayout, ivListDelete,
          ivListDownload, ivListShare, ptrAlbumList, rlAlbumBack, tvAlbumAllTab, tvAlbumDiskTab,
          tvAlbumLocalTab, tvAlbumPhotoTab, tvAlbumSdcardTab, tvAlbumVideoTab, tvBack, tvSelect,
          tvSelectAll, tvTitleSelectCount);
    }
    // Converts the failing numeric id into its package:type/entry name; this throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose text ends with that resource name, for example one
    // ending in id/tv_select_all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
