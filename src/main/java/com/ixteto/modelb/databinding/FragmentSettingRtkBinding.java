/*
 * Binds the views of the fragment_setting_rtk layout to typed fields, so callers get every view it
 * needs without calling findViewById themselves. A caller either inflates the layout through one
 * of the two inflate methods or hands an already inflated root to bind. Both routes end in bind.
 * bind looks up each id under the root, wraps the three included layouts in their own binding
 * objects, and then builds one immutable instance holding the ScrollView root. If any id is not
 * found, bind throws instead of returning a partly filled binding, so every field of a returned
 * instance is non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitcherCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

/**
 * Holds one reference per view with an id in the layout; every field is final and set once by the
 * private constructor, so an instance always reflects the views found when bind ran and never
 * changes afterwards.
 */
public final class FragmentSettingRtkBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView because bind casts the root to that class; callers reach
   * it only through getRoot, which returns this same object on every call.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout accountEditLayout;

  @NonNull
  public final TextView accountTips;

  @NonNull
  public final CommonTextCell activateItem;

  @NonNull
  public final View activateLine;

  @NonNull
  public final IxtetoSlidingSwitch autoConnectRtk;

  @NonNull
  public final ConstraintLayout clCustomNetwork;

  @NonNull
  public final LinearLayout diagnosisLayout;

  @NonNull
  public final CommonSwitcherCell droneRtkLocationItem;

  @NonNull
  public final TextView droneRtkLocationSubtitle;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etMountPoint;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final View firstLine;

  @NonNull
  public final View fiveLine;

  @NonNull
  public final View fourthLine;

  @NonNull
  public final TextView historyAccount;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ConstraintLayout layoutAutoConnect;

  @NonNull
  public final FrameLayout layoutHistoricalAccount;

  @NonNull
  public final RecyclerView listHistoricalAccount;

  @NonNull
  public final CommonSpinnerCell receiveRtkSignalItem;

  @NonNull
  public final EditText rtkAccountEdit;

  @NonNull
  public final RelativeLayout rtkAccountLinear;

  @NonNull
  public final TextView rtkAccountText;

  @NonNull
  public final Button rtkActiveBtn;

  @NonNull
  public final LinearLayout rtkConnectLayout;

  @NonNull
  public final CommonSpinnerCell rtkCoordinateSystemItem;

  /**
   * Holds a binding object for the included layout with id rtk_diagnosis_item rather than a view,
   * so the views inside that item are reached through this object's own fields.
   */
  @NonNull
  public final ItemSettingCommonArrowBinding rtkDiagnosisItem;

  /**
   * Like rtkDiagnosisItem, holds the binding built by ViewRtkDiagnosisBinding.bind from the view
   * with id rtk_diagnosis_view, not the view itself.
   */
  @NonNull
  public final ViewRtkDiagnosisBinding rtkDiagnosisView;

  @NonNull
  public final LinearLayout rtkInfo;

  @NonNull
  public final TextView rtkLoginText;

  @NonNull
  public final RelativeLayout rtkLogout;

  @NonNull
  public final LinearLayout rtkMainLayout;

  @NonNull
  public final EditText rtkPasswordEdit;

  @NonNull
  public final TextView rtkPasswordText;

  @NonNull
  public final CommonSwitcherCell rtkService;

  @NonNull
  public final EditText rtkSnEdit;

  @NonNull
  public final TextView rtkSnText;

  @NonNull
  public final LinearLayout rtkSwitchLayout;

  @NonNull
  public final EditText rtkTypeEdit;

  @NonNull
  public final TextView rtkTypeText;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView textNetworkIsOk;

  @NonNull
  public final TextView textRtkValidDate;

  @NonNull
  public final View thirdLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvMountPoint;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUsername;

  /**
   * Binding built from the view with id view_rtk_detail_info; the views of that included layout
   * are reached through it.
   */
  @NonNull
  public final ViewRtkDetailInfoBinding viewRtkDetailInfo;

  /**
   * Private so that bind is the only way to create an instance, which keeps the non-null checks
   * ahead of construction. Many parameters share a type (there are over twenty TextView
   * parameters), so an argument swapped at the call in bind would still compile but bind the wrong
   * view; the call must follow this parameter order exactly.
   */
  private FragmentSettingRtkBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout accountEditLayout, @NonNull TextView accountTips,
      @NonNull CommonTextCell activateItem, @NonNull View activateLine,
      @NonNull IxtetoSlidingSwitch autoConnectRtk, @NonNull ConstraintLayout clCustomNetwork,
      @NonNull LinearLayout diagnosisLayout, @NonNull CommonSwitcherCell droneRtkLocationItem,
      @NonNull TextView droneRtkLocationSubtitle, @NonNull EditText etHost,
      @NonNull EditText etMountPoint, @NonNull EditText etPassword, @NonNull EditText etPort,
      @NonNull EditText etUsername, @NonNull View firstLine, @NonNull View fiveLine,
      @NonNull View fourthLine, @NonNull TextView historyAccount, @NonNull TextView label2,
      @NonNull ConstraintLayout layoutAutoConnect, @NonNull FrameLayout layoutHistoricalAccount,
      @NonNull RecyclerView listHistoricalAccount, @NonNull CommonSpinnerCell receiveRtkSignalItem,
      @NonNull EditText rtkAccountEdit, @NonNull RelativeLayout rtkAccountLinear,
      @NonNull TextView rtkAccountText, @NonNull Button rtkActiveBtn,
      @NonNull LinearLayout rtkConnectLayout,
      @NonNull CommonSpinnerCell rtkCoordinateSystemItem,
      @NonNull ItemSettingCommonArrowBinding rtkDiagnosisItem,
      @NonNull ViewRtkDiagnosisBinding rtkDiagnosisView, @NonNull LinearLayout rtkInfo,
      @NonNull TextView rtkLoginText, @NonNull RelativeLayout rtkLogout,
      @NonNull LinearLayout rtkMainLayout, @NonNull EditText rtkPasswordEdit,
      @NonNull TextView rtkPasswordText, @NonNull CommonSwitcherCell rtkService,
      @NonNull EditText rtkSnEdit, @NonNull TextView rtkSnText,
      @NonNull LinearLayout rtkSwitchLayout, @NonNull EditText rtkTypeEdit,
      @NonNull TextView rtkTypeText, @NonNull View secondLine,
      @NonNull TextView textNetworkIsOk, @NonNull TextView textRtkValidDate,
      @NonNull View thirdLine, @NonNull TextView tvContent, @NonNull TextView tvHost,
      @NonNull TextView tvMountPoint, @NonNull TextView tvPassword, @NonNull TextView tvPort,
      @NonNull TextView tvTip, @NonNull TextView tvUsername,
      @NonNull ViewRtkDetailInfoBinding viewRtkDetailInfo) {
    // No checks happen here; bind has already rejected nulls, so these assignments only copy the
    // 55 references and the root into the final fields.
    this.rootView = rootView;
    this.accountEditLayout = accountEditLayout;
    this.accountTips = accountTips;
    this.activateItem = activateItem;
    this.activateLine = activateLine;
    this.autoConnectRtk = autoConnectRtk;
    this.clCustomNetwork = clCustomNetwork;
    this.diagnosisLayout = diagnosisLayout;
    this.droneRtkLocationItem = droneRtkLocationItem;
    this.droneRtkLocationSubtitle = droneRtkLocationSubtitle;
    this.etHost = etHost;
    this.etMountPoint = etMountPoint;
    this.etPassword = etPassword;
    this.etPort = etPort;
    this.etUsername = etUsername;
    this.firstLine = firstLine;
    this.fiveLine = fiveLine;
    this.fourthLine = fourthLine;
    this.historyAccount = historyAccount;
    this.label2 = label2;
    this.layoutAutoConnect = layoutAutoConnect;
    this.layoutHistoricalAccount = layoutHistoricalAccount;
    this.listHistoricalAccount = listHistoricalAccount;
    this.receiveRtkSignalItem = receiveRtkSignalItem;
    this.rtkAccountEdit = rtkAccountEdit;
    this.rtkAccountLinear = rtkAccountLinear;
    this.rtkAccountText = rtkAccountText;
    this.rtkActiveBtn = rtkActiveBtn;
    this.rtkConnectLayout = rtkConnectLayout;
    this.rtkCoordinateSystemItem = rtkCoordinateSystemItem;
    this.rtkDiagnosisItem = rtkDiagnosisItem;
    this.rtkDiagnosisView = rtkDiagnosisView;
    this.rtkInfo = rtkInfo;
    this.rtkLoginText = rtkLoginText;
    this.rtkLogout = rtkLogout;
    this.rtkMainLayout = rtkMainLayout;
    this.rtkPasswordEdit = rtkPasswordEdit;
    this.rtkPasswordText = rtkPasswordText;
    this.rtkService = rtkService;
    this.rtkSnEdit = rtkSnEdit;
    this.rtkSnText = rtkSnText;
    this.rtkSwitchLayout = rtkSwitchLayout;
    this.rtkTypeEdit = rtkTypeEdit;
    this.rtkTypeText = rtkTypeText;
    this.secondLine = secondLine;
    this.textNetworkIsOk = textNetworkIsOk;
    this.textRtkValidDate = textRtkValidDate;
    this.thirdLine = thirdLine;
    this.tvContent = tvContent;
    this.tvHost = tvHost;
    this.tvMountPoint = tvMountPoint;
    this.tvPassword = tvPassword;
    this.tvPort = tvPort;
    this.tvTip = tvTip;
    this.tvUsername = tvUsername;
    this.viewRtkDetailInfo = viewRtkDetailInfo;
  }

  /**
   * Satisfies ViewBinding with a covariant ScrollView return, so callers can use ScrollView
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. With no parent,
   * LayoutInflater has nothing to build LayoutParams from, so the root's layout_ attributes are
   * not applied until some container adds the view.
   */
  @NonNull
  public static FragmentSettingRtkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   * When it is false, parent may be null and is only used to build LayoutParams for the root.
   */
  @NonNull
  public static FragmentSettingRtkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching is wanted. Passing
    // parent still lets the inflater build LayoutParams for the root, and the returned view is the
    // layout's own root rather than the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_setting_rtk, parent, false);
    // Attaching happens here by hand so that root stays the layout's top view; letting inflate
    // attach would make it return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an id is missing, the root has already been added to parent when
    // attachToParent was true, and it stays there.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView with all required ids somewhere beneath it.
   * The lookups run in field-name order and stop at the first id that is not found, so when
   * several views are missing only the first of them in that order is reported.
   */
  @NonNull
  public static FragmentSettingRtkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below,
    // with id still holding the id that was just looked up. Example: if every view before et_port
    // exists but et_port does not, the break happens with id equal to R.id.et_port, and the
    // message names that entry.
    missingId: {
      id = R.id.account_edit_layout;
      // findChildViewById is generic, so the result is cast to the declared variable type at this
      // assignment. A view with this id but a different class raises ClassCastException here
      // instead of reaching the missing-id path.
      FrameLayout accountEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEditLayout == null) {
        break missingId;
      }

      id = R.id.account_tips;
      TextView accountTips = ViewBindings.findChildViewById(rootView, id);
      if (accountTips == null) {
        break missingId;
      }

      id = R.id.activate_item;
      CommonTextCell activateItem = ViewBindings.findChildViewById(rootView, id);
      if (activateItem == null) {
        break missingId;
      }

      id = R.id.activate_line;
      View activateLine = ViewBindings.findChildViewById(rootView, id);
      if (activateLine == null) {
        break missingId;
      }

      id = R.id.auto_connect_rtk;
      // The same generic lookup applies to the custom switch and cell classes, so the layout must
      // declare the exact class of each variable, or a subclass of it, for these ids.
      IxtetoSlidingSwitch autoConnectRtk = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectRtk == null) {
        break missingId;
      }

      id = R.id.cl_custom_network;
      ConstraintLayout clCustomNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clCustomNetwork == null) {
        break missingId;
      }

      id = R.id.diagnosis_layout;
      LinearLayout diagnosisLayout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisLayout == null) {
        break missingId;
      }

      id = R.id.drone_rtk_location_item;
      CommonSwitcherCell droneRtkLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (droneRtkLocationItem == null) {
        break missingId;
      }

      id = R.id.drone_rtk_location_subtitle;
      TextView droneRtkLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (droneRtkLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.et_host;
      EditText etHost = ViewBindings.findChildViewById(rootView, id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.et_mount_point;
      EditText etMountPoint = ViewBindings.findChildViewById(rootView, id);
      if (etMountPoint == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.first_line;
      // Plain View is used for the divider-style entries, so any view class with this id is
      // accepted; only its absence fails.
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.five_line;
      View fiveLine = ViewBindings.findChildViewById(rootView, id);
      if (fiveLine == null) {
        break missingId;
      }

      id = R.id.fourth_line;
      View fourthLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthLine == null) {
        break missingId;
      }

      id = R.id.history_account;
      TextView historyAccount = ViewBindings.findChildViewById(rootView, id);
      if (historyAccount == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.layout_auto_connect;
      ConstraintLayout layoutAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoConnect == null) {
        break missingId;
      }

      id = R.id.layout_historical_account;
      FrameLayout layoutHistoricalAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoricalAccount == null) {
        break missingId;
      }

      id = R.id.list_historical_account;
      // The RecyclerView is only found here; no adapter or layout manager is attached by this
      // class, so whoever uses the binding has to set them up.
      RecyclerView listHistoricalAccount = ViewBindings.findChildViewById(rootView, id);
      if (listHistoricalAccount == null) {
        break missingId;
      }

      id = R.id.receive_rtk_signal_item;
      CommonSpinnerCell receiveRtkSignalItem = ViewBindings.findChildViewById(rootView, id);
      if (receiveRtkSignalItem == null) {
        break missingId;
      }

      id = R.id.rtk_account_edit;
      EditText rtkAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (rtkAccountEdit == null) {
        break missingId;
      }

      id = R.id.rtk_account_linear;
      RelativeLayout rtkAccountLinear = ViewBindings.findChildViewById(rootView, id);
      if (rtkAccountLinear == null) {
        break missingId;
      }

      id = R.id.rtk_account_text;
      TextView rtkAccountText = ViewBindings.findChildViewById(rootView, id);
      if (rtkAccountText == null) {
        break missingId;
      }

      id = R.id.rtk_active_btn;
      Button rtkActiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (rtkActiveBtn == null) {
        break missingId;
      }

      id = R.id.rtk_connect_layout;
      LinearLayout rtkConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtkConnectLayout == null) {
        break missingId;
      }

      id = R.id.rtk_coordinate_system_item;
      CommonSpinnerCell rtkCoordinateSystemItem = ViewBindings.findChildViewById(rootView, id);
      if (rtkCoordinateSystemItem == null) {
        break missingId;
      }

      id = R.id.rtk_diagnosis_item;
      // Included layouts are first found as plain views, so only their presence is checked at this
      // step; their inner views are handled by the nested binding's own bind.
      View rtkDiagnosisItem = ViewBindings.findChildViewById(rootView, id);
      if (rtkDiagnosisItem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so anything it raises surfaces
      // ahead of a missing-id report for the views that come after this one.
      ItemSettingCommonArrowBinding binding_rtkDiagnosisItem = ItemSettingCommonArrowBinding.bind(rtkDiagnosisItem);

      id = R.id.rtk_diagnosis_view;
      View rtkDiagnosisView = ViewBindings.findChildViewById(rootView, id);
      if (rtkDiagnosisView == null) {
        break missingId;
      }
      // Same pattern as rtk_diagnosis_item: find the included view, then wrap it in its own
      // binding before carrying on with the next id.
      ViewRtkDiagnosisBinding binding_rtkDiagnosisView = ViewRtkDiagnosisBinding.bind(rtkDiagnosisView);

      id = R.id.rtk_info;
      LinearLayout rtkInfo = ViewBindings.findChildViewById(rootView, id);
      if (rtkInfo == null) {
        break missingId;
      }

      id = R.id.rtk_login_text;
      TextView rtkLoginText = ViewBindings.findChildViewById(rootView, id);
      if (rtkLoginText == null) {
        break missingId;
      }

      id = R.id.rtk_logout;
      RelativeLayout rtkLogout = ViewBindings.findChildViewById(rootView, id);
      if (rtkLogout == null) {
        break missingId;
      }

      id = R.id.rtk_main_layout;
      LinearLayout rtkMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtkMainLayout == null) {
        break missingId;
      }

      id = R.id.rtk_password_edit;
      EditText rtkPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (rtkPasswordEdit == null) {
        break missingId;
      }

      id = R.id.rtk_password_text;
      TextView rtkPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (rtkPasswordText == null) {
        break missingId;
      }

      id = R.id.rtk_service;
      CommonSwitcherCell rtkService = ViewBindings.findChildViewById(rootView, id);
      if (rtkService == null) {
        break missingId;
      }

      id = R.id.rtk_sn_edit;
      EditText rtkSnEdit = ViewBindings.findChildViewById(rootView, id);
      if (rtkSnEdit == null) {
        break missingId;
      }

      id = R.id.rtk_sn_text;
      TextView rtkSnText = ViewBindings.findChildViewById(rootView, id);
      if (rtkSnText == null) {
        break missingId;
      }

      id = R.id.rtk_switch_layout;
      LinearLayout rtkSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtkSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rtk_type_edit;
      EditText rtkTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rtkTypeEdit == null) {
        break missingId;
      }

      id = R.id.rtk_type_text;
      TextView rtkTypeText = ViewBindings.findChildViewById(rootView, id);
      if (rtkTypeText == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.text_network_is_ok;
      TextView textNetworkIsOk = ViewBindings.findChildViewById(rootView, id);
      if (textNetworkIsOk == null) {
        break missingId;
      }

      id = R.id.text_rtk_valid_date;
      TextView textRtkValidDate = ViewBindings.findChildViewById(rootView, id);
      if (textRtkValidDate == null) {
        break missingId;
      }

      id = R.id.third_line;
      View thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_mount_point;
      TextView tvMountPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMountPoint == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_rtk_detail_info;
      View viewRtkDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewRtkDetailInfo == null) {
        break missingId;
      }
      // The last nested binding is built only after all 55 lookups have succeeded, just before
      // construction.
      ViewRtkDetailInfoBinding binding_viewRtkDetailInfo = ViewRtkDetailInfoBinding.bind(viewRtkDetailInfo);

      // Reached only when every lookup found its view. The cast requires the root passed to bind
      // to be a ScrollView; any other root class throws ClassCastException here, after all the
      // lookups have already succeeded.
      return new FragmentSettingRtkBinding((ScrollView) rootView, accountEditLayout, accountTips,
          activateItem, activateLine, autoConnectRtk, clCustomNetwork, diagnosisLayout,
          droneRtkLocationItem, droneRtkLocationSubtitle, etHost, etMountPoint, etPassword, etPort,
          etUsername, firstLine, fiveLine, fourthLine, historyAccount, label2, layoutAutoConnect,
          layoutHistoricalAccount, listHistoricalAccount, receiveRtkSignalItem, rtkAccountEdit,
          rtkAccountLinear, rtkAccountText, rtkActiveBtn, rtkConnectLayout,
          rtkCoordinateSystemItem, binding_rtkDiagnosisItem, binding_rtkDiagnosisView, rtkInfo,
          rtkLoginText, rtkLogout, rtkMainLayout, rtkPasswordEdit, rtkPasswordText, rtkService,
          rtkSnEdit, rtkSnText, rtkSwitchLayout, rtkTypeEdit, rtkTypeText, secondLine,
          textNetworkIsOk, textRtkValidDate, thirdLine, tvContent, tvHost, tvMountPoint,
          tvPassword, tvPort, tvTip, tvUsername, binding_viewRtkDetailInfo);
    }
    // Resolves the numeric id into its full resource name, of the form package:id/entry, so the
    // message shows a readable entry such as et_port instead of a number. If the id were not a
    // known resource, getResourceName would throw Resources.NotFoundException in place of the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that check for a broken or mismatched layout have to catch NullPointerException
    // specifically; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
