/*
 * Feeds a RecyclerView of visual sensing settings. Each VisualSettingModule in the list supplies a
 * type code and a title: getItemViewType hands the code to onCreateViewHolder to pick a layout,
 * and onBindViewHolder sends the holder to the binder for that code. Binders fill in titles, icons
 * and descriptions, then set each switch or spinner from the shared VisualSettingInfoData
 * snapshot. Changes go out through OnVisualSettingAdapterListener as a VisualSettingSwitchblade
 * key plus a boolean or an index. An off change on the avoidance or localization switch first
 * passes through a confirmation dialog that works on the switch field saved by the latest bind.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.view.aircraft.engine.VisualSettingModule;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;

public class VisualSettingAdapter extends RecyclerView.Adapter<VisualSettingAdapter.ViewHolder> {
    private final static String   TAG                    = "VisualSettingAdapter";
    /**
     * Backing list. Its element order is the row order, and each element's getType() chooses the
     * view type. It is held by reference, so changes made to it outside the adapter show only
     * after a refresh call.
     */
    private              ArrayList<VisualSettingModule> data;
    /**
     * Avoidance switch of the most recently bound type-0 row. The disable dialog takes its context
     * from this switch and resets it, so a type-0 row must have been bound before that dialog can
     * open.
     */
    private              IxtetoSlidingSwitch     ss_tracking;
    /**
     * Switch of the most recently bound type-10 row, used in the same way by the localization
     * dialog.
     */
    private              IxtetoSlidingSwitch     ss_localization;
    /**
     * Starts as a fresh instance so that binds made before setVisualSettingInfoData still have a
     * snapshot to read. The setter replaces it whole and does not merge.
     */
    private              VisualSettingInfoData     visualSettingInfoData = new VisualSettingInfoData();
    /**
     * Starts as UNKNOWN so the equals calls below have a receiver. VIEWPOINT and VIEWPOINT_MODEL_C
     * hide the avoidance switch and keep it from being turned off.
     */
    private              ModuleType moduleType = ModuleType.UNKNOWN;
    /**
     * Tested with a strict greater-than against 10. The default of 10 keeps switches visible,
     * while 10.5 hides the EVO-layout avoidance switch and, when the product type is EVO, the
     * radar switch.
     */
    private              float maxSpeed = 10f;
    private         OnVisualSettingAdapterListener onVisualSettingAdapterListener;
    /**
     * May stay null, and every read checks for that. With null, the model-C tracking layout is
     * used and the fly mode counts as UNKNOWN.
     */
    private ApplicationState applicationState;

    public VisualSettingAdapter(ArrayList<VisualSettingModule> data) {
        this.data = data;
    }

    /**
     * Refreshes every row, because drone type decides the type-0 binder and product type decides
     * whether the radar switch shows.
     */
    public void setApplicationState(ApplicationState applicationState) {
        this.applicationState = applicationState;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so the new module type takes effect only on the next bind. setMaxSpeed
     * behaves the same way.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setOnVisualSettingAdapterListener(
            OnVisualSettingAdapterListener onVisualSettingAdapterListener) {
        this.onVisualSettingAdapterListener = onVisualSettingAdapterListener;
    }

    /**
     * Replaces the snapshot and rebinds all rows so that each switch and the LED spinner read the
     * new values.
     */
    public void setVisualSettingInfoData(VisualSettingInfoData visualSettingInfoData) {
        this.visualSettingInfoData = visualSettingInfoData;
            notifyDataSetChanged();
    }

    /**
     * Swaps the list and rebinds everything. Row count and view types are then read from the new
     * list.
     */
    public void setData(ArrayList<VisualSettingModule> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Chooses the layout for a view type. Type 0 gets the EVO or model-C tracking layout based on
     * drone type; types 1 and 11 to 14 share the common visual row; 2 is an arrow row; 3 is a text
     * spinner; 10 is an expandable switcher.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View       view;
        switch (viewType) {
            case 0:
                // onBindViewHolder repeats this same drone-type test. The two checks must agree,
                // because each type-0 binder looks up the ids of its own layout.
                if(applicationState != null && applicationState.getDroneType() == DroneType.EVO) {
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_visual_setting_enable_tracking, parent, false);
                    viewHolder = new ViewHolder(view, viewType);
                } else{
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_visual_setting_enable_tracking_modelc, parent, false);
                    viewHolder = new ViewHolder(view, viewType);
                }
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_visual_setting_common_view, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_setting_common_arrow, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_setting_common_text_spinner, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_visual_setting_common_view, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_visual_setting_common_view, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_visual_setting_common_view, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_visual_setting_common_view, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_setting_common_switcher_expand, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            default:
                // Any other code uses the parent view itself as the item, and onBindViewHolder
                // does nothing for such holders.
                viewHolder = new ViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Switches on the type saved in the holder when it was created, so the binder belongs to the
     * same layout family that was inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (holder.typeId) {
            case 0:
                if(applicationState != null && applicationState.getDroneType() == DroneType.EVO){
                    bindVisualObstacleSystem(holder, position);
                }else{
                    bindVisualObstacleSystemModelc(holder, position);
                }
               break;
            case 1:
                bindRadarView(holder, position);
                break;
            case 2:
                bindAdvancedSettingView(holder, position);
                break;
            case 3:
                bindVisualLedSettingView(holder, position);
                break;
            case 11:
              bindProtectionView(holder, position);
                break;
            case 12:
                bindAccurateView(holder, position);
                break;
            case 13:
                bindGoHomeCheckView(holder, position);
                break;
            case 14:
                bindSOACheckView(holder, position);
                break;
            case 10:
                bindLocalizationView(holder, position);
                break;
            default:
                break;

        }
    }

    /**
     * Binds a common row to the return-to-home avoidance setting. Its switch shows
     * isDetectObstacleEnableWhenReturn, and changes are reported with the RETURN_TO_HOME_AVOIDANCE
     * key.
     */
    private void bindGoHomeCheckView(final ViewHolder holder, int position) {
        ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
        ((ImageView)holder.contentView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_go_home_check);
        ((TextView)holder.contentView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_go_home_check_description);
        IxtetoSlidingSwitch ass = holder.contentView.findViewById(R.id.tv_item_switcher_state);
        // The listener is attached again on every bind because a recycled holder may have served
        // another position. Callbacks with isFromUser true are dropped; only callbacks with it
        // false are forwarded.
        ass.setListener((id, enabled, isFromUser) -> {
            if (isFromUser) return;
            if (onVisualSettingAdapterListener != null) {
                onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.RETURN_TO_HOME_AVOIDANCE, enabled);
            }
        });
        ass.setState(visualSettingInfoData.isDetectObstacleEnableWhenReturn());

    }

    /**
     * Uses the same icon and description as the go-home row and hides item_setting_width_text.
     * Changes are reported as VISUAL_SOA, and the initial state is read from
     * isDetectObstacleEnableWhenReturn, as in the go-home row.
     */
    private void bindSOACheckView(final ViewHolder holder, int position) {
        ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
        holder.contentView.findViewById(R.id.item_setting_width_text).setVisibility(View.GONE);
        ((ImageView)holder.contentView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_go_home_check);
        ((TextView)holder.contentView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_go_home_check_description);
        IxtetoSlidingSwitch ass = holder.contentView.findViewById(R.id.tv_item_switcher_state);
        ass.setListener((id, enabled, isFromUser) -> {
            if (isFromUser) return;
            if (onVisualSettingAdapterListener != null) {
                onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.VISUAL_SOA, enabled);
            }
        });
        ass.setState(visualSettingInfoData.isDetectObstacleEnableWhenReturn());

    }

    /**
     * Accurate-landing row. The switch shows isLandingAccuratelyEnable, and changes are reported
     * with LANDING_ACCURATELY.
     */
    private void bindAccurateView(final ViewHolder holder, int position) {
        ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
        ((ImageView)holder.contentView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_accurate_landing);
        ((TextView)holder.contentView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_accurate_landing_description);
        IxtetoSlidingSwitch ass = holder.contentView.findViewById(R.id.tv_item_switcher_state);
        ass.setListener((id, enabled, isFromUser) -> {
            if (isFromUser) return;
            if (onVisualSettingAdapterListener != null) {
                onVisualSettingAdapterListener.onItemClick(VisualSettingSwitchblade.LANDING_ACCURATELY, enabled);
            }
        });
        ass.setState(visualSettingInfoData.isLandingAccuratelyEnable());
    }

    /**
     * Landing-protection row. The switch shows isLandingProtectEnable, and changes are reported
     * with LANDING_PROTECT.
     */
    private void bindProtectionView(final ViewHolder holder, int position) {
        ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
        ((ImageView)holder.contentView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_landing_protection);
        ((TextView)holder.contentView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_landing_protection_description);
        IxtetoSlidingSwitch ass = holder.contentView.findViewById(R.id.tv_item_switcher_state);
        ass.setListener((id, enabled, isFromUser) -> {
            if(isFromUser) return;
            if(onVisualSettingAdapterListener != null){
                onVisualSettingAdapterListener.onItemClick(VisualSettingSwitchblade.LANDING_PROTECT, enabled);
            }
        });
        ass.setState(visualSettingInfoData.isLandingProtectEnable());
    }

    /**
     * Binds the expandable localization switcher and keeps its switch in ss_localization for the
     * confirmation dialog.
     */
    private void bindLocalizationView(final ViewHolder holder, int position) {
            ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_expand_title)).setText(data.get(position).getTitle());
            ((TextView)holder.contentView.findViewById(R.id.item_setting_common_switcher_desc)).setText(R.string.visual_setting_localization_description);
            ss_localization   = holder.contentView.findViewById(R.id.switch_item_switcher);
            ss_localization.setListener((id, enabled, isFromUser) -> {
                if (isFromUser) return;
                // An off change is not sent here; only the dialog's OK reports VISUAL_LOCATION
                // false. An on change is sent straight away as true.
                if (!enabled) {
                    showDisableLocalizationNotification();
                } else {
                    if (onVisualSettingAdapterListener != null) {
                        onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.VISUAL_LOCATION, true);
                    }
                }
            });
            ss_localization.setState(visualSettingInfoData.isVisualLocationEnable());

    }

    /**
     * Builds the LED spinner from the setting_visual_led array. getVisualBottomLedStatus is used
     * as the selected index, so it has to be a valid position in that array. The row gets a
     * pressed-state background, an 85dp item width and 14sp text.
     */
    private void bindVisualLedSettingView(final ViewHolder holder, int position) {
        IxtetoTextView arrowTextView   = holder.contentView.findViewById(R.id.tv_item_arrow_text_title);
        CommonSpinnerView arrowTextStateView = holder.contentView.findViewById(R.id.tv_item_arrow_text_state);
        holder.contentView.setBackgroundResource(R.drawable.setting_item_press_bg);
        arrowTextStateView.setItemWidth2((int) ResourcesUtils.getDimension(holder.contentView.getContext(), R.dimen.common_85dp));
        arrowTextStateView.setTextSize(ResourcesUtils.getDimension(holder.contentView.getContext(), R.dimen.text_view_size_sp_14));
        arrowTextStateView.setItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_visual_led));
        // position1 is the spinner index, not the adapter position. It is reported through the int
        // overload of onItemClick.
        arrowTextStateView.setSpinnerViewListener(position1 -> {
            if (onVisualSettingAdapterListener != null) {
                onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.VISUAL_BOTTOM_LED, position1);
            }
        });
        arrowTextStateView.setSelectedIndex(visualSettingInfoData.getVisualBottomLedStatus());
        arrowTextView.setText(data.get(position).getTitle());
    }

    /**
     * The whole row is clickable and only asks the listener to open the advanced page. It holds no
     * setting value of its own.
     */
    private void bindAdvancedSettingView(final ViewHolder holder, int position) {
            holder.contentView.setOnClickListener(view -> {
                if (onVisualSettingAdapterListener != null) {
                    onVisualSettingAdapterListener.toAdvanceSetting();
                }
            });
            ((TextView)holder.contentView.findViewById(R.id.tv_item_arrow_title)).setText(data.get(position).getTitle());

    }

    /**
     * Radar-map row. The switch shows isRadarMapEnable, and changes are reported with RADAR_MAP.
     */
    private void bindRadarView(final ViewHolder holder, int position) {
            ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
            ((ImageView)holder.contentView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_radar_map);
            ((TextView)holder.contentView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_radar_description);
            IxtetoSlidingSwitch ass = holder.contentView.findViewById(R.id.tv_item_switcher_state);
            // The switch hides only when both conditions hold: maxSpeed above 10 and product type
            // EVO. For example, 12 with EVO hides it, while 12 with another product, or exactly 10
            // with EVO, shows it. INVISIBLE keeps the switch's space in the row.
            if (  maxSpeed > 10f && applicationState != null && applicationState.getProductType() == IxtetoProductType.EVO) {
                ass.setVisibility(View.INVISIBLE);
            } else {
                ass.setVisibility(View.VISIBLE);
            }
            ass.setListener((id, enabled, isFromUser) -> {
                if (isFromUser) return;
                if (onVisualSettingAdapterListener != null) {
                    onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.RADAR_MAP, enabled);
                }
            });
            ass.setState(visualSettingInfoData.isRadarMapEnable());

    }

    /**
     * EVO version of the type-0 row. It fills the four sub-rows hover, go_home, visible and light,
     * then wires the avoidance switch and saves it in ss_tracking.
     */
    private void bindVisualObstacleSystem(final ViewHolder holder, int position) {
            ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
            ss_tracking = holder.contentView.findViewById(R.id.tv_item_switcher_state);

            View hoverView = holder.contentView.findViewById(R.id.hover);
            ((ImageView)hoverView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_hover);
            // Both speeds go through TransformUtils.getSpeedInt, and each is followed by
            // TransformUtils' unit label. The format string therefore needs four placeholders in
            // the order speed, unit, speed, unit.
            String hover = String.format(
                    ResourcesUtils.getString(R.string.visual_setting_hover),
                    TransformUtils.getSpeedInt(10.0),
                    TransformUtils.getSpeedUnitStrEn(),
                    TransformUtils.getSpeedInt(15.0),
                    TransformUtils.getSpeedUnitStrEn());
            ((TextView)hoverView.findViewById(R.id.iv_text)).setText(hover);

            View goHomeView = holder.contentView.findViewById(R.id.go_home);
            ((ImageView)goHomeView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_go_home_check);
            ((TextView)goHomeView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_go_home);

            View visibleView = holder.contentView.findViewById(R.id.visible);
            ((ImageView)visibleView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_light);
            ((TextView)visibleView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_visible);

            View lightView = holder.contentView.findViewById(R.id.light);
            ((ImageView)lightView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_visible);
            ((TextView)lightView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_light);
            // Hidden when maxSpeed is above 10 or the module is a viewpoint module. For example,
            // 10 keeps it visible and 10.1 hides it.
            if ((maxSpeed > 10f) || moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)) {
                ss_tracking.setVisibility(View.INVISIBLE);
            } else {
                ss_tracking.setVisibility(View.VISIBLE);
            }

            // An on change is sent at once as AVOIDANCE_SYSTEM true. An off change goes to the
            // warning dialog instead of being sent.
            ss_tracking.setListener((id, enabled, isFromUser) -> {
                if (isFromUser) return;
                if (!enabled) {
                    // In viewpoint modules this switch cannot be turned off here, so it is pushed
                    // back on and nothing is reported.
                    if (moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)) {
                        ss_tracking.setState(true);
                    } else {
                        showDisableTrackingNotification();
                    }
                } else {
                    if (onVisualSettingAdapterListener != null) {
                        onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.AVOIDANCE_SYSTEM, true);
                    }
                }
              });
            ss_tracking.setState(visualSettingInfoData.isAvoidanceSystemEnable());

    }

    /**
     * Model-C version of the type-0 row. The hover text takes a single speed, the visible sub-row
     * is GONE, the light sub-row gets only its icon, and the switch hides only for viewpoint
     * modules, without checking maxSpeed. Its listener works the same way as the EVO binder's.
     */
    private void bindVisualObstacleSystemModelc(final ViewHolder holder, int position) {
        ((TextView)holder.contentView.findViewById(R.id.tv_item_switcher_title)).setText(data.get(position).getTitle());
        ss_tracking = holder.contentView.findViewById(R.id.tv_item_switcher_state);

        View hoverView = holder.contentView.findViewById(R.id.hover);
        ((ImageView)hoverView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_hover);
        // visual_setting_hover_1 takes one converted speed followed by its unit label.
        String hover = String.format(
                ResourcesUtils.getString(R.string.visual_setting_hover_1),
                TransformUtils.getSpeedInt(10.0),
                TransformUtils.getSpeedUnitStrEn());
        ((TextView)hoverView.findViewById(R.id.iv_text)).setText(hover);

        View goHomeView = holder.contentView.findViewById(R.id.go_home);
        ((ImageView)goHomeView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_go_home_check);
        ((TextView)goHomeView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_go_home);

        View visibleView = holder.contentView.findViewById(R.id.visible);
        visibleView.setVisibility(View.GONE);
        ((ImageView)visibleView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_light);
        ((TextView)visibleView.findViewById(R.id.iv_text)).setText(R.string.visual_setting_visible);

        View lightView = holder.contentView.findViewById(R.id.light);
        ((ImageView)lightView.findViewById(R.id.iv_item)).setImageResource(R.mipmap.icon_visual_setting_visible);
        if (moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)) {
            ss_tracking.setVisibility(View.INVISIBLE);
        } else {
            ss_tracking.setVisibility(View.VISIBLE);
        }

        ss_tracking.setListener((id, enabled, isFromUser) -> {
            if (isFromUser) return;
            if (!enabled) {
                if (moduleType.equals(ModuleType.VIEWPOINT) || moduleType.equals(ModuleType.VIEWPOINT_MODEL_C)) {
                    ss_tracking.setState(true);
                } else {
                    showDisableTrackingNotification();
                }
            } else {
                if (onVisualSettingAdapterListener != null) {
                    onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.AVOIDANCE_SYSTEM, true);
                }
            }
        });
        ss_tracking.setState(visualSettingInfoData.isAvoidanceSystemEnable());

    }

    /**
     * Runs after the avoidance switch reports off. In a go-home fly mode the switch is forced back
     * on and nothing is sent. Otherwise a two-button warning asks the user to confirm.
     */
    private void showDisableTrackingNotification() {
        // Falls back to UNKNOWN when no application state is set, and the go-home test then
        // decides on that value.
        FlyMode curFlyMode = FlyMode.UNKNOWN;
        if(applicationState != null){
            curFlyMode = applicationState.getFlyMode();
        }
        if (AppUtil.isGoHomeMode(curFlyMode)) {
            IxtetoLog.debug_i(TAG, "can not close the tracking -> curFlyMode=" + curFlyMode);
            ss_tracking.setState(true);//锁定Switch开关，返航的时候不能关闭避障系统
            return;
        }
        // Takes its context from ss_tracking, the switch of the latest type-0 bind. That same
        // switch is the one Cancel turns back on.
        final NotificationDialog dialog = new NotificationDialog(ss_tracking.getContext(), R.layout.common_dialog_notification_two_button);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        dialog.setContent(R.string.visual_setting_disable_tracking_tip);
        dialog.setTitle(R.string.visual_setting_warning_title);
        // OK is the only path that reports AVOIDANCE_SYSTEM false. The dialog closes before the
        // listener runs, and the switch is left in its off position.
        dialog.setOkClickListener(view -> {
            dialog.dismissDialog();
            if (onVisualSettingAdapterListener != null) {
                onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.AVOIDANCE_SYSTEM, false);
            }
        });
        // Cancel puts the switch back on because no change was sent, so the switch again matches
        // the unchanged setting.
        dialog.setCancelClickListener(view -> {
            ss_tracking.setState(true);
            dialog.dismissDialog();
        });
        dialog.showDialog();

    }

    /**
     * Same confirmation flow as the tracking dialog but without a fly-mode guard. OK reports
     * VISUAL_LOCATION false, and Cancel turns ss_localization back on.
     */
    private void showDisableLocalizationNotification() {
        final NotificationDialog dialog = new NotificationDialog(ss_localization.getContext(), R.layout.common_dialog_notification_two_button);
        dialog.setContent(R.string.visual_setting_disable_localization_tip);
        dialog.setTitle(R.string.visual_setting_warning_title);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        dialog.setOkClickListener(view -> {
            dialog.dismissDialog();
            if(onVisualSettingAdapterListener != null){
                onVisualSettingAdapterListener.onItemClick( VisualSettingSwitchblade.VISUAL_LOCATION, false);
            }

        });
        dialog.setCancelClickListener(view -> {
            ss_localization.setState(true);
            dialog.dismissDialog();
        });
        dialog.showDialog();
    }



    /**
     * The row type comes straight from the module. The codes with their own layout and binder are
     * 0 to 3 and 10 to 14.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // One row per module in the current list.
        return data.size();
    }

    /**
     * Holds the inflated item and the view type it was created for. Binders look up child views by
     * id from contentView on each bind instead of caching them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final  View contentView;
        /**
         * Set once in the constructor and read by onBindViewHolder to choose the binder.
         */
        final         int  typeId;

        public ViewHolder(View itemView, final int typeId) {
            super(itemView);
            this.contentView = itemView;
            this.typeId = typeId;
        }
    }

    /**
     * Receives every change made in the list. The adapter itself does not change
     * visualSettingInfoData.
     */
    public interface OnVisualSettingAdapterListener {
        /**
         * Switch changes: the key names the setting and enable is the requested value.
         */
        void onItemClick(VisualSettingSwitchblade switchblade, boolean enable);

        /**
         * Spinner changes: value is the index chosen in the spinner's item list.
         */
        void onItemClick(VisualSettingSwitchblade switchblade, int value);

        /**
         * Fired when the advanced-setting arrow row is clicked.
         */
        void toAdvanceSetting();
    }
}
