/*
 * Builds the advanced flight-control settings list: a vertical RecyclerView whose rows are LED,
 * rear LED, exp and, for EVO_2 drones only, sensitivity. The constructor creates the adapter, so
 * every public method can be called at any time after construction. Each public method only
 * forwards to that adapter: click callbacks, the settings request object and the two LED row
 * visibility switches.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.FlyControlSettingAdvanceAdapter2;
import com.ixteto.modelb.view.aircraft.engine.FlyControlSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingRequest;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级设置相关View封装
 */
public class FlyControlAdvanceSettingView extends ConstraintLayout {

    private FlyControlSettingAdvanceAdapter2 advanceAdapter;
    private OnClickListener onAdvanceClickListener;
    private DroneType productType;

    public FlyControlAdvanceSettingView(Context context, DroneType productType) {
        super(context);
        this.productType = productType;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false, so the returned view is not yet a child; the addView
        // call below is what puts it on screen.
        View view = LayoutInflater.from(context).inflate(R.layout.flycontrol_advance_layout, this, false);
        RecyclerView flycontrolAdvanceSettingRv = view.findViewById(R.id.flycontrol_advance_setting_rv);
        List<FlyControlSettingModule> settingModules = new ArrayList<>();
        // second argument is the setting item type
        settingModules.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_led), 10));
        settingModules.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_led_behind), 17));
        settingModules.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_exp), 11));
        // The list therefore holds three rows, or four when the drone type is EVO_2.
        if (productType == DroneType.EVO_2) {
            settingModules.add(new FlyControlSettingModule(ResourcesUtils.getString(R.string.flycontrol_setting_sensitivity), 15));
        }
        advanceAdapter = new FlyControlSettingAdvanceAdapter2(context);
        advanceAdapter.setData(settingModules);
        flycontrolAdvanceSettingRv.setAdapter(advanceAdapter);
        flycontrolAdvanceSettingRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        flycontrolAdvanceSettingRv.addItemDecoration(new ListItemDecoration(context, 1));


        addView(view);
        advanceAdapter.notifyDataSetChanged();

    }

    /**
     * The wrapper passes each row callback straight to the given listener without a null check, so
     * a non-null listener is required before any exp or sensitivity row is tapped.
     */
    public void setOnAdvanceClickListener(FlyControlSettingAdvanceAdapter2.OnFlyControlSettingListener listener) {
        advanceAdapter.setOnFlyControlSettingListener(new FlyControlSettingAdvanceAdapter2.OnFlyControlSettingListener() {
            @Override
            public void showExp() {
                listener.showExp();
            }

            @Override
            public void showSensitivity() {
                listener.showSensitivity();
            }
        });
    }

    public void setFlyControlSettingRequest(FlyControlSettingRequest flyControlSettingRequest) {
        advanceAdapter.setFlyControlSettingRequest(flyControlSettingRequest);
    }

    public void showLedView(boolean isShow) {
        advanceAdapter.showLedView(isShow);
    }

    public void showLedBehindView(boolean isShow) {
        advanceAdapter.showLedBehindView(isShow);
    }

}
