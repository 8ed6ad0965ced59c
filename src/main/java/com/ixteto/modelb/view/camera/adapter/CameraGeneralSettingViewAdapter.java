/*
 * Renders a list of camera setting rows in a RecyclerView and turns user edits into listener
 * callbacks. Each item's type picks a row layout and holder in onCreateViewHolder.
 * onBindViewHolder then reads the item's key, value, enabled and full-line flags and fills the
 * holder according to its class and the runtime type of the value. User actions go out through the
 * listener fields, which callers set through the setters: item clicks, spinner choices, switch
 * changes, slider releases and edited temperature thresholds. Temperature edits write the parsed
 * Celsius value back into the item's parameter object before notifying, so the list data and the
 * callback stay in step.
 */
package com.ixteto.modelb.view.camera.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.camera.engine.CameraGeneralSettingValueModule;
import com.ixteto.modelb.view.camera.interfaces.OnCameraGeneralSettingSwitchListener;
import com.ixteto.modelb.view.camera.utils.CameraGeneralManager;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.CameraGeneralSettingItemData;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for the general camera settings list. It also supplies the divider margins used by
 * HorizontalDividerItemDecoration, so dividers line up with the row padding.
 */
public class CameraGeneralSettingViewAdapter extends RecyclerView.Adapter implements HorizontalDividerItemDecoration.MarginProvider{
    /**
     * Backing list handed in by the constructor and kept by reference. Any change made to it
     * elsewhere is only shown after the caller sends a RecyclerView notify call, because
     * getItemCount and getItemViewType read it directly.
     */
    private final List<CameraGeneralSettingItemData> generalSettingItem;

    /**
     * Receives row clicks and spinner choices. Several click handlers call it without a null
     * check, so it must be set before those rows can be tapped.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Notified when the user releases a seek bar in progress-bar rows and in switch-plus-seek-bar
     * rows.
     */
    private OnProcessChangeListener mOnSeekClickListener;
    private CameraPresenter.CameraGeneralDataRequest cameraGeneralDataRequest;
    /**
     * Receives switch changes from the three switch row kinds. It is called without a null check,
     * so it must be set before any switch can fire.
     */
    private OnCameraGeneralSettingSwitchListener onCameraGeneralSettingSwitchListener;
    /**
     * Receives low/high threshold edits from both the high-temperature warning row and the
     * isotherm custom range. Values arrive in Celsius.
     */
    private TemperatureWarnListener temperatureWarnListener;
    private TemperatureEmitListener temperatureEmitListener;


    public static final String TAG = "GeneralSettingAdapter";


    /**
     * Stores the caller's list as is; the adapter does not copy it.
     */
    public CameraGeneralSettingViewAdapter(List<CameraGeneralSettingItemData> data) {
        this.generalSettingItem = data;
    }


    public void setCameraGeneralDataRequest(CameraPresenter.CameraGeneralDataRequest cameraGeneralDataRequest) {
        this.cameraGeneralDataRequest = cameraGeneralDataRequest;
    }

    /**
     * Left divider inset equals the general setting padding dimension, so dividers start at the
     * same indent as the row text.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView recyclerView) {
        return (int) ResourcesUtils.getDimension(R.dimen.general_camera_setting_padding);
    }

    /**
     * Dividers always run to the right edge.
     */
    @Override
    public int dividerRightMargin(int position, RecyclerView recyclerView) {
        return 0;
    }


    public void setOnCameraGeneralSettingSwitchListener(OnCameraGeneralSettingSwitchListener onCameraGeneralSettingSwitchListener) {
        this.onCameraGeneralSettingSwitchListener = onCameraGeneralSettingSwitchListener;
    }

    //回调接口，用于点击事件处理
    public interface OnItemClickListener {

        /**
         * Called with the view that should anchor any popup (the image or key text) and the
         * position that was bound to the row.
         */
        void onItemClick(View v, int position);

        /**
         * itemValue is either the chosen index as an Integer or the chosen label String, depending
         * on the setting key; see the spinner binding.
         */
        void onPopwindowItemClick(String settingKey, Object itemValue);

    }


    //进度条单位点击回调
    public interface OnProcessChangeListener {
        /**
         * progress is the seek bar progress plus one, so a bar at 0 reports 1.
         */
        void processChange(int position, final int progress);
    }

    //高温告警回调
    public interface TemperatureWarnListener {
        /**
         * high and low are in Celsius, whatever unit is shown on screen.
         */
        void change(String settingKey, int high, int low);
    }


    //实际辐射率回调
    public interface TemperatureEmitListener {
        /**
         * progress is the percentage shown, which is the seek bar progress plus 10 (range 10 to
         * 100).
         */
        void change(int progress);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public void setOnSeekItemClickListener(OnProcessChangeListener listener) {
        mOnSeekClickListener = listener;
    }

    public void setTemperatureWarnListener(TemperatureWarnListener temperatureWarnListener) {
        this.temperatureWarnListener = temperatureWarnListener;
    }

    public void setTemperatureEmitListener(TemperatureEmitListener listener) {
        this.temperatureEmitListener = listener;
    }

    /**
     * viewType is the item's getItemType value. Each case inflates one layout and wraps it in the
     * matching holder class. Any type that is not listed, 1 included, falls to the plain
     * sliding-switch row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {

            // Row with a key label and an image value.
            case 2:
                viewHolder = new TvIv2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_iv2_type, parent, false));
                break;
            // Row with only a key label, which is itself the click target.
            case 3:
                viewHolder = new TvViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_type, parent, false));
                break;
            // Row with key and read-only text value.
            case 5:
                viewHolder = new Tv2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv2_type, parent, false));
                break;
            case 6:
                //滑动开关+进度条
                viewHolder = new TvSlideSwitchSeekBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_slide_switch_type_seek, parent, false));
                break;
            case 7:
                //滑动开关+延时摄影
                viewHolder = new TvTimelapseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_slide_switch_timelapse_seek, parent, false));
                break;
            case 8:
                //高温告警
                viewHolder = new TvTemperatureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_slide_switch_temperature_seek, parent, false));
                break;
            case 9:
                //实际辐射率
                viewHolder = new TvTemperatureEmitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_process_bar, parent, false));
                break;
            // Row with a key label whose whole item area is clickable.
            case 10:
                viewHolder = new TvCommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_general_setting_common, parent, false));
                break;
            // The spinner cell's item size and text sizes are set once, here, so every bind reuses
            // them and does not resize the cell.
            case 11:
                //图像模式
                View imageModeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_general_image_mode_view, parent, false);
                viewHolder = new TvImageModeViewHolder(imageModeView);
                ((TvImageModeViewHolder) viewHolder).spinnerCell.setItemWidth((int) ResourcesUtils.getDimension(parent.getContext(), R.dimen.common_93dp));
                ((TvImageModeViewHolder) viewHolder).spinnerCell.setItemHeight((int) ResourcesUtils.getDimension(parent.getContext(), R.dimen.common_36dp));
                ((TvImageModeViewHolder) viewHolder).spinnerCell.setTitleTextSize(ResourcesUtils.getDimension(parent.getContext(), R.dimen.text_view_size_sp_16));
                ((TvImageModeViewHolder) viewHolder).spinnerCell.setTextSize(ResourcesUtils.getDimension(parent.getContext(), R.dimen.text_view_size_sp_16));
                break;
            // Stepped progress bar driven by a ProgressStep value.
            case 12:
                viewHolder = new ProcessBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_bar, parent, false));
                break;
            // Generic dropdown row. It gets the same spinner sizing as the image mode row.
            case 4:
                View commonLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_spinner_view_layout, parent, false);
                viewHolder = new TvCommonSpinnerViewHolder(commonLayout);
                ((TvCommonSpinnerViewHolder) viewHolder).spinnerCell.setItemWidth((int) ResourcesUtils.getDimension(parent.getContext(), R.dimen.common_93dp));
                ((TvCommonSpinnerViewHolder) viewHolder).spinnerCell.setItemHeight((int) ResourcesUtils.getDimension(parent.getContext(), R.dimen.common_36dp));
                ((TvCommonSpinnerViewHolder) viewHolder).spinnerCell.setTitleTextSize(ResourcesUtils.getDimension(parent.getContext(), R.dimen.text_view_size_sp_16));
                ((TvCommonSpinnerViewHolder) viewHolder).spinnerCell.setTextSize(ResourcesUtils.getDimension(parent.getContext(), R.dimen.text_view_size_sp_16));
                break;
            // Separator row with no fields. It needs no holder subclass because onBindViewHolder
            // matches no branch for it apart from the shared divider margin step.
            case 999:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dividing_line, parent, false);
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
                break;
            default:
                viewHolder = new TvSlideSwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_slide_switch_type, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Reads the item at the position and dispatches on the holder's class. Inside each branch the
     * value's runtime type picks how to fill the widgets. Listeners are set again on every bind,
     * so a recycled holder drops the previous row's callbacks. Most lambdas capture the bound
     * position, so they report the position that was current at bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // settingKey is used both as the visible title and as the identifier passed back to
        // listeners.
        final String settingKey = generalSettingItem.get(position).getSettingKey();
        Object value = generalSettingItem.get(position).getSettingValue();
        boolean isEnable = generalSettingItem.get(position).isEnable();
        boolean isFullLine = generalSettingItem.get(position).isFullLine();

        //设置分隔线
        View lineView = holder.itemView.findViewById(R.id.line);
        if (lineView != null) {
            ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
            // The inset is 30 raw pixels, not dp, unless the item asks for a full-width line.
            if (isFullLine) {
                lineParams.setMarginStart(0);
            } else {
                lineParams.setMarginStart(30);
            }
            lineView.setLayoutParams(lineParams);
        }

        // Checked first. The instanceof chain stops at the first match, so holder classes must not
        // share a hierarchy, or the order would decide which branch runs.
        if (holder instanceof ProcessBarViewHolder) {
            //进度条
            ProcessBarViewHolder processBarViewHolder = (ProcessBarViewHolder) holder;
            processBarViewHolder.tvKey.setText(settingKey);

            processBarViewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Only updates the live label while dragging. The callback is sent on release.
                // Example: min 0, step 5, progress 3 shows 15.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (value instanceof CameraGeneralSettingItemData.ProgressStep) {
                        CameraGeneralSettingItemData.ProgressStep processStep = (CameraGeneralSettingItemData.ProgressStep) value;
                        int min = processStep.min;
                        int step = processStep.step;
                        processBarViewHolder.tvValue.setText(String.valueOf(min + step* progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Sends the raw progress plus one, not the stepped value shown in the label.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mOnSeekClickListener != null) {
                        mOnSeekClickListener.processChange(position, seekBar.getProgress() + 1);
                    }
                }
            });

            // The seek bar works in step units. Example: min 10, max 100, step 10 gives max 9, so
            // progress 0 to 9 maps to 10 to 100. Integer division drops a partial last step. The
            // stored progress field is applied as is, and the label shows the stored value instead
            // of recomputing it.
            if (value instanceof CameraGeneralSettingItemData.ProgressStep) {
                CameraGeneralSettingItemData.ProgressStep processStep = (CameraGeneralSettingItemData.ProgressStep) value;
                int min = processStep.min;
                int max = processStep.max;
                int step = processStep.step;

                processBarViewHolder.tvValue.setText(String.valueOf(processStep.value));
                processBarViewHolder.tvStart.setText(String.valueOf(min));
                processBarViewHolder.tvEnd.setText(String.valueOf(max));
                processBarViewHolder.seekBar.setMax((max - min)/step);
                processBarViewHolder.seekBar.setProgress(processStep.progress);
            }


        } else if (holder instanceof TvSlideSwitchViewHolder) {
            //滑动开关
            TvSlideSwitchViewHolder tvSlideSwitchViewHolder = (TvSlideSwitchViewHolder) holder;
            tvSlideSwitchViewHolder.tvKey.setText(settingKey);

            // Any non-Boolean value, null included, shows the switch as off.
            if (value instanceof Boolean) {
                tvSlideSwitchViewHolder.slidingSwitch.setState((Boolean) value);
            } else {
                tvSlideSwitchViewHolder.slidingSwitch.setState(false);
            }

            // Only events with fromUser false are forwarded. This branch reads the adapter
            // position at event time, while the other switch rows use the position bound earlier.
            tvSlideSwitchViewHolder.slidingSwitch.setListener((open, state, fromUser) -> {
                if (!fromUser){
                    onCameraGeneralSettingSwitchListener.checkChange(holder.getAdapterPosition(), state);
                }
            });

            // Disabled items are only made non-clickable. The switch itself is not disabled here.
            tvSlideSwitchViewHolder.rlItem.setClickable(isEnable);

        } else if (holder instanceof TvSlideSwitchSeekBarViewHolder) {
            //滑动开关+进度条
            TvSlideSwitchSeekBarViewHolder tvSlideSwitchSeekBarViewHolder = (TvSlideSwitchSeekBarViewHolder) holder;
            tvSlideSwitchSeekBarViewHolder.tvKey.setText(settingKey);
            // DeFog and ROI share a 1 to 10 scale: strength 1 maps to progress 0 and strength 10
            // to progress 9. The bottom slider panel is shown only while the feature is enabled.
            if (value instanceof DeFogParam) {
                tvSlideSwitchSeekBarViewHolder.slidingSwitch.setState(((DeFogParam) value).isEnable());
                tvSlideSwitchSeekBarViewHolder.seekBar.setProgress(((DeFogParam) value).getStrength() - 1);
                tvSlideSwitchSeekBarViewHolder.bottomView.setVisibility(((DeFogParam) value).isEnable() ? View.VISIBLE : View.GONE);
                tvSlideSwitchSeekBarViewHolder.seekBar.setMax(9);
                tvSlideSwitchSeekBarViewHolder.startTv.setText("1");
                tvSlideSwitchSeekBarViewHolder.endTv.setText("10");

            } else if (value instanceof ImageRoiParam) {
                tvSlideSwitchSeekBarViewHolder.slidingSwitch.setState(((ImageRoiParam) value).isEnable());
                tvSlideSwitchSeekBarViewHolder.seekBar.setProgress(((ImageRoiParam) value).getStrength() - 1);
                tvSlideSwitchSeekBarViewHolder.bottomView.setVisibility(((ImageRoiParam) value).isEnable() ? View.VISIBLE : View.GONE);
                tvSlideSwitchSeekBarViewHolder.seekBar.setMax(9);
                tvSlideSwitchSeekBarViewHolder.startTv.setText("1");
                tvSlideSwitchSeekBarViewHolder.endTv.setText("10");

            } else if (value instanceof IrEnhanceParam) {
                tvSlideSwitchSeekBarViewHolder.slidingSwitch.setState(((IrEnhanceParam) value).enable);
                tvSlideSwitchSeekBarViewHolder.seekBar.setProgress(((IrEnhanceParam) value).strength - 1);
                tvSlideSwitchSeekBarViewHolder.bottomView.setVisibility(((IrEnhanceParam) value).enable ? View.VISIBLE : View.GONE);
                // These three camera types use a 1 to 8 range (max 7). Any other type uses 1 to
                // 10.
                if (Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL729.getValue()) ||
                        Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL725.getValue()) ||
                        Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL726.getValue())){
                    tvSlideSwitchSeekBarViewHolder.seekBar.setMax(7);
                    tvSlideSwitchSeekBarViewHolder.startTv.setText("1");
                    tvSlideSwitchSeekBarViewHolder.endTv.setText("8");
                } else {
                    tvSlideSwitchSeekBarViewHolder.seekBar.setMax(9);
                    tvSlideSwitchSeekBarViewHolder.startTv.setText("1");
                    tvSlideSwitchSeekBarViewHolder.endTv.setText("10");
                }
            }

            // Forwards only events with fromUser false. It also toggles the slider panel at once,
            // without waiting for a rebind.
            tvSlideSwitchSeekBarViewHolder.slidingSwitch.setListener((open, state, fromUser) ->{
                if (!fromUser){
                    onCameraGeneralSettingSwitchListener.checkChange(position, state);
                    //刷新显示
                    tvSlideSwitchSeekBarViewHolder.bottomView.setVisibility(state ? View.VISIBLE : View.GONE);
                }
            });

            tvSlideSwitchSeekBarViewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Adds one to turn the zero-based progress back into the 1-based strength shown by
                // the end labels.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mOnSeekClickListener != null) {
                        mOnSeekClickListener.processChange(position, seekBar.getProgress() + 1);
                    }
                }
            });
            // As with the plain switch row, a disabled item only loses clickability on its
            // container.
            tvSlideSwitchSeekBarViewHolder.rlItem.setClickable(isEnable);
        } else if (holder instanceof TvIv2ViewHolder) {
            //Tv+Iv类型
            TvIv2ViewHolder tvIv2ViewHolder = (TvIv2ViewHolder) holder;
            tvIv2ViewHolder.tvKey.setText(settingKey);
            // Passes the image view as the anchor so the caller can place a popup next to the
            // current value.
            tvIv2ViewHolder.rlItem.setOnClickListener(v -> mOnItemClickListener.onItemClick(tvIv2ViewHolder.ivValue, position));
            // An Integer value is taken as a drawable resource id.
            if (value instanceof Integer) {
                tvIv2ViewHolder.ivValue.setImageDrawable(ResourcesUtils.getDrawable((Integer) value));
            }
            tvIv2ViewHolder.rlItem.setClickable(isEnable);
        } else if (holder instanceof TvViewHolder) {
            TvViewHolder tvViewHolder = (TvViewHolder) holder;
            // The position is stored as a tag so code that only has the view can find its item.
            tvViewHolder.tvKey.setTag(position);
            tvViewHolder.tvKey.setText(settingKey);
            tvViewHolder.tvKey.setOnClickListener(v -> mOnItemClickListener.onItemClick(tvViewHolder.tvKey, position));
            // The container is not clickable here. Only the key label reacts to taps.
            tvViewHolder.rlItem.setClickable(false);
        } else if (holder instanceof TvCommonSpinnerViewHolder) {
            TvCommonSpinnerViewHolder tvCommonSpinnerViewHolder = (TvCommonSpinnerViewHolder) holder;
            // The options are rebuilt on every bind from the labels CameraGeneralManager gives for
            // the key. For keys not listed below the list stays empty.
            List<String> values = new ArrayList<>();
            if (TextUtils.equals(settingKey, CameraGeneralManager.ANTI_FLICKER) ||
                    TextUtils.equals(settingKey,CameraGeneralManager.VIDEO_ENCODE_FORMAT) ||
                    TextUtils.equals(settingKey,CameraGeneralManager.SAVE_LOCATION) ||
                    TextUtils.equals(settingKey,CameraGeneralManager.IMAGE_GAIN) ||
                    TextUtils.equals(settingKey,CameraGeneralManager.TEMPERATURE_UNIT) ){
                List<CameraGeneralSettingValueModule> list = CameraGeneralManager.getData(settingKey);
                for (CameraGeneralSettingValueModule module : list) {
                    values.add(ResourcesUtils.getString(module.getKeyResId()));
                }
                tvCommonSpinnerViewHolder.spinnerCell.updateSpinnerItemList(values);
            }

            tvCommonSpinnerViewHolder.spinnerCell.setTitle(settingKey);
            if (value instanceof String){
                // The current value must equal one of the option labels. If it does not, indexOf
                // returns -1, which is passed to the spinner as the selection.
                tvCommonSpinnerViewHolder.spinnerCell.selectIndex(values.indexOf(value));
            }
            tvCommonSpinnerViewHolder.spinnerCell.setCellSpinnerViewListener(index -> {
                // Fires only when the chosen index differs from the current selection, so picking
                // the same option again sends nothing.
                if (mOnItemClickListener != null && tvCommonSpinnerViewHolder.spinnerCell.getSelectIndex() != index) {

                    // Save location and image gain report the chosen index (boxed as Integer).
                    // Every other key reports the label text, for example the chosen anti-flicker
                    // label.
                    if (TextUtils.equals(settingKey, CameraGeneralManager.SAVE_LOCATION)) {
                        mOnItemClickListener.onPopwindowItemClick(settingKey, index);

                    } else if (TextUtils.equals(settingKey, CameraGeneralManager.IMAGE_GAIN)){
                        mOnItemClickListener.onPopwindowItemClick(settingKey, index);
                    }
                    else {
                        mOnItemClickListener.onPopwindowItemClick(settingKey, values.get(index));
                    }
                }
            });

            tvCommonSpinnerViewHolder.rlItem.setClickable(false);

        } else if (holder instanceof Tv2ViewHolder) {
            Tv2ViewHolder tv2ViewHolder = (Tv2ViewHolder) holder;
            tv2ViewHolder.tvKey.setText(settingKey);
            // The value is greyed out by disabling it when it matches the localized not-applicable
            // string, and enabled otherwise.
            if (value instanceof String) {
                tv2ViewHolder.tvValue.setText((String) value);
                tv2ViewHolder.tvValue.setText((String) value);
                if (TextUtils.equals((String) value, ResourcesUtils.getString(R.string.not_applicable))){
                    tv2ViewHolder.tvValue.setEnabled(false);
                } else {
                    tv2ViewHolder.tvValue.setEnabled(true);
                }
            }
            tv2ViewHolder.rlItem.setClickable(false);
        } else if (holder instanceof TvTemperatureViewHolder) {
            //高温告警
            TvTemperatureViewHolder temperatureViewHolder = (TvTemperatureViewHolder) holder;
            temperatureViewHolder.tvKey.setText(settingKey);
            // Everything below, listeners included, is set only when the value is an
            // IrTemperatureWarnParams. Any other value leaves the previous row's listeners on a
            // recycled holder.
            if (value instanceof IrTemperatureWarnParams) {
                IrTemperatureWarnParams params = (IrTemperatureWarnParams) value;
                // The display unit follows the global Fahrenheit setting read from TransformUtils.
                // Stored thresholds are always in Celsius and are converted for display only.
                String temperatureUnit = TransformUtils.getTemperatureUnit(TransformUtils.isFahrenheit());
                temperatureViewHolder.tvHeightTitle.setText(TransformUtils.isFahrenheit() ? R.string.ir_temperature_high_warn_fahrenheit : R.string.ir_temperature_high_warn);
                temperatureViewHolder.tvLowTitle.setText(TransformUtils.isFahrenheit() ? R.string.ir_temperature_low_warn_fahrenheit : R.string.ir_temperature_low_warn);

                // The threshold fields are filled only when the warning is enabled. When it is
                // off, the panel is hidden and the fields keep whatever text they had.
                if (params.enable) {
                    temperatureViewHolder.slidingSwitch.setState(true);
                    temperatureViewHolder.bottomView.setVisibility(View.VISIBLE);
                    // The Fahrenheit display is truncated to int. For example, 100 Celsius is
                    // shown as 212 with the unit suffix.
                    temperatureViewHolder.highEdt.setText((TransformUtils.isFahrenheit() ? (int) TransformUtils.centigrade2Fahrenheit(params.highTemperature) : params.highTemperature) + temperatureUnit);
                    temperatureViewHolder.lowEdt.setText((TransformUtils.isFahrenheit() ? (int) TransformUtils.centigrade2Fahrenheit(params.lowTemperature) : params.lowTemperature) + temperatureUnit);
                } else {
                    temperatureViewHolder.slidingSwitch.setState(false);
                    temperatureViewHolder.bottomView.setVisibility(View.GONE);
                }
                temperatureViewHolder.slidingSwitch.setListener((open, state, fromUser) -> {
                    if (!fromUser){
                        onCameraGeneralSettingSwitchListener.checkChange(position, state);
                    }
                });
                // Commits on Done, Go, Send or an Enter key-down. Returning false leaves the
                // action unconsumed, so the default editor handling still runs.
                temperatureViewHolder.lowEdt.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        temperatureViewHolder.lowEdt.clearFocus();
                        // Removes the unit suffix the field was filled with, so only the number is
                        // parsed.
                        String content = v.getText().toString().replace(temperatureUnit, "");
                        // An empty field resets to 0 in the display unit. In Fahrenheit mode the
                        // stored value is 0 Fahrenheit converted to Celsius and cast to int, not
                        // 0.
                        if (TextUtils.isEmpty(content)) {
                            temperatureViewHolder.lowEdt.setText("0" + temperatureUnit);

                            if (temperatureWarnListener != null) {
                                params.lowTemperature = TransformUtils.isFahrenheit() ? (int) TransformUtils.fahrenheit2Centigrade(0.0) : 0;
                                temperatureWarnListener.change(settingKey, params.highTemperature, params.lowTemperature);
                            }
                            return false;
                        }

                        // Parsing as double and casting truncates toward zero: "12.9" becomes 12
                        // and "-3.7" becomes -3. Text that does not parse is caught and logged,
                        // and the field and params stay as they were.
                        try {
                            int temper = (int) Double.parseDouble(content);
                            // Bounds come from adjustTemperature applied to -20 and 20, then
                            // truncated. The value is clamped into them before it is shown and
                            // stored.
                            int minTemperature = (int) TransformUtils.adjustTemperature(-20.0);
                            int maxTemperature = (int) TransformUtils.adjustTemperature(20.0);
                            if (temper < minTemperature) {
                                temper = minTemperature;
                            } else if (temper > maxTemperature) {
                                temper = maxTemperature;
                            }
                            temperatureViewHolder.lowEdt.setText(temper + temperatureUnit);
                            if (temperatureWarnListener != null) {
                                // params is the item's own value object, so the change also
                                // updates the list data. The converted Celsius value is stored,
                                // and the untouched high threshold is sent along.
                                params.lowTemperature = TransformUtils.isFahrenheit() ? (int) TransformUtils.fahrenheit2Centigrade(temper) : temper;
                                temperatureWarnListener.change(settingKey, params.highTemperature, params.lowTemperature);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                });

                // Same commit rules as the low field, with a different range and empty default.
                temperatureViewHolder.highEdt.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        temperatureViewHolder.highEdt.clearFocus();
                        String content = v.getText().toString().replace(temperatureUnit, "");
                        // An empty field shows adjustTemperature(100.0) plus the unit without int
                        // truncation, and stores 100 Celsius.
                        if (TextUtils.isEmpty(content)) {
                            temperatureViewHolder.highEdt.setText(TransformUtils.adjustTemperature(100.0) + temperatureUnit);
                            if (temperatureWarnListener != null) {
                                params.highTemperature = 100;
                                temperatureWarnListener.change(settingKey, params.highTemperature, params.lowTemperature);
                            }
                            return false;
                        }

                        try {
                            int temper = (int) Double.parseDouble(content);
                            // High threshold bounds come from adjustTemperature applied to 0 and
                            // 400, truncated to int.
                            int minTemperature = (int) TransformUtils.adjustTemperature(0.0);
                            int maxTemperature = (int) TransformUtils.adjustTemperature(400.0);
                            if (temper < minTemperature) {
                                temper = minTemperature;
                            } else if (temper > maxTemperature) {
                                temper = maxTemperature;
                            }
                            temperatureViewHolder.highEdt.setText(temper + temperatureUnit);
                            if (temperatureWarnListener != null) {
                                // For example, entering 212 in Fahrenheit mode stores 100, which
                                // is sent together with the current low threshold.
                                params.highTemperature = TransformUtils.isFahrenheit() ? (int) TransformUtils.fahrenheit2Centigrade(temper) : temper;
                                temperatureWarnListener.change(settingKey, params.highTemperature, params.lowTemperature);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                });

            }

        } else if (holder instanceof TvTemperatureEmitViewHolder) {
            //实际辐射率
            TvTemperatureEmitViewHolder temperatureViewHolder = (TvTemperatureEmitViewHolder) holder;
            temperatureViewHolder.tvKey.setText(settingKey);
            // The seek bar is offset by 10: a value of 95 gives progress 85. setMax(90) below caps
            // the display at 100 percent.
            if (value instanceof Integer) {
                temperatureViewHolder.tvValue.setText((int) value + "%");
                temperatureViewHolder.seekBar.setProgress((int) value - 10);
            }
            temperatureViewHolder.seekBar.setMax(90);
            temperatureViewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // The label updates live only when an emissivity listener is set.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (temperatureEmitListener != null) {
                        temperatureViewHolder.tvValue.setText(seekBar.getProgress() + 10 + "%");
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (temperatureEmitListener != null) {
                        temperatureViewHolder.tvValue.setText(seekBar.getProgress() + 10 + "%");
                        temperatureEmitListener.change(seekBar.getProgress() + 10);
                    }
                }
            });

        } else if (holder instanceof TvCommonViewHolder) {
            TvCommonViewHolder tvCommonViewHolder = (TvCommonViewHolder) holder;
            tvCommonViewHolder.tvKey.setText(settingKey);
            // Passes the key label as the anchor view together with the bound position.
            tvCommonViewHolder.rlItem.setOnClickListener(v -> mOnItemClickListener.onItemClick(tvCommonViewHolder.tvKey, position));
        } else if (holder instanceof TvImageModeViewHolder) {
            TvImageModeViewHolder tvImageModeViewHolder = (TvImageModeViewHolder) holder;
            tvImageModeViewHolder.spinnerCell.setTitle(settingKey);

            // Options are built only for the image mode and isotherm keys. Other keys leave the
            // spinner list as it was.
            List<String> values = new ArrayList<>();
            if (TextUtils.equals(settingKey, CameraGeneralManager.IMAGE_MODE) || TextUtils.equals(settingKey, CameraGeneralManager.ISOTHERM)) {
                List<CameraGeneralSettingValueModule> list = CameraGeneralManager.getData(settingKey);
                for (CameraGeneralSettingValueModule module : list) {
                    values.add(ResourcesUtils.getString(module.getKeyResId()));
                }
                tvImageModeViewHolder.spinnerCell.updateSpinnerItemList(values);
            }
            // Reports the chosen index, and only when it differs from the current selection.
            tvImageModeViewHolder.spinnerCell.setCellSpinnerViewListener(index -> {
                if (mOnItemClickListener != null && tvImageModeViewHolder.spinnerCell.getSelectIndex() != index) {
                    mOnItemClickListener.onPopwindowItemClick(settingKey, index);
                }
            });
            // The selection is found by mapping the mode to its label and looking that label up in
            // the freshly built options.
            if (value instanceof IrImageModeParam) {
                ImageMode imageMode = ((IrImageModeParam) value).imageMode;
                tvImageModeViewHolder.spinnerCell.selectIndex(values.indexOf(CameraGeneralManager.getImageModeText(imageMode)));
                tvImageModeViewHolder.bottomView.setVisibility(View.GONE);
            } else if (value instanceof IrThresholdParam) {


                String temperatureUnit = TransformUtils.getTemperatureUnit(TransformUtils.isFahrenheit());

                IrIsoThermMode irIsoThermMode = ((IrThresholdParam) value).mode;
                tvImageModeViewHolder.spinnerCell.selectIndex(values.indexOf(CameraGeneralManager.getIsothermText(irIsoThermMode)));
                tvImageModeViewHolder.bottomView.setVisibility(irIsoThermMode == IrIsoThermMode.CUSTOM ? View.VISIBLE : View.GONE);
                tvImageModeViewHolder.hightTv.setText(TransformUtils.isFahrenheit() ? R.string.camera_general_setting_value_isotherm_custom_high_hs : R.string.camera_general_setting_value_isotherm_custom_high);
                tvImageModeViewHolder.lowTv.setText(TransformUtils.isFahrenheit() ? R.string.camera_general_setting_value_isotherm_custom_low_hs : R.string.camera_general_setting_value_isotherm_custom_low);
                tvImageModeViewHolder.highEdt.setText((TransformUtils.isFahrenheit() ? (int) TransformUtils.centigrade2Fahrenheit(((IrThresholdParam) value).highTemperature) : ((IrThresholdParam) value).highTemperature) + temperatureUnit);
                tvImageModeViewHolder.lowEdt.setText((TransformUtils.isFahrenheit() ? (int) TransformUtils.centigrade2Fahrenheit(((IrThresholdParam) value).lowTemperature) : ((IrThresholdParam) value).lowTemperature) + temperatureUnit);
                // Keeps a typed reference to the item's parameter object so the editor lambdas can
                // update it in place.
                final IrThresholdParam param = (IrThresholdParam) value;
                tvImageModeViewHolder.lowEdt.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        tvImageModeViewHolder.lowEdt.clearFocus();
                        String content = v.getText().toString().replace(temperatureUnit, "");
                        // An empty field shows 0 Celsius in the active unit (32 in Fahrenheit,
                        // since 32 F equals 0 C) and stores 0 Celsius.
                        if (TextUtils.isEmpty(content)) {
                            int string = TransformUtils.isFahrenheit() ? 32 : 0;
                            tvImageModeViewHolder.lowEdt.setText(string + temperatureUnit);

                            if (temperatureWarnListener != null) {
                                param.lowTemperature = 0;
                                temperatureWarnListener.change(settingKey, param.highTemperature, param.lowTemperature);
                            }
                            return false;
                        }

                        // The isotherm range is -70 to 500 Celsius. The Fahrenheit bounds -94 and
                        // 932 are the same limits converted.
                        int minTemperature = -70;
                        int maxTemperature = 500;
                        if (TransformUtils.isFahrenheit()) {
                            minTemperature = -94;
                            maxTemperature = 932;
                        }
                        try {
                            // Integer.parseInt rejects decimals, so "35.5" throws. The catch then
                            // only logs, and the field and param stay unchanged.
                            int temper = Integer.parseInt(content);
                            if (temper < minTemperature) {
                                temper = minTemperature;
                            } else if (temper > maxTemperature) {
                                temper = maxTemperature;
                            }
                            tvImageModeViewHolder.lowEdt.setText(temper + temperatureUnit);
                            if (temperatureWarnListener != null) {
                                // Fahrenheit input is converted back and truncated to Celsius
                                // before being stored and sent.
                                param.lowTemperature = TransformUtils.isFahrenheit() ? (int) TransformUtils.fahrenheit2Centigrade(temper) : temper;
                                temperatureWarnListener.change(settingKey, param.highTemperature, param.lowTemperature);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                });
                tvImageModeViewHolder.highEdt.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        tvImageModeViewHolder.highEdt.clearFocus();
                        String content = v.getText().toString().replace(temperatureUnit, "");
                        // An empty field shows 100 Celsius in the active unit (212 in Fahrenheit)
                        // and stores 100.
                        if (TextUtils.isEmpty(content)) {
                            int string = TransformUtils.isFahrenheit() ? 212 : 100;
                            tvImageModeViewHolder.highEdt.setText(string + temperatureUnit);

                            if (temperatureWarnListener != null) {
                                param.highTemperature = 100;
                                temperatureWarnListener.change(settingKey, param.highTemperature, param.lowTemperature);
                            }
                            return false;
                        }

                        int minTemperature = -70;
                        int maxTemperature = 500;
                        if (TransformUtils.isFahrenheit()) {
                            minTemperature = -94;
                            maxTemperature = 932;
                        }
                        try {
                            // The same clamp as the low field. Nothing checks the high value
                            // against the current low value.
                            int temper = Integer.parseInt(content);
                            if (temper < minTemperature) {
                                temper = minTemperature;
                            } else if (temper > maxTemperature) {
                                temper = maxTemperature;
                            }
                            tvImageModeViewHolder.highEdt.setText(temper + temperatureUnit);
                            if (temperatureWarnListener != null) {
                                param.highTemperature = TransformUtils.isFahrenheit() ? (int) TransformUtils.fahrenheit2Centigrade(temper) : temper;
                                temperatureWarnListener.change(settingKey, param.highTemperature, param.lowTemperature);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                });
            }
        }

    }

    /**
     * The type stored on each item picks the layout in onCreateViewHolder. 999 is used for
     * separators.
     */
    @Override
    public int getItemViewType(int position) {
        return generalSettingItem.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return generalSettingItem.size();
    }

    /**
     * Holder for generic dropdown rows. The spinner cell is sized once in onCreateViewHolder.
     */
    private static class TvCommonSpinnerViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlItem;
        private final CommonSpinnerCell spinnerCell;

        TvCommonSpinnerViewHolder(@NonNull View view) {
            super(view);
            rlItem = view.findViewById(R.id.rl_item);
            spinnerCell = view.findViewById(R.id.cpc_item);
        }
    }


    private static class TvViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final RelativeLayout rlItem;

        TvViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

    private static class TvIv2ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final ImageView ivValue;
        private final RelativeLayout rlItem;

        TvIv2ViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            ivValue = view.findViewById(R.id.iv_value);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

    private static class Tv2ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey, tvValue;
        private final View rlItem;

        Tv2ViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            tvValue = view.findViewById(R.id.tv_value);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holder for the switch plus time-lapse layout. It holds the format labels and the bottom
     * panel for that layout.
     */
    private static class TvTimelapseViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final IxtetoSlidingSwitch slidingSwitch;
        private final View rlItem;
        private final View bottomView;
        private final TextView jpegTv;
        private final TextView rawTv;

        TvTimelapseViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            slidingSwitch = view.findViewById(R.id.ss_switch);
            rlItem = view.findViewById(R.id.rl_item);
            bottomView = view.findViewById(R.id.cl_bottom_view);
            jpegTv = view.findViewById(R.id.id_jpeg_tv);
            rawTv = view.findViewById(R.id.id_raw_tv);
        }
    }


    /**
     * Holder for the high-temperature warning row: a switch, a collapsible panel and the two
     * threshold fields with their unit-dependent titles.
     */
    private static class TvTemperatureViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final IxtetoSlidingSwitch slidingSwitch;
        private final View rlItem;
        private final View bottomView;
        private final EditText highEdt;
        private final EditText lowEdt;
        private final IxtetoTextView tvHeightTitle;
        private final IxtetoTextView tvLowTitle;


        TvTemperatureViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            slidingSwitch = view.findViewById(R.id.ss_switch);
            rlItem = view.findViewById(R.id.rl_item);
            bottomView = view.findViewById(R.id.cl_bottom_view);
            highEdt = view.findViewById(R.id.id_temperature_high_edt);
            lowEdt = view.findViewById(R.id.id_temperature_low_edt);
            tvHeightTitle = view.findViewById(R.id.tv_height_temp);
            tvLowTitle = view.findViewById(R.id.tv_low_temp);


        }
    }


    /**
     * Holder for the emissivity row, a seek bar with a percentage label.
     */
    private static class TvTemperatureEmitViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final TextView tvValue;
        private final View rlItem;
        private final SeekBar seekBar;

        TvTemperatureEmitViewHolder(@NonNull View view) {
            super(view);
            rlItem = view.findViewById(R.id.rl_item);
            tvKey = view.findViewById(R.id.tv_key);
            tvValue = view.findViewById(R.id.id_tv_value);
            seekBar = view.findViewById(R.id.id_seekbar);
        }
    }

    /**
     * Holder shared by DeFog, ROI and IR enhance rows. The start and end labels are set per value
     * type at bind time.
     */
    private static class TvSlideSwitchSeekBarViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final IxtetoSlidingSwitch slidingSwitch;
        private final LinearLayout rlItem;
        private final SeekBar seekBar;
        private final ConstraintLayout bottomView;
        private final TextView startTv, endTv;

        TvSlideSwitchSeekBarViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            slidingSwitch = view.findViewById(R.id.ss_switch);
            rlItem = view.findViewById(R.id.rl_item);
            seekBar = view.findViewById(R.id.id_seekbar);
            bottomView = view.findViewById(R.id.cl_bottom_view);
            startTv = view.findViewById(R.id.id_seekbar_start_tv);
            endTv = view.findViewById(R.id.id_seekbar_end_tv);
        }
    }

    /**
     * Holder for stepped progress rows. tvValue shows the current stepped value, and tvStart and
     * tvEnd show the ProgressStep bounds.
     */
    private static class ProcessBarViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey , tvStart, tvEnd, tvValue;
        private final SeekBar seekBar;

        public ProcessBarViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            seekBar = view.findViewById(R.id.id_seekbar);
            tvStart = view.findViewById(R.id.id_seekbar_start_tv);
            tvEnd = view.findViewById(R.id.id_seekbar_end_tv);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
        }
    }


    /**
     * Holder used for type 1 and for any item type that onCreateViewHolder does not list.
     */
    private static class TvSlideSwitchViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final IxtetoSlidingSwitch slidingSwitch;
        private final RelativeLayout rlItem;

        TvSlideSwitchViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            slidingSwitch = view.findViewById(R.id.ss_switch);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

    private static class TvCommonViewHolder extends RecyclerView.ViewHolder {
        private final View rlItem;
        private final TextView tvKey;

        TvCommonViewHolder(@NonNull View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_key);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holder for the image mode and isotherm dropdown. The bottom panel with the high and low
     * fields is shown only for the custom isotherm mode.
     */
    private static class TvImageModeViewHolder extends RecyclerView.ViewHolder {
        private final View rlItem;
        private final CommonSpinnerCell spinnerCell;
        private final View bottomView;
        private final TextView hightTv, lowTv;
        private final EditText highEdt, lowEdt;

        TvImageModeViewHolder(@NonNull View view) {
            super(view);
            rlItem = view.findViewById(R.id.rl_item);
            spinnerCell = view.findViewById(R.id.cpc_item);
            bottomView = view.findViewById(R.id.cl_bottom_view);
            hightTv = view.findViewById(R.id.id_temperature_high_title_tv);
            lowTv = view.findViewById(R.id.id_temperature_low_title_tv);
            highEdt = view.findViewById(R.id.id_temperature_high_edt);
            lowEdt = view.findViewById(R.id.id_temperature_low_edt);
        }
    }

}
