/*
 * Lists the aircraft's visual-assistance settings in a RecyclerView and forwards toggles and
 * values from the adapter to the request manager. The screen has a basic list and an advanced
 * list. settingType records which one is shown, so an info update either refreshes the adapter's
 * data or rebuilds the advanced rows. Tapping the advanced row swaps the list in place and asks
 * AircraftSettingActivity to show a back icon, and backToFragment restores the basic list. Each
 * row pairs a label with a numeric id that the adapter receives, and the LED row (id 3) is added
 * only for EVO_2 drones.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.FeatureManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.VisualSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.VisualSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.visual.VisualSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.visual.VisualSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

import java.util.ArrayList;

public class VisualSettingFragment extends AircraftSettingBaseFragment<VisualSettingRequest> implements VisualSettingUi {

    /**
     * These are the values of settingType and mark which list the adapter currently holds.
     */
    private static final int          BASIC_SETTING       = 0;
    private static final int          ADVANCE_SETTING     = 1;

    private              int          settingType         = BASIC_SETTING;

    private VisualSettingAdapter mAdapter;
    private Unbinder             unbinder;

    /**
     * Bound by ButterKnife in onCreateView and cleared again through unbinder in onDestroy.
     */
    @BindView(R.id.rv_list_visual_setting)
    RecyclerView rv_visual;

    @Override
    public void showSettingToast(String s) {

    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_visual_setting_layout, container, false);

        // Binding must happen before initViews, which uses rv_visual.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setListener();
        return rootView;
    }

    private void initViews() {
        // Starts with the basic rows, ids 0, 1 and 2. The EVO_2 LED row is added in onResume,
        // where the drone type is read from the request manager.
        ArrayList<VisualSettingModule> mList = new ArrayList<>();
        mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_tracking), 0));
        mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_radar), 1));
        mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_advanced), 2));
        mAdapter = new VisualSettingAdapter(mList);
        rv_visual.setAdapter(mAdapter);
        rv_visual.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        ListItemDecoration mItemDecoration = new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        mItemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        mItemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        rv_visual.addItemDecoration(mItemDecoration);
        OverScrollDecoratorHelper.setUpOverScroll(rv_visual, 0);
    }

    private void setListener() {
        // Both overloads forward the item and its new value, one as a boolean and one as an int,
        // and drop it when no request manager is attached.
        mAdapter.setOnVisualSettingAdapterListener(new VisualSettingAdapter.OnVisualSettingAdapterListener() {
            @Override
            public void onItemClick(VisualSettingSwitchblade item, boolean value) {
                if (mRequestManager != null) {
                    mRequestManager.setSettingStatus(item, value);
                }
            }

            @Override
            public void onItemClick(VisualSettingSwitchblade item, int value) {
                if (mRequestManager != null) {
                    mRequestManager.setSettingStatus(item, value);
                }
            }

            @Override
            public void toAdvanceSetting() {
                switchToAdvancedSetting();
            }
        });
    }

    private void switchToAdvancedSetting() {
        // settingType changes first, so info updates that arrive afterwards rebuild the advanced
        // list.
        settingType = ADVANCE_SETTING;
        if (getActivity() != null && getActivity() instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) getActivity()).setBackIconVisibility(R.string.visual_setting_advanced);
        }

        updateAdvancedSetting();
    }

    /**
     * Rebuilds the advanced rows (ids 11 and 12, plus 13 when FeatureManager.isSOAFeatureShow is
     * set) and then reapplies the latest info, so each call also picks up a change of that flag.
     */
    private void updateAdvancedSetting() {
        ArrayList<VisualSettingModule> list = new ArrayList<>();
        list.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_landing_protection), 11));
        list.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_accurate_landing), 12));
        if (FeatureManager.isSOAFeatureShow) {
            list.add(new VisualSettingModule("SOA", 13));
        }
        mAdapter.setData(list);
        mAdapter.setVisualSettingInfoData(mRequestManager.getVisualSettingInfoData());
    }

    /**
     * Restores the basic list, with the LED row only for EVO_2.
     */
    public void backToFragment() {
        settingType = BASIC_SETTING;
        ArrayList<VisualSettingModule> list = new ArrayList<>();
        list.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_tracking), 0));
        list.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_radar), 1));
        // Uses the same drone check as onResume, so returning from the advanced list gives the
        // same rows as a fresh resume, with LED placed before the advanced row.
        if (mRequestManager.getApplicationState().getDroneType() == DroneType.EVO_2) {
            list.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_led), 3));
        }
        list.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_advanced), 2));
        mAdapter.setData(list);
        mAdapter.setVisualSettingInfoData(mRequestManager.getVisualSettingInfoData());
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {
        // Only VISUAL_SETTING_INFO_UPDATED is handled, and every other notification type is
        // ignored.
        switch (type) {
            case VISUAL_SETTING_INFO_UPDATED:
                // The basic list keeps its rows and only gets new data, while the advanced list is
                // rebuilt because its rows depend on the SOA flag.
                if (settingType == BASIC_SETTING) {
                    mAdapter.setVisualSettingInfoData(mRequestManager.getVisualSettingInfoData());
                } else {
                    updateAdvancedSetting();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only EVO_2 in basic mode swaps in the list with the LED row. Otherwise the adapter's
        // current rows are kept.
        if (settingType == BASIC_SETTING && mRequestManager.getApplicationState().getDroneType() == DroneType.EVO_2) {
            ArrayList<VisualSettingModule> mList = new ArrayList<>();
            mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_tracking), 0));
            mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_radar), 1));
            mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_led), 3));
            mList.add(new VisualSettingModule(ResourcesUtils.getString(R.string.visual_setting_advanced), 2));
            mAdapter.setData(mList);
        }
        // On every resume the adapter gets fresh info, module type, maximum speed and application
        // state, followed by one full redraw.
        mAdapter.setVisualSettingInfoData(mRequestManager.getVisualSettingInfoData());
        mAdapter.setModuleType(mRequestManager.getModuleType());
        mAdapter.setMaxSpeed(mRequestManager.getMaxSpeed());
        mAdapter.setApplicationState(mRequestManager.getApplicationState());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears rv_visual through the binding made in onCreateView.
        unbinder.unbind();
    }
}
