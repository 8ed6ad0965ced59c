/*
 * Binds the setting_dialog_purpose layout, whose root is a FrameLayout, to six typed fields: an
 * AppCompatEditText, four TextViews and one plain View. Both inflate overloads end in bind. bind
 * resolves each ID in the order cancel, label, length, line, purpose, save and creates the
 * instance only once all six exist. A missing child leads to NullPointerException with that
 * child's resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class SettingDialogPurposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView length;

  /**
   * Declared as plain View, so the lookup accepts any widget under this ID and only fails when the
   * ID is absent.
   */
  @NonNull
  public final View line;

  /**
   * The view under this ID must be an AppCompatEditText at runtime, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText purpose;

  @NonNull
  public final TextView save;

  private SettingDialogPurposeBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView label, @NonNull TextView length, @NonNull View line,
      @NonNull AppCompatEditText purpose, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.label = label;
    this.length = length;
    this.line = line;
    this.purpose = purpose;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogPurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the dialog root rather than the parent; attaching
    // follows through addView when asked.
    View root = inflater.inflate(R.layout.setting_dialog_purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogPurposeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.purpose;
      AppCompatEditText purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with any other root type throws
      // ClassCastException at this point.
      return new SettingDialogPurposeBinding((FrameLayout) rootView, cancel, label, length, line,
          purpose, save);
    }
    // id names the first child that failed, for example purpose when both purpose and save are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
