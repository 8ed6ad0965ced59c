/*
 * Looks up views by resource id under a root view, stores each one in a field of an
 * AircraftActivity, and wires seven of those views to forward taps to activity methods. The
 * constructor does all the lookups and wiring in one pass, and unbind undoes it exactly once.
 * Tappable views are also kept in this object's own fields, because unbind nulls the activity's
 * fields before it detaches the listeners and still needs a reference to each view. Every lookup
 * is required: a missing id or a view of the wrong class makes the constructor throw rather than
 * leave a field null.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.ImageBackgroundSelected;

public class AircraftActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AircraftActivity target;

  /**
   * Holds the tappable view for cancel_return_btn so unbind can remove its listener after the
   * activity's own field has been nulled; the other six View fields below serve the same purpose
   * for their ids.
   */
  private View cancelReturnBtnView;

  private View attitudeContainerView;

  private View fplBtView;

  private View ivCastListView;

  private View ivCastLeftListView;

  private View ivCastLightListView;

  private View ivCastRightListView;

  public AircraftActivity_ViewBinding(AircraftActivity target) {
    // Searches the window's whole decor view, so the activity's content must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AircraftActivity_ViewBinding(final AircraftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class, so binding fails at once and never yields a
    // null field.
    target.mPluginsContainer = Utils.findRequiredViewAsType(source, R.id.plugins_container, "field 'mPluginsContainer'", FrameLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.fragment_right_container, "field 'rightContainer'", FrameLayout.class);
    target.cameraSettingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_camera_setting_container, "field 'cameraSettingContainer'", FrameLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.fragment_top_container, "field 'topContainer'", FrameLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_container, "field 'bottomContainer'", FrameLayout.class);
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.fragment_left_container, "field 'leftContainer'", ViewGroup.class);
    target.mMissionContainer = Utils.findRequiredViewAsType(source, R.id.fragment_mission_container, "field 'mMissionContainer'", FrameLayout.class);
    target.fragment_avoidance_container = Utils.findRequiredViewAsType(source, R.id.fragment_avoidance_container, "field 'fragment_avoidance_container'", FrameLayout.class);
    target.layout_mask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layout_mask'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", CustomDrawerView.class);
    // Bound as a plain View, so any view class at left_drawer_container is accepted here.
    target.mDrawerContent = Utils.findRequiredView(source, R.id.left_drawer_container, "field 'mDrawerContent'");
    target.mDroneStatusImg = Utils.findRequiredViewAsType(source, R.id.drone_status_icon, "field 'mDroneStatusImg'", ImageView.class);
    target.mWarnHistoryImg = Utils.findRequiredViewAsType(source, R.id.warn_history_icon, "field 'mWarnHistoryImg'", ImageView.class);
    target.mWarnCurrentImg = Utils.findRequiredViewAsType(source, R.id.warn_current_icon, "field 'mWarnCurrentImg'", ImageView.class);
    target.mWarnStatusContainer = Utils.findRequiredViewAsType(source, R.id.drone_status_warn_container, "field 'mWarnStatusContainer'", FrameLayout.class);
    target.speechContainer = Utils.findRequiredViewAsType(source, R.id.fl_speech, "field 'speechContainer'", FrameLayout.class);
    target.imgSpeech = Utils.findRequiredViewAsType(source, R.id.imgSpeech, "field 'imgSpeech'", ImageView.class);
    // Lookup and cast are split here because the untyped view is also needed to attach the
    // listener and to be stored for unbind; the quoted description names both the field and the
    // method so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.cancel_return_btn, "field 'mCancelReturnBtn' and method 'onCancelReturnBtnClick'");
    target.mCancelReturnBtn = Utils.castView(view, R.id.cancel_return_btn, "field 'mCancelReturnBtn'", TextView.class);
    cancelReturnBtnView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on this button reaches
    // onCancelReturnBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelReturnBtnClick();
      }
    });
    target.mIvMegaphone = Utils.findRequiredViewAsType(source, R.id.iv_megaphone, "field 'mIvMegaphone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attitudeContainer, "field 'attitudeContainer' and method 'onAttitudeClick'");
    target.attitudeContainer = Utils.castView(view, R.id.attitudeContainer, "field 'attitudeContainer'", FrameLayout.class);
    attitudeContainerView = view;
    // Taps anywhere in the attitude frame call onAttitudeClick with no argument, so the activity
    // cannot tell which child was touched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttitudeClick();
      }
    });
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
    // The fpl_bt id is stored in the field named fragmentCameraContainer and cast to
    // RelativeLayout; its taps go to OnPressed.
    view = Utils.findRequiredView(source, R.id.fpl_bt, "field 'fragmentCameraContainer' and method 'OnPressed'");
    target.fragmentCameraContainer = Utils.castView(view, R.id.fpl_bt, "field 'fragmentCameraContainer'", RelativeLayout.class);
    fplBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPressed();
      }
    });
    target.iCon = Utils.findRequiredViewAsType(source, R.id.img, "field 'iCon'", ImageView.class);
    target.llCastList = Utils.findRequiredViewAsType(source, R.id.ll_cast_list, "field 'llCastList'", LinearLayout.class);
    // The four cast buttons from here on all share castClick and pass the tapped view, so the
    // activity must tell them apart by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_cast_list, "field 'ivCastList' and method 'castClick'");
    target.ivCastList = Utils.castView(view, R.id.iv_cast_list, "field 'ivCastList'", ImageBackgroundSelected.class);
    ivCastListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cast_left_list, "field 'ivCastLeftList' and method 'castClick'");
    target.ivCastLeftList = Utils.castView(view, R.id.iv_cast_left_list, "field 'ivCastLeftList'", ImageBackgroundSelected.class);
    ivCastLeftListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cast_light_list, "field 'ivCastLightList' and method 'castClick'");
    target.ivCastLightList = Utils.castView(view, R.id.iv_cast_light_list, "field 'ivCastLightList'", ImageBackgroundSelected.class);
    ivCastLightListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cast_right_list, "field 'ivCastRightList' and method 'castClick'");
    target.ivCastRightList = Utils.castView(view, R.id.iv_cast_right_list, "field 'ivCastRightList'", ImageBackgroundSelected.class);
    ivCastRightListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castClick(v);
      }
    });
    // The remaining lookups bind display-only views with no listeners, so unbind only has to null
    // their fields.
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    // Requires a FragmentContainerView at debug_layout, so a different container class in the
    // layout makes binding throw.
    target.mDebugLayout = Utils.findRequiredViewAsType(source, R.id.debug_layout, "field 'mDebugLayout'", FragmentContainerView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.heightSpeed = Utils.findRequiredViewAsType(source, R.id.heightSpeed, "field 'heightSpeed'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceSpeed = Utils.findRequiredViewAsType(source, R.id.distanceSpeed, "field 'distanceSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, while the nulling below still has a
    // reference to the activity.
    AircraftActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing; for example, onDestroy
    // followed by a manual unbind would throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases this object's references to the view hierarchy, so after unbind
    // the activity must not touch any of these views.
    target.mPluginsContainer = null;
    target.rightContainer = null;
    target.cameraSettingContainer = null;
    target.topContainer = null;
    target.bottomContainer = null;
    target.leftContainer = null;
    target.mMissionContainer = null;
    target.fragment_avoidance_container = null;
    target.layout_mask = null;
    target.mDrawerLayout = null;
    target.mDrawerContent = null;
    target.mDroneStatusImg = null;
    target.mWarnHistoryImg = null;
    target.mWarnCurrentImg = null;
    target.mWarnStatusContainer = null;
    target.speechContainer = null;
    target.imgSpeech = null;
    target.mCancelReturnBtn = null;
    target.mIvMegaphone = null;
    target.attitudeContainer = null;
    target.tvLog = null;
    target.fragmentCameraContainer = null;
    target.iCon = null;
    target.llCastList = null;
    target.ivCastList = null;
    target.ivCastLeftList = null;
    target.ivCastLightList = null;
    target.ivCastRightList = null;
    target.ivLight = null;
    target.mDebugLayout = null;
    target.height = null;
    target.heightSpeed = null;
    target.distance = null;
    target.distanceSpeed = null;

    // The listeners are detached through the stored views because the activity's fields were
    // nulled above; this also drops each anonymous listener, which holds a reference to the
    // activity as its captured target.
    cancelReturnBtnView.setOnClickListener(null);
    cancelReturnBtnView = null;
    attitudeContainerView.setOnClickListener(null);
    attitudeContainerView = null;
    fplBtView.setOnClickListener(null);
    fplBtView = null;
    ivCastListView.setOnClickListener(null);
    ivCastListView = null;
    ivCastLeftListView.setOnClickListener(null);
    ivCastLeftListView = null;
    ivCastLightListView.setOnClickListener(null);
    ivCastLightListView = null;
    ivCastRightListView.setOnClickListener(null);
    ivCastRightListView = null;
  }
}
