/*
 * Shows the aircraft battery settings as a vertical list and, on any row click, swaps in a battery
 * detail page. The fragment is the UI side of the BatterySettingRequest held in mRequestManager.
 * User actions go out through it: discharge-day changes, opening details, disconnecting. Incoming
 * values arrive through the BatterySettingUi callbacks, which mostly forward to the list adapter.
 * The visibility of rv_battery is the only record of which page is showing. The adapter holds the
 * request manager from each onResume until onDestroy.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.RangePair;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.BatterySettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.BatterySettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.battery.BatteryDetailView;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TrackingUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BatterySettingFragment extends AircraftSettingBaseFragment<BatterySettingRequest> implements BatterySettingUi {

    /**
     * Its visibility doubles as the page flag: GONE means the detail page is showing, and
     * onBatteryDateUpdate routes data by it.
     */
    @BindView(R.id.rv_list_battery_setting)
    RecyclerView rv_battery;

    /**
     * Holds the detail page; it is emptied and refilled each time the detail page opens.
     */
    @BindView(R.id.rv_battery_second_view)
    RelativeLayout rv_container;

    private Unbinder unbinder;

    private BatterySettingAdapter batterySettingAdapter;

    /**
     * Detail page from the latest open. It stays non-null after backToFragment, so setSerialNumber
     * and disconnect can still reach it.
     */
    private BatteryDetailView detailView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_setting_layout, container, false);
        // Binding must come before initView and setListener, because both use rv_battery and
        // setListener needs the adapter that initView builds.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    private void initView() {
        // Rows appear top to bottom in the order they are added here.
        List<BatterySettingModule> datas = new ArrayList<>();

        datas.add(new BatterySettingModule("Battery_voltage", 6));

        datas.add(new BatterySettingModule("Battery_Info", 7));

        datas.add(new BatterySettingModule(ResourcesUtils.getString(R.string.battery_setting_critical_battery), 1));
        datas.add(new BatterySettingModule(ResourcesUtils.getString(R.string.battery_setting_discharge), 4));
        datas.add(new BatterySettingModule(ResourcesUtils.getString(R.string.battery_setting_detail), 5));


        batterySettingAdapter = new BatterySettingAdapter();
        // The data is set before the adapter is attached, so the first layout already has all five
        // rows.
        batterySettingAdapter.setDatas(datas);
        rv_battery.setAdapter(batterySettingAdapter);
        rv_battery.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ListItemDecoration decoration = new ListItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        decoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        rv_battery.addItemDecoration(decoration);

        OverScrollDecoratorHelper.setUpOverScroll(rv_battery, 0);
    }

    private void setListener() {
        batterySettingAdapter.setOnItemClickListener(new BatterySettingAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, BatterySettingModule item) {
                // Any row click opens the detail page, whatever item was clicked. The back icon is
                // set only when the host is an AircraftSettingActivity.
                switchToBatteryDetail();
                if (getActivity() != null && getActivity() instanceof AircraftSettingActivity) {
                    ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.battery_setting_detail);
                }
            }

            @Override
            public void onChangeDischargeDays(int selectIndex, int discharge) {
                changeDischargeDays(selectIndex, discharge);
            }
        });
    }

    private void changeDischargeDays(int position, int discharge) {
        // Turns the zero-based row index into a one-based value, so index 2 is sent as 3, together
        // with the chosen discharge value.
        mRequestManager.setBatteryDischargeDay(position + 1, discharge);
    }

    private void switchToBatteryDetail() {
        // Clearing first keeps just one BatteryDetailView in the container when the page is opened
        // again.
        rv_container.removeAllViews();
        rv_battery.setVisibility(View.GONE);
        rv_container.setVisibility(View.VISIBLE);
        detailView = new BatteryDetailView(getActivity());
        rv_container.addView(detailView);
        // setSerialNumber hands any number it later receives to this new detailView.
        mRequestManager.fetchSerialNumber();
    }

    /**
     * Only flips visibility back. The detail view stays in the container and in detailView until
     * the next open replaces it.
     */
    public void backToFragment() {
        rv_battery.setVisibility(View.VISIBLE);
        rv_container.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request manager is re-attached on every resume before fetching the range, and
        // onDestroy detaches it again.
        batterySettingAdapter.setBatterySettingRequest(mRequestManager);
        mRequestManager.fetchBatteryRange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        batterySettingAdapter.setBatterySettingRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and a second call would throw IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object param) {

    }

    @Override
    public void onBatteryDateUpdate(BatteryState state) {
        // While the detail page shows, the state goes only to it and must be an EvoBatteryInfo, or
        // the cast throws ClassCastException. Otherwise the list adapter gets it.
        if (rv_battery.getVisibility() == View.GONE && detailView != null) {
            detailView.updateCurrentState((EvoBatteryInfo) state);
            return;
        }
        batterySettingAdapter.updateBatteryInfo(state);
    }

    @Override
    public void setDischargeTime(int time) {
        batterySettingAdapter.setDischargeTime(time);
    }

    @Override
    public void setDischargeDay(int day) {
        batterySettingAdapter.setDischargeDay(day);
    }

    @Override
    public void setCriticalBatteryRange(RangePair<Float> rangePair) {
    }

    @Override
    public void setCriticalBatteryValue(int value) {
        // Sets both static TrackingUtils critical-battery flags to true before passing the value
        // on; nothing here sets them back to false.
        TrackingUtils.isShowAircraftCriticalBattery = true;
        TrackingUtils.isShowAircraftCriticalBatteryViewpoint =  true;
        batterySettingAdapter.setCriticalBattery(value);
    }

    @Override
    public void setSerialNumber(String SerialNumber) {
        if (detailView != null) {
            detailView.setSerialNumber(SerialNumber);
        }
    }

    @Override
    public void setFullChargeCapacity(Integer value) {
        batterySettingAdapter.setFullChargeCapacity(value);
    }

    @Override
    public void setLowBatteryRange(RangePair<Float> rangePair) {
    }

    @Override
    public void setLowBatteryValue(int value) {
        // Same pattern as the critical value: two static flags go true, then the adapter row
        // updates.
        TrackingUtils.isShowAircraftLowBattery = true;
        TrackingUtils.isShowAircraftLowBatteryViewpoint =  true;
        batterySettingAdapter.setLowBattery(value);
    }

    @Override
    public void setVoltageRange(final RangePair<Integer> range) {
        batterySettingAdapter.setBatteryVoltageRange(range);
    }

    @Override
    public void showSettingToast(final String text) {
        SettingToast.show(text,getActivity());
    }

    @Override
    public void connect(IxtetoProductType type) {
        batterySettingAdapter.onConnect();
    }

    @Override
    public void disconnect() {
        // Resets the list and, if one was ever created, the detail page, then tells the request
        // manager to disconnect.
        batterySettingAdapter.initAllViews();
        if (detailView != null) {
            detailView.initAllViews();
        }
        mRequestManager.disconnectDevice();
    }

}
