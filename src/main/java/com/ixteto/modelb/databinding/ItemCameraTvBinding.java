/*
 * Binds the item_camera_tv layout, which has one IxtetoTextView found by id under a RelativeLayout
 * root that also serves as rlModeParameterItem. Both inflate overloads end in bind, which throws a
 * NullPointerException naming tv_second_para if that view is absent, and otherwise returns a
 * binding whose fields are all set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemCameraTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final IxtetoTextView tvSecondPara;

  private ItemCameraTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlModeParameterItem, @NonNull IxtetoTextView tvSecondPara) {
    this.rootView = rootView;
    this.rlModeParameterItem = rlModeParameterItem;
    this.tvSecondPara = tvSecondPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the item itself. attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_camera_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first and cannot break out; only the text lookup, which sets id
    // beforehand, can lead to the exception code.
    missingId: {
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.tv_second_para;
      IxtetoTextView tvSecondPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPara == null) {
        break missingId;
      }

      return new ItemCameraTvBinding((RelativeLayout) rootView, rlModeParameterItem, tvSecondPara);
    }
    // Reached only when tv_second_para was not found; its numeric id is turned into the resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
