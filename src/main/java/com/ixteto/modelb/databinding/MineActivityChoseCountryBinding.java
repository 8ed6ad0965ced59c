/*
 * Binds a country-choice layout with a ConstraintLayout root and six required children: three text
 * views, an image view and two plain views. The inflate overloads create the tree and call bind,
 * which checks the children in order and throws naming the first one absent. select and title are
 * held only as View, so callers needing a more specific type must cast them.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class MineActivityChoseCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView country;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as a plain View, so any widget with id select satisfies the lookup here, unlike other
   * bindings that read the same id as an ImageView.
   */
  @NonNull
  public final View select;

  @NonNull
  public final View title;

  @NonNull
  public final TextView warn;

  private MineActivityChoseCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull TextView country, @NonNull AppCompatImageView icon,
      @NonNull View select, @NonNull View title, @NonNull TextView warn) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.country = country;
    this.icon = icon;
    this.select = select;
    this.title = title;
    this.warn = warn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityChoseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityChoseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater call and done by addView when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mine_activity_chose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityChoseCountryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The checks run confirm, country, icon, select, title, warn; the first lookup that returns
    // null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.select;
      View select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warn;
      TextView warn = ViewBindings.findChildViewById(rootView, id);
      if (warn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the new binding is non-null.
      return new MineActivityChoseCountryBinding((ConstraintLayout) rootView, confirm, country,
          icon, select, title, warn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
