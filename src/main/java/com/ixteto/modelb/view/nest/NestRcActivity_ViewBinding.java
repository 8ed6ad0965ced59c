/*
 * Wires the click handling of the nest remote-control screen to its activity, using ButterKnife.
 * The constructor looks up each button and text view by resource id under a root view, keeps a
 * reference to it, and attaches a listener that forwards every click to the activity's single
 * onClick method. The unbind method reverses this: it removes each listener and drops each
 * reference. The activity is expected to construct the binding once its layout is in place and
 * call unbind exactly once when it is torn down.
 */
package com.ixteto.modelb.view.nest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * Implements Unbinder so the owner can keep this object and release every binding in one call; the
 * only state is the target activity plus one field per bound view.
 */
public class NestRcActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses a null value here to tell that the
   * bindings were already cleared.
   */
  private NestRcActivity target;

  /**
   * Each View field below is written once in the constructor and read only in unbind, to take off
   * its listener; nothing else in this class uses them.
   */
  private View tvTemp;

  private View tvTempNum;

  private View tvServer;

  private View openCanopy;

  private View closeCanopy;

  private View openStick;

  private View closeStick;

  private View takeOff;

  private View landing;

  private View preTakeoff;

  private View preLand;

  private View startCharge;

  private View stopCharge;

  private View zBarOpen;

  private View zBarClose;

  private View xBarOpen;

  private View xBarClose;

  private View yBarOpen;

  private View yBarClose;

  private View airOpen;

  private View airClose;

  private View reset;

  private View aircraftOpen;

  private View aircraftClose;

  private View autoCheck;

  private View btnAppAutoCheck;

  private View ledStatus;

  private View showLog;

  private View btnPair;

  private View btnLogin;

  private View btnVersion;

  private View btnLoginOut;

  private View btnRtmp;

  private View btnStartPush;

  private View btnStopPush;

  private View btnReleaseRtmp;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found; the layout must already be set, or every lookup below fails.
   */
  public NestRcActivity_ViewBinding(NestRcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any root that contains all the listed ids, which lets the same binding
   * run against a view other than the window; the target parameter is final because each anonymous
   * listener captures it.
   */
  public NestRcActivity_ViewBinding(final NestRcActivity target, View source) {
    this.target = target;

    // A single local is reused for every lookup; each found view is copied into its own field
    // before the local is overwritten by the next lookup.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under the source; the
    // quoted text names the method being bound and appears in that error message.
    view = Utils.findRequiredView(source, R.id.tv_temp, "method 'onClick'");
    tvTemp = view;
    // DebouncingOnClickListener turns a quick repeat into a single call: after one click it
    // ignores further clicks, across all debouncing listeners, until the main thread re-enables
    // them. A double tap on one control therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view itself, so onClick must branch on the view's id
        // to tell the controls apart.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_num, "method 'onClick'");
    tvTempNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'onClick'");
    tvServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here the same three steps repeat for each control: look it up, keep it, attach a
    // forwarding listener. Adding a control needs a field, a block here and matching lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.openCanopy, "method 'onClick'");
    openCanopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeCanopy, "method 'onClick'");
    closeCanopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.openStick, "method 'onClick'");
    openStick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeStick, "method 'onClick'");
    closeStick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeOff, "method 'onClick'");
    takeOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.landing, "method 'onClick'");
    landing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.preTakeoff, "method 'onClick'");
    preTakeoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.preLand, "method 'onClick'");
    preLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.startCharge, "method 'onClick'");
    startCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopCharge, "method 'onClick'");
    stopCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The bar controls come in open and close pairs per axis; each is still a separate view with
    // its own listener, not one toggle.
    view = Utils.findRequiredView(source, R.id.zBarOpen, "method 'onClick'");
    zBarOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zBarClose, "method 'onClick'");
    zBarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xBarOpen, "method 'onClick'");
    xBarOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xBarClose, "method 'onClick'");
    xBarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yBarOpen, "method 'onClick'");
    yBarOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yBarClose, "method 'onClick'");
    yBarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.airOpen, "method 'onClick'");
    airOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.airClose, "method 'onClick'");
    airClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id and field name here are reset, and any click on it reaches the same shared onClick as
    // the others.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aircraftOpen, "method 'onClick'");
    aircraftOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aircraftClose, "method 'onClick'");
    aircraftClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoCheck, "method 'onClick'");
    autoCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAppAutoCheck, "method 'onClick'");
    btnAppAutoCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ledStatus, "method 'onClick'");
    ledStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The layout id uses an underscore while the field is camel case; the lookup goes by the R.id
    // constant, so only that constant must match the layout.
    view = Utils.findRequiredView(source, R.id.show_log, "method 'onClick'");
    showLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPair, "method 'onClick'");
    btnPair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVersion, "method 'onClick'");
    btnVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginOut, "method 'onClick'");
    btnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The streaming controls are bound the same way as the rest; whatever order they must be
    // pressed in is left to onClick.
    view = Utils.findRequiredView(source, R.id.btnRtmp, "method 'onClick'");
    btnRtmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartPush, "method 'onClick'");
    btnStartPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStopPush, "method 'onClick'");
    btnStopPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last binding; if any lookup above throws, construction stops there and the controls
    // after the failing id get no listener.
    view = Utils.findRequiredView(source, R.id.btnReleaseRtmp, "method 'onClick'");
    btnReleaseRtmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must be called once; a second call throws. It runs on whatever thread calls it, and since it
   * touches views, that should be the main thread.
   */
  @Override
  public void unbind() {
    // The null check on target is what detects the repeat call, so target is cleared before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step throws, a retry still fails at the check
    // above instead of working on a half-cleared binding.
    target = null;

    // Removing the listener is needed because each anonymous listener holds the activity through
    // the captured constructor parameter; setting only the field to null would leave the view
    // still pointing at the activity.
    tvTemp.setOnClickListener(null);
    // After the listener is gone the field is set to null, so this binding no longer holds the
    // view either.
    tvTemp = null;
    tvTempNum.setOnClickListener(null);
    tvTempNum = null;
    tvServer.setOnClickListener(null);
    tvServer = null;
    openCanopy.setOnClickListener(null);
    openCanopy = null;
    closeCanopy.setOnClickListener(null);
    closeCanopy = null;
    openStick.setOnClickListener(null);
    openStick = null;
    closeStick.setOnClickListener(null);
    closeStick = null;
    takeOff.setOnClickListener(null);
    takeOff = null;
    landing.setOnClickListener(null);
    landing = null;
    preTakeoff.setOnClickListener(null);
    preTakeoff = null;
    preLand.setOnClickListener(null);
    preLand = null;
    startCharge.setOnClickListener(null);
    startCharge = null;
    stopCharge.setOnClickListener(null);
    stopCharge = null;
    zBarOpen.setOnClickListener(null);
    zBarOpen = null;
    zBarClose.setOnClickListener(null);
    zBarClose = null;
    xBarOpen.setOnClickListener(null);
    xBarOpen = null;
    xBarClose.setOnClickListener(null);
    xBarClose = null;
    yBarOpen.setOnClickListener(null);
    yBarOpen = null;
    yBarClose.setOnClickListener(null);
    yBarClose = null;
    airOpen.setOnClickListener(null);
    airOpen = null;
    airClose.setOnClickListener(null);
    airClose = null;
    reset.setOnClickListener(null);
    reset = null;
    aircraftOpen.setOnClickListener(null);
    aircraftOpen = null;
    // Listeners are removed in the same order as they were bound; the order carries no meaning,
    // but each removal must come before the matching field is set to null, or the call would hit a
    // null reference.
    aircraftClose.setOnClickListener(null);
    aircraftClose = null;
    autoCheck.setOnClickListener(null);
    autoCheck = null;
    btnAppAutoCheck.setOnClickListener(null);
    btnAppAutoCheck = null;
    ledStatus.setOnClickListener(null);
    ledStatus = null;
    showLog.setOnClickListener(null);
    showLog = null;
    btnPair.setOnClickListener(null);
    btnPair = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnVersion.setOnClickListener(null);
    btnVersion = null;
    btnLoginOut.setOnClickListener(null);
    btnLoginOut = null;
    btnRtmp.setOnClickListener(null);
    btnRtmp = null;
    btnStartPush.setOnClickListener(null);
    btnStartPush = null;
    btnStopPush.setOnClickListener(null);
    btnStopPush = null;
    btnReleaseRtmp.setOnClickListener(null);
    // Once this line runs, every field is null and the binding holds no references; the object can
    // only be dropped, since calling unbind again throws.
    btnReleaseRtmp = null;
  }
}
