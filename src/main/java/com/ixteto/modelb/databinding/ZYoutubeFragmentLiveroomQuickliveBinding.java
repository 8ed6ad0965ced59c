/*
 * Inflates the live-room quicklive layout and exposes its eleven required child views as typed
 * final fields, refusing to build a binding when any is absent. Each inflate overload funnels into
 * bind, and bind alone calls the private constructor, so all fields are non-null once an instance
 * exists. Two of the bound views are LinearLayouts found by id beneath the root, separate from the
 * root LinearLayout kept in rootView. The fields never change after construction; callers read and
 * update the views through them.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ZYoutubeFragmentLiveroomQuickliveBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnShareLiveurl;

  @NonNull
  public final ImageView ivLiveroomThumb;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutUrlShare;

  @NonNull
  public final ProgressBar proLoading;

  @NonNull
  public final TextView tvLiveroomStarttime;

  @NonNull
  public final TextView tvLiveroomSum;

  @NonNull
  public final TextView tvLiveroomTitle;

  @NonNull
  public final TextView txtLoadingInfo;

  @NonNull
  public final TextView txtUrlShare;

  /**
   * Only bind reaches this, after every argument has passed its null check.
   */
  private ZYoutubeFragmentLiveroomQuickliveBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull Button btnShareLiveurl, @NonNull ImageView ivLiveroomThumb,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutUrlShare,
      @NonNull ProgressBar proLoading, @NonNull TextView tvLiveroomStarttime,
      @NonNull TextView tvLiveroomSum, @NonNull TextView tvLiveroomTitle,
      @NonNull TextView txtLoadingInfo, @NonNull TextView txtUrlShare) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnShareLiveurl = btnShareLiveurl;
    this.ivLiveroomThumb = ivLiveroomThumb;
    this.layoutLoading = layoutLoading;
    this.layoutUrlShare = layoutUrlShare;
    this.proLoading = proLoading;
    this.tvLiveroomStarttime = tvLiveroomStarttime;
    this.tvLiveroomSum = tvLiveroomSum;
    this.tvLiveroomTitle = tvLiveroomTitle;
    this.txtLoadingInfo = txtLoadingInfo;
    this.txtUrlShare = txtUrlShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeFragmentLiveroomQuickliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeFragmentLiveroomQuickliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself,
    // while parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.z_youtube_fragment_liveroom_quicklive, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeFragmentLiveroomQuickliveBinding bind(@NonNull View rootView) {
    // A missing view breaks out and is reported by the id looked up last.
    int id;
    missingId: {
      // Order matters only for the error, because the first absent id wins: if iv_liveroom_thumb
      // and the earlier views exist but layout_loading does not, the message names layout_loading
      // and the seven lookups after it are skipped.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_share_liveurl;
      Button btnShareLiveurl = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLiveurl == null) {
        break missingId;
      }

      id = R.id.iv_liveroom_thumb;
      ImageView ivLiveroomThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveroomThumb == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_url_share;
      LinearLayout layoutUrlShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrlShare == null) {
        break missingId;
      }

      id = R.id.pro_loading;
      ProgressBar proLoading = ViewBindings.findChildViewById(rootView, id);
      if (proLoading == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_starttime;
      TextView tvLiveroomStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveroomStarttime == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_sum;
      TextView tvLiveroomSum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveroomSum == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_title;
      TextView tvLiveroomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveroomTitle == null) {
        break missingId;
      }

      id = R.id.txt_loading_info;
      TextView txtLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingInfo == null) {
        break missingId;
      }

      id = R.id.txt_url_share;
      TextView txtUrlShare = ViewBindings.findChildViewById(rootView, id);
      if (txtUrlShare == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, as a found
      // view of the wrong type does at its typed assignment above.
      return new ZYoutubeFragmentLiveroomQuickliveBinding((LinearLayout) rootView, btnOk,
          btnShareLiveurl, ivLiveroomThumb, layoutLoading, layoutUrlShare, proLoading,
          tvLiveroomStarttime, tvLiveroomSum, tvLiveroomTitle, txtLoadingInfo, txtUrlShare);
    }
    // Only a break reaches here; id still holds the failed lookup, which getResourceName renders
    // as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
