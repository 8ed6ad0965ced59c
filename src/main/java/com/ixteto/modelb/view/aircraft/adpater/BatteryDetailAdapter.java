/*
 * Shows battery details as a list whose first entry is the base info row, followed by rows for the
 * current warning states. Each BatterySettingModule's type chooses the layout and holder kind
 * through getItemViewType. updateCurrentState reads five warning flags from an EvoBatteryInfo and
 * rebuilds the list from the first entry, plus a history header and one warning row per active
 * condition when any flag is set. setSerialNumber and initAllViews edit the existing entries in
 * place.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.BatterySettingModule;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;

public class BatteryDetailAdapter extends RecyclerView.Adapter<BatteryDetailAdapter.ViewHolder> {
  /**
   * Entry order is row order. Index 0 is read by setSerialNumber and carried over by
   * updateCurrentState, so the list must not be empty.
   */
  private java.util.List<BatterySettingModule> data;
  private TextView serialNumber;
  private EvoBatteryInfo mBatteryState;

  public BatteryDetailAdapter(java.util.List<BatterySettingModule> data) {
    this.data = data;
  }

  // view types: 8 base info, 9 history header, 10 warning entry
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A type other than 8, 9 or 10 leaves holder null, so every entry's getType must return one of
    // those three values.
    ViewHolder holder = null;
    switch (viewType) {
      case 8:
        View serialView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_common_text, parent, false);
        holder = new ViewHolder(serialView, viewType);
        break;
      case 9:
        View historyView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_common_text, parent, false);
        holder = new ViewHolder(historyView, viewType);
        break;
      case 10:
        View warnView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_battery_warning_view, parent, false);
        holder = new ViewHolder(warnView, viewType);
        break;
      default:
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Binding switches on the type stored in the holder; header rows fill only the title, while
    // base info and warning rows also set the state text.
    switch (holder.typeId) {
      case 8:
        ((TextView) holder.contentView.findViewById(R.id.item_text_title))
            .setText(data.get(position).getTitle());
        ((TextView) holder.contentView.findViewById(R.id.item_text_state))
            .setText(data.get(position).getValue());
        break;
      case 9:
        ((TextView) holder.contentView.findViewById(R.id.item_text_title))
            .setText(data.get(position).getTitle());
        break;
      case 10:
        ((TextView) holder.contentView.findViewById(R.id.item_text_title))
            .setText(data.get(position).getTitle());
        ((TextView) holder.contentView.findViewById(R.id.item_text_state))
            .setText(data.get(position).getValue());
        break;
      default:
        break;
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The module's type is passed straight to onCreateViewHolder as viewType.
    return data.get(position).getType();
  }

  public void setSerialNumber(String serialNumberString) {
    // This writes into index 0, so the serial number appears as the value of the first row.
    data.get(0).setValue(serialNumberString);
    notifyDataSetChanged();
  }

  public void updateCurrentState(EvoBatteryInfo evoBatteryInfo) {
    // For example, a cell voltage fault plus an over-temperature flag rebuild the list as the
    // first row, the header, a voltage warning and a hot warning, which is four rows.
    boolean currentCVD = evoBatteryInfo.isCellVoltageExceptional();
    boolean currentAR = evoBatteryInfo.isBatteryOutOfService();
    boolean currentUT = evoBatteryInfo.isOverTemperatureForDischarge();
    boolean currentLT = evoBatteryInfo.isUnderTemperatureForDischarge();
    boolean currentTLT = evoBatteryInfo.isUnderTemperatureForDischarge2();

    // When mBatteryState is set and all five flags equal its values, the method returns early and
    // the list is left unchanged.
    if (mBatteryState != null) {
      if (mBatteryState.isCellVoltageExceptional() == currentCVD
          && mBatteryState.isBatteryOutOfService() == currentAR
          && mBatteryState.isOverTemperatureForDischarge() == currentUT
          && mBatteryState.isUnderTemperatureForDischarge() == currentLT
          && mBatteryState.isUnderTemperatureForDischarge2() == currentTLT) {
        return;
      }
    }
    ArrayList<BatterySettingModule> initData = new ArrayList<>();
    // The first entry is carried over as the same object, so a serial number set earlier survives
    // the rebuild.
    initData.add(data.get(0));
    // With every flag false, the new list holds only that first row.
    if (currentCVD || currentAR || currentUT || currentLT || currentTLT) {
      initData.add(
          new BatterySettingModule(
              ResourcesUtils.getString(R.string.battery_setting_history),
              9));
      // Cell voltage and out-of-service share one warning row, so both being true still adds just
      // one entry.
      if (currentCVD || currentAR) {
        BatterySettingModule warning =
            new BatterySettingModule(
                ResourcesUtils.getString(R.string.battery_setting_warning_cvd),
                10);
        warning.setValue(
            ResourcesUtils.getString(R.string.aircraft_self_check_wide_voltage_difference));
        initData.add(warning);
      }
      if (currentUT) {
        BatterySettingModule warning =
            new BatterySettingModule(
                ResourcesUtils.getString(R.string.battery_setting_warning_ut),
                10);
        warning.setValue(ResourcesUtils.getString(R.string.aircraft_self_check_fly_state_tem_hot));
        initData.add(warning);
      }
      // The three temperature warnings share the battery_setting_warning_ut title and differ only
      // in their value text.
      if (currentLT) {
        BatterySettingModule warning =
            new BatterySettingModule(
                ResourcesUtils.getString(R.string.battery_setting_warning_ut),
                10);
        warning.setValue(ResourcesUtils.getString(R.string.aircraft_self_check_fly_state_low_tem));
        initData.add(warning);
      }
      if (currentTLT) {
        BatterySettingModule warning =
            new BatterySettingModule(
                ResourcesUtils.getString(R.string.battery_setting_warning_ut),
                10);
        warning.setValue(ResourcesUtils.getString(R.string.aircraft_self_check_too_low_tem));
        initData.add(warning);
      }
    }
    // This replaces the list reference, so later edits through setSerialNumber and initAllViews
    // act on the rebuilt list.
    data = initData;
    notifyDataSetChanged();
  }

  public void initAllViews() {
    // Every entry held, including the history header whose value is not shown, gets N/A as its
    // value.
    for (BatterySettingModule moudle : data) {
      moudle.setValue("N/A");
    }
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final int typeId;

    public ViewHolder(View contentView, int typeId) {
      super(contentView);
      this.contentView = contentView;
      this.typeId = typeId;
    }
  }
}
