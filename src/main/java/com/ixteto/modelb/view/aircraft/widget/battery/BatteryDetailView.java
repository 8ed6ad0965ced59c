/*
 * Wraps a vertical RecyclerView of battery detail rows and forwards serial-number updates, live
 * battery state and reset calls to its BatteryDetailAdapter. The list is built once during
 * construction with a single serial-number entry. Because of that, adapter is set before any
 * public method can be called.
 */
package com.ixteto.modelb.view.aircraft.widget.battery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.BatteryDetailAdapter;
import com.ixteto.modelb.view.aircraft.engine.BatterySettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class BatteryDetailView extends RelativeLayout {

    private BatteryDetailAdapter adapter;

    public BatteryDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryDetailView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated with attachToRoot false so the RecyclerView can be configured before addView
        // attaches the content.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_battery_setting_detail_info,this,false);
        RecyclerView mRlContainer = contentView.findViewById(R.id.rl_container);

        List<BatterySettingModule> batteryList = new ArrayList<>();
        // This is the only module added here; the adapter draws its rows from this list.
        batteryList.add(new BatterySettingModule(ResourcesUtils.getString(R.string.battery_setting_serial_number), 8));

        adapter = new BatteryDetailAdapter(batteryList);
        mRlContainer.setAdapter(adapter);
        mRlContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRlContainer.addItemDecoration(new ListItemDecoration(context, LinearLayoutManager.VERTICAL));
        addView(contentView);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each public method delegates to the adapter, which holds the row state.
     */
    public void setSerialNumber(String serialNumber) {
        adapter.setSerialNumber(serialNumber);
    }

    public void updateCurrentState(EvoBatteryInfo batteryState) {
        adapter.updateCurrentState(batteryState);
    }

    public void initAllViews() {
        adapter.initAllViews();
    }
}
