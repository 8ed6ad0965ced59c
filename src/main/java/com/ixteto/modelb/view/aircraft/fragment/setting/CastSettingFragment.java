/*
 * Shows a one-row cast setting list and makes its divider decoration follow the adapter's switch.
 * The decoration starts attached only when the stored cast_button preference is true. After that,
 * each switch callback except the first adds or removes it. The adapter is attached in onResume
 * rather than at view creation, and the LiveSettingUi callbacks accept their arguments but do
 * nothing.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.aircraft.adpater.CastSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.LiveSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CastSettingFragment extends AircraftSettingBaseFragment<LiveSettingRequest> implements LiveSettingUi {

    private RecyclerView liveRecyclerView;

    private CastSettingAdapter liveSettingAdapter = null;
    private ListItemDecoration itemDecoration = null;
    /**
     * True once per fragment instance and cleared by the first switch callback, which is therefore
     * ignored.
     */
    private boolean bFirstIn = true;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_setting_layout, container, false);
        liveRecyclerView = view.findViewById(R.id.live_setting_rv);
        List<LiveSettingModule> datas = new ArrayList<>();

        datas.add(new LiveSettingModule(ResourcesUtils.getString(R.string.aircraft_setting_title_cast_title), 1));

        liveSettingAdapter = new CastSettingAdapter(getContext());
        liveSettingAdapter.setDatas(datas);

        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        itemDecoration = new ListItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        itemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        liveSettingAdapter.setSwitchViewListener((isCheck)->{
            // The first callback is dropped whatever its value, leaving the decoration as the
            // preference set it.
            if (bFirstIn) {
                bFirstIn = false;
                return;
            }
            if (isCheck) {
                // Removing before adding keeps at most one copy attached, since adding the same
                // decoration twice would draw it twice.
                liveRecyclerView.removeItemDecoration(itemDecoration);
                liveRecyclerView.addItemDecoration(itemDecoration);
            } else {
                liveRecyclerView.removeItemDecoration(itemDecoration);
            }
        });

        // A missing preference reads as false, so by default the decoration starts off.
        boolean bShowBtn = SharedPreferencesStore.getBoolean("cast_button"
                , "cast_button", false);
        if (bShowBtn) {
            liveRecyclerView.addItemDecoration(itemDecoration);
        }
        OverScrollDecoratorHelper.setUpOverScroll(liveRecyclerView, 0);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the same adapter again on every resume, so the list is empty until the first resume
        // and its rows are rebuilt each time.
        liveRecyclerView.setAdapter(liveSettingAdapter);
    }

    @Override
    public void onGetLiveDir(Integer dir) {

    }

    @Override
    public void setLiveDirFailed(IxtetoError error) {

    }

    @Override
    public void onGetTransferMode(TransferMode transferMode, IxtetoError error) {

    }

    @Override
    public void onSetTransferModeResult(TransferMode transferMode, boolean bRet, IxtetoError error) {

    }
}
