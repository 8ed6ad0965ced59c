/*
 * Shows the aircraft battery settings as a list of rows. Each module's type picks the row's
 * layout: flight time, critical and low thresholds on a two-thumb slider, a discharge-day spinner,
 * arrow rows that report clicks, per-cell voltages and battery info. Binding a row caches its
 * views in adapter fields and asks the BatterySettingRequest for the matching aircraft values.
 * Those answers and live BatteryState updates are later pushed in through the public setters,
 * which write into the cached fields. The data list must be set before layout; the request may be
 * absent, and then no aircraft calls are made.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.RangePair;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FormatUtils;
import com.ixteto.modelb.view.aircraft.engine.BatterySettingModule;
import com.ixteto.modelb.view.aircraft.widget.battery.BatteryGroupView;
import com.ixteto.modelb.view.aircraft.widget.battery.DoubleSliderSeekbar;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingRequest;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class BatterySettingAdapter extends RecyclerView.Adapter<BatterySettingAdapter.ViewHolder> {

    private static final int SEEKBAR_RANGE = 40;
    /**
     * Minimum distance in percent kept between the critical (left) and low (right) slider thumbs
     * while dragging.
     */
    private static final int SEEKBAR_GAP = 5;
    private List<BatterySettingModule> data;
    /**
     * View references taken from whichever holder of their row was bound last; they stay null
     * until that row binds, and the external setters write straight into them.
     */
    private TextView flightTime;
    private TextView dischargeTime;
    private TextView criticalBatteryValue;
    private TextView lowBatteryValue;
    private TextView totalVoltage;
    private DoubleSliderSeekbar batterySeekbar;
    private CommonSpinnerView currentDay;

    private BatteryGroupView batteryCell1;
    private BatteryGroupView batteryCell2;
    private BatteryGroupView batteryCell3;
    private BatteryGroupView[] mBatteryCells;

    private TextView temperature;
    private TextView remainCapacity;

    /**
     * Must be called before the adapter is attached, because getItemCount and getItemViewType read
     * this list without a null check.
     */
    public void setDatas(List<BatterySettingModule> data) {
        this.data = data;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Each module type maps to one layout: 0 flight time text, 1 critical/low slider, 4
     * discharge-day spinner, 5 arrow row, 6 cell voltages, 7 battery info.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type check
        ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View contentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_text, parent, false);
                viewHolder = new ViewHolder(contentView, viewType);
            }
            break;
            case 1: {
                View contentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_critical_low_battery, parent, false);
                viewHolder = new ViewHolder(contentView, viewType);
            }
            break;
            case 4: {
                View contentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_text_spinner, parent, false);
                viewHolder = new ViewHolder(contentView, viewType);
            }
            break;
            case 5: {
                View contentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_arrow, parent, false);
                viewHolder = new ViewHolder(contentView, viewType);
            }
            break;
            case 6: {
                View contentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_battery_setting_voltage, parent, false);
                viewHolder = new ViewHolder(contentView, viewType);
            }
            break;
            case 7: {
                View contentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_battery_setting_info, parent, false);
                viewHolder = new ViewHolder(contentView, viewType);
            }
            break;
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * Dispatches on the type stored in the holder when it was created, so a recycled holder is
     * bound by the method that matches the layout it was inflated with.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (holder.typeId) {
            case 0: {
                BindFlightTime(holder, position);
            }
            break;

            case 1: {
                BindCriticalBattery(holder);
            }
            break;

            case 4: {
                BindDischargeDay(holder, position);
            }
            break;

            case 5: {
                String title = data.get(position).getTitle();
                IxtetoTextView titleText = holder.contentView.findViewById(R.id.tv_item_arrow_title);
                titleText.setText(title);
                // A click hands the module at the bound position to the item listener.
                holder.contentView.setOnClickListener((view -> {
                    BatterySettingAdapter.this.mOnItemClickListener.onItemClick(view, data.get(position));
                }));
            }
            break;
            case 6: {
                BindBatteryVoltage(holder);
            }
            break;
            case 7: {
                BindBatteryInfo(holder);
            }
            default:
                break;
        }
    }

    /**
     * Captures the info-row views and asks the aircraft for its full-charge capacity and discharge
     * time every time this row binds.
     */
    private void BindBatteryInfo(ViewHolder holder) {
        temperature = holder.contentView.findViewById(R.id.tv_battery_temperature);
        if (request != null) {
            request.fetchFullChargeCapacity();
        }
        remainCapacity = holder.contentView.findViewById(R.id.tv_remain_capacity);
        dischargeTime = holder.contentView.findViewById(R.id.tv_discharge_time);
        if (request != null) {
            request.fetchBatteryDischargeTime();
        }
    }

    /**
     * Captures the total-voltage text and the three cell views that setBatteryVoltage and
     * setBatteryVoltageRange fill in.
     */
    private void BindBatteryVoltage(ViewHolder holder) {
        totalVoltage = holder.contentView.findViewById(R.id.tv_total_voltage);
        batteryCell1 = holder.contentView.findViewById(R.id.battery_unit1);
        batteryCell2 = holder.contentView.findViewById(R.id.battery_unit2);
        batteryCell3 = holder.contentView.findViewById(R.id.battery_unit3);
    }

    /**
     * The spinner shows N/A until the aircraft's value arrives. Its selection comes from the
     * application state's discharge count minus one, so a count of 3 selects index 2 of the
     * discharge-day list.
     */
    private void BindDischargeDay(ViewHolder holder, final int position) {
        String title = data.get(position).getTitle();
        IxtetoTextView titleText = holder.contentView.findViewById(R.id.tv_item_arrow_text_title);
        titleText.setText(title);

        currentDay = holder.contentView.findViewById(R.id.tv_item_arrow_text_state);
        currentDay.setText("N/A");
        if (request != null) {
            request.fetchDischargeDay();
        }
        final List<String> dayList = ResourcesUtils.getStringArrayAsList(R.array.setting_battery_discharge_day);
        currentDay.setItemWidth2((int) ResourcesUtils.getDimension(holder.contentView.getContext(), R.dimen.common_85dp));
        currentDay.setTextSize(ResourcesUtils.getDimension(holder.contentView.getContext(),
                R.dimen.text_view_size_sp_14));
        currentDay.setItemList(dayList);
        if (request != null) {
            currentDay.setSelectedIndex(request.getApplicationState().getDischargeCount() - 1);
        }
        // Both the picked value and the prior index go to the item listener; nothing is reported
        // when no listener is set.
        currentDay.setSpinnerViewListener(days -> {
            if (BatterySettingAdapter.this.mOnItemClickListener != null) {
                // Passes the index picked before this one: the spinner stores the new pick only
                // after its listeners run, so a refusal shows the day the aircraft keeps.
                BatterySettingAdapter.this.mOnItemClickListener.onChangeDischargeDays(
                        days, currentDay.getSelectIndex());
            }
        });
    }

    /**
     * Last threshold percents taken to match the aircraft. A drag is only sent when it ends on a
     * different value, and the old value travels with that request.
     */
    private int oldCriticalBatteryValue;
    private int oldLowBatteryValue;

    /**
     * Resets the slider on every bind. EVO aircraft get critical 15% with a floor of 10%; others
     * get 10% with a floor of 8%. The remembered low value is 25%. It then asks the aircraft for
     * its actual thresholds.
     */
    private void BindCriticalBattery(ViewHolder holder) {
        TextView criticalBatteryText = holder.contentView.findViewById(R.id.tv_critical_battery);
        TextView lowBatteryText = holder.contentView.findViewById(R.id.tv_low_battery);
        criticalBatteryValue = holder.contentView.findViewById(R.id.tv_critical_battery_value);
        lowBatteryValue = holder.contentView.findViewById(R.id.tv_low_battery_value);
        batterySeekbar = holder.contentView.findViewById(R.id.battery_seekbar);
        TextView criticalBatteryMin = holder.contentView.findViewById(R.id.critical_battery_min_tv);
        oldLowBatteryValue = 25;
        oldCriticalBatteryValue = 10;
        if (request != null && request.getApplicationState() != null
                && request.getApplicationState().getDroneType() == DroneType.EVO) { //EVO
            batterySeekbar.setLeftMin(10);
            batterySeekbar.setLeftValue(15);
            oldCriticalBatteryValue = 15;
            criticalBatteryMin.setText("10");
            criticalBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", 15));
        } else {
            batterySeekbar.setLeftMin(8);
            batterySeekbar.setLeftValue(10);
            oldCriticalBatteryValue = 10;
            criticalBatteryMin.setText("8");
            criticalBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", 10));
        }
        batterySeekbar.setSeekBarChangeListener(new DoubleSliderSeekbar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(DoubleSliderSeekbar seekbar, int leftValue, int rightValue, boolean byUser) {
                criticalBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", leftValue));
                lowBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", rightValue));
                batterySeekbar.setRightMin(leftValue + SEEKBAR_GAP >= 15 ? leftValue + SEEKBAR_GAP : 15);
                batterySeekbar.setLeftMax(rightValue - SEEKBAR_GAP >= 25 ? 25 : rightValue - SEEKBAR_GAP);
            }

            @Override
            public void onProgressChangeStopped(DoubleSliderSeekbar seekbar, int leftValue, int rightValue, boolean byUser) {
                criticalBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", leftValue));
                lowBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", rightValue));
                if (request != null && byUser && oldCriticalBatteryValue != leftValue) {
                    request.setCriticalLowBatteryThreshold((float) leftValue / 100, oldCriticalBatteryValue);
                }
                if (request != null && byUser && oldLowBatteryValue != rightValue) {
                    request.setLowBatteryThreshold((float) rightValue / 100, oldLowBatteryValue);
                }
                oldCriticalBatteryValue = leftValue;
                oldLowBatteryValue = rightValue;
            }
        });
        // The threshold queries are issued only after the change listener is in place.
        if (request != null) {
            request.getLowBatteryNotifyThreshold();
            request.getCriticalBatteryNotifyThreshold();
        }
    }

    /**
     * Only the value view is cached; its text arrives later through updateBatteryInfo.
     */
    private void BindFlightTime(ViewHolder holder, int position) {
        String title = data.get(position).getTitle();
        IxtetoTextView titleText = holder.contentView.findViewById(R.id.item_text_title);
        titleText.setText(title);
        flightTime = holder.contentView.findViewById(R.id.item_text_state);
    }

    public interface OnItemClickListener {
        /**
         * callback for item clicked.
         */
        void onItemClick(View view, BatterySettingModule data);

        void onChangeDischargeDays(int days, int selectedIndex);
    }

    /**
     * typeId is kept so onBindViewHolder can switch on the layout this holder was inflated with.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        final int typeId;

        public ViewHolder(final View view, final int typeId) {
            super(view);
            contentView = view;
            this.typeId = typeId;
        }
    }

    /**
     * The module's type drives both which layout is inflated and which bind method runs.
     */
    @Override
    public int getItemViewType(final int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Puts every value view back to its placeholder. Only flightTime is null-checked, so the
     * voltage, info and discharge-day rows must already have been bound.
     */
    public void initAllViews() {
        dischargeTime.setText("N/A");
        if (flightTime != null) {
            flightTime.setText("");
        }
        totalVoltage.setText("N/A");
        batteryCell1.initBatteryValue();
        batteryCell1.setTitle("N/A");
        batteryCell2.initBatteryValue();
        batteryCell2.setTitle("N/A");
        batteryCell3.initBatteryValue();
        batteryCell3.setTitle("N/A");

        temperature.setText("N/A");
        remainCapacity.setText("N/A");
        dischargeTime.setText("N/A");
        currentDay.setText("N/A");
    }

    /**
     * Re-issues the same aircraft queries that the bind methods make, without needing a rebind.
     */
    public void onConnect() {
        if (request != null) {
            request.fetchDischargeDay();
            request.fetchBatteryDischargeTime();
            request.fetchFullChargeCapacity();
            request.getCriticalBatteryNotifyThreshold();
            request.getLowBatteryNotifyThreshold();
        }
    }

    /**
     * Fans one BatteryState out to the flight-time, voltage and info rows; each part skips itself
     * when its row is unbound.
     */
    public void updateBatteryInfo(BatteryState batteryState) {
        setFlightTime(batteryState.getRemainTime());
        setBatteryVoltage(batteryState);
        setBatteryInfo(batteryState);
    }

    /**
     * The temperature is converted to Fahrenheit when imperial units are on, then shown with at
     * most two decimals plus the unit, so 25.456 becomes 25.46.
     */
    private void setBatteryInfo(BatteryState batteryState) {
        float temp = batteryState.getTemperature();
        if (TransformUtils.isEnUnit()) {
            temp = (float) TransformUtils.centigrade2Fahrenheit(temp);
        }
        if (temperature != null) {
            temperature.setText(new DecimalFormat("#.##").format(temp) + TransformUtils.getTemperatureUnit());
        }

        if (remainCapacity != null) {
            remainCapacity.setText(batteryState.getRemainingPercent() + "%");
        }
    }

    public void setDischargeTime(int day) {
        if (dischargeTime != null) {
            dischargeTime.setText(String.valueOf(day));
        }
    }

    /**
     * Negative means unknown and shows N/A. 0 and 1 use the singular day string and 2 or more the
     * plural, so 1 shows "1 " followed by the singular word.
     */
    public void setDischargeDay(int days) {
        if (currentDay != null) {
            if (days < 0) {
                currentDay.setText("N/A");
            } else if (days < 2) {
                currentDay.setText(days + " " + ResourcesUtils.getString(R.string.battery_setting_day));
            } else {
                currentDay.setText(days + " " + ResourcesUtils.getString(R.string.battery_setting_days));
            }
        }
    }

    /**
     * Moves the left thumb only when the value differs and records it as the baseline, so a later
     * drag is compared with the aircraft's value rather than the default.
     */
    public void setCriticalBattery(int value) {
        if (batterySeekbar != null) {
            if (batterySeekbar.getLeftValue() != value) {
                batterySeekbar.setLeftValue(value);
                oldCriticalBatteryValue = value;
            }
        }
    }

    /**
     * Mirrors setCriticalBattery for the right thumb and the low threshold.
     */
    public void setLowBattery(int value) {
        if (batterySeekbar != null) {
            if (batterySeekbar.getRightValue() != value) {
                batterySeekbar.setRightValue(value);
                oldLowBatteryValue = value;
            }
        }
    }

    /**
     * Voltages arrive in millivolts and are shown in volts, so 11850 displays as 11.85V; only the
     * first three cells are read. The check on totalVoltage also covers the cell views, since all
     * four are captured in the same bind.
     */
    private void setBatteryVoltage(BatteryState batteryState) {
        int[] voltageCells = batteryState.getVoltageCells();
        if (totalVoltage == null) return;
        totalVoltage.setText(batteryState.getVoltage() / 1000f + "V");
        if (voltageCells != null) {
            batteryCell1.setBatteryGroupLevel(voltageCells[0]);
            batteryCell1.setTitle(voltageCells[0] / 1000f + "V");

            batteryCell2.setBatteryGroupLevel(voltageCells[1]);
            batteryCell2.setTitle(voltageCells[1] / 1000f + "V");

            batteryCell3.setBatteryGroupLevel(voltageCells[2]);
            batteryCell3.setTitle(voltageCells[2] / 1000f + "V");
        }
    }

    /**
     * For example, 2.5 minutes becomes 150000 ms before formatting.
     */
    private void setFlightTime(float flightStatusLabel) {
        if (flightTime != null) {
            // The minutes value is converted to milliseconds before the cast, so fractional minutes are kept.
            flightTime.setText(FormatUtils.msFormatTime((long) (flightStatusLabel * 60 * 1000)));
        }
    }
    private BatterySettingRequest request;

    public void setFullChargeCapacity(Integer cap) {

    }

    /**
     * Null is allowed; every use of the request checks it first.
     */
    public void setBatterySettingRequest(
            BatterySettingRequest request
    ) {
        this.request = request;
    }

    /**
     * All three cells get the same range; only the first is checked because the three are captured
     * together.
     */
    public void setBatteryVoltageRange(RangePair<Integer> pair) {
        if (this.batteryCell1 != null) {
            this.batteryCell1.setVoltageRange(pair);
            this.batteryCell2.setVoltageRange(pair);
            this.batteryCell3.setVoltageRange(pair);
        }
    }
}
