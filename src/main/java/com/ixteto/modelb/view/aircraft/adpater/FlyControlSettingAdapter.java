/*
 * Binds a list of flight-control setting rows to a FlyControlSettingRequest, which reads and
 * writes the aircraft settings. Each row's view type is the typeId of its FlyControlSettingModule,
 * and onBindViewHolder passes each type to a bind method that fills the row, caches its widgets in
 * adapter fields and asks the request for the current value. Results come back through public
 * setters such as setSpeedData, setAltitudeData and setAscendSpeedData, which update the cached
 * widgets. Nothing is bound until setFlyControlSettingRequest has been called. Beginner mode
 * rewrites positions 1 to 6 of the shared row list, and three close flags stop radios checked from
 * code from sending speed commands again.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.engine.FlyControlSettingModule;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.ATTIModeDialog;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingConstant;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;
import com.ixteto.modelblib.lib.provider.RidProviderImpl;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each widget field points at the holder most recently bound for its row type. Binding that type
 * again overwrites it, so setters always act on the latest bound row.
 */
public class FlyControlSettingAdapter extends RecyclerView.Adapter<FlyControlSettingAdapter.ViewHolder> {

    /**
     * Log tag, used only by the ATTI mode query logging.
     */
    private final String TAG = "FlyControlSettingAdapter";
    private final Context mContext;
    /**
     * Row list shared with the caller. getItemCount and getItemViewType read it directly, and
     * parpareBeginnerModeData changes it in place. Once beginner mode is toggled it must hold at
     * least seven rows, because positions 1 to 6 are replaced.
     */
    private List<FlyControlSettingModule> datas;

    /**
     * Cached by the bind methods so that later setters can update rows when asynchronous results
     * arrive. Each stays null until its row is bound, which is why the setters and the hide
     * methods check for null.
     */
    private SeekBar distanceSeekBar;
    private SeekBar altitudeSeekBar;
    private SeekBar backHeightSeekBar;
    private SeekBar riseSpeedSeekBar;
    private SeekBar declineSpeedSeekBar;
    private EditText distanceCurEt;
    private EditText altitudeCurEt;
    private EditText backHeightCurEt;
    private EditText declineSpeedCurEt;
    private IxtetoSlidingSwitch distanceSwitch;
    private IxtetoSlidingSwitch riseSpeedSwitch;
    private IxtetoSlidingSwitch declineSpeedSwitch;
    private EditText riseSpeedCurEt;
    private TextView riseSpeedMinTv;
    private TextView riseSpeedMaxTv;
    private TextView distanceMinTv;
    private TextView distanceMaxTv;
    private TextView altitudeMinTv;
    private TextView altitudeMaxTv;
    private TextView backHeightMinTv;
    private TextView backHeightMaxTv;
    private TextView beginnerSpeedAscenTv;
    private TextView beginnerSpeedDescentTv;
    private TextView declineSpeedMinTv;
    private TextView declineSpeedMaxTv;
    private IxtetoSlidingSwitch beginnerSwitch;
    private IxtetoSlidingSwitch mATIIModeSwitch;
    /**
     * Beginner state kept across rebinds. The beginner switch listener sets it, and so does
     * setBeginnerModeState; bindBeginnerView applies it to the switch.
     */
    private boolean isBeginnerMode = false;
    /**
     * Applied to the distance switch every time the distance row is bound. The switch listener
     * keeps it in step with the user's toggles.
     */
    private boolean isDistanceLimitMode;
    /**
     * Text a field held when it gained focus, saved by removeNA or removeNAByMS.
     * SettingEditorActionListener puts it back when input is below the minimum or fails to parse.
     * All fields share it, so it always belongs to the last field that took focus.
     */
    private String curText;
    private FlyControlSettingRequest flyControlSettingRequest;
    /**
     * Created on first use and reused. Every call to showConfirmMaxHeightDialog sets it up again
     * with new listeners, so the value and type of the latest call win.
     */
    private NotificationDialog confirmMaxHeightDialog;
    /**
     * Created lazily on first use like confirmMaxHeightDialog, and given new OK and cancel
     * listeners on each call.
     */
    private NotificationDialog showConfirmReturnHeightChangeDialog;
    /**
     * Refilled by setSpeedItemList for the current speedMode and unit. Its order must match the
     * index-to-speed mapping in the spinner listener in bindSpeedView.
     */
    private final List<String> mSpeedItemList = new ArrayList<>();  //速度单位显示数据源
    /**
     * Boat mode state. The boat switch listener sets it before it checks fromProgress, and
     * setBoatModeData and setBoatModeState also set it; bindBoatModeView applies it to the switch.
     */
    private boolean isBoatMode;
    private IxtetoSlidingSwitch boatModeSwitch;
    private TextView mHomeHeightTitleTv;
    private IxtetoSlidingSwitch mEmergencyStopSwitch;
    /**
     * The context is kept for dialogs built outside a view's own context and for the spinner
     * text-size lookup.
     */
    public FlyControlSettingAdapter(Context context) {
        mContext = context;
    }

    /**
     * True while beginner rows are in place. bindBoatModeView then collapses the boat row even
     * when the aircraft supports boat mode.
     */
    private boolean hideBoatMode = false;

    /**
     * Does nothing before the boat row is bound or when the value is null, so a result that
     * arrives early does not change isBoatMode.
     */
    public void setBoatModeData(Boolean state) {
        if (null != boatModeSwitch) {
            if (state != null) {
                isBoatMode = state;
                boatModeSwitch.setState(state);
            }
        }
    }


    /**
     * Picks the speed row layout in onCreateViewHolder and the mode bands in bindSpeedView. Set it
     * before the speed row is created; holders that already exist keep their layout.
     */
    private DroneType droneType;

    public void setDroneType(DroneType droneType) {
        this.droneType = droneType;
    }

    public void setDatas(List<FlyControlSettingModule> datas) {
        this.datas = datas;
    }

    /**
     * Inflates a layout for each type id that getItemViewType returns. Several ids share one
     * layout and differ only in content description or in what onBindViewHolder does with them.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_go_home_height, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher_expand, parent, false);
                // Types 2 and 22 use the same expandable switch layout and give the inner switch
                // the same content description.
                View topViewContentAtti = view.findViewById(R.id.switch_item_switcher);
                topViewContentAtti.setContentDescription("beginner_switch");
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 3:
                // Only EVO uses the layout that bindSpeedView is tuned for. setRbSpeedModeStatus
                // checks only rbPrecise for null, and for non-EVO drones bindSpeedView's first
                // mapping never picks precise.
                if (droneType == DroneType.EVO) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_speed_limit, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_speed_limit_modelc, parent, false);
                }
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_alititude_limit, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            // The distance-limit layout serves both distance (5) and descent speed (19).
            // bindDeclineSpeedView looks up the same distance_sb, distance_cur_value_et and
            // distance_switcher ids.
            case 5:
            case 19://当前下降速度设置
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settting_distance_limit, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            // Title-and-state text rows. They show the fixed beginner values for speed, altitude,
            // range, ascent and descent.
            case 7:
            case 8:
            case 9:
            case 20:
            case 21:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 14://指南针校准
                // Types 14, 6 and 16 share the arrow layout. Only the content description set here
                // and the callback chosen in onBindViewHolder differ.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow, parent, false);
                view.setContentDescription("compass_calibration");
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 24:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_change_country, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 12:
                // Beginner go-home height row, read-only. onBindViewHolder writes the request's
                // beginner back height into it.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_beginner_go_home_height, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 6://高级设置
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow, parent, false);
                view.setContentDescription("advance_view");
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 16://IMU设置
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow, parent, false);
                view.setContentDescription("imu");
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 18:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settting_rise_limit, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
            case 22://开启atti 飞行
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher_expand, parent, false);
                View topView = view.findViewById(R.id.switch_item_switcher);
                topView.setContentDescription("beginner_switch");
                viewHolder = new ViewHolder(view, viewType);
                break;

            case 23:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_emergency_stop, parent, false);
                viewHolder = new ViewHolder(view, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (null == flyControlSettingRequest) return;
        switch (holder.typeId) {

            case 5:
                bindDistanceView(holder, position);
                break;
            case 19://当前下降速度设置
                bindDeclineSpeedView(holder, position);
                break;
            case 3:
                bindSpeedView(holder, position);
                break;
            case 4:
                bindAltitudeView(holder, position);
                break;
            case 1:
                bindReturnHeightView(holder, position);
                break;
            case 12:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_switcher_expand_title)).setText(datas.get(position).getStrTitle());
                TextView beginnerHeightState = (TextView) holder.contentView.findViewById(R.id.item_text_state);
                beginnerHeightState.setText(flyControlSettingRequest.getBeginnerBackHeight() + " " + TransformUtils.getUnitMeterStrEn());
                break;
            case 7://水平速度
                // Beginner rows 7, 8 and 9 only display the request's beginner limits with a unit
                // suffix. They have no listeners, so the values cannot be edited here.
                TextView beginnerSpeedState = (TextView) holder.contentView.findViewById(R.id.item_text_title);
                beginnerSpeedState.setText(datas.get(position).getStrTitle());
                TextView beginnerSpeed = (TextView) holder.contentView.findViewById(R.id.item_text_state);
                beginnerSpeed.setText(flyControlSettingRequest.getBeginnerSpeed() + " " + TransformUtils.getSpeedUnitStrEn());
                break;
            case 8://高度
                TextView beginnerAltitudeTitle = (TextView) holder.contentView.findViewById(R.id.item_text_title);
                beginnerAltitudeTitle.setText(datas.get(position).getStrTitle());
                TextView beginnerAltitude = (TextView) holder.contentView.findViewById(R.id.item_text_state);
                beginnerAltitude.setText(flyControlSettingRequest.getBeginnerAltitude() + " " + TransformUtils.getUnitMeterStrEn());
                break;
            case 9://范围
                TextView beginnerDistanceTitle = (TextView) holder.contentView.findViewById(R.id.item_text_title);
                beginnerDistanceTitle.setText(datas.get(position).getStrTitle());
                TextView beginnerDistance = (TextView) holder.contentView.findViewById(R.id.item_text_state);
                beginnerDistance.setText(flyControlSettingRequest.getBeginnerDistance() + " " + TransformUtils.getUnitMeterStrEn());
                break;
            case 13:
                bindBoatModeView(holder, position);

                break;
            case 2:
                bindBeginnerView(holder, position);
                break;
            case 18://当前上升速度设置
                bindRiseSpeedView(holder, position);
                break;
            case 14://指南针校准
                TextView title_compass = holder.contentView.findViewById(R.id.tv_item_arrow_title);
                title_compass.setText(datas.get(position).getStrTitle());

                // Each bind replaces the click listener. With no listener set through
                // setOnShowAdvanceViewListener the click does nothing.
                holder.contentView.setOnClickListener(v -> {
                    if (onShowAdvanceViewListener != null) {
                        onShowAdvanceViewListener.onShowCompassCalibrationView();
                    }
                });
                break;
            case 24:
                bindChangeCountry(holder, position);
                break;
            case 6://高级设置
                TextView title_advance = holder.contentView.findViewById(R.id.tv_item_arrow_title);
                title_advance.setText(datas.get(position).getStrTitle());

                holder.contentView.setOnClickListener(v -> {
                    if (onShowAdvanceViewListener != null) {
                        onShowAdvanceViewListener.onShowAdvance();
                    }
                });
                break;
            case 16://IMU设置
                TextView title_imu = holder.contentView.findViewById(R.id.tv_item_arrow_title);
                title_imu.setText(datas.get(position).getStrTitle());
                holder.contentView.setOnClickListener(v -> {
                    if (onShowAdvanceViewListener != null) {
                        onShowAdvanceViewListener.onShowIMUCalibrationView();
                    }
                });
                break;
            case 21:
                TextView beginnerSpeedItem = (TextView) holder.contentView.findViewById(R.id.item_text_title);
                beginnerSpeedItem.setText(datas.get(position).getStrTitle());
                // Caches the state view and shows a fixed beginner descent speed, 10 in tenths of
                // a metre per second, converted to the current unit by setBeginnerSpeed.
                beginnerSpeedDescentTv = (TextView) holder.contentView.findViewById(R.id.item_text_state);
                setBeginnerSpeed(10, beginnerSpeedDescentTv);
                break;
            case 20:
                TextView beginnerSpeedItem2 = (TextView) holder.contentView.findViewById(R.id.item_text_title);
                beginnerSpeedItem2.setText(datas.get(position).getStrTitle());
                // Same as type 21 with a fixed beginner ascent speed of 30 tenths, which with the
                // metre unit flag shows as "3.0" plus the speed unit.
                beginnerSpeedAscenTv = (TextView) holder.contentView.findViewById(R.id.item_text_state);
                setBeginnerSpeed(30, beginnerSpeedAscenTv);
                break;
            case 22:
                // ATTI mode switch row, bound with a confirmation step in attiModel.
                attiModel(holder, position);
                break;
            case 23:
                bindEmergencyStopView(holder, position);
        }
    }

    /**
     * Shows a spinner of five fixed region labels. The selected index is stored as an int under
     * SP_KEY_USER_COUNTRY in setting_config, defaulting to 0, the first label. The stored number
     * is the list position, so reordering the labels changes what saved values mean.
     */
    private void bindChangeCountry(ViewHolder holder, int position) {
        CommonSpinnerView spinnerView = holder.contentView.findViewById(R.id.spinner);
        TextView title  = holder.contentView.findViewById(R.id.title);
        title.setText(datas.get(position).getStrTitle());
        List<String> list = new ArrayList<>();
        list.add("其他");
        list.add("日本");
        list.add("欧盟");
        list.add("美国");
        list.add("中国");

        spinnerView.setItemList(list);
        int index = SharedPreferencesStore.getInt("setting_config","SP_KEY_USER_COUNTRY",0);
        spinnerView.setSelectedIndex(index);
        // Each pick is saved first and RidProviderImpl.updateRidStatus is called afterwards, so
        // the update sees the new index.
        spinnerView.setSpinnerViewListener(itemIndex -> {
            SharedPreferencesStore.saveInt("setting_config","SP_KEY_USER_COUNTRY",itemIndex);
            RidProviderImpl.updateRidStatus();
        });
    }

    /**
     * The switch starts off and shows the real state only when getEmergencyStopSwitch answers.
     * Turning it on needs a confirmation dialog, and only onAgree sends true; onDisagree puts the
     * switch back off without sending. Turning it off sends false at once.
     */
    private void bindEmergencyStopView(ViewHolder holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        TextView title = holder.contentView.findViewById(R.id.tv_item_switcher_title);
        title.setText(datas.get(position).getStrTitle());
        mEmergencyStopSwitch = holder.contentView.findViewById(R.id.tv_item_switcher_state);
        mEmergencyStopSwitch.setState(false);
        mEmergencyStopSwitch.setListener((switchId, isOn, fromProgress) -> {

            // When the listener is called with fromProgress true, nothing is sent, so state set
            // from code does not reach the request again.
            if (fromProgress){
                return;
            }

            if (isOn) {
                ATTIModeDialog simpleDialog = new ATTIModeDialog(1);
                simpleDialog.show(((FragmentActivity) holder.contentView.getContext()).getSupportFragmentManager(), "");
                simpleDialog.setOnAgreeListener(new ATTIModeDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        flyControlSettingRequest.setEmergencyStopSwitch(true);
                    }

                    @Override
                    public void onDisagree() {
                        mEmergencyStopSwitch.setState(false);
                    }
                });
            }else {
                flyControlSettingRequest.setEmergencyStopSwitch(false);
            }
        });

        // The switch is updated only if it is still cached when the answer arrives. On failure it
        // keeps the off state set above.
        flyControlSettingRequest.getEmergencyStopSwitch(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mEmergencyStopSwitch != null){
                    mEmergencyStopSwitch.setState(aBoolean);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

    }

    /**
     * Follows the same pattern as bindEmergencyStopView. The switch starts off, turning it on
     * shows an ATTIModeDialog and sends enableATTIMode(true) only on agreement, turning it off
     * sends false at once, and queryATTIMode later sets the real state.
     */
    private void attiModel(ViewHolder holder, int position) {
        TextView title = holder.contentView.findViewById(R.id.tv_item_switcher_expand_title);
        title.setText(datas.get(position).getStrTitle());
        TextView topViewContentAttiSub = holder.contentView.findViewById(R.id.item_setting_common_switcher_desc);
        topViewContentAttiSub.setText(R.string.atti_open_tips);
        mATIIModeSwitch = holder.contentView.findViewById(R.id.switch_item_switcher);
        mATIIModeSwitch.setState(false);
        mATIIModeSwitch.setListener((switchId, isOn, fromProgress) -> {
            if (fromProgress) {
                return;
            }
            if (isOn) {
                ATTIModeDialog simpleDialog = new ATTIModeDialog();
                simpleDialog.show(((FragmentActivity) holder.contentView.getContext()).getSupportFragmentManager(), "");
                simpleDialog.setOnAgreeListener(new ATTIModeDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        flyControlSettingRequest.enableATTIMode(true);
                    }

                    @Override
                    public void onDisagree() {
                        mATIIModeSwitch.setState(false);
                    }
                });
            } else {
                flyControlSettingRequest.enableATTIMode(false);
            }
        });

        IxtetoLog.debug_i(TAG, "query atti model ");

        // The result and any error are logged. Only a successful result changes the switch, so on
        // failure it stays off.
        flyControlSettingRequest.queryATTIMode(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "query atti model result : " + aBoolean);
                if (mATIIModeSwitch != null) {
                    mATIIModeSwitch.setState(aBoolean);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i(TAG, "query atti model error  : " + error.toString());
            }
        });
    }


    /**
     * The value is in tenths of a metre per second. It is converted to the display unit, cast to
     * int, divided by 10 and followed by the speed unit. With unit flag 1, 10 shows as "1.0" plus
     * the unit. For unit flags other than 0 to 2 the value is shown unconverted.
     */
    private void setBeginnerSpeed(int value, TextView tv) {
        int unitFlag = TransformUtils.getUnitFlag();
        switch (unitFlag) {
            case 0://km
                value = (int) TransformUtils.mps2kmph(value, 0);
                break;
            case 1://m
                break;
            case 2: //mph
                value = (int) TransformUtils.mps2mph(value, 0);
                break;
        }
        tv.setText((float) value / 10 + " " + TransformUtils.getSpeedUnitStrEn());
    }

    /**
     * Current horizontal speed mode. setSpeedItemList uses it to build the spinner list, and the
     * spinner listener uses it to map indices to speeds. It stays null until bindSpeedView sets
     * it.
     */
    private SpeedMode speedMode;

    private CommonSpinnerView curSpeedSpinner;  //速度单位选择

    private IxtetoTextView mSpeedTipText;

    private View rlSpeedLimit;

    /**
     * Radios of the accelerate-mode group, cached by bindSpeedView. setRbSpeedModeStatus checks
     * them from code.
     */
    private RadioButton rbStandard, rbFrenzy, rbPrecise;

    /**
     * Each flag is set just before a radio is checked from code. When that check fires the group
     * listener, the listener skips its switchTo call for that mode. The listener clears all three
     * flags at its end.
     */
    private boolean closeStdListener;
    private boolean closeFrenzyListener;
    private boolean closePreciseListener;
    /**
     * Binds the speed row. It shows the avoidance tip, picks the initial mode from the request's
     * horizontal speed, then attaches the radio group and spinner listeners, and finally asks for
     * the current speed. The initial radio is checked before the group listener is attached, so
     * that first check sends nothing.
     */
    private void bindSpeedView(ViewHolder holder, int position) {
        TextView title = holder.contentView.findViewById(R.id.tv_item_arrow_text_title);
        title.setText(datas.get(position).getStrTitle());
        TextView accelerate_mode = holder.contentView.findViewById(R.id.tv_accelerate_mode);
        accelerate_mode.setText(ResourcesUtils.getString(R.string.flycontrol_setting_accelerate_mode));
        curSpeedSpinner = holder.contentView.findViewById(R.id.speed_spinner);

        rlSpeedLimit = holder.contentView.findViewById(R.id.rl_speed_limit);

        mSpeedTipText = holder.contentView.findViewById(R.id.speed_item_tip);

        IxtetoSegmentedGroup accelerate_radiogroup = holder.contentView.findViewById(R.id.sg_accelerate_mode);
        rbStandard = (RadioButton) holder.contentView.findViewById(R.id.rb_standard);
        rbFrenzy = (RadioButton) holder.contentView.findViewById(R.id.rb_frenzy);
        rbPrecise = (RadioButton) holder.contentView.findViewById(R.id.rb_precise);

        if (flyControlSettingRequest != null) {
            // A white "open" tip means avoidance is on. Otherwise the closed text is shown in the
            // unstable color. notifyAvoidanceStatus refreshes the tip the same way.
            boolean avoidState = flyControlSettingRequest.getApplicationState().getVisualSettingInfo().isAvoidanceSystemEnable();
            mSpeedTipText.setText(avoidState ? ResourcesUtils.getString(R.string.avoidance_system_open) : ResourcesUtils.getString(R.string.avoidance_system_close));
            mSpeedTipText.setTextColor(avoidState ? ResourcesUtils.getColor(R.color.white) : ResourcesUtils.getColor(R.color.dsp_unstable_color));
        }

        if (flyControlSettingRequest != null) {
            // Speeds are in metres per second. On EVO, above 10 is frenzy, above 4 is standard and
            // anything else is precise, so 15, 10 and 4 map to frenzy, standard and precise. Other
            // drones use frenzy above 10 and standard otherwise, so 2 shows as standard.
            float speedVal = flyControlSettingRequest.getHorizontalSpeed();
            if (droneType == DroneType.EVO) {
                if (speedVal > 10) {
                    speedMode = SpeedMode.frenzy;
                    setRbSpeedModeStatus(SpeedMode.frenzy);

                } else if (speedVal > 4) {
                    speedMode = SpeedMode.standard;
                    setRbSpeedModeStatus(SpeedMode.standard);

                } else {
                    speedMode = SpeedMode.precise;
                    setRbSpeedModeStatus(SpeedMode.precise);

                }
            } else {
                if (speedVal > 10) {
                    speedMode = SpeedMode.frenzy;
                    setRbSpeedModeStatus(SpeedMode.frenzy);
                } else {
                    speedMode = SpeedMode.standard;
                    setRbSpeedModeStatus(SpeedMode.standard);
                }
            }
        }

        accelerate_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Standard: the loading dialog is shown even when the flag suppresses the command. The
            // label shows 10 m/s in the display unit, and switchToStandardMode sends the speed
            // unless closeStdListener is set.
            if (checkedId == R.id.rb_standard) {
                if (onShowAdvanceViewListener != null) {
                    onShowAdvanceViewListener.showLoadingDialog();
                }
                setRbSpeedModeStatus(SpeedMode.standard);
                speedMode = SpeedMode.standard;
                setSpeedText(10);
                setSpeedItemList();
                if (!closeStdListener) {
                    switchToStandardMode();
                }
            } else if (checkedId == R.id.rb_frenzy) {
                setRbSpeedModeStatus(SpeedMode.frenzy);
                speedMode = SpeedMode.frenzy;
                setSpeedText(15);
                setSpeedItemList();
                if (!closeFrenzyListener && flyControlSettingRequest != null) {
                    if (flyControlSettingRequest.getVisualSettingInfoData().isAvoidanceSystemEnable()) {
                        switchToFrenzyMode();
                    } else {
                        if (onShowAdvanceViewListener != null) {
                            onShowAdvanceViewListener.showLoadingDialog();
                        }
                        if (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO) {
                            flyControlSettingRequest.setVisualSettingEnable(false);
                            flyControlSettingRequest.openAvoidanceSystemRadarMap(false);
                            flyControlSettingRequest.setHorizontalSpeed(10);
                        } else {
                            flyControlSettingRequest.setHorizontalSpeed(15);
                        }

                    }
                }
            } else if (checkedId == R.id.rb_precise) {
                // Precise while connected with a known module is allowed only in the CAMERA
                // module. Otherwise the previous mode's radio is checked again with the standard
                // and frenzy flags raised, so that nested callback sends nothing, and a toast
                // explains why.
                ModuleType flyModuleType = flyControlSettingRequest.getFlyModule();
                if (flyModuleType != ModuleType.UNKNOWN && isConnected()) {
                    if (flyModuleType == ModuleType.CAMERA) {//拍摄状态可以设置精准模式
                        setRbSpeedModeStatus(SpeedMode.precise);
                        speedMode = SpeedMode.precise;
                        setSpeedText(2);
                        setSpeedItemList();
                        if (!closePreciseListener) {
                            switchToPreciseMode();
                        }
                    } else {//其他模式不允许设置精准模式
                        closeFrenzyListener = true;
                        closeStdListener = true;
                        setRbSpeedModeStatus(speedMode);
                        ToastUtils.showToastShort(ResourcesUtils.getString(R.string.intelligent_flight_can_not_setting_precision));
                        return;
                    }
                } else {//未连接是可以设置精准模式
                    setRbSpeedModeStatus(SpeedMode.precise);
                    speedMode = SpeedMode.precise;
                    setSpeedText(2);
                    setSpeedItemList();
                    if (!closePreciseListener) {
                        switchToPreciseMode();
                    }
                }
            }
            // Clears the flags after every callback, so a suppression applies to one radio change
            // only.
            closeFrenzyListener = false;
            closeStdListener = false;
            closePreciseListener = false;
        });

        // The list is filled before the spinner listener is attached, so the current text can pick
        // the starting index.
        setSpeedItemList();
        // The index maps to a speed in metres per second, in the same order setSpeedItemList
        // builds its entries. For example, standard index 1 sends 10, precise index 0 sends 1 and
        // frenzy index 1 sends 20.
        curSpeedSpinner.setSpinnerViewListener(index -> {
            if (flyControlSettingRequest == null) {
                return;
            }
            if (speedMode == SpeedMode.standard) {
                switch (index) {
                    case 0:
                        flyControlSettingRequest.setHorizontalSpeed(5);
                        break;
                    case 1:
                        flyControlSettingRequest.setHorizontalSpeed(10);
                        break;
                    case 2:
                        flyControlSettingRequest.setHorizontalSpeed(15);
                        break;
                }

            } else if (speedMode == SpeedMode.precise) {
                switch (index) {
                    case 0:
                        flyControlSettingRequest.setHorizontalSpeed(1);
                        break;
                    case 1:
                        flyControlSettingRequest.setHorizontalSpeed(2);
                        break;
                    case 2:
                        flyControlSettingRequest.setHorizontalSpeed(3);
                        break;
                    case 3:
                        flyControlSettingRequest.setHorizontalSpeed(4);
                        break;
                }
            } else if (speedMode == SpeedMode.frenzy) {

                switch (index) {
                    case 0:
                        flyControlSettingRequest.setHorizontalSpeed(15);
                        break;
                    case 1:
                        flyControlSettingRequest.setHorizontalSpeed(20);
                        break;
                }
            }
        });
        // Asks for the current horizontal speed only after the widgets and listeners are in place.
        if (flyControlSettingRequest != null) {
            flyControlSettingRequest.fetchHorizontalSpeed();
        }
    }

    /**
     * Checks the radio for the mode and enables spinner selection. It relies on rbStandard,
     * rbFrenzy and curSpeedSpinner being bound, and only rbPrecise is checked for null. Any other
     * mode falls through with no change.
     */
    private void setRbSpeedModeStatus(SpeedMode status) {
        switch (status) {
            case standard: {
                rbStandard.setChecked(true);
                curSpeedSpinner.setEnableSelect(true);
                break;
            }
            case precise: {
                if (rbPrecise != null) {
                    rbPrecise.setChecked(true);
                    curSpeedSpinner.setEnableSelect(true);
                }
                break;
            }
            case frenzy: {

                rbFrenzy.setChecked(true);
                curSpeedSpinner.setEnableSelect(true);
                break;
            }
        }
    }

    /**
     * Rebuilds the spinner entries for the current speedMode and unit flag. It then reselects the
     * entry whose text equals the spinner's current text, or index 0 when none matches. For
     * example, text "10 m/s" in standard mode with unit flag 1 selects index 1. A null mode or an
     * unknown unit flag leaves the list empty.
     */
    private void setSpeedItemList() {
        if (null == curSpeedSpinner) return;
        curSpeedSpinner.setTextSize(ResourcesUtils.getDimension(mContext, R.dimen.text_view_size_sp_14));

        mSpeedItemList.clear();

        if (speedMode == SpeedMode.standard) {
            int unitFlag = TransformUtils.getUnitFlag();
            switch (unitFlag) {
                case 0://km
                    mSpeedItemList.add("18 km/h");
                    mSpeedItemList.add("36 km/h");
                    break;
                case 1://m
                    mSpeedItemList.add("5 m/s");
                    mSpeedItemList.add("10 m/s");
                    break;
                case 2: //mph
                    mSpeedItemList.add("11 mph");
                    mSpeedItemList.add("22 mph");
                    break;
            }
        } else if (speedMode == SpeedMode.precise) {
            int unitFlag = TransformUtils.getUnitFlag();
            switch (unitFlag) {
                case 0://km
                    mSpeedItemList.add("3.6 km/h");
                    mSpeedItemList.add("7.2 km/h");
                    mSpeedItemList.add("10.8 km/h");
                    mSpeedItemList.add("14.4 km/h");
                    break;
                case 1://m
                    mSpeedItemList.add("1 m/s");
                    mSpeedItemList.add("2 m/s");
                    mSpeedItemList.add("3 m/s");
                    mSpeedItemList.add("4 m/s");
                    break;
                case 2: //mph
                    mSpeedItemList.add("2.2 mph");
                    mSpeedItemList.add("4.5 mph");
                    mSpeedItemList.add("6.7 mph");
                    mSpeedItemList.add("8.9 mph");
                    break;
            }
        } else if (speedMode == SpeedMode.frenzy) {
            int unitFlag = TransformUtils.getUnitFlag();
            switch (unitFlag) {
                case 0://km
                    mSpeedItemList.add("54 km/h");
                    mSpeedItemList.add("72 km/h");
                    break;
                case 1://m
                    mSpeedItemList.add("15 m/s");
                    mSpeedItemList.add("20 m/s");
                    break;
                case 2: //mph
                    mSpeedItemList.add("34 mph");
                    mSpeedItemList.add("45 mph");
                    break;
            }
        }
        // Scans every entry and keeps the last one that matches. The entries are distinct, so
        // there is at most one match.
        int position = 0;
        for (int i = 0; i < mSpeedItemList.size(); i++) {
            if (mSpeedItemList.get(i).equals(curSpeedSpinner.getText())) {
                position = i;
            }
        }
        curSpeedSpinner.setItemList(mSpeedItemList);
        curSpeedSpinner.selectIndex(position);
    }


    /**
     * 切换到速度选中器之前要判断飞机是否连接
     */
    private boolean isConnected() {
        // False while no request is set, so callers that check it behave as if the aircraft were
        // disconnected.
        if (null != flyControlSettingRequest && flyControlSettingRequest.getConnectStatus()) {
            return true;
        }
        return false;
    }

    /**
     * 设置切换为精准模式
     */
    private void switchToPreciseMode() {
        // Does nothing when disconnected. Otherwise it shows an informational dialog, turns on
        // visual settings (and the radar map for EVO_2 and PAD_79), sends 2 m/s and sets the
        // spinner text to the 2 m/s entry of the precise list.
        if (isConnected()) {
            NotificationDialog notificationDialog = new NotificationDialog(mContext, R.layout.common_dialog_notification_one_button);
            notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
            notificationDialog.setContent(R.string.dialog_accelerate_mode_precise_content);
            notificationDialog.setOkClickListener(R.string.dialog_accelerate_mode_close, v -> {
                notificationDialog.dismissDialog();
            });
            notificationDialog.showDialog();
            curSpeedSpinner.setEnableSelect(true);
            if (flyControlSettingRequest != null) {
                flyControlSettingRequest.setVisualSettingEnable(true);
                if (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO_2 || flyControlSettingRequest.getProductType() == IxtetoProductType.PAD_79) {
                    flyControlSettingRequest.openAvoidanceSystemRadarMap(true);
                }
                flyControlSettingRequest.setHorizontalSpeed(2);
            }

            int unitFlag = TransformUtils.getUnitFlag();
            switch (unitFlag) {
                case 0://km
                    curSpeedSpinner.setText("7.2 km/h");
                    break;
                case 1://m
                    curSpeedSpinner.setText("2 m/s");
                    break;
                case 2: //mph
                    curSpeedSpinner.setText("4.5 mph");
                    break;
            }
        }
    }

    /**
     * 设置切换为标准模式
     */
    private void switchToStandardMode() {
        // EVO turns visual settings and the radar map back on. Every product then gets 10 m/s, and
        // the spinner shows the matching second entry of the standard list, e.g. "36 km/h" for
        // unit flag 0.
        curSpeedSpinner.setEnableSelect(true);
        if (flyControlSettingRequest != null) {
            if (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO) {
                flyControlSettingRequest.setVisualSettingEnable(true);
                flyControlSettingRequest.openAvoidanceSystemRadarMap(true);
            }
            flyControlSettingRequest.setHorizontalSpeed(10);
        }
        int unitFlag = TransformUtils.getUnitFlag();
        switch (unitFlag) {
            case 0://km
                curSpeedSpinner.setText("36 km/h");
                break;
            case 1://m
                curSpeedSpinner.setText("10 m/s");
                break;
            case 2: //mph
                curSpeedSpinner.setText("22 mph");
                break;
        }
    }

    /**
     * 低速模式
     */
    private void switchToLowMode() {
        curSpeedSpinner.setEnableSelect(false);
        if (flyControlSettingRequest != null) {
            flyControlSettingRequest.setHorizontalSpeed(3);
        }
        int unitFlag = TransformUtils.getUnitFlag();
        switch (unitFlag) {
            case 0://km
                curSpeedSpinner.setText("10.8 km/h");
                break;
            case 1://m
                curSpeedSpinner.setText("3 m/s");
                break;
            case 2: //mph
                curSpeedSpinner.setText("6.7 mph");
                break;
        }
    }

    /**
     * 疯狂模式
     */

    private void switchToFrenzyMode() {
        // Needs a non-null request, because the product type is read here before any null check.
        // The bindSpeedView caller checks this. EVO uses its own text, and other products show 10
        // m/s in the display unit in the message.
        NotificationDialog notificationDialog = new NotificationDialog(mContext, R.layout.common_dialog_notification_two_button);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        if (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO) {
            notificationDialog.setContent(ResourcesUtils.getString(R.string.dialog_accelerate_mode_content_evo_1));
            notificationDialog.setOkClickListener(R.string.dialog_accelerate_mode_close, v -> {
                if (onShowAdvanceViewListener != null) {
                    onShowAdvanceViewListener.showLoadingDialog();
                }
                if (flyControlSettingRequest != null) {
                    if (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO) {
                        flyControlSettingRequest.setVisualSettingEnable(false);
                        flyControlSettingRequest.openAvoidanceSystemRadarMap(false);
                    }
                    flyControlSettingRequest.setHorizontalSpeed(15);
                }
                notificationDialog.dismissDialog();
            });
        } else {
            notificationDialog.setContent(String.format(ResourcesUtils.getString(R.string.dialog_accelerate_mode_content),
                    TransformUtils.getSpeedInt(10.0) + TransformUtils.getSpeedUnitStrEn()));
            // On OK the loading dialog is shown, EVO drops visual settings and the radar map, and
            // 15 m/s is sent, then the dialog closes.
            notificationDialog.setOkClickListener(R.string.waypoint_checkboc_ok_btn, v -> {
                if (onShowAdvanceViewListener != null) {
                    onShowAdvanceViewListener.showLoadingDialog();
                }
                if (flyControlSettingRequest != null) {
                    if (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO) {
                        flyControlSettingRequest.setVisualSettingEnable(false);
                        flyControlSettingRequest.openAvoidanceSystemRadarMap(false);
                    }
                    flyControlSettingRequest.setHorizontalSpeed(15);
                }
                notificationDialog.dismissDialog();
            });
        }
        notificationDialog.setCancelClickListener(v -> {
            // Cancel sends nothing. notifySendSpeedSuccess re-derives the mode from the request's
            // current speed with the close flags raised, so the radios return to the previous
            // mode. The value 10 is used only when no request is set.
            notifySendSpeedSuccess(10, false);
            notificationDialog.dismissDialog();
        });
        notificationDialog.showDialog();
    }

    /**
     * The listener stores isOn before checking fromProgress, so state set from code also updates
     * isBeginnerMode. On a user toggle the row list is rewritten before notifyDataSetChanged, and
     * only then is the mode sent. Changing that order would rebind with the old rows.
     */
    private void bindBeginnerView(ViewHolder holder, int position) {
        TextView beginnerModeTitle = (TextView) holder.contentView.findViewById(R.id.tv_item_switcher_expand_title);
        beginnerModeTitle.setText(datas.get(position).getStrTitle());
        beginnerSwitch = holder.contentView.findViewById(R.id.switch_item_switcher);
        beginnerSwitch.setState(isBeginnerMode);
        beginnerSwitch.setListener((switchId, isOn, fromProgress) -> {

            isBeginnerMode = isOn;
            if (fromProgress) {
                return;
            }
            if (isOn != true) {
                showCloseBeginnerModeDialog("sp_setting_beginner_mode_close_note");
            } else {
                // Beginner mode cannot turn on while an intelligent module type is active. The
                // switch and flag are reset and the method returns before the rows change or
                // anything is sent.
                if (flyControlSettingRequest != null && ModuleType.isIntelligentModuleType(flyControlSettingRequest.getModuleType())) {
                    showIntelligentModuleTypeWarning();
                    isBeginnerMode = false;
                    beginnerSwitch.setState(false);
                    return;
                }
            }
            parpareBeginnerModeData(isBeginnerMode);
            notifyDataSetChanged();
            if (flyControlSettingRequest != null) {
                flyControlSettingRequest.setBeginnerMode(isOn);
            }
        });
    }

    private void showIntelligentModuleTypeWarning() {
        // Uses beginnerSwitch's context, so the beginner row must have been bound.
        NotificationDialog notificationDialog = new NotificationDialog(beginnerSwitch.getContext(), R.layout.common_dialog_notification_one_button);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        notificationDialog.setContent(R.string.model_choice_warning_intelligent_flight_disable_open_beginner_mode);
        notificationDialog.setOkClickListener(R.string.button_ok, v -> {
            notificationDialog.dismissDialog();
        });
        notificationDialog.showDialog();
    }

    private void showCloseBeginnerModeDialog(String note) {
        // The note string is used as the preference key in setting_config. The tip shows only
        // while that boolean is false, and it is false by default.
        boolean close = SharedPreferencesStore.getBoolean("setting_config", note, false);
        if (close == false) {
            NotificationDialog notificationDialog = new NotificationDialog(beginnerSwitch.getContext(), R.layout.common_dialog_notification_one_button_with_dont_show_again_new);
            notificationDialog.setContent(R.string.model_choice_beginner_mode_tip).setCloseShowAndAutoClose();
            notificationDialog.setOkClick(note);
            notificationDialog.showDialog();
        }
    }


    /**
     * Replaces rows 1 to 6 in place: beginner mode uses types 12, 7, 8, 9, 20 and 21, normal mode
     * uses 1, 3, 4, 5, 18 and 19. Each remove is followed by an add at the same index, so the size
     * never changes and rows 0 and 7 onward stay as they are.
     */
    private void parpareBeginnerModeData(boolean beginner) {
        if (beginner) {
            datas.remove(1);
            datas.add(1, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_go_home_height), 12));
            datas.remove(2);
            datas.add(2, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_horizontal_speed), 7));
            datas.remove(3);
            datas.add(3, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_altitude_limit), 8));
            datas.remove(4);
            datas.add(4, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_distance_limit), 9));
            datas.remove(5);
            datas.add(5, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_rise_speed), 20));
            datas.remove(6);
            datas.add(6, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_decline_speed), 21));

            hideBoatMode = true;

        } else {
            datas.remove(1);
            // The sp_is_inside_hk preference chooses the HK or standard limits for the titles. The
            // type 1 title built here is not shown, because bindReturnHeightView writes its own
            // title.
            boolean isInsideHk = SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
            int temp = isInsideHk ? AircraftSettingConstant.MAX_GO_HOME_HEIGHT_HK : AircraftSettingConstant.MAX_GO_HOME_HEIGHT;
            datas.add(1, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_go_home_height, TransformUtils.getDistanceValueWithm(AircraftSettingConstant.MIN_GO_HOME_HEIGHT), TransformUtils.getDistanceValueWithm(temp)), 1));
            datas.remove(2);
            datas.add(2, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_horizontal_speed), 3));
            datas.remove(3);
            int maxHeight = isInsideHk ? AircraftSettingConstant.MAX_FLY_HEIGHT_HK : AircraftSettingConstant.MAX_FLY_HEIGHT;
            datas.add(3, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_altitude_limit_range, TransformUtils.getDistanceValueWithm(AircraftSettingConstant.MIN_FLY_HEIGHT), TransformUtils.getDistanceValueWithm(maxHeight)), 4));
            datas.remove(4);
            datas.add(4, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_distance_limit), 5));
            datas.remove(5);
            datas.add(5, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_rise_speed), 18));
            datas.remove(6);
            datas.add(6, new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_decline_speed), 19));

            hideBoatMode = false;
        }
    }

    /**
     * Collapses the row to height 0 and GONE when boat mode is unsupported or beginner rows are
     * active. When shown it sets the standard item height again, because a recycled holder may
     * still have height 0.
     */
    private void bindBoatModeView(ViewHolder holder, int position) {
        boolean supportBoatMode = flyControlSettingRequest.isSupportBoatMode();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (supportBoatMode && !hideBoatMode) {
            holder.itemView.setVisibility(View.VISIBLE);
            layoutParams.height = (int) ResourcesUtils.getDimension(R.dimen.aircraft_setting_item_common_item_height);
            holder.itemView.setLayoutParams(layoutParams);
            TextView flyControlSettingRequestTitle = holder.contentView.findViewById(R.id.tv_item_switcher_title);
            flyControlSettingRequestTitle.setText(datas.get(position).getStrTitle());
            boatModeSwitch = holder.contentView.findViewById(R.id.tv_item_switcher_state);
            boatModeSwitch.setState(isBoatMode);
            boatModeSwitch.setListener((switchId, isOn, fromProgress) -> {

                isBoatMode = isOn;
                if (fromProgress) {
                    return;
                }
                // Enabling shows a warning, but the enable command below is sent at once. Cancel
                // sends false and turns the switch off; OK only closes the dialog.
                if (isOn){
                    NotificationDialog notificationDialog = new NotificationDialog(mContext, R.layout.common_dialog_notification_two_button);
                    notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
                    notificationDialog.setTitle(ResourcesUtils.getString(R.string.warn));
                    notificationDialog.setContent(String.format(ResourcesUtils.getString(R.string.dialog_boat_mode_warn), TransformUtils.getSpeedInt(10.0) + TransformUtils.getSpeedUnitStrEn()));
                    notificationDialog.setOkClickListener(R.string.button_ok, v -> {
                        notificationDialog.dismissDialog();
                        isBoatMode = true;
                    });
                    notificationDialog.setCancelClickListener(R.string.cancel,v->{
                        notificationDialog.dismissDialog();
                        isBoatMode = false;
                        boatModeSwitch.setState(false);
                        flyControlSettingRequest.setBoatModeEnable(false);
                    });
                    notificationDialog.showDialog();
                }
                flyControlSettingRequest.setBoatModeEnable(isOn);
            });
            // Asks for the boat mode state after the switch listener is attached.
            flyControlSettingRequest.fetchBoatMode();
        } else {
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setVisibility(View.GONE);
        }

    }




    /**
     * Values are in tenths of the display unit. The seek bar runs from 0 to max minus min, and
     * progress is stored as an offset from min. For example, with min 5 and max 30 the bar's max
     * is 25 and the labels read 0.5 and 3.0.
     */
    private void bindDeclineSpeedView(ViewHolder holder, int position) {
        TextView topViewTitleText = holder.contentView.findViewById(R.id.tv_item_switcher_expand_title);
        topViewTitleText.setText(datas.get(position).getStrTitle());
        declineSpeedMinTv = holder.contentView.findViewById(R.id.limit_min_tv);
        declineSpeedMaxTv = holder.contentView.findViewById(R.id.limit_max_tv);
        declineSpeedSeekBar = holder.contentView.findViewById(R.id.distance_sb);
        declineSpeedCurEt = holder.contentView.findViewById(R.id.distance_cur_value_et);
        // On focus the speed unit is removed so only the number is edited. The input type allows
        // decimals.
        declineSpeedCurEt.setOnFocusChangeListener(removeNAByMS);
        declineSpeedCurEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        declineSpeedCurEt.setOnEditorActionListener(new SettingEditorActionListener(declineSpeedSeekBar, flyControlSettingRequest.getDeclineSpeedMin(), SET_DECLINE_SPEED));
        int maxSpeed = flyControlSettingRequest.getDeclineSpeedMax();
        IxtetoLog.debug_i("debug_ispeed", "maxSpeed=" + maxSpeed);
        IxtetoLog.debug_i("debug_ispeed", "minSpeed=" + flyControlSettingRequest.getDeclineSpeedMin());
        // The filter compares the typed number, rounded to one decimal, with maxSpeed as given.
        // The editor action later clamps the value to the tenth-based min and max.
        declineSpeedCurEt.setFilters(new InputFilter[]{new DeclineSpeedInputFilter(maxSpeed)});
        declineSpeedSeekBar.setMax(maxSpeed - flyControlSettingRequest.getDeclineSpeedMin());
        declineSpeedMinTv.setText("" + (flyControlSettingRequest.getDeclineSpeedMin() / 10f));
        declineSpeedMaxTv.setText("" + (maxSpeed / 10f));

        declineSpeedSwitch = holder.contentView.findViewById(R.id.distance_switcher);
        // The controls stay hidden until setDeclineSpeedData reports a nonzero speed or the user
        // turns the switch on.
        hideDeclineView(false);
        declineSpeedSwitch.setListener((switchId, isOn, fromProgress) -> {
            hideDeclineView(isOn);
            if (fromProgress) {
                return;
            }
            // Off sends 0, which setDeclineSpeedData reads as disabled; on sends 0.5.
            if (!isOn) {
                flyControlSettingRequest.setDescendSpeed(0);
            } else {
                flyControlSettingRequest.setDescendSpeed(0.5f);
            }
        });

        declineSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Runs on every progress change, including setProgress from code, so the text
                // follows the bar.
                setDeclineSpeedText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != flyControlSettingRequest) {
                    // Turns progress back into tenths of metres per second before sending. km/h is
                    // converted and rounded, mph is converted and cast to int. With unit flag 1,
                    // progress 10 and min 5 give 15, sent as 1.5.
                    int myseekBar = seekBar.getProgress() + flyControlSettingRequest.getDeclineSpeedMin();
                    int unitFlag = TransformUtils.getUnitFlag();
                    switch (unitFlag) {
                        case 0://km
                            myseekBar = (int) Math.round(TransformUtils.kmh2ms(myseekBar, 1));
                            break;
                        case 1://m
                            break;
                        case 2: //mph
                            myseekBar = (int) TransformUtils.mph2mps(myseekBar, 1);
                            break;
                    }
                    float speed = (float) myseekBar / 10;
                    flyControlSettingRequest.setDescendSpeed(speed);
                }

            }
        });

        // Asks for the descent speed after the widgets are set up.
        flyControlSettingRequest.queryDescendSpeed();
    }

    /**
     * Mirrors bindDeclineSpeedView for the ascent row, with its own rise ids. SpeedInputFilter
     * compares the unrounded value, and turning the switch on sends 2.0.
     */
    private void bindRiseSpeedView(ViewHolder holder, int position) {
        TextView topViewTitleText = holder.contentView.findViewById(R.id.tv_item_switcher_rise_title);
        topViewTitleText.setText(datas.get(position).getStrTitle());
        riseSpeedMinTv = holder.contentView.findViewById(R.id.limit_min_tv_rise);
        riseSpeedMaxTv = holder.contentView.findViewById(R.id.limit_max_tv_rise);
        riseSpeedSeekBar = holder.contentView.findViewById(R.id.rise_sb);
        riseSpeedCurEt = holder.contentView.findViewById(R.id.rise_cur_value_et);
        riseSpeedCurEt.setOnFocusChangeListener(removeNAByMS);
        riseSpeedCurEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        int maxSpeed = flyControlSettingRequest.getRiseSpeedMax();
        riseSpeedCurEt.setOnEditorActionListener(new SettingEditorActionListener(riseSpeedSeekBar, flyControlSettingRequest.getRiseSpeedMin(), SET_RISE_SPEED));
        riseSpeedCurEt.setFilters(new InputFilter[]{new SpeedInputFilter(maxSpeed)});
        riseSpeedSeekBar.setMax(maxSpeed - flyControlSettingRequest.getRiseSpeedMin());
        riseSpeedMinTv.setText("" + (flyControlSettingRequest.getRiseSpeedMin() / 10f));
        riseSpeedMaxTv.setText("" + (maxSpeed / 10f));

        riseSpeedSwitch = holder.contentView.findViewById(R.id.rise_switcher);
        hideRiseView(false);
        riseSpeedSwitch.setListener((switchId, isOn, fromProgress) -> {
            // Shows or hides the controls before checking fromProgress, so the view follows state
            // set from code too.
            hideRiseView(isOn);
            if (fromProgress) {
                return;
            }
            if (!isOn) {
                flyControlSettingRequest.setAscendSpeed(0);
            } else {
                flyControlSettingRequest.setAscendSpeed(2f);
            }
        });

        riseSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                setRiseSpeedText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != flyControlSettingRequest) {
                    // The same conversion as the descent bar. Progress 20 with min 10 in metres
                    // sends 3.0.
                    int myseekBar = seekBar.getProgress() + flyControlSettingRequest.getRiseSpeedMin();
                    int unitFlag = TransformUtils.getUnitFlag();
                    switch (unitFlag) {
                        case 0://km
                            myseekBar = (int) Math.round(TransformUtils.kmh2ms(myseekBar, 1));
                            break;
                        case 1://m
                            break;
                        case 2: //mph
                            myseekBar = (int) TransformUtils.mph2mps(myseekBar, 1);
                            break;
                    }
                    float speed = (float) myseekBar / 10;
                    flyControlSettingRequest.setAscendSpeed(speed);
                }

            }
        });
        flyControlSettingRequest.queryAscendSpeed();
    }

    /**
     * Distances are whole numbers in the meter unit string. Progress is stored as an offset from
     * getDistanceMin, and LimitInputFilter rejects typed values above getDistanceMax. The switch
     * takes its state from isDistanceLimitMode, so setDistanceLimitState must run before binding.
     */
    private void bindDistanceView(ViewHolder holder, int position) {
        TextView topViewTitleText = holder.contentView.findViewById(R.id.tv_item_switcher_expand_title);
        topViewTitleText.setText(datas.get(position).getStrTitle());
        distanceMinTv = holder.contentView.findViewById(R.id.limit_min_tv);
        distanceMaxTv = holder.contentView.findViewById(R.id.limit_max_tv);
        distanceSeekBar = holder.contentView.findViewById(R.id.distance_sb);
        distanceCurEt = holder.contentView.findViewById(R.id.distance_cur_value_et);
        distanceCurEt.setOnFocusChangeListener(removeNA);
        distanceCurEt.setOnEditorActionListener(new SettingEditorActionListener(distanceSeekBar, flyControlSettingRequest.getDistanceMin(), SET_RANGE_ACTION));
        distanceCurEt.setFilters(new InputFilter[]{new LimitInputFilter(flyControlSettingRequest.getDistanceMax())});
        distanceSeekBar.setMax(flyControlSettingRequest.getDistanceMax() - flyControlSettingRequest.getDistanceMin());
        distanceMinTv.setText("" + flyControlSettingRequest.getDistanceMin());
        distanceMaxTv.setText("" + flyControlSettingRequest.getDistanceMax());
        distanceSwitch = holder.contentView.findViewById(R.id.distance_switcher);
        distanceSwitch.setState(isDistanceLimitMode);
        distanceSwitch.setListener((switchId, isOn, fromProgress) -> {
            isDistanceLimitMode = isOn;
            hideDistanceView(isOn);
            if (fromProgress) {
                return;
            }
            // Off sends the request's no-limit distance; on sends the maximum distance.
            if (!isOn) {
                flyControlSettingRequest.setMaxRange(flyControlSettingRequest.getDistanceNoLimit());
            } else {
                flyControlSettingRequest.setMaxRange(flyControlSettingRequest.getDistanceMax());
            }
        });
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (null != flyControlSettingRequest) {
                    // The int addition runs before the string concatenation, so progress 30 with
                    // min 20 shows "50" followed by the unit.
                    distanceCurEt.setText(progress + flyControlSettingRequest.getDistanceMin() + TransformUtils.getUnitMeterStrEn());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != flyControlSettingRequest) {
                    // Only the release sends a value, which keeps drags from producing a stream of
                    // commands.
                    flyControlSettingRequest.setMaxRange(seekBar.getProgress() + flyControlSettingRequest.getDistanceMin());
                }

            }
        });
        flyControlSettingRequest.fetchMaxRange();
    }


    /**
     * The seek bar and labels are hidden, so the edit text is the only input. The bar still holds
     * progress, which setAltitudeData keeps current and showConfirmReturnHeightChangeDialog reads.
     */
    private void bindAltitudeView(ViewHolder holder, int position) {
        TextView topViewTitleText = holder.contentView.findViewById(R.id.tv_item_switcher_expand_title);
        topViewTitleText.setText(datas.get(position).getStrTitle());
        altitudeMinTv = holder.contentView.findViewById(R.id.limit_min_tv);
        altitudeMaxTv = holder.contentView.findViewById(R.id.limit_max_tv);
        altitudeSeekBar = holder.contentView.findViewById(R.id.altitude_sb);
        altitudeSeekBar.setVisibility(View.GONE);
        altitudeMinTv.setVisibility(View.GONE);
        altitudeMaxTv.setVisibility(View.GONE);

        altitudeCurEt = holder.contentView.findViewById(R.id.distance_cur_value_et);
        altitudeCurEt.setOnFocusChangeListener(removeNA);
        altitudeCurEt.setOnEditorActionListener(new SettingEditorActionListener(altitudeSeekBar, flyControlSettingRequest.getAltitudeMin(), SET_ALTITUDE_ACTION));
        altitudeCurEt.setFilters(new InputFilter[]{new LimitInputFilter(flyControlSettingRequest.getAltitudeMax())});
        altitudeSeekBar.setMax(flyControlSettingRequest.getAltitudeMax() - flyControlSettingRequest.getAltitudeMin());
        altitudeMinTv.setText("" + flyControlSettingRequest.getAltitudeMin());
        altitudeMaxTv.setText("" + flyControlSettingRequest.getAltitudeMax());
        altitudeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (null != flyControlSettingRequest) {
                    altitudeCurEt.setText(progress + flyControlSettingRequest.getAltitudeMin() + TransformUtils.getUnitMeterStrEn());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != flyControlSettingRequest) {
                    // Sends the absolute height as progress plus min. The false flag matches the
                    // direct edit-text path.
                    flyControlSettingRequest.setMaxHeight(seekBar.getProgress() + flyControlSettingRequest.getAltitudeMin(), false);
                }

            }
        });
        flyControlSettingRequest.fetchMaxHeight();
    }

    /**
     * Type 0 confirms a new altitude limit and type 1 a new return height. Cancel writes the
     * current request value back into the field, and OK sends the value. It returns true after
     * queuing the dialog, so the SET_ALTITUDE_ACTION caller breaks without sending directly.
     */
    private boolean showConfirmMaxHeightDialog(int value, int type) {
        if (confirmMaxHeightDialog == null) {
            confirmMaxHeightDialog = new NotificationDialog(altitudeCurEt.getContext(), R.layout.common_dialog_notification_two_button);
        }
        confirmMaxHeightDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        confirmMaxHeightDialog.setTitle(altitudeCurEt.getContext().getString(R.string.common_text_limit_height_title));
        confirmMaxHeightDialog.setContent(altitudeCurEt.getContext().getString(R.string.common_text_limit_height_content));
        confirmMaxHeightDialog.setOKtext(R.string.ATLoginRegisterTipsActionAgree);
        confirmMaxHeightDialog.setCancelText(R.string.ATLoginRegisterDisagree);
        confirmMaxHeightDialog.setMaxContentHeight(altitudeCurEt.getContext().getResources().getDimensionPixelSize(R.dimen.common_250dp));

        confirmMaxHeightDialog.setCancelClickListener(v -> {
            if (type == 0) {
                altitudeCurEt.setText(TransformUtils.getDistanceValueWithm(flyControlSettingRequest.getCurrentMaxHeight()));
            } else if (type == 1) {
                backHeightCurEt.setText(TransformUtils.getDistanceValueWithm(flyControlSettingRequest.getCurrentMaxGoHomeHeight()));
            }
            confirmMaxHeightDialog.dismissDialog();
        });

        confirmMaxHeightDialog.setOkClickListener(v -> {
            if (null != flyControlSettingRequest) {
                if (type == 0) {
                    flyControlSettingRequest.setMaxHeight(value, false);
                } else if (type == 1) {
                    flyControlSettingRequest.setReturnHeight(value);
                }
            }
            confirmMaxHeightDialog.dismissDialog();
        });
        // Not shown again while it is already open, because the shared instance is reused.
        if (!confirmMaxHeightDialog.isShowing()) {
            confirmMaxHeightDialog.showDialog();
        }

        return true;
    }

    /**
     * Rewrites the rows but does not notify, so it must run before the list is attached or be
     * followed by a notify.
     */
    public void setBeginnerModeState(boolean b) {
        isBeginnerMode = b;
        parpareBeginnerModeData(isBeginnerMode);
    }

    /**
     * Stores the limit state; the distance switch picks it up on its next bind.
     */
    public void setDistanceLimitState(boolean isLimit) {
        isDistanceLimitMode = isLimit;
    }

    /**
     * Stores boat state without touching the switch. It is used by the next bindBoatModeView.
     */
    public void setBoatModeState(boolean isLimit) {
        isBoatMode = isLimit;
    }

    /**
     * Undoes a beginner toggle: turns the switch off, restores the normal rows, rebinds everything
     * and shows a warning. beginnerSwitch must already be bound.
     */
    public void showCanNotOpenBeginnerDialog() {
        beginnerSwitch.setState(false);
        parpareBeginnerModeData(false);
        notifyDataSetChanged();
        NotificationDialog notificationDialog = new NotificationDialog(beginnerSwitch.getContext(), R.layout.common_dialog_notification_one_button);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        notificationDialog.setContent(R.string.ixteto_fc_setting_do_not_allow_open_beginner);
        notificationDialog.setOkClickListener(v -> {
            notificationDialog.dismissDialog();
        });

        notificationDialog.showDialog();
    }

    /**
     * The value appears in the message followed by the meter unit. OK sends the altitude again
     * from the hidden seek bar, progress plus min, with the flag set to true, and cancel fetches
     * the stored maximum height again. Its context comes from altitudeCurEt, so the altitude row
     * must be bound.
     */
    public void showConfirmReturnHeightChangeDialog(int value) {
        if (showConfirmReturnHeightChangeDialog == null) {
            showConfirmReturnHeightChangeDialog = new NotificationDialog(altitudeCurEt.getContext(), R.layout.common_dialog_notification_two_button);
        }
        showConfirmReturnHeightChangeDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        showConfirmReturnHeightChangeDialog.setContent(String.format(ResourcesUtils.getString(R.string.setting_need_change_back_height_dialog), value + TransformUtils.getUnitMeterStrEn()));

        showConfirmReturnHeightChangeDialog.setOkClickListener(v -> {
            if (null != flyControlSettingRequest) {
                flyControlSettingRequest.setMaxHeight((altitudeSeekBar.getProgress() + flyControlSettingRequest.getAltitudeMin()), true);
            }
            showConfirmReturnHeightChangeDialog.dismissDialog();
        });
        showConfirmReturnHeightChangeDialog.setCancelClickListener(v -> {
            if (null != flyControlSettingRequest) {
                flyControlSettingRequest.fetchMaxHeight();
            }
            showConfirmReturnHeightChangeDialog.dismissDialog();
        });
        showConfirmReturnHeightChangeDialog.showDialog();
    }

    /**
     * true makes the distance controls VISIBLE and false makes them GONE. The null checks let it
     * run before the row is bound.
     */
    public void hideDistanceView(boolean isVisible) {
        if (null != distanceSeekBar) {
            distanceSeekBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != distanceCurEt) {
            distanceCurEt.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != distanceMinTv) {
            distanceMinTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != distanceMaxTv) {
            distanceMaxTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same visibility rule for the ascent controls. bindRiseSpeedView, the rise switch and
     * setAscendSpeedData call it.
     */
    public void hideRiseView(boolean isVisible) {
        if (null != riseSpeedSeekBar) {
            riseSpeedSeekBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != riseSpeedCurEt) {
            riseSpeedCurEt.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != riseSpeedMinTv) {
            riseSpeedMinTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != riseSpeedMaxTv) {
            riseSpeedMaxTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same visibility rule for the descent controls.
     */
    public void hideDeclineView(boolean isVisible) {
        if (null != declineSpeedSeekBar) {
            declineSpeedSeekBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != declineSpeedCurEt) {
            declineSpeedCurEt.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != declineSpeedMinTv) {
            declineSpeedMinTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (null != declineSpeedMaxTv) {
            declineSpeedMaxTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refreshes the avoidance tip with the same colors bindSpeedView uses. It also rebuilds the
     * spinner list, which selects the entry matching the current text.
     */
    public void notifyAvoidanceStatus() {
        if (flyControlSettingRequest != null && mSpeedTipText != null) {
            boolean avoidState = flyControlSettingRequest.getVisualSettingInfoData().isAvoidanceSystemEnable();
            mSpeedTipText.setText(avoidState ? ResourcesUtils.getString(R.string.avoidance_system_open) : ResourcesUtils.getString(R.string.avoidance_system_close));
            mSpeedTipText.setTextColor(avoidState ? ResourcesUtils.getColor(R.color.white) : ResourcesUtils.getColor(R.color.dsp_unstable_color));
        }
        setSpeedItemList();
    }

    /**
     * When speedNotify is false, the radios follow the request's current speed, or data if no
     * request is set. The close flag is raised first so the group listener sends nothing: 15 gives
     * frenzy, 10 gives standard and 3 gives precise. Positions 5 and 6 are always rebound; in
     * normal mode they are the ascent and descent rows.
     */
    public void notifySendSpeedSuccess(float data, boolean speedNotify) {
        if (!speedNotify) {
            float realData = data;
            if (null != flyControlSettingRequest) {
                realData = flyControlSettingRequest.getHorizontalSpeed();
            }
            if (realData > 10) {
                closeFrenzyListener = true;
                speedMode = SpeedMode.frenzy;
                setRbSpeedModeStatus(SpeedMode.frenzy);
            } else if (realData > 4) {
                closeStdListener = true;
                speedMode = SpeedMode.standard;
                setRbSpeedModeStatus(SpeedMode.standard);
            } else {
                closePreciseListener = true;
                speedMode = SpeedMode.precise;
                setRbSpeedModeStatus(SpeedMode.precise);
            }
            setSpeedItemList();
            // The cast drops the fraction, so 2.5 m/s shows as 2.
            setSpeedText((int) realData);
        }
        notifyItemRangeChanged(5, 2);
    }

    /**
     * Tell SettingEditorActionListener which setting an edit field controls.
     */
    private final static int SET_RETURN_HEIGHT_ACTION = 1;
    private final static int SET_ALTITUDE_ACTION = 2;
    private final static int SET_RANGE_ACTION = 3;
    private final static int SET_RISE_SPEED = 4;
    private final static int SET_DECLINE_SPEED = 5;

    /**
     * The title range joins the minimum height with the request's maximum back height plus "ft" or
     * "m" from isEnUnit. The seek bar and labels stay hidden, and the request must be non-null,
     * which onBindViewHolder guarantees.
     */
    private void bindReturnHeightView(ViewHolder holder, int position) {
        String smallMax = "";
        if (TransformUtils.isEnUnit()) {
            smallMax = flyControlSettingRequest.getBackHeightMax() + "ft";
        } else {
            smallMax = flyControlSettingRequest.getBackHeightMax() + "m";
        }
        String smallMin = TransformUtils.getHeight(AircraftSettingConstant.MIN_GO_HOME_HEIGHT) + "";
        String bigMax = smallMax;
        String finalTitle = ResourcesUtils.getString(R.string.flycontrol_setting_go_home_height_range, smallMin, bigMax);

        mHomeHeightTitleTv = holder.contentView.findViewById(R.id.tv_item_switcher_expand_title);
        mHomeHeightTitleTv.setText(finalTitle);

        backHeightMinTv = holder.contentView.findViewById(R.id.limit_min_tv);
        backHeightMaxTv = holder.contentView.findViewById(R.id.limit_max_tv);
        backHeightSeekBar = holder.contentView.findViewById(R.id.back_height_sb);
        backHeightCurEt = holder.contentView.findViewById(R.id.distance_cur_value_et);
        backHeightSeekBar.setVisibility(View.GONE);
        backHeightMinTv.setVisibility(View.GONE);
        backHeightMaxTv.setVisibility(View.GONE);
        backHeightCurEt.setOnFocusChangeListener(removeNA);
        backHeightCurEt.setOnEditorActionListener(new SettingEditorActionListener(backHeightSeekBar,
                flyControlSettingRequest.getBackHeightMin(), SET_RETURN_HEIGHT_ACTION));
        backHeightCurEt.setFilters(new InputFilter[]{new LimitInputFilter(flyControlSettingRequest.getBackHeightMax())});
        flyControlSettingRequest.fetchBackHeight();
        if (null != flyControlSettingRequest) {
            // The hidden bar still holds the range and offset, so setReturnHeightData can move it.
            backHeightSeekBar.setMax(flyControlSettingRequest.getBackHeightMax() - flyControlSettingRequest.getBackHeightMin());
            backHeightMinTv.setText("" + flyControlSettingRequest.getBackHeightMin());
            backHeightMaxTv.setText("" + flyControlSettingRequest.getBackHeightMax());
            backHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    if (null != flyControlSettingRequest) {
                        backHeightCurEt.setText(progress + flyControlSettingRequest.getBackHeightMin() + TransformUtils.getUnitMeterStrEn());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (null != flyControlSettingRequest) {
                        // Sends the absolute return height, progress plus min.
                        flyControlSettingRequest.setReturnHeight(seekBar.getProgress() + flyControlSettingRequest.getBackHeightMin());
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        //根据item type 显示不同view
        return datas.get(position).getTypeId();
    }

    /**
     * Optional listener for the arrow rows and the loading dialog. Every call checks it for null,
     * so leaving it unset just turns those actions off.
     */
    private FlyControlSettingAdapterListener onShowAdvanceViewListener;


    /**
     * Must be set before binding, or onBindViewHolder leaves every row empty. Setting it does not
     * trigger a rebind.
     */
    public void setFlyControlSettingRequest(FlyControlSettingRequest presenter) {
        flyControlSettingRequest = presenter;
    }


    public void setOnShowAdvanceViewListener(FlyControlSettingAdapterListener listener) {
        onShowAdvanceViewListener = listener;
    }

    /**
     * Expects an integer optionally followed by the meter unit string. The field, title, filter
     * and range are refreshed, then the bar is set to the value minus the minimum, e.g. "120" with
     * a minimum of 30 gives progress 90.
     */
    public void setReturnHeightData(String height) {
        if (backHeightCurEt != null && flyControlSettingRequest != null) {
            backHeightCurEt.setText(height);
            String smallMax = "";
            if (TransformUtils.isEnUnit()) {
                smallMax = flyControlSettingRequest.getBackHeightMax() + "ft";
            } else {
                smallMax = flyControlSettingRequest.getBackHeightMax() + "m";
            }

            backHeightCurEt.setFilters(new InputFilter[]{new LimitInputFilter(flyControlSettingRequest.getBackHeightMax())});
            String bigMax = smallMax;
            String smallMin = TransformUtils.getHeight(AircraftSettingConstant.MIN_GO_HOME_HEIGHT) + "";
            String finalTitle = ResourcesUtils.getString(R.string.flycontrol_setting_go_home_height_range, smallMin, bigMax);
            if (null != mHomeHeightTitleTv) {
                mHomeHeightTitleTv.setText(finalTitle);
            }
            backHeightSeekBar.setMax(flyControlSettingRequest.getBackHeightMax() - flyControlSettingRequest.getBackHeightMin());
            backHeightMinTv.setText("" + flyControlSettingRequest.getBackHeightMin());
            backHeightMaxTv.setText("" + flyControlSettingRequest.getBackHeightMax());
            backHeightSeekBar.setProgress(Integer.parseInt(height.replace(TransformUtils.getUnitMeterStrEn(), "")) - flyControlSettingRequest.getBackHeightMin());
        }
    }

    /**
     * Changes only the switch, and does nothing before the beginner row is bound.
     */
    public void setBeginnerModeData(Boolean beginnermode) {
        if (null != beginnerSwitch) {
            beginnerSwitch.setState(beginnermode);
        }
    }


    /**
     * Shows a reported speed given in m/s. Above 4 it is a whole number in the display unit; above
     * 10 selects frenzy, otherwise standard. At 4 or less it selects precise and keeps one decimal
     * for km/h and mph, e.g. 3 shows "10.8 km/h". Like notifySendSpeedSuccess, the matching close
     * flag is raised before the radio is checked.
     */
    public void setSpeedData(int speed) {
        if (null != curSpeedSpinner) {
            StringBuilder currentSpeed = new StringBuilder();
            // Above 4 the converted speed is cast to int. Standard or frenzy is chosen from the
            // raw metres-per-second value, not from the converted number.
            if (speed > 4) {
                int unitFlag = TransformUtils.getUnitFlag();
                switch (unitFlag) {
                    case 0://km
                        currentSpeed.append((int) TransformUtils.mps2kmph(speed, 0));
                        break;
                    case 1://m
                        currentSpeed.append(speed);
                        break;
                    case 2: //mph
                        currentSpeed.append((int) TransformUtils.mps2mph(speed, 0));
                        break;
                }
                if (speed > 10) {
                    closeFrenzyListener = true;
                    setRbSpeedModeStatus(SpeedMode.frenzy);
                } else {
                    closeStdListener = true;
                    setRbSpeedModeStatus(SpeedMode.standard);
                    if (flyControlSettingRequest != null) {
                        boolean avoidState = flyControlSettingRequest.getApplicationState().getVisualSettingInfo().isAvoidanceSystemEnable();
                        if (avoidState && speed > 10) {
                            flyControlSettingRequest.setHorizontalSpeed(10);
                            currentSpeed = new StringBuilder();
                            currentSpeed.append("10");
                        }
                    }

                }
            } else {
                int unitFlag = TransformUtils.getUnitFlag();
                switch (unitFlag) {
                    case 0://km
                        String calValue = String.format("%.1f", TransformUtils.mps2kmph(speed, 1));
                        currentSpeed.append(calValue);
                        break;
                    case 1://m
                        currentSpeed.append(speed);
                        break;
                    case 2: //mph
                        String mpsCalValue = String.format("%.1f", TransformUtils.mps2mph(speed, 1));
                        currentSpeed.append(mpsCalValue);
                        break;
                }
                closePreciseListener = true;
                setRbSpeedModeStatus(SpeedMode.precise);
            }

            Log.d("Speed", "-----speedStr:" + currentSpeed);
            // Displays "value unit" with a space, the same form as the spinner entries, so
            // setSpeedItemList can find a match when the strings are equal.
            curSpeedSpinner.setText(currentSpeed + " " + TransformUtils.getSpeedUnitStrEn());
        }
    }

    /**
     * Formats a speed in metres per second for the spinner without changing the radios, like
     * setSpeedData. On EVO with avoidance on, a speed above 10 is reduced: 10 is sent and "10" is
     * shown.
     */
    private void setSpeedText(int speed) {
        if (null != curSpeedSpinner) {
            StringBuilder currentSpeed = new StringBuilder();
            if (speed > 4) {
                int unitFlag = TransformUtils.getUnitFlag();
                switch (unitFlag) {
                    case 0://km
                        currentSpeed.append((int) TransformUtils.mps2kmph(speed, 0));
                        break;
                    case 1://m
                        currentSpeed.append(speed);
                        break;
                    case 2: //mph
                        currentSpeed.append((int) TransformUtils.mps2mph(speed, 0));
                        break;
                }

                if (null != flyControlSettingRequest) {
                    boolean avoidState = flyControlSettingRequest.getApplicationState().getVisualSettingInfo().isAvoidanceSystemEnable();
                    if (avoidState && speed > 10 && (flyControlSettingRequest.getProductType() == IxtetoProductType.EVO)) {
                        flyControlSettingRequest.setHorizontalSpeed(10);
                        currentSpeed = new StringBuilder();
                        currentSpeed.append("10");
                    }
                }

            } else {
                // At 4 or below, km/h and mph keep one decimal and metres stay whole, e.g. 2 shows
                // as "2" plus the unit with unit flag 1.
                int unitFlag = TransformUtils.getUnitFlag();
                switch (unitFlag) {
                    case 0://km
                        String calValue = String.format("%.1f", TransformUtils.mps2kmph(speed, 1));
                        currentSpeed.append(calValue);
                        break;
                    case 1://m
                        currentSpeed.append(speed);
                        break;
                    case 2: //mph
                        String mpsCalValue = String.format("%.1f", TransformUtils.mps2mph(speed, 1));
                        currentSpeed.append(mpsCalValue);
                        break;
                }
            }

            Log.d("Speed", "speedStr:" + currentSpeed);
            curSpeedSpinner.setText(currentSpeed + " " + TransformUtils.getSpeedUnitStrEn());
        }
    }


    /**
     * Same contract as setReturnHeightData: the height text sets the field, and the hidden bar's
     * progress becomes the parsed value minus the minimum.
     */
    public void setAltitudeData(String height) {
        if (altitudeCurEt != null && flyControlSettingRequest != null) {
            altitudeCurEt.setText(height);
            altitudeSeekBar.setMax(flyControlSettingRequest.getAltitudeMax() - flyControlSettingRequest.getAltitudeMin());
            altitudeMinTv.setText("" + flyControlSettingRequest.getAltitudeMin());
            altitudeMaxTv.setText("" + flyControlSettingRequest.getAltitudeMax());
            altitudeSeekBar.setProgress(Integer.parseInt(height.replace(TransformUtils.getUnitMeterStrEn(), "")) - flyControlSettingRequest.getAltitudeMin());
        }
    }

    /**
     * The distance text must be an integer with an optional meter unit. The bar's progress becomes
     * the value minus getDistanceMin.
     */
    public void setDistanceData(String distance) {
        if (distanceCurEt != null && flyControlSettingRequest != null) {
            distanceCurEt.setText(distance);
            distanceSeekBar.setMax(flyControlSettingRequest.getDistanceMax() - flyControlSettingRequest.getDistanceMin());
            distanceMinTv.setText("" + flyControlSettingRequest.getDistanceMin());
            distanceMaxTv.setText("" + flyControlSettingRequest.getDistanceMax());
            distanceSeekBar.setProgress(Integer.parseInt(distance.replace(TransformUtils.getUnitMeterStrEn(), "")) - flyControlSettingRequest.getDistanceMin());
        }
    }

    /**
     * Passes through to the request and does nothing while none is set.
     */
    public void fetchAircraftSettingDatas() {
        if (flyControlSettingRequest != null) {
            flyControlSettingRequest.fetchAircraftSettingDatas();
        }
    }

    public void clearAircraftSettingDatas() {
        if (flyControlSettingRequest != null) {
            flyControlSettingRequest.clearAircraftSettingDatas();
        }
    }


    /**
     * Zero means the limit is off and the controls are hidden. Otherwise the speed is turned into
     * tenths of the display unit and offset by the minimum: 2.0 in metres with a minimum of 10
     * gives progress 10. The int cast truncates, so 1.25 becomes 12.
     */
    public void setAscendSpeedData(float speed) {
        if (riseSpeedSeekBar == null) {
            return;
        }
        if (null != riseSpeedSwitch) {
            if (0 == speed) {
                riseSpeedSwitch.setState(false);
                hideRiseView(false);
            } else {
                riseSpeedSwitch.setState(true);
                hideRiseView(true);
                int currentSpeed = 0;
                int unitFlag = TransformUtils.getUnitFlag();
                switch (unitFlag) {
                    case 0://km
                        currentSpeed = (int) (TransformUtils.mps2kmph(speed, 1) * 10);
                        break;
                    default://m
                        currentSpeed = (int) (speed * 10);
                        break;
                    case 2: //mph
                        currentSpeed = (int) (TransformUtils.mps2mph(speed, 1) * 10);
                        break;
                }
                if (null == flyControlSettingRequest) {
                    return;
                }

                currentSpeed-=flyControlSettingRequest.getRiseSpeedMin();

                riseSpeedSeekBar.setProgress(currentSpeed);
                // setProgress does not fire onProgressChanged when the progress is already 0, so
                // the text is written directly in that case.
                if (currentSpeed == 0) {
                    setRiseSpeedText(currentSpeed);
                }
            }
        }
    }

    /**
     * Adds back the minimum and divides by 10, with no space before the unit. For example,
     * progress 10 with a minimum of 5 shows 1.5.
     */
    private void setRiseSpeedText(int value) {
        if (flyControlSettingRequest != null) {
            if (riseSpeedCurEt != null) {
                riseSpeedCurEt.setText((float) (value + flyControlSettingRequest.getRiseSpeedMin()) / 10 + TransformUtils.getSpeedUnitStrEn());
            }
        }

    }

    /**
     * Same formula for descent: progress plus the descent minimum, divided by 10, followed by the
     * speed unit.
     */
    private void setDeclineSpeedText(int value) {
        if (flyControlSettingRequest != null) {
            if (declineSpeedCurEt != null) {
                declineSpeedCurEt.setText((float) (value + flyControlSettingRequest.getDeclineSpeedMin()) / 10 + TransformUtils.getSpeedUnitStrEn());
            }
        }

    }

    /**
     * Mirror of setAscendSpeedData using the descent minimum and the descent widgets.
     */
    public void setDeclineSpeedData(float speed) {
        if (declineSpeedSeekBar == null) {
            return;
        }
        if (null != declineSpeedSwitch) {
            if (0 == speed) {
                declineSpeedSwitch.setState(false);
                hideDeclineView(false);
            } else {
                declineSpeedSwitch.setState(true);
                hideDeclineView(true);
                int currentSpeed = 0;
                int unitFlag = TransformUtils.getUnitFlag();
                switch (unitFlag) {
                    case 0://km
                        currentSpeed = (int) (TransformUtils.mps2kmph(speed, 1) * 10);
                        break;
                    default://m
                        currentSpeed = (int) (speed * 10);
                        break;
                    case 2: //mph
                        currentSpeed = (int) (TransformUtils.mps2mph(speed, 1) * 10);
                        break;
                }
                if (null == flyControlSettingRequest) {
                    return;
                }

                currentSpeed-=flyControlSettingRequest.getDeclineSpeedMin();

                declineSpeedSeekBar.setProgress(currentSpeed);
                if (currentSpeed == 0) {
                    setDeclineSpeedText(currentSpeed);
                }
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list, to open sub-screens and show a loading
     * dialog.
     */
    public interface FlyControlSettingAdapterListener {
        void onShowAdvance();

        void onShowIMUCalibrationView();

        void onShowCompassCalibrationView();

        void showLoadingDialog();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view type given at creation. onBindViewHolder switches on it, so a holder always
         * binds as the type it was inflated for.
         */
        final int typeId;
        public final View contentView;

        public ViewHolder(View contentView, int viewType) {
            super(contentView);
            this.contentView = contentView;
            typeId = viewType;
        }
    }

    //只能输入 0-？的数字
    public class SpeedInputFilter implements InputFilter {

        /**
         * The limit is compared directly with the typed value, in the same unit.
         */
        private final int mLimit;

        SpeedInputFilter(int mLimit) {
            this.mLimit = mLimit;
        }

        /**
         * Builds the text the edit would produce, the new characters in place of the replaced
         * ones. It strips the speed unit and rejects the edit by returning
         * "" if the result is above mLimit, exactly zero, or not a number. Returning null accepts
         * the edit as typed. Deletions, whose source is empty, are always accepted.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!source.toString().equals("")) {
                String sourceText = source.toString();
                String destText = dest.toString();
                // Example: dest "5", with "0" typed at the end, gives "50". With a limit of 40
                // that is rejected, while "4" alone is accepted.
                String resultingTxt = destText.substring(0, dstart) + sourceText + destText.substring(dend);
                try {
                    float myval = Float.parseFloat(resultingTxt.replace(TransformUtils.getSpeedUnitStrEn(), ""));
                    if (myval > mLimit) return "";
                    if (myval == 0) return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return null;
        }
    }

    //只能输入 0-？的数字
    public class DeclineSpeedInputFilter implements InputFilter {

        /**
         * Compared with the typed value after it is rounded to one decimal.
         */
        private final int mLimit;

        DeclineSpeedInputFilter(int mLimit) {
            this.mLimit = mLimit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!source.toString().equals("")) {
                String sourceText = source.toString();
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart) + sourceText + destText.substring(dend);
                try {
                    String disrText = resultingTxt.replace(TransformUtils.getSpeedUnitStrEn(), "");
                    DecimalFormat decimalFormat = new DecimalFormat(".0");

                    String df = decimalFormat.format(Float.parseFloat(disrText));

                    float myval = Float.parseFloat(df);
                    if (myval > mLimit) return "";
                    if (myval == 0) return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return null;
        }
    }

    //只能输入 0-？的数字
    public class LimitInputFilter implements InputFilter {

        /**
         * Upper bound in whole units. Text with a decimal point fails Integer.parseInt and is
         * rejected.
         */
        private final int mLimit;

        LimitInputFilter(int mLimit) {
            this.mLimit = mLimit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!source.toString().equals("")) {
                String sourceText = source.toString();
                String destText = dest.toString();
                String resultingTxt = destText.substring(0, dstart) + sourceText + destText.substring(dend);
                try {
                    int myval = Integer.parseInt(resultingTxt.replace(TransformUtils.getUnitMeterStrEn(), ""));
                    if (myval > mLimit) return "";
                    if (myval == 0) return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Applies the value in an edit field when the keyboard action finishes. Integer settings are
     * checked against mLimitMin and passed to the request, and speeds are clamped and converted.
     * mSeekBar is kept in step using mLimitMin as the offset.
     */
    private class SettingEditorActionListener implements TextView.OnEditorActionListener {
        private final SeekBar mSeekBar;
        private final int mLimitMin;
        private final int whichAction;

        SettingEditorActionListener(SeekBar seekBar, int limitMin, int whichAction) {
            mSeekBar = seekBar;
            mLimitMin = limitMin;
            this.whichAction = whichAction;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Triggers on Done, Go or Send, or on the down event of a hardware Enter key. Other
            // actions fall through to return false.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND
                    || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                try {
                    switch (whichAction) {
                        case SET_RETURN_HEIGHT_ACTION:
                            SharedPreferencesStore.getInt("setting_config", "sp_setting_param_unit_en", 0);
                            // A return height below the minimum puts back the text saved on focus,
                            // hides the keyboard and stops without sending.
                            int backHeight = Integer.parseInt(v.getText().toString().replace(TransformUtils.getUnitMeterStrEn(), ""));
                            if (backHeight < flyControlSettingRequest.getBackHeightMin()) {
                                v.setText(curText);
                                ScreenUtils.hideSoftInput(v);
                                return false;
                            }
                            if (null != flyControlSettingRequest) {
                                flyControlSettingRequest.setReturnHeight(backHeight);
                            }
                            break;
                        case SET_ALTITUDE_ACTION:
                            int curValue = Integer.parseInt(v.getText().toString().replace(TransformUtils.getUnitMeterStrEn(), ""));
                            if (curValue < flyControlSettingRequest.getAltitudeMin()) {
                                v.setText(curText);
                                ScreenUtils.hideSoftInput(v);
                                return false;
                            }
                            // An altitude above the legal low height for the current country needs
                            // confirmation. showConfirmMaxHeightDialog returns true, so this
                            // breaks and the dialog's OK sends it. For example, if that height
                            // were 120, entering 150 opens the dialog.
                            if (curValue > LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry())) {
                                if (showConfirmMaxHeightDialog(curValue, 0)) {
                                    break;
                                }
                            }
                            if (null != flyControlSettingRequest) {
                                flyControlSettingRequest.setMaxHeight(curValue, false);
                            }
                            break;
                        case SET_RANGE_ACTION:
                            // A range below the minimum is put back like the other integer inputs.
                            // Otherwise it is sent as entered.
                            curValue = Integer.parseInt(v.getText().toString().replace(TransformUtils.getUnitMeterStrEn(), ""));
                            if (curValue < flyControlSettingRequest.getDistanceMin()) {
                                v.setText(curText);
                                ScreenUtils.hideSoftInput(v);
                                return false;
                            }
                            flyControlSettingRequest.setMaxRange(curValue);
                            break;
                        case SET_RISE_SPEED:
                            // Rounds to one decimal and clamps using the tenth-based limits. For
                            // example, with min 10 and max 60 in metres, "7" becomes 6.0, the bar
                            // goes to 50 and 6.0 m/s is sent. It returns early so the integer tail
                            // below is skipped.
                            String inputStr = v.getText().toString();
                            inputStr = inputStr.replace(TransformUtils.getSpeedUnitStrEn(), "");
                            DecimalFormat decimalFormat = new DecimalFormat(".0");
                            float value = Float.parseFloat(decimalFormat.format(Float.parseFloat(inputStr)));
                            if (value * 10 < flyControlSettingRequest.getRiseSpeedMin()) {
                                value = flyControlSettingRequest.getRiseSpeedMin() / 10f;
                            }
                            if (value * 10 > flyControlSettingRequest.getRiseSpeedMax()) {
                                value = flyControlSettingRequest.getRiseSpeedMax() / 10f;
                            }

                            ScreenUtils.hideSoftInput(v);
                            v.setText(value + TransformUtils.getSpeedUnitStrEn());
                            // Math.round absorbs float error, e.g. 1.3f times 10 can come out just
                            // under 13.
                            mSeekBar.setProgress(Math.round(value * 10) - mLimitMin);
                            int unitFlag = TransformUtils.getUnitFlag();
                            switch (unitFlag) {
                                case 0://km
                                    value = (float) TransformUtils.kmh2ms(value, 1);
                                    break;
                                case 1://m
                                    break;
                                case 2: //mph
                                    value = (float) TransformUtils.mph2mps(value, 1);
                                    break;
                            }

                            if (null != flyControlSettingRequest) {
                                flyControlSettingRequest.setAscendSpeed(value);
                            }
                            v.clearFocus();
                            return false;
                        case SET_DECLINE_SPEED:
                            // Same steps as the ascent case, using the descent limits and
                            // setDescendSpeed.
                            String inputStr1 = v.getText().toString();
                            inputStr1 = inputStr1.replace(TransformUtils.getSpeedUnitStrEn(), "");
                            DecimalFormat decimalFormat2 = new DecimalFormat(".0");
                            float value2 = Float.parseFloat(decimalFormat2.format(Float.parseFloat(inputStr1)));
                            if (value2 * 10 < flyControlSettingRequest.getDeclineSpeedMin()) {
                                value2 = flyControlSettingRequest.getDeclineSpeedMin() / 10f;
                            }
                            if (value2 * 10 > flyControlSettingRequest.getDeclineSpeedMax()) {
                                value2 = flyControlSettingRequest.getDeclineSpeedMax() / 10f;
                            }

                            ScreenUtils.hideSoftInput(v);
                            v.setText(value2 + TransformUtils.getSpeedUnitStrEn());
                            mSeekBar.setProgress(Math.round(value2 * 10) - mLimitMin);
                            int unitFlag2 = TransformUtils.getUnitFlag();
                            switch (unitFlag2) {
                                case 0://km
                                    value2 = (float) TransformUtils.kmh2ms(value2, 1);
                                    break;
                                case 1://m
                                    break;
                                case 2: //mph
                                    value2 = (float) TransformUtils.mph2mps(value2, 1);
                                    break;
                            }

                            if (null != flyControlSettingRequest) {
                                flyControlSettingRequest.setDescendSpeed(value2);
                            }
                            v.clearFocus();
                            return false;
                    }
                    // Common tail for the integer settings. It adds the meter unit back and sets
                    // the bar to the value minus mLimitMin, e.g. "120" with a minimum of 30 gives
                    // progress 90.
                    ScreenUtils.hideSoftInput(v);
                    v.setText(v.getText().toString() + TransformUtils.getUnitMeterStrEn());
                    mSeekBar.setProgress(Integer.parseInt(v.getText().toString().replace(TransformUtils.getUnitMeterStrEn(), "")) - mLimitMin);
                    v.clearFocus();
                } catch (Exception e) {
                    v.setText(curText);
                    e.printStackTrace();
                    return false;
                }
            }
            // Returning false does not consume the action, so the default keyboard handling still
            // runs.
            return false;
        }
    }

    /**
     * On focus gain it saves the text to curText, clears "N/A" and removes the meter unit so a
     * bare integer is edited. Losing focus does nothing; the editor action adds the unit back.
     */
    private View.OnFocusChangeListener removeNA = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                TextView textView = (TextView) v;
                curText = textView.getText().toString();
                if (textView.getText().toString().equals("N/A")) {
                    textView.setText("");
                } else {
                    textView.setText(textView.getText().toString().replace(TransformUtils.getUnitMeterStrEn(), ""));
                }
            }
        }
    };

    /**
     * Same as removeNA but removes the speed unit, for the ascent and descent fields.
     */
    private View.OnFocusChangeListener removeNAByMS = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                TextView textView = (TextView) v;
                curText = textView.getText().toString();
                if (textView.getText().toString().equals("N/A")) {
                    textView.setText("");
                } else {
                    textView.setText(textView.getText().toString().replace(TransformUtils.getSpeedUnitStrEn(), ""));
                }
            }
        }
    };

    /**
     * Speed bands in metres per second: precise at 4 or below, standard above 4 up to 10, frenzy
     * above 10. notifySendSpeedSuccess and the EVO mapping in bindSpeedView use these bands.
     */
    private enum SpeedMode {
        standard, precise, frenzy, unknown;
    }
}
