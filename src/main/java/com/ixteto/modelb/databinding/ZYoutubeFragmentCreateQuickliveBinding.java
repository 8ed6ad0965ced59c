/*
 * Inflates the create-quicklive layout and exposes its nine required child views as typed final
 * fields, failing fast when any is absent. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor, so a binding exists only once every lookup has
 * succeeded. The layout root must be a LinearLayout because bind casts it.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ZYoutubeFragmentCreateQuickliveBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot hands it back for attaching to a
   * screen or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etLiveDescription;

  @NonNull
  public final EditText etLiveTitle;

  @NonNull
  public final TextView idTitleTipTv;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final RadioButton rbUnlisted;

  @NonNull
  public final RadioGroup rgPrivacystatus;

  @NonNull
  public final TextView txtAccount;

  /**
   * Private: bind has already null-checked every argument before calling here.
   */
  private ZYoutubeFragmentCreateQuickliveBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull EditText etLiveDescription, @NonNull EditText etLiveTitle,
      @NonNull TextView idTitleTipTv, @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic,
      @NonNull RadioButton rbUnlisted, @NonNull RadioGroup rgPrivacystatus,
      @NonNull TextView txtAccount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etLiveDescription = etLiveDescription;
    this.etLiveTitle = etLiveTitle;
    this.idTitleTipTv = idTitleTipTv;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.rbUnlisted = rbUnlisted;
    this.rgPrivacystatus = rgPrivacystatus;
    this.txtAccount = txtAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeFragmentCreateQuickliveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build container layout params for the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeFragmentCreateQuickliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only supplies layout params and
    // the inflater returns the layout's own root rather than the parent; attaching, if asked for,
    // is done separately below.
    View root = inflater.inflate(R.layout.z_youtube_fragment_create_quicklive, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeFragmentCreateQuickliveBinding bind(@NonNull View rootView) {
    // A missing view breaks out and is reported by the id looked up last.
    int id;
    missingId: {
      // Lookups stop at the first absent view: with btn_ok and et_live_description present but
      // et_live_title absent, id still holds R.id.et_live_title at the break, so that name goes
      // into the message and the six later views are never searched.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_live_description;
      EditText etLiveDescription = ViewBindings.findChildViewById(rootView, id);
      if (etLiveDescription == null) {
        break missingId;
      }

      id = R.id.et_live_title;
      EditText etLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (etLiveTitle == null) {
        break missingId;
      }

      id = R.id.id_title_tip_tv;
      TextView idTitleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTipTv == null) {
        break missingId;
      }

      id = R.id.rb_private;
      RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivate == null) {
        break missingId;
      }

      id = R.id.rb_public;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rb_unlisted;
      RadioButton rbUnlisted = ViewBindings.findChildViewById(rootView, id);
      if (rbUnlisted == null) {
        break missingId;
      }

      id = R.id.rg_privacystatus;
      RadioGroup rgPrivacystatus = ViewBindings.findChildViewById(rootView, id);
      if (rgPrivacystatus == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; a found view of the
      // wrong widget type fails the same way at its typed assignment above.
      return new ZYoutubeFragmentCreateQuickliveBinding((LinearLayout) rootView, btnOk,
          etLiveDescription, etLiveTitle, idTitleTipTv, rbPrivate, rbPublic, rbUnlisted,
          rgPrivacystatus, txtAccount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
