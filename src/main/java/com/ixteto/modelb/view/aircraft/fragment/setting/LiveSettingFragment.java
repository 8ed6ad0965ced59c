/*
 * Builds the live-streaming settings list and links its controls to mRequestManager. onCreateView
 * fills a LiveSettingAdapter with four titled rows, connects LiveDeckDataImpl and registers
 * callbacks that send the transfer mode and screen direction. Each onResume re-attaches the
 * adapter and asks for the current transfer mode and screen direction. The replies come back
 * through onGetTransferMode, onSetTransferModeResult and onGetLiveDir, which update the adapter's
 * views. A divider decoration is shown only while the live switch is on, and bFirstIn makes the
 * first switch callback after each resume do nothing.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.core.connection.LiveDeckDataImpl;
import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.adpater.LiveSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.LiveSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class LiveSettingFragment extends AircraftSettingBaseFragment<LiveSettingRequest> implements LiveSettingUi {
    RecyclerView liveRecyclerView;
    /**
     * Starts true and is set back to true in onPause, so the first switch callback after a pause
     * is skipped.
     */
    private boolean bFirstIn = true;
    private LiveSettingAdapter liveSettingAdapter = null;
    private ListItemDecoration itemDecoration = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_setting_layout, container, false);

        liveRecyclerView = view.findViewById(R.id.live_setting_rv);

        List<LiveSettingModule> moduleList = new ArrayList<>();
        moduleList.add(new LiveSettingModule(ResourcesUtils.getString(R.string.live_switch), 1));
        moduleList.add(new LiveSettingModule(ResourcesUtils.getString(R.string.live_platform), 2));
        moduleList.add(new LiveSettingModule(ResourcesUtils.getString(R.string.input_rtmp_address), 3));
        moduleList.add(new LiveSettingModule(ResourcesUtils.getString(R.string.choose_resolution), 5));

        liveSettingAdapter = new LiveSettingAdapter(getContext());
        liveSettingAdapter.setDatas(moduleList);

        LiveDeckDataImpl.getInstance().connect();
        setAdapterListener();
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        itemDecoration = new ListItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setLeftSpace((int)ResourcesUtils.getDimension(R.dimen.common_20dp));
        itemDecoration.setRightSpace((int)ResourcesUtils.getDimension(R.dimen.common_20dp));
        // Reads the stored LIVE_SWITCH flag from "setting_config", defaulting to false, so
        // dividers appear at start only if live was switched on before.
        if(SharedPreferencesStore.getBoolean("setting_config", "LIVE_SWITCH",false)) {
            liveRecyclerView.addItemDecoration(itemDecoration);
        }

        OverScrollDecoratorHelper.setUpOverScroll(liveRecyclerView,0);

        return view;
    }

    private void setAdapterListener() {
        // Resolution position 0 sends HIGH_DEFINITION and position 1 sends FLUENCY. Any other
        // position is ignored, as is any callback that arrives while mRequestManager is null.
        liveSettingAdapter.setOnResolutionSelectedListener((position, data) -> {
            if (mRequestManager == null) {
                return;
            }
            if (position == 0) {
                mRequestManager.setTransferMode(TransferMode.HIGH_DEFINITION);
            }
            if (position == 1) {
                mRequestManager.setTransferMode(TransferMode.FLUENCY);
            }

        });
        // The radio group and checkedId are not read: the horizontal listener always sends 0 and
        // the vertical listener below always sends 1.
        liveSettingAdapter.setHorizontalCheckListener((group, checkedId) -> {
            if (mRequestManager == null) {
                IxtetoLog.debug_i("live_tag", "setHorizontalCheckListener mRequestManager==null ");
                return;
            }
            mRequestManager.setLiveScreenDir(0);
        });
        liveSettingAdapter.setVerticalCheckListener((group, checkedId) -> {
            if (mRequestManager == null) {
                IxtetoLog.debug_i("live_tag", "setVerticalCheckListener mRequestManager==null ");
                return;
            }
            mRequestManager.setLiveScreenDir(1);
        });
        liveSettingAdapter.setSwitchViewListener((isChecked) -> {
            // The first callback after creation or a pause is consumed without touching the
            // decoration. Later callbacks add or remove the dividers.
            if (bFirstIn) {
                bFirstIn = false;
                return;
            }
            if (isChecked) {
                // Removing before adding keeps the same decoration from being added twice when the
                // switch reports on more than once.
                liveRecyclerView.removeItemDecoration(itemDecoration);
                liveRecyclerView.addItemDecoration(itemDecoration);
            } else {
                liveRecyclerView.removeItemDecoration(itemDecoration);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        bFirstIn = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the adapter on every resume makes the list bind its rows again before the mode
        // and direction queries return. Without mRequestManager, no query is sent.
        liveRecyclerView.setAdapter(liveSettingAdapter);
        if (mRequestManager != null) {
            mRequestManager.getTransferMode();
            mRequestManager.getLiveScreenDir();
        }
    }

    @Override
    public void showSettingToast(String content) {
        SettingToast.show(content, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSetTransferModeResult(TransferMode mode, boolean result, IxtetoError err) {
        // Only successful results change the label; a failed set is ignored and leaves the
        // previous text. spinnerView is null-checked because the resolution row may not have been
        // bound yet.
        if (result) {
            switch (mode) {
                case HIGH_DEFINITION:
                    if (liveSettingAdapter.spinnerView != null) {
                        liveSettingAdapter.spinnerView.setText(ResourcesUtils.getString(R.string.dsp_hd));
                    }
                    break;
                case FLUENCY:
                    if (liveSettingAdapter.spinnerView != null) {
                        liveSettingAdapter.spinnerView.setText(ResourcesUtils.getString(R.string.dsp_smooth));
                    }
                    break;
            }
        }
    }

    @Override
    public void onGetTransferMode(TransferMode mode, IxtetoError err) {
        // A null or UNKNOWN mode leaves the label as it is. Any mode other than the two cases
        // below is ignored too.
        if (mode == null || TransferMode.UNKNOWN.equals(mode)) {
            return;
        }
        switch (mode) {
            case HIGH_DEFINITION:
                if (liveSettingAdapter.spinnerView != null) {
                    liveSettingAdapter.spinnerView.setText(ResourcesUtils.getString(R.string.dsp_hd));
                }
                break;
            case FLUENCY:
                if (liveSettingAdapter.spinnerView != null) {
                    liveSettingAdapter.spinnerView.setText(ResourcesUtils.getString(R.string.dsp_smooth));
                }
                break;
        }
    }
    @Override
    public void setLiveDirFailed(IxtetoError error) {
        // Shows the error's own description as a toast.
        ToastUtils.showToast(error.getDescription());
    }
    @Override
    public void onGetLiveDir(Integer dir) {
        // Passes the received direction value to the adapter unchanged.
        liveSettingAdapter.setLiveScreenSelected(dir);
    }
}
