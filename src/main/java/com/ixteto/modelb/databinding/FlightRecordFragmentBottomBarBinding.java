/*
 * Holds typed references to the eighteen required children of the
 * flight_record_fragment_bottom_bar layout under its RelativeLayout root: text views, image views,
 * nested layouts, a SeekBar and a FlightRecordRemotePop. inflate creates the tree and passes it to
 * bind, which resolves each id in a fixed order and constructs the binding in one step only when
 * all of them are present. Because the constructor is private and bind is its only caller, every
 * instance has all fields non-null and tied to one view tree. A missing id stops the whole binding
 * with a NullPointerException naming the first id not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.FlightRecordRemotePop;

public final class FlightRecordFragmentBottomBarBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose covariant return type lets callers
   * use it as a RelativeLayout without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flightRecordBottomBarLl;

  @NonNull
  public final ImageView flightRecordMapCollect;

  @NonNull
  public final TextView flightRecordMapDate;

  @NonNull
  public final RelativeLayout flightRecordMapLast;

  @NonNull
  public final ImageView flightRecordMapLastIv;

  @NonNull
  public final TextView flightRecordMapLocation;

  @NonNull
  public final RelativeLayout flightRecordMapNext;

  @NonNull
  public final ImageView flightRecordMapNextIv;

  @NonNull
  public final SeekBar flightRecordMapPlayProgress;

  @NonNull
  public final TextView flightRecordMapRecordNowTime;

  @NonNull
  public final TextView flightRecordMapRecordPlaySpeed;

  @NonNull
  public final TextView flightRecordMapRecordTotalTime;

  @NonNull
  public final ImageView flightRecordMapUpload;

  /**
   * Typed as FlightRecordRemotePop, so bind requires the view under flight_record_remote_view to
   * be that class or a subclass.
   */
  @NonNull
  public final FlightRecordRemotePop flightRecordRemoteView;

  @NonNull
  public final ImageView ivFlightRecordMapPlay;

  @NonNull
  public final ImageView ivFlightRecordMapRemote;

  @NonNull
  public final RelativeLayout relFlightRecordMapPlay;

  @NonNull
  public final RelativeLayout relFlightRecordMapRemote;

  /**
   * Takes the nineteen views positionally, in the same order bind resolves them; several
   * parameters share a type, so swapping two ImageView or TextView arguments would still compile
   * but store the wrong views.
   */
  private FlightRecordFragmentBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout flightRecordBottomBarLl, @NonNull ImageView flightRecordMapCollect,
      @NonNull TextView flightRecordMapDate, @NonNull RelativeLayout flightRecordMapLast,
      @NonNull ImageView flightRecordMapLastIv, @NonNull TextView flightRecordMapLocation,
      @NonNull RelativeLayout flightRecordMapNext, @NonNull ImageView flightRecordMapNextIv,
      @NonNull SeekBar flightRecordMapPlayProgress,
      @NonNull TextView flightRecordMapRecordNowTime,
      @NonNull TextView flightRecordMapRecordPlaySpeed,
      @NonNull TextView flightRecordMapRecordTotalTime, @NonNull ImageView flightRecordMapUpload,
      @NonNull FlightRecordRemotePop flightRecordRemoteView,
      @NonNull ImageView ivFlightRecordMapPlay, @NonNull ImageView ivFlightRecordMapRemote,
      @NonNull RelativeLayout relFlightRecordMapPlay,
      @NonNull RelativeLayout relFlightRecordMapRemote) {
    this.rootView = rootView;
    this.flightRecordBottomBarLl = flightRecordBottomBarLl;
    this.flightRecordMapCollect = flightRecordMapCollect;
    this.flightRecordMapDate = flightRecordMapDate;
    this.flightRecordMapLast = flightRecordMapLast;
    this.flightRecordMapLastIv = flightRecordMapLastIv;
    this.flightRecordMapLocation = flightRecordMapLocation;
    this.flightRecordMapNext = flightRecordMapNext;
    this.flightRecordMapNextIv = flightRecordMapNextIv;
    this.flightRecordMapPlayProgress = flightRecordMapPlayProgress;
    this.flightRecordMapRecordNowTime = flightRecordMapRecordNowTime;
    this.flightRecordMapRecordPlaySpeed = flightRecordMapRecordPlaySpeed;
    this.flightRecordMapRecordTotalTime = flightRecordMapRecordTotalTime;
    this.flightRecordMapUpload = flightRecordMapUpload;
    this.flightRecordRemoteView = flightRecordRemoteView;
    this.ivFlightRecordMapPlay = ivFlightRecordMapPlay;
    this.ivFlightRecordMapRemote = ivFlightRecordMapRemote;
    this.relFlightRecordMapPlay = relFlightRecordMapPlay;
    this.relFlightRecordMapRemote = relFlightRecordMapRemote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightRecordFragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, and its layout attributes are not turned
    // into layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightRecordFragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout parameters on the
    // root; the separate addView runs before bind and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.flight_record_fragment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightRecordFragmentBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Eighteen lookups run in field order; for example, if flight_record_map_date and
    // flight_record_map_upload are both absent, the break happens at the third lookup with id
    // equal to R.id.flight_record_map_date, and the later lookups never run.
    missingId: {
      id = R.id.flight_record_bottom_bar_ll;
      LinearLayout flightRecordBottomBarLl = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordBottomBarLl == null) {
        break missingId;
      }

      id = R.id.flight_record_map_collect;
      ImageView flightRecordMapCollect = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapCollect == null) {
        break missingId;
      }

      id = R.id.flight_record_map_date;
      TextView flightRecordMapDate = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapDate == null) {
        break missingId;
      }

      id = R.id.flight_record_map_last;
      RelativeLayout flightRecordMapLast = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapLast == null) {
        break missingId;
      }

      id = R.id.flight_record_map_last_iv;
      ImageView flightRecordMapLastIv = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapLastIv == null) {
        break missingId;
      }

      id = R.id.flight_record_map_location;
      TextView flightRecordMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapLocation == null) {
        break missingId;
      }

      id = R.id.flight_record_map_next;
      RelativeLayout flightRecordMapNext = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapNext == null) {
        break missingId;
      }

      id = R.id.flight_record_map_next_iv;
      ImageView flightRecordMapNextIv = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapNextIv == null) {
        break missingId;
      }

      id = R.id.flight_record_map_play_progress;
      // The progress bar is resolved as a SeekBar; a view of another class under this id fails
      // with ClassCastException at this assignment, not with the missing-id exception.
      SeekBar flightRecordMapPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapPlayProgress == null) {
        break missingId;
      }

      id = R.id.flight_record_map_record_now_time;
      TextView flightRecordMapRecordNowTime = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapRecordNowTime == null) {
        break missingId;
      }

      id = R.id.flight_record_map_record_play_speed;
      TextView flightRecordMapRecordPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapRecordPlaySpeed == null) {
        break missingId;
      }

      id = R.id.flight_record_map_record_total_time;
      TextView flightRecordMapRecordTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapRecordTotalTime == null) {
        break missingId;
      }

      id = R.id.flight_record_map_upload;
      ImageView flightRecordMapUpload = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordMapUpload == null) {
        break missingId;
      }

      id = R.id.flight_record_remote_view;
      // This lookup only finds the custom view, which was already constructed during inflation, so
      // any exception from its own constructor arises in inflate rather than here.
      FlightRecordRemotePop flightRecordRemoteView = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordRemoteView == null) {
        break missingId;
      }

      id = R.id.iv_flight_record_map_play;
      ImageView ivFlightRecordMapPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFlightRecordMapPlay == null) {
        break missingId;
      }

      id = R.id.iv_flight_record_map_remote;
      ImageView ivFlightRecordMapRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivFlightRecordMapRemote == null) {
        break missingId;
      }

      // rel_flight_record_map_play and rel_flight_record_map_remote are looked up separately from
      // the image views with similar names, so each layout and its image must both exist under
      // their own ids.
      id = R.id.rel_flight_record_map_play;
      RelativeLayout relFlightRecordMapPlay = ViewBindings.findChildViewById(rootView, id);
      if (relFlightRecordMapPlay == null) {
        break missingId;
      }

      id = R.id.rel_flight_record_map_remote;
      RelativeLayout relFlightRecordMapRemote = ViewBindings.findChildViewById(rootView, id);
      if (relFlightRecordMapRemote == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass, so the constructor never receives null; the
      // root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FlightRecordFragmentBottomBarBinding((RelativeLayout) rootView,
          flightRecordBottomBarLl, flightRecordMapCollect, flightRecordMapDate, flightRecordMapLast,
          flightRecordMapLastIv, flightRecordMapLocation, flightRecordMapNext,
          flightRecordMapNextIv, flightRecordMapPlayProgress, flightRecordMapRecordNowTime,
          flightRecordMapRecordPlaySpeed, flightRecordMapRecordTotalTime, flightRecordMapUpload,
          flightRecordRemoteView, ivFlightRecordMapPlay, ivFlightRecordMapRemote,
          relFlightRecordMapPlay, relFlightRecordMapRemote);
    }
    // id holds whichever constant was assigned last before the break, and getResourceName renders
    // it as its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
