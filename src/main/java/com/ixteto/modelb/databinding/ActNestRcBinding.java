/*
 * Binds the views of the act_nest_rc layout resource to thirty-six typed final fields. Most of
 * them are Buttons, and five are TextViews: ledStatus, showLog, tvServer, tvTemp and tvTempNum.
 * The inflate methods create the view tree and pass its root to bind. bind checks each required id
 * in a fixed order and stops at the first one that is missing, throwing a NullPointerException
 * with that view's resource name. Only when every lookup succeeds does it build the binding
 * through the private constructor. The root is cast to LinearLayout and returned by getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActNestRcBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which already returns it as a
   * LinearLayout rather than a bare View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each Button field from here down is bound to the id spelled exactly like the field name, for
   * example airClose to R.id.airClose. Renaming either the id or the field means changing both the
   * lookup and this declaration.
   */
  @NonNull
  public final Button airClose;

  @NonNull
  public final Button airOpen;

  @NonNull
  public final Button aircraftClose;

  @NonNull
  public final Button aircraftOpen;

  @NonNull
  public final Button autoCheck;

  @NonNull
  public final Button btnAppAutoCheck;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final Button btnPair;

  @NonNull
  public final Button btnReleaseRtmp;

  @NonNull
  public final Button btnRtmp;

  @NonNull
  public final Button btnStartPush;

  @NonNull
  public final Button btnStopPush;

  @NonNull
  public final Button btnVersion;

  @NonNull
  public final Button closeCanopy;

  @NonNull
  public final Button closeStick;

  @NonNull
  public final Button landing;

  /**
   * One of the few TextView fields among the Buttons. Calling Button-only API on it needs a cast,
   * and the view in the layout must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ledStatus;

  @NonNull
  public final Button openCanopy;

  @NonNull
  public final Button openStick;

  @NonNull
  public final Button preLand;

  @NonNull
  public final Button preTakeoff;

  @NonNull
  public final Button reset;

  /**
   * Bound to R.id.show_log, not showLog, because the field name is the camel-case form of the
   * snake-case id. The same holds for tvServer, tvTemp and tvTempNum.
   */
  @NonNull
  public final TextView showLog;

  @NonNull
  public final Button startCharge;

  @NonNull
  public final Button stopCharge;

  @NonNull
  public final Button takeOff;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempNum;

  /**
   * xBarClose through zBarOpen are bound to ids named exactly like the fields, such as
   * R.id.xBarClose, so here no snake-case conversion applies.
   */
  @NonNull
  public final Button xBarClose;

  @NonNull
  public final Button xBarOpen;

  @NonNull
  public final Button yBarClose;

  @NonNull
  public final Button yBarOpen;

  @NonNull
  public final Button zBarClose;

  @NonNull
  public final Button zBarOpen;

  /**
   * bind is the only caller, and it passes only views it has already checked for null. Every
   * public field is therefore assigned exactly once and never null for the life of the binding.
   */
  private ActNestRcBinding(@NonNull LinearLayout rootView, @NonNull Button airClose,
      @NonNull Button airOpen, @NonNull Button aircraftClose, @NonNull Button aircraftOpen,
      @NonNull Button autoCheck, @NonNull Button btnAppAutoCheck, @NonNull Button btnLogin,
      @NonNull Button btnLoginOut, @NonNull Button btnPair, @NonNull Button btnReleaseRtmp,
      @NonNull Button btnRtmp, @NonNull Button btnStartPush, @NonNull Button btnStopPush,
      @NonNull Button btnVersion, @NonNull Button closeCanopy, @NonNull Button closeStick,
      @NonNull Button landing, @NonNull TextView ledStatus, @NonNull Button openCanopy,
      @NonNull Button openStick, @NonNull Button preLand, @NonNull Button preTakeoff,
      @NonNull Button reset, @NonNull TextView showLog, @NonNull Button startCharge,
      @NonNull Button stopCharge, @NonNull Button takeOff, @NonNull TextView tvServer,
      @NonNull TextView tvTemp, @NonNull TextView tvTempNum, @NonNull Button xBarClose,
      @NonNull Button xBarOpen, @NonNull Button yBarClose, @NonNull Button yBarOpen,
      @NonNull Button zBarClose, @NonNull Button zBarOpen) {
    this.rootView = rootView;
    this.airClose = airClose;
    this.airOpen = airOpen;
    this.aircraftClose = aircraftClose;
    this.aircraftOpen = aircraftOpen;
    this.autoCheck = autoCheck;
    this.btnAppAutoCheck = btnAppAutoCheck;
    this.btnLogin = btnLogin;
    this.btnLoginOut = btnLoginOut;
    this.btnPair = btnPair;
    this.btnReleaseRtmp = btnReleaseRtmp;
    this.btnRtmp = btnRtmp;
    this.btnStartPush = btnStartPush;
    this.btnStopPush = btnStopPush;
    this.btnVersion = btnVersion;
    this.closeCanopy = closeCanopy;
    this.closeStick = closeStick;
    this.landing = landing;
    this.ledStatus = ledStatus;
    this.openCanopy = openCanopy;
    this.openStick = openStick;
    this.preLand = preLand;
    this.preTakeoff = preTakeoff;
    this.reset = reset;
    this.showLog = showLog;
    this.startCharge = startCharge;
    this.stopCharge = stopCharge;
    this.takeOff = takeOff;
    this.tvServer = tvServer;
    this.tvTemp = tvTemp;
    this.tvTempNum = tvTempNum;
    this.xBarClose = xBarClose;
    this.xBarOpen = xBarOpen;
    this.yBarClose = yBarClose;
    this.yBarOpen = yBarOpen;
    this.zBarClose = zBarClose;
    this.zBarOpen = zBarOpen;
  }

  /**
   * Returns the same LinearLayout instance that bind cast and stored, so callers can pass it to
   * setContentView or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNestRcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNestRcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToRoot is false.
    // Attaching is done by addView below, so the method still returns the root View. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_nest_rc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves views inflated here and views inflated elsewhere, so both get the
    // same checks for missing views.
    return bind(root);
  }

  @NonNull
  public static ActNestRcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. When several views are missing, only
      // the first in this order is reported. For example, with both tv_temp and zBarOpen absent,
      // the message names tv_temp, because its check comes earlier.
      id = R.id.airClose;
      Button airClose = ViewBindings.findChildViewById(rootView, id);
      if (airClose == null) {
        break missingId;
      }

      id = R.id.airOpen;
      Button airOpen = ViewBindings.findChildViewById(rootView, id);
      if (airOpen == null) {
        break missingId;
      }

      id = R.id.aircraftClose;
      Button aircraftClose = ViewBindings.findChildViewById(rootView, id);
      if (aircraftClose == null) {
        break missingId;
      }

      id = R.id.aircraftOpen;
      Button aircraftOpen = ViewBindings.findChildViewById(rootView, id);
      if (aircraftOpen == null) {
        break missingId;
      }

      id = R.id.autoCheck;
      Button autoCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoCheck == null) {
        break missingId;
      }

      // Each block sets id before searching, so when a break leaves the labeled block, id still
      // holds the id of the view that was not found.
      id = R.id.btnAppAutoCheck;
      Button btnAppAutoCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnAppAutoCheck == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginOut;
      Button btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.btnPair;
      Button btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.btnReleaseRtmp;
      Button btnReleaseRtmp = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseRtmp == null) {
        break missingId;
      }

      id = R.id.btnRtmp;
      Button btnRtmp = ViewBindings.findChildViewById(rootView, id);
      if (btnRtmp == null) {
        break missingId;
      }

      id = R.id.btnStartPush;
      Button btnStartPush = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPush == null) {
        break missingId;
      }

      id = R.id.btnStopPush;
      Button btnStopPush = ViewBindings.findChildViewById(rootView, id);
      if (btnStopPush == null) {
        break missingId;
      }

      id = R.id.btnVersion;
      Button btnVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnVersion == null) {
        break missingId;
      }

      id = R.id.closeCanopy;
      Button closeCanopy = ViewBindings.findChildViewById(rootView, id);
      if (closeCanopy == null) {
        break missingId;
      }

      id = R.id.closeStick;
      Button closeStick = ViewBindings.findChildViewById(rootView, id);
      if (closeStick == null) {
        break missingId;
      }

      id = R.id.landing;
      Button landing = ViewBindings.findChildViewById(rootView, id);
      if (landing == null) {
        break missingId;
      }

      // The result is assigned to a TextView local, so a view with this id that is not a TextView
      // causes a ClassCastException here rather than the missing-view exception.
      id = R.id.ledStatus;
      TextView ledStatus = ViewBindings.findChildViewById(rootView, id);
      if (ledStatus == null) {
        break missingId;
      }

      id = R.id.openCanopy;
      Button openCanopy = ViewBindings.findChildViewById(rootView, id);
      if (openCanopy == null) {
        break missingId;
      }

      id = R.id.openStick;
      Button openStick = ViewBindings.findChildViewById(rootView, id);
      if (openStick == null) {
        break missingId;
      }

      id = R.id.preLand;
      Button preLand = ViewBindings.findChildViewById(rootView, id);
      if (preLand == null) {
        break missingId;
      }

      id = R.id.preTakeoff;
      Button preTakeoff = ViewBindings.findChildViewById(rootView, id);
      if (preTakeoff == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // The snake-case id show_log is looked up here even though the local and the field are
      // called showLog.
      id = R.id.show_log;
      TextView showLog = ViewBindings.findChildViewById(rootView, id);
      if (showLog == null) {
        break missingId;
      }

      id = R.id.startCharge;
      Button startCharge = ViewBindings.findChildViewById(rootView, id);
      if (startCharge == null) {
        break missingId;
      }

      id = R.id.stopCharge;
      Button stopCharge = ViewBindings.findChildViewById(rootView, id);
      if (stopCharge == null) {
        break missingId;
      }

      id = R.id.takeOff;
      Button takeOff = ViewBindings.findChildViewById(rootView, id);
      if (takeOff == null) {
        break missingId;
      }

      // tv_server, tv_temp and tv_temp_num follow the same snake-case pattern, with camel-case
      // locals tvServer, tvTemp and tvTempNum.
      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_num;
      TextView tvTempNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTempNum == null) {
        break missingId;
      }

      id = R.id.xBarClose;
      Button xBarClose = ViewBindings.findChildViewById(rootView, id);
      if (xBarClose == null) {
        break missingId;
      }

      id = R.id.xBarOpen;
      Button xBarOpen = ViewBindings.findChildViewById(rootView, id);
      if (xBarOpen == null) {
        break missingId;
      }

      id = R.id.yBarClose;
      Button yBarClose = ViewBindings.findChildViewById(rootView, id);
      if (yBarClose == null) {
        break missingId;
      }

      id = R.id.yBarOpen;
      Button yBarOpen = ViewBindings.findChildViewById(rootView, id);
      if (yBarOpen == null) {
        break missingId;
      }

      id = R.id.zBarClose;
      Button zBarClose = ViewBindings.findChildViewById(rootView, id);
      if (zBarClose == null) {
        break missingId;
      }

      // Last required lookup. If zBarOpen is the only view absent, every earlier check passes and
      // the message names zBarOpen.
      id = R.id.zBarOpen;
      Button zBarOpen = ViewBindings.findChildViewById(rootView, id);
      if (zBarOpen == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups return non-null views. The cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActNestRcBinding((LinearLayout) rootView, airClose, airOpen, aircraftClose,
          aircraftOpen, autoCheck, btnAppAutoCheck, btnLogin, btnLoginOut, btnPair, btnReleaseRtmp,
          btnRtmp, btnStartPush, btnStopPush, btnVersion, closeCanopy, closeStick, landing,
          ledStatus, openCanopy, openStick, preLand, preTakeoff, reset, showLog, startCharge,
          stopCharge, takeOff, tvServer, tvTemp, tvTempNum, xBarClose, xBarOpen, yBarClose, yBarOpen,
          zBarClose, zBarOpen);
    }
    // The id left over from the last assignment is turned into a package:type/entry resource name,
    // so the message shows, for instance, the tv_temp entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
