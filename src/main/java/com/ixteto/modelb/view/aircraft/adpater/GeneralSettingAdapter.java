/*
 * Shows the general settings screen as a RecyclerView list with one row per GeneralSettingModule,
 * where each module's type picks both the row layout and how that row is bound. getItemViewType
 * turns a module's type into an int, and onCreateViewHolder maps it back to choose one of six row
 * layouts. onBindViewHolder then fills in titles, reads stored switch and spinner values from the
 * "setting_config" preferences, and wires click, spinner and switch callbacks. Some switches write
 * their own state straight to preferences, while other switches and the arrow, spinner, button and
 * home-point rows hand events to the single OnItemClickListener set by the host. The
 * wind-resistance row asks the flight controller for its current level and sets its switch when
 * the answer comes back.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.view.aircraft.engine.GeneralSettingModule;
import com.ixteto.modelb.view.aircraft.engine.GeneralSettingModuleType;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

/**
 * The caller's list is kept by reference rather than copied. Callers that change it must call
 * notifyItemChange or another RecyclerView notify method before the visible rows will update.
 */
public class GeneralSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The position of a module in this list is the adapter position used by getItemViewType, by
     * onBindViewHolder and by notifyItemChange.
     */
    private final List<GeneralSettingModule> moduleList;

    public GeneralSettingAdapter(List<GeneralSettingModule> moduleList) {
        this.moduleList = moduleList;
    }

    /**
     * Returns the first module whose type matches by identity. It returns null when the list is
     * null or when no module has that type, so callers must check the result before using it.
     */
    public GeneralSettingModule getGeneralSettingModule(GeneralSettingModuleType type) {
        if (moduleList == null) {
            return null;
        }
        for (GeneralSettingModule module : moduleList) {
            if (module.type == type) {
                return module;
            }
        }
        return null;
    }

    /**
     * Only the first row whose module has the given type is redrawn, by passing its index to
     * RecyclerView's notifyItemChanged. A null list or an absent type does nothing, and later
     * modules of the same type are not refreshed.
     */
    public void notifyItemChange(GeneralSettingModuleType type) {
        if (moduleList == null) {
            return;
        }
        for (int i = 0; i < moduleList.size(); i++) {
            GeneralSettingModule module = moduleList.get(i);
            if (module.type == type) {
                notifyItemChanged(i);
                return;
            }
        }
    }


    /**
     * This is the single receiver for row events. It must be set before the user can tap the reset
     * button, the arrow rows, the map or FCC switches or the wind switch, because those handlers
     * call it without checking for null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * viewType is the int from getItemViewType, so find must turn it back into the same type. The
     * switch groups the types that share a layout: a button-with-text row, arrow rows,
     * text-plus-spinner rows, switch rows, and two home-point layouts.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        GeneralSettingModuleType moduleType = GeneralSettingModuleType.find(viewType);
        switch (moduleType) {
            // 重置按钮带提示文字
            case RESET_NOT_POPUP:
                // Inflating with parent and attachToRoot false gives the row layout params from
                // the RecyclerView while leaving the RecyclerView to attach it.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_btn_with_text, parent, false);
                break;
            // 固件版本
            case FIRMWARE_VERSION:
            // 关于
            case ABOUT:
            // 语言选择
            case LANGUAGE_CHOOSE:
            // 出厂重置
            case FACTORY_RESET:
            case FACTORY_RESET_INTERNAL:
            // 恢复出厂
            case RECOVERY_SYSTEM:
            // 导出log
            case EXPORT_LOGCAT_LOG:
            // 固件版本检查
            case FIRMWARE_VERSION_CHECK:
            //软件升级
            case SOFTWARE_UPDATE:
            //设置国家码
            case SETBANDMODE:
            case SET_ZOOM_MULTIPLE:
            case RESET_ACTIVE:
            // Remote ID
            case REMOTE_ID:
                // All of these types share the arrow layout. onBindViewHolder later fills its
                // tv_item_arrow_title, and for REMOTE_ID it also fills the content and label
                // views.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow, parent, false);
                break;
            // 公里/h//mi/h
            case MEASUREMENT_UNIT:
                // 单位坐标
            case AIRCRAFT_COORDINATES:
                // These rows pair a title with a CommonSpinnerView whose choices are loaded from a
                // string array at bind time.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text_spinner, parent, false);
                break;

            // 启用硬解码
            case ENABLE_HARDWARE_DECODING:
                // 自动直播
            case LIVE:
                // 切换地图
            case SWITCH_MAP_TYPE:
                //语音控制
            case SPEECH:
                // 图传实时信息
            case DSP_DEBUG:
                //打开ELOG
            case ELOG:
                //打开雷达告具音
            case RADAR_VOICE:
                // 语音助手
            case VOICE_ASSISTANT:
            // ADSB接受数据
            case ADSB_RECEIVE:
            case FCCMODE:
            case WIND_RESISTANCE:
                // Switch rows hold a title plus an IxtetoSlidingSwitch at tv_item_switcher_state.
                // The switch state and its listener are set per type in onBindViewHolder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher, parent, false);
                break;

            case HOME_POINT:
                // The home-point layout holds a title and three buttons: my location, drone
                // location and home point.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_home_point, parent, false);
                break;

            case EDIT_HOME_POINT:
                // This layout holds the same three buttons as the home-point layout, plus an edit
                // icon and latitude and longitude text views.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_edit_hone_point, parent, false);
                break;


        }

        // The holder keeps only the row view, and each bind looks the children up again with
        // findViewById.
        return new ViewHolder(view);
    }

    /**
     * The holder caches no child views, so every onBindViewHolder call searches the row for the
     * views it needs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * The holder's view type picks the branch and moduleList at position supplies the data. Each
     * case sets the title, the current value and the listeners for its row. Listener lambdas
     * capture position and look up the module again only when the event fires.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 按钮提示文字
        View contentView = holder.itemView.findViewById(R.id.content);
        // Rows are recycled, so the optional content text is hidden on every bind and only
        // REMOTE_ID shows it again. Layouts without a content view return null here and are
        // skipped.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        // This uses the same type mapping as onCreateViewHolder, so the bind branch matches the
        // layout that was inflated.
        GeneralSettingModuleType moduleType = GeneralSettingModuleType.find(holder.getItemViewType());
        switch (moduleType) {
            // The state text on this row acts as the button. A tap reports index 0 together with
            // the module through onStateClick.
            case RESET_NOT_POPUP:
                TextView textTitle = holder.itemView.findViewById(R.id.tv_item_btn_text_title);
                textTitle.setText(moduleList.get(position).titleID);

                TextView textState = holder.itemView.findViewById(R.id.tv_item_btn_text_state);
                textState.setText(R.string.general_setting_reset_pop_selector);

                holder.itemView.findViewById(R.id.tv_item_btn_text_state).setOnClickListener(v -> {
                    mOnItemClickListener.onStateClick(0, moduleList.get(position));
                });
                break;

            // These arrow rows take their title from the module's string resource, and a tap
            // anywhere on the row goes to onItemClick.
            case FIRMWARE_VERSION:
            case ABOUT:
            case LANGUAGE_CHOOSE:
            case SOFTWARE_UPDATE:
                // 固件版本
                TextView textVersion = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textVersion.setText(moduleList.get(position).titleID);
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            // From here to RESET_ACTIVE, each arrow row sets a fixed literal title instead of
            // titleID but handles taps the same way as the rows above.
            case FACTORY_RESET:
                // 恢复默认参数
                TextView textFactory = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textFactory.setText("恢复默认参数");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case FACTORY_RESET_INTERNAL:
                // 恢复默认参数(内部)
                TextView textFactoryInternal = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textFactoryInternal.setText("恢复默认参数(国内版本)");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case RECOVERY_SYSTEM:
                // 恢复出厂设置
                TextView textSystem = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textSystem.setText("恢复出厂设置");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case EXPORT_LOGCAT_LOG:
                // 导出log
                TextView textLog = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textLog.setText("导出log");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case FIRMWARE_VERSION_CHECK:
                // 固件版本检查
                TextView textUpdateFw = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textUpdateFw.setText("固件版本检查");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case SETBANDMODE:
                TextView textSetNationalCode = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textSetNationalCode.setText("设置国家码");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case SET_ZOOM_MULTIPLE:
                TextView textSetZoomMultiple = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textSetZoomMultiple.setText("设置变焦杆量倍数");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            case RESET_ACTIVE:
                TextView textResetActive = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                textResetActive.setText("反激活");
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(position)));
                break;
            // contentView is this row's content text view. It is made visible here with the Remote
            // ID message after the reset at the top of the bind hid it.
            case REMOTE_ID:
                TextView tvDown = (TextView)contentView;
                tvDown.setVisibility(View.VISIBLE);
                tvDown.setText(R.string.remote_id_msg);

                TextView title = holder.itemView.findViewById(R.id.tv_item_arrow_title);
                title.setText(moduleList.get(position).titleID);

                //更新展示参数
                Object object = moduleList.get(position).obj;
                // obj is read as a Pair whose first is a Boolean and whose second is an Integer.
                // Any other value leaves the title and label unstyled and installs no new click
                // listener on the row.
                if (object instanceof  Pair) {
                    Pair pair = (Pair)object;
                    int labelTxtId;
                    int labelColor;
                    // second picks the label. A value of 1 gives the activated text in white, 2
                    // gives the self-check-abnormal text in gray, and any other value, such as 0,
                    // gives the unopened text in gray.
                    if ((Integer)pair.second == 1) {
                        labelColor = ResourcesUtils.getColor(R.color.white);
                        labelTxtId = R.string.activated;
                    } else if ((Integer)pair.second == 2) {
                        labelColor = ResourcesUtils.getColor(R.color.gray_999999);
                        labelTxtId = R.string.self_checking_abnormal;
                    } else {
                        labelColor = ResourcesUtils.getColor(R.color.gray_999999);
                        labelTxtId = R.string.unopened;
                    }
                    // This title color is replaced a few lines below by the one chosen from
                    // pair.first, while the label keeps labelColor.
                    title.setTextColor(labelColor);
                    holder.itemView.setOnClickListener(view -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, moduleList.get(position));
                        }
                    });

                    // first alone decides the title color: true gives white and false gives gray.
                    // For example, Pair(false, 1) shows a gray title next to a white activated
                    // label.
                    if ((Boolean)pair.first) {
                        title.setTextColor(ResourcesUtils.getColor(R.color.white));
                    } else {
                        title.setTextColor(ResourcesUtils.getColor(R.color.gray_999999));
                    }

                    TextView lable = holder.itemView.findViewById(R.id.label);
                    lable.setText(labelTxtId);
                    lable.setTextColor(labelColor);
                }

                break;
            // The spinner first shows the module title and is then overwritten by the unit stored
            // under sp_setting_param_unit_en. A stored 0 (also the default when the key is unset)
            // shows km/h, 1 shows m/s, and 2 shows mph; any other value leaves the title text in
            // place.
            case MEASUREMENT_UNIT:
                // 公里/h//mi/h
                TextView textUnit = holder.itemView.findViewById(R.id.tv_item_arrow_text_title);
                textUnit.setText(moduleList.get(position).titleID);
                CommonSpinnerView spinnerUnit = holder.itemView.findViewById(R.id.tv_item_arrow_text_state);
                spinnerUnit.setItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_unit_array));
                spinnerUnit.setTextSize(ResourcesUtils.getDimension(holder.itemView.getContext(), R.dimen.text_view_size_sp_14));
                spinnerUnit.setText(moduleList.get(position).titleID);
                // Picking an entry reports the chosen index with the module through onStateClick.
                // The adapter itself does not save the choice, so the listener must do so for it
                // to show on the next bind.
                spinnerUnit.setSpinnerViewListener(index -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onStateClick(index, moduleList.get(position));
                    }
                });
                int antiUnit = SharedPreferencesStore.getInt("setting_config", "sp_setting_param_unit_en", 0);
                switch (antiUnit) {
                    case 0:
                        spinnerUnit.setText(R.string.general_setting_measurement_unit_kmh);
                        break;
                    case 1:
                        spinnerUnit.setText(R.string.general_setting_measurement_unit_ms);
                        break;
                    case 2:
                        spinnerUnit.setText(R.string.general_setting_measurement_unit_mph);
                        break;
                }
                break;
            // The coordinate row works like the unit row, but it reads its current value through
            // MapSPUtil instead of a preferences key.
            case AIRCRAFT_COORDINATES:
                // 单位坐标
                TextView textCoordinates = holder.itemView.findViewById(R.id.tv_item_arrow_text_title);
                textCoordinates.setText(moduleList.get(position).titleID);
                CommonSpinnerView spinnerCoordinates = holder.itemView.findViewById(R.id.tv_item_arrow_text_state);
                spinnerCoordinates.setItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_drone_coordinate_type));
                // The spinner item width comes from a dimension resource, and the cast to int
                // drops any fraction of a pixel.
                spinnerCoordinates.setItemWidth2((int) ResourcesUtils.getDimension(holder.itemView.getContext(),R.dimen.common_85dp));
                spinnerCoordinates.setTextSize(ResourcesUtils.getDimension(holder.itemView.getContext(), R.dimen.text_view_size_sp_14));
                spinnerCoordinates.setText(moduleList.get(position).titleID);
                spinnerCoordinates.setSpinnerViewListener(index -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onStateClick(index, moduleList.get(position));
                    }
                });
                int showCoordinate = MapSPUtil.getShowCoordinate(holder.itemView.getContext());
                // Stored coordinate values start at 1, so subtracting one indexes the cases: 1
                // shows none, 2 shows GPS, 3 shows UTM, and 4 shows DMS. A stored 0 becomes -1
                // and, like any value above 4, keeps the title text set above.
                switch (showCoordinate - 1) {
                    case 0:
                        spinnerCoordinates.setText(R.string.map_coordinate_none);
                        break;
                    case 1:
                        spinnerCoordinates.setText(R.string.map_coordinate_gps);
                        break;
                    case 2:
                        spinnerCoordinates.setText(R.string.map_coordinate_utm);
                        break;
                    case 3:
                        spinnerCoordinates.setText(R.string.map_coordinate_dms);
                        break;
                }
                break;
            // The switch shows sp_setting_video_decoder, which is true when unset. Changes go only
            // to onCheckChanged, so the value is saved only if the listener saves it.
            case ENABLE_HARDWARE_DECODING:
                TextView textView = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                textView.setText(moduleList.get(position).titleID);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state))
                        .setState(SharedPreferencesStore.getBoolean(
                                "setting_config",
                                "sp_setting_video_decoder", true));
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state))
                        .setListener(
                                (switcher, isSelected, fromUser) -> mOnItemClickListener
                                        .onCheckChanged(switcher, isSelected, fromUser, moduleList
                                                .get(position)));
                break;
            // The switch is cleared first and turned on only when sp_live is stored as true (the
            // default is false). This way a reused holder shows just the stored value.
            case LIVE:
                //自动直播
                TextView textLive = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                textLive.setText(moduleList.get(position).titleID);

                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_live", false);

                if (isOpen) {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(true);
                }
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCheckChanged(switcher, isSelected, fromUser, moduleList.get(position));
                    }
                });
                break;
            case SWITCH_MAP_TYPE:
                //切换地图
                String defaultType = ResourcesUtils.getString(R.string.gaode);
                int mapType = SharedPreferencesStore.getInt(
                        "setting_config",
                        "sp_map_type", IxtetoMapType.MAPBOX.getValue());

                if (mapType == IxtetoMapType.GAODE.getValue()) {
                    defaultType = ResourcesUtils.getString(R.string.mapbox);
                }

                String updated = ResourcesUtils.getString(R.string.general_setting_switch_map_type);
                TextView mapTypeText = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                // general_setting_switch_map_type is a format string that receives the provider
                // name chosen above. The switch below always starts off, and the listener decides
                // what a change does.
                mapTypeText.setText(String.format(updated, defaultType));

                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);

                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    mOnItemClickListener.onCheckChanged(switcher, isSelected, fromUser, moduleList.get(position));
                });
                break;
            // sp_speech defaults to true, and when it reads true the value is written back. An
            // unset key is therefore stored as true after the first bind. Changes are saved here
            // and the host listener is not called.
            case SPEECH:
                TextView speechTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                speechTitle.setText(moduleList.get(position).titleID);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                boolean speechIsOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_speech", true);

                if (speechIsOpen) {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(true);
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_speech", true);
                }
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_speech", isSelected);
                });
                break;
            // The DSP debug row uses a literal title and otherwise follows the speech row. Its key
            // sp_show_dsp_debug defaults to true, is written back when true, and is saved on each
            // change.
            case DSP_DEBUG:
                String text = "图传实时信息";
                TextView dspDebugTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                dspDebugTitle.setText(text);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                boolean dspDebugIsOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_show_dsp_debug", true);

                if (dspDebugIsOpen) {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(true);
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_show_dsp_debug", true);
                }
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_show_dsp_debug", isSelected);
                });
                break;
            // The ELOG switch defaults to false and sets its state explicitly both ways. On a
            // change the value is saved first, and then onCheckChanged receives the row position
            // in its switcher argument.
            case ELOG:
                String elog = "打开ELOG";
                TextView elogTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                elogTitle.setText(elog);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                boolean elogIsOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_show_elog_debug", false);

                if (elogIsOpen) {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(true);
                } else {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                }
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_show_elog_debug", isSelected);
                    mOnItemClickListener.onCheckChanged(position, isSelected, fromUser, moduleList.get(position));

                });
                break;
            // The radar alert switch follows the speech row with the key SP_PLAY_RADAR_VOICE: the
            // default is true, a true value is written back on bind, and each change is saved
            // here.
            case RADAR_VOICE:
                //雷达告警音
                TextView radarVoiceTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                radarVoiceTitle.setText(moduleList.get(position).titleID);

                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                boolean voiceIsOpen = SharedPreferencesStore.getBoolean("setting_config", "SP_PLAY_RADAR_VOICE", true);

                if (voiceIsOpen) {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(true);
                    SharedPreferencesStore.saveBoolean("setting_config", "SP_PLAY_RADAR_VOICE", true);
                }
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    SharedPreferencesStore.saveBoolean("setting_config", "SP_PLAY_RADAR_VOICE", isSelected);
                });
                break;
            // sp_voice_assistant defaults to false, so a bind writes a value back only when true
            // is already stored. Changes are saved here without notifying the host.
            case VOICE_ASSISTANT:
                // 语音助手
                TextView textVoice = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                textVoice.setText(moduleList.get(position).titleID);

                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(false);
                boolean volice = SharedPreferencesStore.getBoolean("setting_config", "sp_voice_assistant", false);

                if (volice) {
                    ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(true);
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_voice_assistant", true);
                }
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_voice_assistant", isSelected);
                });
                break;
            // The ADS-B switch shows sp_adsb_receive_data directly, which is true when unset.
            // Nothing is written back on bind, but each change is saved.
            case ADSB_RECEIVE:
                //ADSB接受数据
                TextView adsbTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                adsbTitle.setText(moduleList.get(position).titleID);
                boolean isReceive = SharedPreferencesStore.getBoolean("setting_config", "sp_adsb_receive_data", true);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(isReceive);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    SharedPreferencesStore.saveBoolean("setting_config", "sp_adsb_receive_data", isSelected);
                });
                break;
            // The FCC switch shows SP_FCC_MODE_ENABLE, which is false when unset. This row does
            // not save changes; it passes them to onCheckChanged.
            case FCCMODE:
                TextView fccModeTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                fccModeTitle.setText("FCC mode");
                boolean b = SharedPreferencesStore.getBoolean("setting_config", "SP_FCC_MODE_ENABLE", false);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(b);
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    mOnItemClickListener.onCheckChanged(switcher, isSelected, fromUser, moduleList.get(position));
                });
                break;
            //抗风等级强开关
            case WIND_RESISTANCE: {
                // This switch's state is not read from preferences. The flight controller is asked
                // for the current level, and only a result equal to 1 turns the switch on (1.0
                // gives on, 2.0 gives off). Because the reply comes through a callback, the title
                // and listener below are set without waiting for it.
                IxtetoLog.debug_i("GeneralSettingAdapter", "getWindResistance -> ");
                FlyControllerManager2.getInstance().getWindResistance(new CallbackWithOneParam<Float>() {
                    @Override
                    public void onSuccess(Float data) {
                        // 抗风等级为 1 时开关打开
                        IxtetoLog.debug_i("GeneralSettingAdapter", "getWindResistance -> onSuccess data=" + data);
                        ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setState(data == 1);
                    }
                    // A failed read is only logged, and the switch keeps whatever state its view
                    // already had.
                    @Override
                    public void onFailure(IxtetoError error) {
                        IxtetoLog.debug_i("GeneralSettingAdapter", "getWindResistance -> onFailure error=" + error);
                    }
                });
                TextView windResistanceTitle = holder.itemView.findViewById(R.id.tv_item_switcher_title);
                windResistanceTitle.setText("抗风等级强开关");
                ((IxtetoSlidingSwitch) holder.itemView.findViewById(R.id.tv_item_switcher_state)).setListener((switcher, isSelected, fromUser) -> {
                    // Like ELOG, this passes the row position as the switcher argument of
                    // onCheckChanged.
                    mOnItemClickListener.onCheckChanged(position, isSelected, fromUser, moduleList.get(position));
                });
            }
            break;
            // Each of the three buttons forwards a tap to its own listener method, and each
            // handler checks for a listener first.
            case HOME_POINT: {
                TextView homePointTitle = holder.itemView.findViewById(R.id.tv_home_point_title);
                homePointTitle.setText(moduleList.get(position).titleID);
                holder.itemView.findViewById(R.id.tv_home_my_location).setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetMeLocationHome();
                    }
                });
                holder.itemView.findViewById(R.id.tv_home_drone_location).setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetDroneLocationHome();
                    }
                });
                holder.itemView.findViewById(R.id.tv_home_point).setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetHomePoint();
                    }
                });
            }
            break;
            // This row has the same three buttons as HOME_POINT plus an edit icon that notifies
            // onEdit.
            case EDIT_HOME_POINT: {
                TextView editHomePointTitle = holder.itemView.findViewById(R.id.tv_home_point_title);
                editHomePointTitle.setText(moduleList.get(position).titleID);
                holder.itemView.findViewById(R.id.tv_home_my_location).setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetMeLocationHome();
                    }
                });
                holder.itemView.findViewById(R.id.tv_home_drone_location).setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetDroneLocationHome();
                    }
                });
                holder.itemView.findViewById(R.id.tv_home_point).setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSetHomePoint();
                    }
                });
                holder.itemView.findViewById(R.id.iv_edit).setOnClickListener(v -> {
                    setTextViewId(holder, R.id.iv_edit);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onEdit();
                    }
                });
                // These calls run during the bind, not on a tap. The host is handed the coordinate
                // text views every time this row is bound or refreshed through notifyItemChange,
                // so it can fill them in.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSetLatitude((TextView) holder.itemView.findViewById(R.id.tv_latitude));
                    mOnItemClickListener.onSetLongitude((TextView) holder.itemView.findViewById(R.id.tv_longitude));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The list must not be null here, unlike in the two lookup methods above, which guard against
     * null.
     */
    @Override
    public int getItemCount() {
        return moduleList.size();
    }

    /**
     * Returns the module type's int value, which onCreateViewHolder and onBindViewHolder turn back
     * into the type with find. Rows of the same type share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return moduleList.get(position).type.value();
    }

    /**
     * 接口回调
     */
    public interface OnItemClickListener {

        /**
         * switcher holds whatever the switch listener passes, except for ELOG and WIND_RESISTANCE,
         * which pass the row position instead.
         */
        void onCheckChanged(int switcher, boolean isSelected, boolean fromUser, GeneralSettingModule module);

        /**
         * Reports a tap on an arrow row, together with the view that was tapped.
         */
        void onItemClick(View view, GeneralSettingModule module);

        /**
         * position is the chosen spinner index for MEASUREMENT_UNIT and AIRCRAFT_COORDINATES, and
         * 0 for the RESET_NOT_POPUP button.
         */
        void onStateClick(int position, GeneralSettingModule module);

        /**
         * Called by the home-point button on both home-point layouts.
         */
        void onSetHomePoint();

        /**
         * Called by the drone-location button on both home-point layouts.
         */
        void onSetDroneLocationHome();

        /**
         * Called by the my-location button on both home-point layouts.
         */
        void onSetMeLocationHome();

        /**
         * Called when the edit icon on the EDIT_HOME_POINT row is tapped.
         */
        void onEdit();

        /**
         * Receives the latitude text view on each bind of the EDIT_HOME_POINT row.
         */
        void onSetLatitude(TextView tvLatitude);

        /**
         * Receives the longitude text view on each bind of the EDIT_HOME_POINT row.
         */
        void onSetLongitude(TextView tvLongitude);
    }

    /**
     * Marks one of the three home-point buttons as selected: it gets a filled background and white
     * text, while the other two get outlined backgrounds with #0091FF text. An id that matches
     * none of the three cases changes nothing.
     */
    private void setTextViewId(RecyclerView.ViewHolder holder, int id) {
        switch (id) {
            case R.id.tv_home_my_location:
                // My-location is selected here, and drone location and home point are outlined.
                holder.itemView.findViewById(R.id.tv_home_my_location).setBackgroundResource(R.drawable.bg_0091ff_left_bule_radius_5);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_my_location)).setTextColor(Color.WHITE);
                holder.itemView.findViewById(R.id.tv_home_drone_location).setBackgroundResource(R.drawable.bg_0091ff_white_line);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_drone_location)).setTextColor(Color.parseColor("#0091FF"));
                holder.itemView.findViewById(R.id.tv_home_point).setBackgroundResource(R.drawable.bg_0091ff_white_right_radius_5);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_point)).setTextColor(Color.parseColor("#0091FF"));
                break;
            case R.id.tv_home_drone_location:

                // The selected drone button gets a plain color background from setBackgroundColor
                // rather than a drawable resource like the other selected states.
                holder.itemView.findViewById(R.id.tv_home_drone_location).setBackgroundColor(Color.parseColor("#0091FF"));
                ((TextView) holder.itemView.findViewById(R.id.tv_home_drone_location)).setTextColor(Color.WHITE);

                holder.itemView.findViewById(R.id.tv_home_my_location).setBackgroundResource(R.drawable.bg_0091ff_white_left_radius_5);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_my_location)).setTextColor(Color.parseColor("#0091FF"));

                holder.itemView.findViewById(R.id.tv_home_point).setBackgroundResource(R.drawable.bg_0091ff_white_right_radius_5);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_point)).setTextColor(Color.parseColor("#0091FF"));
                break;
            case R.id.tv_home_point:
                // Home point is selected here, and the two location buttons are outlined.
                holder.itemView.findViewById(R.id.tv_home_point).setBackgroundResource(R.drawable.bg_0091ff_bule_right_radius_5);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_point)).setTextColor(Color.WHITE);
                holder.itemView.findViewById(R.id.tv_home_drone_location).setBackgroundResource(R.drawable.bg_0091ff_white_line);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_drone_location)).setTextColor(Color.parseColor("#0091FF"));
                holder.itemView.findViewById(R.id.tv_home_my_location).setBackgroundResource(R.drawable.bg_0091ff_white_left_radius_5);
                ((TextView) holder.itemView.findViewById(R.id.tv_home_my_location)).setTextColor(Color.parseColor("#0091FF"));
                break;
        }
    }

}
