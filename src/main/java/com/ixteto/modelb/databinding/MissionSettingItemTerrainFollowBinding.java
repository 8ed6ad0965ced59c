/*
 * Binds the mission_setting_item_terrain_follow layout, a FrameLayout root holding one
 * CommonSwitcherCell. inflate creates the tree and passes it to bind, which finds the switcher
 * cell by id and returns a binding with final fields, or throws naming the missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitcherCell;

public final class MissionSettingItemTerrainFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSwitcherCell terrainFollowingItem;

  private MissionSettingItemTerrainFollowBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSwitcherCell terrainFollowingItem) {
    this.rootView = rootView;
    this.terrainFollowingItem = terrainFollowingItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionSettingItemTerrainFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionSettingItemTerrainFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mission_setting_item_terrain_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionSettingItemTerrainFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The id is stored before the lookup so the failure path below can report it.
      id = R.id.terrain_following_item;
      CommonSwitcherCell terrainFollowingItem = ViewBindings.findChildViewById(rootView, id);
      if (terrainFollowingItem == null) {
        break missingId;
      }

      return new MissionSettingItemTerrainFollowBinding((FrameLayout) rootView,
          terrainFollowingItem);
    }
    // Only terrain_following_item can be missing here, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
